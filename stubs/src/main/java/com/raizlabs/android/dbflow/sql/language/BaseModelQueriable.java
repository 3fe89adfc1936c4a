// Stand-in for DBFlow 4 (not served): loads the rows of a query into model objects via their adapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<TModel> extends BaseQueriable<TModel> implements ModelQueriable<TModel> {

    protected BaseModelQueriable(Class<TModel> table) {
        super(table);
    }

    /** The query used by querySingle (subclasses may add LIMIT 1). */
    protected String getSingleQuery() {
        return getQuery();
    }

    @Override
    public CursorResult<TModel> queryResults() {
        return queryResults(defaultDatabase());
    }

    @Override
    public CursorResult<TModel> queryResults(DatabaseWrapper databaseWrapper) {
        return new CursorResult<>(getTable(), query(databaseWrapper));
    }

    @Override
    public List<TModel> queryList() {
        return queryList(defaultDatabase());
    }

    @Override
    public List<TModel> queryList(DatabaseWrapper databaseWrapper) {
        return loadList(FlowManager.getInstanceAdapter(getTable()), databaseWrapper.rawQuery(getQuery(), null));
    }

    @Override
    public TModel querySingle() {
        return querySingle(defaultDatabase());
    }

    @Override
    public TModel querySingle(DatabaseWrapper databaseWrapper) {
        return loadSingle(FlowManager.getInstanceAdapter(getTable()), databaseWrapper.rawQuery(getSingleQuery(), null));
    }

    @Override
    public <TQueryModel> List<TQueryModel> queryCustomList(Class<TQueryModel> queryModelClass) {
        // DBFlow's queryCustomList and queryCustomSingle use FlowManager.getQueryModelAdapter, so
        // a plain table class throws there. This stub also accepts a class with a ModelAdapter.
        return loadList(FlowManager.getInstanceAdapter(queryModelClass), defaultDatabase().rawQuery(getQuery(), null));
    }

    @Override
    public <TQueryModel> TQueryModel queryCustomSingle(Class<TQueryModel> queryModelClass) {
        return loadSingle(FlowManager.getInstanceAdapter(queryModelClass), defaultDatabase().rawQuery(getSingleQuery(), null));
    }

    @Override
    public AsyncQuery<TModel> async() {
        return new AsyncQuery<>(this);
    }

    /** Reads every row from the cursor's start and closes it. */
    static <M> List<M> loadList(InstanceAdapter<M> adapter, FlowCursor cursor) {
        List<M> list = new ArrayList<>();
        if (cursor == null) return list;
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Every row gets a new instance from the adapter. DBFlow's loaders can hand
                    // back cached instances for models with caching enabled.
                    M model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    list.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Reads the first row (or returns null) and closes the cursor. */
    static <M> M loadSingle(InstanceAdapter<M> adapter, FlowCursor cursor) {
        if (cursor == null) return null;
        try {
            if (!cursor.moveToFirst()) return null;
            M model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }
}
