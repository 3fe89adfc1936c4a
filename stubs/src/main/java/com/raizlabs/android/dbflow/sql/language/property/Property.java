// Stand-in for DBFlow 4 (not served): a typed column of a model table; comparisons return new Operators.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.IOperator;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

public class Property<T> implements IProperty<Property<T>>, IConditional, IOperator<T> {

    /** "*" */
    public static final Property<String> ALL_PROPERTY = new Property<>(null, NameAlias.rawBuilder("*").build());
    /** An empty property. */
    public static final Property NO_PROPERTY = new Property<>(null, NameAlias.rawBuilder("").build());
    /** "?" */
    public static final Property WILDCARD = new Property<>(null, NameAlias.rawBuilder("?").build());

    final Class<?> table;
    protected NameAlias nameAlias;

    public Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    public Property(Class<?> table, String columnName) {
        this.table = table;
        if (columnName != null) nameAlias = NameAlias.builder(columnName).build();
    }

    public Property(Class<?> table, String columnName, String aliasName) {
        this(table, NameAlias.builder(columnName).as(aliasName).build());
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    /** The reference form, e.g. `T`.`remoteId`. */
    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    /** The select-list form, e.g. `T`.`remoteId` AS `id`. */
    public String getDefinition() {
        return nameAlias.getFullQuery();
    }

    @Override
    public String getCursorKey() {
        return nameAlias.getQuery();
    }

    @Override
    public String toString() {
        return nameAlias.toString();
    }

    /** A new Operator on this column. */
    protected Operator<T> getCondition() {
        return Operator.op(getNameAlias(), null, false);
    }

    // copies

    @Override
    public Property<T> as(String aliasName) {
        return new Property<>(table, nameAlias.newBuilder().as(aliasName).build());
    }

    @Override
    public Property<T> distinct() {
        return new Property<>(table, nameAlias.newBuilder().keyword("DISTINCT").build());
    }

    @Override
    public Property<T> withTable() {
        return withTable(NameAlias.rawBuilder(FlowManager.getTableName(table)).build());
    }

    @Override
    public Property<T> withTable(NameAlias tableNameAlias) {
        return new Property<>(table, nameAlias.newBuilder().withTable(tableNameAlias.getQuery()).build());
    }

    @Override
    public Property<T> plus(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("+", getQuery(), property.getQuery()));
    }

    @Override
    public Property<T> minus(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("-", getQuery(), property.getQuery()));
    }

    @Override
    public Property<T> div(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("/", getQuery(), property.getQuery()));
    }

    @Override
    public Property<T> times(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("*", getQuery(), property.getQuery()));
    }

    @Override
    public Property<T> rem(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("%", getQuery(), property.getQuery()));
    }

    @Override
    public Property<T> concatenate(IProperty property) {
        return new Property<>(table, NameAlias.joinNames("||", getQuery(), property.getQuery()));
    }

    @Override
    public OrderBy asc() {
        return OrderBy.fromProperty(this).ascending();
    }

    @Override
    public OrderBy desc() {
        return OrderBy.fromProperty(this).descending();
    }

    // comparisons

    @Override public Operator<T> is(T value) { return getCondition().is(value); }
    @Override public Operator<T> eq(T value) { return getCondition().eq(value); }
    @Override public Operator<T> isNot(T value) { return getCondition().isNot(value); }
    @Override public Operator<T> notEq(T value) { return getCondition().notEq(value); }
    @Override public Operator<T> greaterThan(T value) { return getCondition().greaterThan(value); }
    @Override public Operator<T> greaterThanOrEq(T value) { return getCondition().greaterThanOrEq(value); }
    @Override public Operator<T> lessThan(T value) { return getCondition().lessThan(value); }
    @Override public Operator<T> lessThanOrEq(T value) { return getCondition().lessThanOrEq(value); }
    @Override public Operator<T> like(String value) { return getCondition().like(value); }
    @Override public Operator<T> notLike(String value) { return getCondition().notLike(value); }
    @Override public Operator<T> glob(String value) { return getCondition().glob(value); }
    @Override public Operator<T> isNull() { return getCondition().isNull(); }
    @Override public Operator<T> isNotNull() { return getCondition().isNotNull(); }
    @Override public Operator<T> concatenate(Object value) { return getCondition().concatenate(value); }
    @Override public Operator.Between<T> between(T value) { return getCondition().between(value); }

    @Override
    @SafeVarargs
    public final Operator.In<T> in(T firstValue, T... values) {
        return getCondition().in(firstValue, values);
    }

    @Override
    @SafeVarargs
    public final Operator.In<T> notIn(T firstValue, T... values) {
        return getCondition().notIn(firstValue, values);
    }

    @Override public Operator.In<T> in(Collection<T> values) { return getCondition().in(values); }
    @Override public Operator.In<T> notIn(Collection<T> values) { return getCondition().notIn(values); }

    @Override public Operator<T> is(IConditional c) { return getCondition().is(c); }
    @Override public Operator<T> eq(IConditional c) { return getCondition().eq(c); }
    @Override public Operator<T> isNot(IConditional c) { return getCondition().isNot(c); }
    @Override public Operator<T> notEq(IConditional c) { return getCondition().notEq(c); }
    @Override public Operator<T> greaterThan(IConditional c) { return getCondition().greaterThan(c); }
    @Override public Operator<T> greaterThanOrEq(IConditional c) { return getCondition().greaterThanOrEq(c); }
    @Override public Operator<T> lessThan(IConditional c) { return getCondition().lessThan(c); }
    @Override public Operator<T> lessThanOrEq(IConditional c) { return getCondition().lessThanOrEq(c); }

    @Override public Operator<T> is(BaseModelQueriable q) { return getCondition().is(q); }
    @Override public Operator<T> eq(BaseModelQueriable q) { return getCondition().eq(q); }
    @Override public Operator<T> isNot(BaseModelQueriable q) { return getCondition().isNot(q); }
    @Override public Operator<T> notEq(BaseModelQueriable q) { return getCondition().notEq(q); }
    @Override public Operator<T> greaterThan(BaseModelQueriable q) { return getCondition().greaterThan(q); }
    @Override public Operator<T> greaterThanOrEq(BaseModelQueriable q) { return getCondition().greaterThanOrEq(q); }
    @Override public Operator<T> lessThan(BaseModelQueriable q) { return getCondition().lessThan(q); }
    @Override public Operator<T> lessThanOrEq(BaseModelQueriable q) { return getCondition().lessThanOrEq(q); }
    @Override public Operator.In<T> in(BaseModelQueriable q) { return getCondition().in(q); }
    @Override public Operator.In<T> notIn(BaseModelQueriable q) { return getCondition().notIn(q); }
}
