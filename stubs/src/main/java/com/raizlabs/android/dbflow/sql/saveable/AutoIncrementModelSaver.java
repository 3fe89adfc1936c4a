// Stand-in for DBFlow 4 (not served): saver for tables with an AUTOINCREMENT key. A model without an
// id is inserted without the id column (SQLite assigns it); one with an id is inserted with it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    @Override
    public long insert(TModel model, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelAdapter();
        boolean hasId = adapter.hasAutoIncrement(model);
        DatabaseStatement statement = hasId ? adapter.getCompiledStatement(wrapper) : adapter.getInsertStatement(wrapper);
        try {
            return insertWith(model, statement, hasId);
        } finally {
            statement.close();
        }
    }

    /** The given statement must match the model: the insert statement when it has no id yet. */
    @Override
    public long insert(TModel model, DatabaseStatement insertStatement, DatabaseWrapper wrapper) {
        if (getModelAdapter().hasAutoIncrement(model)) {
            return insert(model, wrapper);
        }
        return insertWith(model, insertStatement, false);
    }

    private long insertWith(TModel model, DatabaseStatement statement, boolean hasId) {
        ModelAdapter<TModel> adapter = getModelAdapter();
        if (hasId) adapter.bindToStatement(statement, model);
        else adapter.bindToInsertStatement(statement, model);
        long id = statement.executeInsert();
        if (id > Model.INVALID_ROW_ID) {
            adapter.updateAutoIncrement(model, id);
        }
        return id;
    }
}
