// Stand-in for DBFlow 4 (not served): runs a model's insert/update/delete statements from its ModelAdapter.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

/**
 * insert: getInsertStatementQuery() bound by bindToInsertStatement, executeInsert; the new row id
 * is handed to updateAutoIncrement. update: getUpdateStatementQuery() bound by
 * bindToUpdateStatement; true when a row changed. delete: getDeleteStatementQuery() bound by
 * bindToDeleteStatement; true when a row was deleted. save: update when exists(model), and insert
 * when it did not exist or the update changed no row.
 */
public class ModelSaver<TModel> {

    private ModelAdapter<TModel> modelAdapter;

    public void setModelAdapter(ModelAdapter<TModel> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return modelAdapter;
    }

    protected DatabaseWrapper getWritableDatabase() {
        return modelAdapter.getDatabaseDefinition() != null
                ? modelAdapter.getDatabaseDefinition().getWritableDatabase()
                : FlowManager.getWritableDatabaseForTable(modelAdapter.getModelClass());
    }

    // save

    public boolean save(TModel model) {
        return save(model, getWritableDatabase());
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        return save(model, wrapper, null, null);
    }

    /** Statements may be null; missing ones are compiled (and closed) here. */
    public boolean save(TModel model, DatabaseWrapper wrapper, DatabaseStatement insertStatement,
                        DatabaseStatement updateStatement) {
        // Unlike DBFlow, which notifies its registered model-change listeners after a successful
        // save, insert, update or delete, no method of this stub sends any change notification.
        boolean exists = modelAdapter.exists(model, wrapper);
        if (exists) {
            exists = updateStatement != null ? update(model, wrapper, updateStatement) : update(model, wrapper);
        }
        if (!exists) {
            long id = insertStatement != null ? insert(model, insertStatement, wrapper) : insert(model, wrapper);
            exists = id > Model.INVALID_ROW_ID;
        }
        return exists;
    }

    // update

    public boolean update(TModel model) {
        return update(model, getWritableDatabase());
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = modelAdapter.getUpdateStatement(wrapper);
        try {
            return update(model, wrapper, statement);
        } finally {
            statement.close();
        }
    }

    public boolean update(TModel model, DatabaseWrapper wrapper, DatabaseStatement statement) {
        modelAdapter.bindToUpdateStatement(statement, model);
        return statement.executeUpdateDelete() != 0;
    }

    // insert

    public long insert(TModel model) {
        return insert(model, getWritableDatabase());
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = modelAdapter.getInsertStatement(wrapper);
        try {
            return insert(model, statement, wrapper);
        } finally {
            statement.close();
        }
    }

    public long insert(TModel model, DatabaseStatement insertStatement, DatabaseWrapper wrapper) {
        // DBFlow saves the model's foreign-key models before it binds an insert or an update; this
        // stub binds and runs the statement for the model alone.
        modelAdapter.bindToInsertStatement(insertStatement, model);
        long id = insertStatement.executeInsert();
        if (id > Model.INVALID_ROW_ID) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    // delete

    public boolean delete(TModel model) {
        return delete(model, getWritableDatabase());
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = modelAdapter.getDeleteStatement(wrapper);
        try {
            return delete(model, statement, wrapper);
        } finally {
            statement.close();
        }
    }

    public boolean delete(TModel model, DatabaseStatement deleteStatement, DatabaseWrapper wrapper) {
        modelAdapter.bindToDeleteStatement(deleteStatement, model);
        boolean success = deleteStatement.executeUpdateDelete() != 0;
        if (success && modelAdapter.getAutoIncrementingColumnName() != null) {
            modelAdapter.updateAutoIncrement(model, 0);
        }
        return success;
    }

    // batches (statements compiled once per batch)

    public void saveAll(Collection<TModel> models) {
        saveAll(models, getWritableDatabase());
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        DatabaseStatement insertStatement = modelAdapter.getInsertStatement(wrapper);
        DatabaseStatement updateStatement = modelAdapter.getUpdateStatement(wrapper);
        try {
            for (TModel model : models) {
                save(model, wrapper, insertStatement, updateStatement);
            }
        } finally {
            insertStatement.close();
            updateStatement.close();
        }
    }

    public void insertAll(Collection<TModel> models) {
        insertAll(models, getWritableDatabase());
    }

    public void insertAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        DatabaseStatement statement = modelAdapter.getInsertStatement(wrapper);
        try {
            for (TModel model : models) {
                insert(model, statement, wrapper);
            }
        } finally {
            statement.close();
        }
    }

    public void updateAll(Collection<TModel> models) {
        updateAll(models, getWritableDatabase());
    }

    public void updateAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        DatabaseStatement statement = modelAdapter.getUpdateStatement(wrapper);
        try {
            for (TModel model : models) {
                update(model, wrapper, statement);
            }
        } finally {
            statement.close();
        }
    }

    public void deleteAll(Collection<TModel> models) {
        deleteAll(models, getWritableDatabase());
    }

    public void deleteAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        DatabaseStatement statement = modelAdapter.getDeleteStatement(wrapper);
        try {
            for (TModel model : models) {
                delete(model, statement, wrapper);
            }
        } finally {
            statement.close();
        }
    }
}
