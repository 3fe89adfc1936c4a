// Stand-in for DBFlow 4 (not served): "DELETE", continued by from(table).where(...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public class Delete implements Query {

    /** Deletes the rows of table matching all conditions, now. */
    public static <TModel> void table(Class<TModel> table, SQLOperator... conditions) {
        new Delete().from(table).where(conditions).executeUpdateDelete();
    }

    /** Deletes every row of each table, now. */
    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) table(table);
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    @Override
    public String getQuery() {
        return "DELETE";
    }
}
