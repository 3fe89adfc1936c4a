// Stand-in for DBFlow 4 (not served): loads model objects from cursor rows.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class RetrievalAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public RetrievalAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /** Copies the cursor's current row into model. */
    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper databaseWrapper);

    public boolean exists(TModel model) {
        return exists(model, writableDatabase());
    }

    /** The condition that selects this model's row (its primary key). */
    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public void load(TModel model) {
        load(model, writableDatabase());
    }

    public void load(TModel model, DatabaseWrapper databaseWrapper) {
        FlowCursor cursor = SQLite.select().from(getModelClass())
                .where(getPrimaryConditionClause(model))
                .limit(1)
                .query(databaseWrapper);
        if (cursor == null) return;
        try {
            if (cursor.moveToFirst()) loadFromCursor(cursor, model);
        } finally {
            cursor.close();
        }
    }

    protected DatabaseWrapper writableDatabase() {
        return databaseDefinition != null ? databaseDefinition.getWritableDatabase()
                : FlowManager.getWritableDatabaseForTable(getModelClass());
    }
}
