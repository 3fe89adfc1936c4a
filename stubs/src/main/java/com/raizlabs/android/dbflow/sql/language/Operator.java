// Stand-in for DBFlow 4 (not served): a single condition "column OP value". The comparison methods
// set the operation and value on this operator and return it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.Collection;
import java.util.List;

public class Operator<T> extends BaseOperator implements IOperator<T>, Query {

    /**
     * The word operations here carry their own surrounding spaces (" LIKE "), unlike DBFlow, whose
     * constants are bare words such as "LIKE" that its methods pad with spaces.
     */
    public static final class Operation {
        public static final String EQUALS = "=";
        public static final String NOT_EQUALS = "!=";
        public static final String IS = " IS ";
        public static final String IS_NOT = " IS NOT ";
        public static final String IS_NULL = " IS NULL";
        public static final String IS_NOT_NULL = " IS NOT NULL";
        public static final String GREATER_THAN = ">";
        public static final String GREATER_THAN_OR_EQUALS = ">=";
        public static final String LESS_THAN = "<";
        public static final String LESS_THAN_OR_EQUALS = "<=";
        public static final String LIKE = " LIKE ";
        public static final String NOT_LIKE = " NOT LIKE ";
        public static final String GLOB = " GLOB ";
        public static final String BETWEEN = " BETWEEN ";
        public static final String IN = " IN ";
        public static final String NOT_IN = " NOT IN ";
        public static final String CONCATENATE = "||";
        public static final String AND = "AND";
        public static final String OR = "OR";

        private Operation() {
        }
    }

    private final TypeConverter typeConverter;
    private final boolean convertToDB;

    /**
     * An operator on a bare column name. Not generic, so Kotlin callers need no type argument
     * ({@code Operator.op(alias).`in`(ids)}); Java callers use it raw.
     */
    public static Operator<Object> op(NameAlias column) {
        return new Operator<>(column);
    }

    public static <T> Operator<T> op(NameAlias alias, TypeConverter typeConverter, boolean convertToDB) {
        return new Operator<>(alias, typeConverter, convertToDB);
    }

    Operator(NameAlias nameAlias) {
        this(nameAlias, null, false);
    }

    Operator(NameAlias nameAlias, TypeConverter typeConverter, boolean convertToDB) {
        super(nameAlias);
        this.typeConverter = typeConverter;
        this.convertToDB = convertToDB;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(columnName()).append(operation);
        if (isValueSet) queryBuilder.append(convertObjectToString(value, true));
        if (postArg != null) queryBuilder.appendSpace().append(postArg);
    }

    @Override
    public String getQuery() {
        QueryBuilder builder = new QueryBuilder();
        appendConditionToQuery(builder);
        return builder.getQuery();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    @Override
    @SuppressWarnings("unchecked")
    public String convertObjectToString(Object object, boolean appendInnerParenthesis) {
        // Null, Query and NameAlias values skip the converter. Any other value goes straight to
        // getDBValue, so a value the converter cannot cast throws ClassCastException here. DBFlow
        // instead catches that exception, logs it and renders the value unconverted.
        if (typeConverter != null && convertToDB && object != null
                && !(object instanceof Query) && !(object instanceof NameAlias)) {
            object = typeConverter.getDBValue(object);
        }
        return convertValueToString(object, appendInnerParenthesis);
    }

    private Operator<T> assign(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.isValueSet = true;
        return this;
    }

    public Operator<T> value(Object value) {
        return assign(operation, value);
    }

    public Operator<T> operation(String operation) {
        this.operation = operation;
        return this;
    }

    public Operator<T> collate(Collate collation) {
        return collate(collation == Collate.NONE ? null : collation.name());
    }

    public Operator<T> collate(String collation) {
        postArg = collation == null ? null : "COLLATE " + collation;
        return this;
    }

    public Operator<T> postfix(String postfix) {
        postArg = postfix;
        return this;
    }

    /**
     * In this stub, is and isNot render SQL IS and IS NOT, and so do their column and sub-query
     * overloads below. DBFlow maps is to = and isNot to !=, the same as eq and notEq, which gives
     * a different result when a NULL is compared.
     */
    @Override public Operator<T> is(T value) { return assign(Operation.IS, value); }
    @Override public Operator<T> eq(T value) { return assign(Operation.EQUALS, value); }
    @Override public Operator<T> isNot(T value) { return assign(Operation.IS_NOT, value); }
    @Override public Operator<T> notEq(T value) { return assign(Operation.NOT_EQUALS, value); }
    @Override public Operator<T> greaterThan(T value) { return assign(Operation.GREATER_THAN, value); }
    @Override public Operator<T> greaterThanOrEq(T value) { return assign(Operation.GREATER_THAN_OR_EQUALS, value); }
    @Override public Operator<T> lessThan(T value) { return assign(Operation.LESS_THAN, value); }
    @Override public Operator<T> lessThanOrEq(T value) { return assign(Operation.LESS_THAN_OR_EQUALS, value); }
    @Override public Operator<T> like(String value) { return assign(Operation.LIKE, value); }
    @Override public Operator<T> notLike(String value) { return assign(Operation.NOT_LIKE, value); }
    @Override public Operator<T> glob(String value) { return assign(Operation.GLOB, value); }
    /**
     * This renders column||value. DBFlow's concatenate instead builds an assignment for an UPDATE
     * SET: column=column || value for strings, characters and operators, or column=column + value
     * for numbers. For any other type it throws.
     */
    @Override public Operator<T> concatenate(Object value) { return assign(Operation.CONCATENATE, value); }

    @Override
    public Operator<T> isNull() {
        operation = Operation.IS_NULL;
        isValueSet = false;
        value = null;
        return this;
    }

    @Override
    public Operator<T> isNotNull() {
        operation = Operation.IS_NOT_NULL;
        isValueSet = false;
        value = null;
        return this;
    }

    @Override public Operator<T> is(IConditional c) { return assign(Operation.IS, c); }
    @Override public Operator<T> eq(IConditional c) { return assign(Operation.EQUALS, c); }
    @Override public Operator<T> isNot(IConditional c) { return assign(Operation.IS_NOT, c); }
    @Override public Operator<T> notEq(IConditional c) { return assign(Operation.NOT_EQUALS, c); }
    @Override public Operator<T> greaterThan(IConditional c) { return assign(Operation.GREATER_THAN, c); }
    @Override public Operator<T> greaterThanOrEq(IConditional c) { return assign(Operation.GREATER_THAN_OR_EQUALS, c); }
    @Override public Operator<T> lessThan(IConditional c) { return assign(Operation.LESS_THAN, c); }
    @Override public Operator<T> lessThanOrEq(IConditional c) { return assign(Operation.LESS_THAN_OR_EQUALS, c); }

    @Override public Operator<T> is(BaseModelQueriable q) { return assign(Operation.IS, q); }
    @Override public Operator<T> eq(BaseModelQueriable q) { return assign(Operation.EQUALS, q); }
    @Override public Operator<T> isNot(BaseModelQueriable q) { return assign(Operation.IS_NOT, q); }
    @Override public Operator<T> notEq(BaseModelQueriable q) { return assign(Operation.NOT_EQUALS, q); }
    @Override public Operator<T> greaterThan(BaseModelQueriable q) { return assign(Operation.GREATER_THAN, q); }
    @Override public Operator<T> greaterThanOrEq(BaseModelQueriable q) { return assign(Operation.GREATER_THAN_OR_EQUALS, q); }
    @Override public Operator<T> lessThan(BaseModelQueriable q) { return assign(Operation.LESS_THAN, q); }
    @Override public Operator<T> lessThanOrEq(BaseModelQueriable q) { return assign(Operation.LESS_THAN_OR_EQUALS, q); }

    @Override
    public Between<T> between(T value) {
        return new Between<>(this, value);
    }

    @Override
    @SafeVarargs
    public final In<T> in(T firstValue, T... values) {
        return new In<>(this, toList(firstValue, values), true);
    }

    @Override
    @SafeVarargs
    public final In<T> notIn(T firstValue, T... values) {
        return new In<>(this, toList(firstValue, values), false);
    }

    @Override
    public In<T> in(Collection<T> values) {
        return new In<>(this, toList(values), true);
    }

    @Override
    public In<T> notIn(Collection<T> values) {
        return new In<>(this, toList(values), false);
    }

    @Override
    public In<T> in(BaseModelQueriable baseModelQueriable) {
        return new In<>(this, baseModelQueriable, true);
    }

    @Override
    public In<T> notIn(BaseModelQueriable baseModelQueriable) {
        return new In<>(this, baseModelQueriable, false);
    }

    /** "column BETWEEN first AND second"; complete it with {@link #and(Object)}. */
    public static class Between<T> extends BaseOperator implements Query {
        private final Operator<T> operator;
        private T secondValue;

        Between(Operator<T> operator, T value) {
            super(operator.nameAlias);
            this.operator = operator;
            this.operation = Operation.BETWEEN;
            this.value = value;
            this.isValueSet = true;
            this.postArg = operator.postArgument();
        }

        public Between<T> and(T secondValue) {
            this.secondValue = secondValue;
            return this;
        }

        public T secondValue() {
            return secondValue;
        }

        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder) {
            queryBuilder.append(columnName()).append(operation)
                    .append(operator.convertObjectToString(value, true))
                    .append(" AND ")
                    .append(operator.convertObjectToString(secondValue, true));
            if (postArg != null) queryBuilder.appendSpace().append(postArg);
        }

        @Override
        public String getQuery() {
            QueryBuilder builder = new QueryBuilder();
            appendConditionToQuery(builder);
            return builder.getQuery();
        }
    }

    /** "column IN (a, b, ...)" or "column NOT IN (...)" (or a sub-query); add values with {@link #and(Object)}. */
    public static class In<T> extends BaseOperator implements Query {
        private final Operator<T> operator;
        private final List<Object> inArguments;
        private final BaseModelQueriable subQuery;

        In(Operator<T> operator, List<Object> values, boolean isIn) {
            super(operator.nameAlias);
            this.operator = operator;
            this.inArguments = values;
            this.subQuery = null;
            this.operation = isIn ? Operation.IN : Operation.NOT_IN;
            this.value = values;
        }

        In(Operator<T> operator, BaseModelQueriable subQuery, boolean isIn) {
            super(operator.nameAlias);
            this.operator = operator;
            this.inArguments = null;
            this.subQuery = subQuery;
            this.operation = isIn ? Operation.IN : Operation.NOT_IN;
            this.value = subQuery;
        }

        public In<T> and(T argument) {
            if (inArguments != null) inArguments.add(argument);
            return this;
        }

        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder) {
            queryBuilder.append(columnName()).append(operation).append("(");
            if (subQuery != null) queryBuilder.append(subQuery.getQuery().trim());
            else queryBuilder.append(joinInArguments());
            queryBuilder.append(")");
        }

        private String joinInArguments() {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < inArguments.size(); i++) {
                if (i > 0) sb.append(",");
                sb.append(operator.convertObjectToString(inArguments.get(i), false));
            }
            return sb.toString();
        }

        @Override
        public String getQuery() {
            QueryBuilder builder = new QueryBuilder();
            appendConditionToQuery(builder);
            return builder.getQuery();
        }
    }
}
