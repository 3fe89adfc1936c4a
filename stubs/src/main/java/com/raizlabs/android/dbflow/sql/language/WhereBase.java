// Stand-in for DBFlow 4 (not served): the part of a statement that a WHERE clause can follow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public interface WhereBase<TModel> extends Query {

    Class<TModel> getTable();

    /** The Select / Update / Delete this statement starts with. */
    Query getQueryBuilderBase();
}
