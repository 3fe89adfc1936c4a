// Stand-in for DBFlow 4 (not served): entry points of the query language.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class SQLite {

    private SQLite() {
    }

    /** SELECT the given columns (all columns when none). */
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** SELECT COUNT(*) (or COUNT(columns)). */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(Method.count(properties));
    }

    public static <TModel> Update<TModel> update(Class<TModel> table) {
        return new Update<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <TModel> From<TModel> delete(Class<TModel> table) {
        return delete().from(table);
    }
}
