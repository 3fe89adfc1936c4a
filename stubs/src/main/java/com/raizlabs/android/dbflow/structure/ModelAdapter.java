// Stand-in for DBFlow 4 (not served): per-table adapter. Subclasses (the *_Table classes) supply the
// SQL and the binding/loading code; this class runs save/insert/update/delete through a ModelSaver.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

public abstract class ModelAdapter<TModel> extends InstanceAdapter<TModel> {

    private ModelSaver<TModel> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    // table description, supplied by subclasses

    /** The quoted table name, e.g. "`Task`". */
    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract IProperty[] getAllColumnProperties();

    /** The property of a (quoted) column name; throws IllegalArgumentException for unknown names. */
    public abstract Property getProperty(String columnName);

    /** INSERT with every column, bound by {@link #bindToStatement}. */
    public abstract String getCompiledStatementQuery();

    /** INSERT used for new rows, bound by {@link #bindToInsertStatement(DatabaseStatement, Object)}. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.ABORT;
    }

    public ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.ABORT;
    }

    // binding, supplied by subclasses

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public void bindToInsertStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    // auto increment hooks (overridden by tables with an AUTOINCREMENT key)

    public void updateAutoIncrement(TModel model, Number id) {
    }

    /**
     * DBFlow throws InvalidDBConfiguration here unless the table defines an auto-increment column;
     * this stub returns null, so hasAutoIncrement gives false for such tables.
     */
    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    /**
     * DBFlow throws InvalidDBConfiguration here for tables without an auto-increment column; this
     * stub returns null, which ModelSaver.delete checks before it resets the id.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    /** True when the model already carries an auto-increment id (non-null and above 0). */
    public boolean hasAutoIncrement(TModel model) {
        Number id = getAutoIncrementingId(model);
        // DBFlow throws IllegalStateException when the id is null; this stub returns false, so a
        // model with a null id is saved through the insert statement without the id column.
        return id != null && id.longValue() > 0;
    }

    // statements

    public DatabaseStatement getInsertStatement(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.compileStatement(getInsertStatementQuery());
    }

    public DatabaseStatement getCompiledStatement(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.compileStatement(getCompiledStatementQuery());
    }

    public DatabaseStatement getUpdateStatement(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.compileStatement(getUpdateStatementQuery());
    }

    public DatabaseStatement getDeleteStatement(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.compileStatement(getDeleteStatementQuery());
    }

    // saver

    /** The saver used for this table; tables with an AUTOINCREMENT key return an AutoIncrementModelSaver. */
    protected ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public synchronized ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public synchronized void setModelSaver(ModelSaver<TModel> modelSaver) {
        this.modelSaver = modelSaver;
        modelSaver.setModelAdapter(this);
    }

    // operations

    public boolean save(TModel model) {
        return getModelSaver().save(model);
    }

    public boolean save(TModel model, DatabaseWrapper databaseWrapper) {
        return getModelSaver().save(model, databaseWrapper);
    }

    public long insert(TModel model) {
        return getModelSaver().insert(model);
    }

    public long insert(TModel model, DatabaseWrapper databaseWrapper) {
        return getModelSaver().insert(model, databaseWrapper);
    }

    public boolean update(TModel model) {
        return getModelSaver().update(model);
    }

    public boolean update(TModel model, DatabaseWrapper databaseWrapper) {
        return getModelSaver().update(model, databaseWrapper);
    }

    public boolean delete(TModel model) {
        return getModelSaver().delete(model);
    }

    public boolean delete(TModel model, DatabaseWrapper databaseWrapper) {
        return getModelSaver().delete(model, databaseWrapper);
    }

    public void saveAll(Collection<TModel> models) {
        getModelSaver().saveAll(models);
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper databaseWrapper) {
        getModelSaver().saveAll(models, databaseWrapper);
    }

    public void insertAll(Collection<TModel> models) {
        getModelSaver().insertAll(models);
    }

    public void insertAll(Collection<TModel> models, DatabaseWrapper databaseWrapper) {
        getModelSaver().insertAll(models, databaseWrapper);
    }

    public void updateAll(Collection<TModel> models) {
        getModelSaver().updateAll(models);
    }

    public void updateAll(Collection<TModel> models, DatabaseWrapper databaseWrapper) {
        getModelSaver().updateAll(models, databaseWrapper);
    }

    public void deleteAll(Collection<TModel> models) {
        getModelSaver().deleteAll(models);
    }

    public void deleteAll(Collection<TModel> models, DatabaseWrapper databaseWrapper) {
        getModelSaver().deleteAll(models, databaseWrapper);
    }
}
