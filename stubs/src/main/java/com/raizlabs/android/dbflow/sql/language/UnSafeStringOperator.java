// Stand-in for DBFlow 4 (not served): a raw SQL condition; each "?" is replaced by the next argument
// exactly as given (no quoting or escaping, hence "unsafe").
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class UnSafeStringOperator implements SQLOperator, Query {

    private final String conditionString;
    private String separator = "";

    public UnSafeStringOperator(String selection, String[] selectionArgs) {
        String result = selection;
        // Null selectionArgs leave the selection unchanged here. DBFlow loops over the array with
        // replaceFirst, so null throws there, and a "?" inside an inserted argument can take the
        // next argument.
        if (result != null && selectionArgs != null) {
            StringBuilder sb = new StringBuilder();
            int argIndex = 0;
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);
                if (c == '?' && argIndex < selectionArgs.length) sb.append(selectionArgs[argIndex++]);
                else sb.append(c);
            }
            result = sb.toString();
        }
        conditionString = result;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(conditionString);
    }

    @Override
    public String columnName() {
        return "";
    }

    @Override
    public String separator() {
        return separator;
    }

    @Override
    public SQLOperator separator(String separator) {
        this.separator = separator;
        return this;
    }

    @Override
    public boolean hasSeparator() {
        return separator != null && !separator.isEmpty();
    }

    @Override
    public String operation() {
        return "";
    }

    @Override
    public Object value() {
        return "";
    }

    @Override
    public String getQuery() {
        return conditionString;
    }
}
