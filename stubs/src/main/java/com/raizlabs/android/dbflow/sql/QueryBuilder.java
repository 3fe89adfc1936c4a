// Stand-in for DBFlow 4 (not served): a small StringBuilder for SQL plus identifier quoting helpers.
package com.raizlabs.android.dbflow.sql;

import java.util.Arrays;
import java.util.List;

public class QueryBuilder implements Query {

    private static final char QUOTE = '`';

    protected final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    public QueryBuilder appendSpace() {
        query.append(' ');
        return this;
    }

    /** Appends " object ". */
    public QueryBuilder appendSpaceSeparated(Object object) {
        return appendSpace().append(object).appendSpace();
    }

    public QueryBuilder appendParenthesisEnclosed(Object object) {
        return append("(").append(object).append(")");
    }

    public QueryBuilder appendOptional(Object object) {
        if (object != null) append(object);
        return this;
    }

    public QueryBuilder appendNotEmpty(String string) {
        if (string != null && !string.isEmpty()) append(string);
        return this;
    }

    public QueryBuilder appendSQLiteType(SQLiteType type) {
        return append(type.name());
    }

    public QueryBuilder appendType(String type) {
        return appendSQLiteType(SQLiteType.get(type));
    }

    public QueryBuilder appendQuoted(String string) {
        return append(quote(string));
    }

    public QueryBuilder appendQuotedIfNeeded(String string) {
        return append(quoteIfNeeded(string));
    }

    /** Appends "name value" when value is set, e.g. ("LIMIT", "5"). */
    public QueryBuilder appendQualifier(String name, String value) {
        if (value != null && !value.isEmpty()) {
            if (name != null) append(name);
            appendSpaceSeparated(value);
        }
        return this;
    }

    public QueryBuilder appendArray(Object... objects) {
        return append(join(", ", Arrays.asList(objects)));
    }

    public QueryBuilder appendList(List<?> objects) {
        return append(join(", ", objects));
    }

    @Override
    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    public static String quote(String name) {
        return QUOTE + name.replace(".", "`.`") + QUOTE;
    }

    public static boolean isQuoted(String name) {
        return name != null && name.length() >= 2 && name.charAt(0) == QUOTE
                && name.charAt(name.length() - 1) == QUOTE;
    }

    /** Wraps name in backticks unless it already is quoted (or is the * wildcard). */
    public static String quoteIfNeeded(String name) {
        if (name == null || isQuoted(name) || "*".equals(name)) return name;
        // This stub wraps the whole name in one pair of backticks, so "a.b" becomes "`a.b`".
        // DBFlow quotes through quote(), which gives "`a`.`b`".
        return QUOTE + name + QUOTE;
    }

    /** Removes one pair of surrounding backticks, if present. */
    public static String stripQuotes(String name) {
        // This stub removes only the outer pair, so "`a`.`b`" gives "a`.`b". DBFlow's stripQuotes
        // removes every backtick from a quoted name.
        if (isQuoted(name)) return name.substring(1, name.length() - 1);
        return name;
    }

    public static String join(CharSequence delimiter, Iterable<?> tokens) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object token : tokens) {
            if (!first) sb.append(delimiter);
            sb.append(token);
            first = false;
        }
        return sb.toString();
    }

    public static String join(CharSequence delimiter, Object[] tokens) {
        return join(delimiter, Arrays.asList(tokens));
    }
}
