// Stand-in for DBFlow 4 (not served): "... WHERE conditions [GROUP BY] [HAVING] [ORDER BY] [LIMIT] [OFFSET]".
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/** Conditions passed to where(..) and and(..) are AND-ed, or(..) joins with OR (no extra grouping). */
public class Where<TModel> extends BaseModelQueriable<TModel> implements Transformable<TModel> {

    private static final int VALUE_UNSET = -1;

    private final WhereBase<TModel> whereBase;
    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause();
    private final List<NameAlias> groupByList = new ArrayList<>();
    private final List<OrderBy> orderByList = new ArrayList<>();
    private OperatorGroup havingGroup;
    private int limit = VALUE_UNSET;
    private int offset = VALUE_UNSET;

    public Where(WhereBase<TModel> whereBase, SQLOperator... conditions) {
        super(whereBase.getTable());
        this.whereBase = whereBase;
        operatorGroup.andAll(conditions);
    }

    public WhereBase<TModel> getWhereBase() {
        return whereBase;
    }

    @Override
    public Query getQueryBuilderBase() {
        return whereBase.getQueryBuilderBase();
    }

    public Where<TModel> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<TModel> or(SQLOperator condition) {
        operatorGroup.or(condition);
        return this;
    }

    public Where<TModel> andAll(SQLOperator... conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<TModel> andAll(List<SQLOperator> conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<TModel> orAll(SQLOperator... conditions) {
        operatorGroup.orAll(conditions);
        return this;
    }

    @Override
    public Where<TModel> groupBy(NameAlias... nameAliases) {
        for (NameAlias alias : nameAliases) groupByList.add(alias);
        return this;
    }

    @Override
    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) groupByList.add(property.getNameAlias());
        return this;
    }

    @Override
    public Where<TModel> having(SQLOperator... conditions) {
        if (havingGroup == null) havingGroup = OperatorGroup.nonGroupingClause();
        havingGroup.andAll(conditions);
        return this;
    }

    @Override
    public Where<TModel> orderBy(NameAlias nameAlias, boolean ascending) {
        orderByList.add(new OrderBy(nameAlias, ascending));
        return this;
    }

    @Override
    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return orderBy(property.getNameAlias(), ascending);
    }

    @Override
    public Where<TModel> orderBy(OrderBy orderBy) {
        orderByList.add(orderBy);
        return this;
    }

    @Override
    public Where<TModel> orderByAll(List<OrderBy> orderBies) {
        if (orderBies != null) orderByList.addAll(orderBies);
        return this;
    }

    @Override
    public Where<TModel> limit(int count) {
        this.limit = count;
        return this;
    }

    @Override
    public Where<TModel> offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public String getQuery() {
        return buildQuery(limit);
    }

    /** With no explicit LIMIT a select reads one row only. */
    @Override
    protected String getSingleQuery() {
        if (limit == VALUE_UNSET && whereBase.getQueryBuilderBase() instanceof Select) return buildQuery(1);
        return getQuery();
    }

    private String buildQuery(int limitValue) {
        StringBuilder sb = new StringBuilder(whereBase.getQuery().trim());
        String conditions = operatorGroup.getQuery();
        if (!conditions.isEmpty()) sb.append(" WHERE ").append(conditions);
        if (!groupByList.isEmpty()) {
            sb.append(" GROUP BY ");
            for (int i = 0; i < groupByList.size(); i++) {
                if (i > 0) sb.append(",");
                sb.append(groupByList.get(i).getQuery());
            }
        }
        if (havingGroup != null) {
            String having = havingGroup.getQuery();
            if (!having.isEmpty()) sb.append(" HAVING ").append(having);
        }
        if (!orderByList.isEmpty()) {
            sb.append(" ORDER BY ");
            for (int i = 0; i < orderByList.size(); i++) {
                if (i > 0) sb.append(",");
                sb.append(orderByList.get(i).getQuery());
            }
        }
        if (limitValue > VALUE_UNSET) sb.append(" LIMIT ").append(limitValue);
        if (offset > VALUE_UNSET) {
            // When only an offset is set, this stub writes LIMIT -1 ahead of OFFSET, which SQLite
            // reads as no limit: offset(20) with no limit ends the query in "LIMIT -1 OFFSET 20".
            // DBFlow's Where appends OFFSET with no LIMIT in that case.
            if (limitValue <= VALUE_UNSET) sb.append(" LIMIT -1");
            sb.append(" OFFSET ").append(offset);
        }
        return sb.toString();
    }
}
