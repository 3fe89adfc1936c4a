// Stand-in for DBFlow 4 (not served): runs the SQL of a DSL object (query, execute, count ...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.queriable.Queriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** Without a DatabaseWrapper argument, statements run on the writable database of the table. */
public abstract class BaseQueriable<TModel> implements Queriable {

    private final Class<TModel> table;

    protected BaseQueriable(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    /** The Select / Update / Delete this statement starts with (null when not known). */
    public Query getQueryBuilderBase() {
        return null;
    }

    protected DatabaseWrapper defaultDatabase() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    protected boolean isSelectQuery() {
        return getQuery().trim().regionMatches(true, 0, "SELECT", 0, 6);
    }

    protected boolean isCountSelect() {
        Query base = getQueryBuilderBase();
        return base instanceof Select && ((Select) base).isCountSelect();
    }

    @Override
    public FlowCursor query() {
        return query(defaultDatabase());
    }

    @Override
    public FlowCursor query(DatabaseWrapper databaseWrapper) {
        if (isSelectQuery()) {
            return databaseWrapper.rawQuery(getQuery(), null);
        }
        execute(databaseWrapper);
        return null;
    }

    @Override
    public DatabaseStatement compileStatement() {
        return compileStatement(defaultDatabase());
    }

    @Override
    public DatabaseStatement compileStatement(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.compileStatement(getQuery());
    }

    @Override
    public long count() {
        return count(defaultDatabase());
    }

    /** A COUNT select returns its value; any other select is counted as SELECT COUNT(*) FROM (query). */
    @Override
    public long count(DatabaseWrapper databaseWrapper) {
        // DBFlow's count simply returns longValue of the query as written, and a query with no
        // result row yields 0 there. This stub wraps non-COUNT selects in SELECT COUNT(*). A
        // select with no rows makes longForQuery fail instead of returning 0.
        if (!isSelectQuery()) return executeUpdateDelete(databaseWrapper);
        String query = getQuery().trim();
        if (!isCountSelect()) query = "SELECT COUNT(*) FROM (" + query + ")";
        return longForQuery(databaseWrapper, query);
    }

    @Override
    public long longValue() {
        return longValue(defaultDatabase());
    }

    @Override
    public long longValue(DatabaseWrapper databaseWrapper) {
        return longForQuery(databaseWrapper, getQuery());
    }

    private static long longForQuery(DatabaseWrapper databaseWrapper, String query) {
        DatabaseStatement statement = databaseWrapper.compileStatement(query);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    @Override
    public boolean hasData() {
        return hasData(defaultDatabase());
    }

    @Override
    public boolean hasData(DatabaseWrapper databaseWrapper) {
        return count(databaseWrapper) > 0;
    }

    @Override
    public long executeUpdateDelete() {
        return executeUpdateDelete(defaultDatabase());
    }

    @Override
    public long executeUpdateDelete(DatabaseWrapper databaseWrapper) {
        DatabaseStatement statement = compileStatement(databaseWrapper);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    @Override
    public long executeInsert() {
        return executeInsert(defaultDatabase());
    }

    @Override
    public long executeInsert(DatabaseWrapper databaseWrapper) {
        DatabaseStatement statement = compileStatement(databaseWrapper);
        try {
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    @Override
    public void execute() {
        execute(defaultDatabase());
    }

    /** A select is run and its cursor closed; anything else is executed as an update/delete. */
    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        // DBFlow's execute also notifies table-change listeners for non-select statements. This
        // stub sends no notifications.
        if (isSelectQuery()) {
            FlowCursor cursor = databaseWrapper.rawQuery(getQuery(), null);
            if (cursor != null) cursor.close();
        } else {
            executeUpdateDelete(databaseWrapper);
        }
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
