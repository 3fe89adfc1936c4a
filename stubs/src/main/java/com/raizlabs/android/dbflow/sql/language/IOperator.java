// Stand-in for DBFlow 4 (not served): the comparisons shared by Property and Operator.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;

public interface IOperator<T> {

    Operator<T> is(T value);

    Operator<T> eq(T value);

    Operator<T> isNot(T value);

    Operator<T> notEq(T value);

    Operator<T> greaterThan(T value);

    Operator<T> greaterThanOrEq(T value);

    Operator<T> lessThan(T value);

    Operator<T> lessThanOrEq(T value);

    Operator<T> like(String value);

    Operator<T> notLike(String value);

    Operator<T> glob(String value);

    Operator<T> isNull();

    Operator<T> isNotNull();

    Operator<T> concatenate(Object value);

    Operator.Between<T> between(T value);

    @SuppressWarnings("unchecked")
    Operator.In<T> in(T firstValue, T... values);

    @SuppressWarnings("unchecked")
    Operator.In<T> notIn(T firstValue, T... values);

    Operator.In<T> in(Collection<T> values);

    Operator.In<T> notIn(Collection<T> values);

    // comparisons with another column or expression

    Operator<T> is(IConditional conditional);

    Operator<T> eq(IConditional conditional);

    Operator<T> isNot(IConditional conditional);

    Operator<T> notEq(IConditional conditional);

    Operator<T> greaterThan(IConditional conditional);

    Operator<T> greaterThanOrEq(IConditional conditional);

    Operator<T> lessThan(IConditional conditional);

    Operator<T> lessThanOrEq(IConditional conditional);

    // comparisons with a sub-query

    Operator<T> is(BaseModelQueriable baseModelQueriable);

    Operator<T> eq(BaseModelQueriable baseModelQueriable);

    Operator<T> isNot(BaseModelQueriable baseModelQueriable);

    Operator<T> notEq(BaseModelQueriable baseModelQueriable);

    Operator<T> greaterThan(BaseModelQueriable baseModelQueriable);

    Operator<T> greaterThanOrEq(BaseModelQueriable baseModelQueriable);

    Operator<T> lessThan(BaseModelQueriable baseModelQueriable);

    Operator<T> lessThanOrEq(BaseModelQueriable baseModelQueriable);

    Operator.In<T> in(BaseModelQueriable baseModelQueriable);

    Operator.In<T> notIn(BaseModelQueriable baseModelQueriable);
}
