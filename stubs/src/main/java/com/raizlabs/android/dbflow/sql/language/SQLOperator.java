// Stand-in for DBFlow 4 (not served): one condition (or group of conditions) of a WHERE/ON/SET clause.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public interface SQLOperator {

    /** Appends this condition's SQL, e.g. `remoteId`=5. */
    void appendConditionToQuery(QueryBuilder queryBuilder);

    String columnName();

    /** The separator (AND/OR) placed after this condition when it is followed by another. */
    String separator();

    SQLOperator separator(String separator);

    boolean hasSeparator();

    String operation();

    Object value();
}
