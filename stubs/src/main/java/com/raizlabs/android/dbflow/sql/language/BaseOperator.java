// Stand-in for DBFlow 4 (not served): shared state of operators and the value-to-SQL conversion.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public abstract class BaseOperator implements SQLOperator {

    protected String operation = "";
    protected Object value;
    protected NameAlias nameAlias;
    protected String separator;
    protected boolean isValueSet;
    protected String postArg;

    BaseOperator(NameAlias nameAlias) {
        this.nameAlias = nameAlias;
    }

    @Override
    public Object value() {
        return value;
    }

    @Override
    public String columnName() {
        return nameAlias == null ? "" : nameAlias.getQuery();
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
        return operation;
    }

    public String postArgument() {
        return postArg;
    }

    public NameAlias getNameAlias() {
        return nameAlias;
    }

    /** The SQL text of a value; subclasses apply their type converter first. */
    public String convertObjectToString(Object object, boolean appendInnerParenthesis) {
        return convertValueToString(object, appendInnerParenthesis);
    }

    /**
     * NULL; sub-queries in parentheses; columns/aliases/expressions as their query text; booleans as
     * 1/0; numbers as written; byte[] as X'..'; everything else (after a registered TypeConverter,
     * if any) as an escaped string literal.
     */
    public static String convertValueToString(Object value, boolean appendInnerQueryParenthesis) {
        if (value == null) return "NULL";
        if (value instanceof BaseModelQueriable) {
            String query = ((BaseModelQueriable<?>) value).getQuery().trim();
            return appendInnerQueryParenthesis ? "(" + query + ")" : query;
        }
        if (value instanceof NameAlias) return ((NameAlias) value).getQuery();
        if (value instanceof SQLOperator) {
            QueryBuilder builder = new QueryBuilder();
            ((SQLOperator) value).appendConditionToQuery(builder);
            return builder.toString();
        }
        if (value instanceof Query) return ((Query) value).getQuery();
        if (value instanceof Boolean) return ((Boolean) value) ? "1" : "0";
        if (value instanceof Number) return String.valueOf(value);
        if (value instanceof byte[]) return blobLiteral((byte[]) value);
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        if (value instanceof Enum) return sqlEscapeString(((Enum<?>) value).name());
        // This stub converts Boolean, Number, byte[], Date and Enum values itself before it looks
        // up a TypeConverter, so a converter registered for one of those types is never used.
        // DBFlow applies the registered converter to the value first and then formats the result.
        if (!(value instanceof CharSequence) && !(value instanceof Character)) {
            @SuppressWarnings("unchecked")
            TypeConverter<Object, Object> converter = FlowManager.getTypeConverterForClass(value.getClass());
            if (converter != null) return convertValueToString(converter.getDBValue(value), appendInnerQueryParenthesis);
        }
        return sqlEscapeString(String.valueOf(value));
    }

    public static String sqlEscapeString(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    private static String blobLiteral(byte[] bytes) {
        StringBuilder sb = new StringBuilder("X'");
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        return sb.append('\'').toString();
    }

    /** Values joined by delimiter, each converted by {@link #convertObjectToString}. */
    public String joinArguments(CharSequence delimiter, Iterable<?> tokens) {
        List<String> parts = new ArrayList<>();
        for (Object token : tokens) parts.add(convertObjectToString(token, false));
        return QueryBuilder.join(delimiter, parts);
    }

    static List<Object> toList(Object first, Object[] rest) {
        List<Object> list = new ArrayList<>();
        list.add(first);
        if (rest != null) {
            for (Object o : rest) list.add(o);
        }
        return list;
    }

    static List<Object> toList(Collection<?> values) {
        return new ArrayList<>(values);
    }
}
