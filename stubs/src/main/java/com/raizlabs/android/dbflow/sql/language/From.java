// Stand-in for DBFlow 4 (not served): "... FROM `table` [AS `alias`] [joins]" after a Select or Delete.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

import java.util.ArrayList;
import java.util.List;

public class From<TModel> extends BaseTransformable<TModel> {

    private final Query queryBase;
    private String alias;
    private final List<Join> joins = new ArrayList<>();

    public From(Query queryBase, Class<TModel> table) {
        super(table);
        this.queryBase = queryBase;
    }

    /** A table alias: FROM `Task` AS `T`. */
    public From<TModel> as(String alias) {
        this.alias = alias;
        return this;
    }

    public <TJoin> Join<TJoin, TModel> join(Class<TJoin> table, Join.JoinType joinType) {
        Join<TJoin, TModel> join = new Join<>(this, table, joinType);
        joins.add(join);
        return join;
    }

    public <TJoin> Join<TJoin, TModel> crossJoin(Class<TJoin> table) {
        return join(table, Join.JoinType.CROSS);
    }

    public <TJoin> Join<TJoin, TModel> innerJoin(Class<TJoin> table) {
        return join(table, Join.JoinType.INNER);
    }

    public <TJoin> Join<TJoin, TModel> leftOuterJoin(Class<TJoin> table) {
        return join(table, Join.JoinType.LEFT_OUTER);
    }

    public <TJoin> Join<TJoin, TModel> naturalJoin(Class<TJoin> table) {
        return join(table, Join.JoinType.NATURAL);
    }

    @Override
    public Query getQueryBuilderBase() {
        return queryBase;
    }

    public List<Join> getJoins() {
        return joins;
    }

    @Override
    public String getQuery() {
        StringBuilder sb = new StringBuilder(queryBase.getQuery().trim());
        sb.append(" FROM ").append(FlowManager.getTableName(getTable()));
        if (alias != null && queryBase instanceof Select) {
            sb.append(" AS ").append(NameAlias.of(alias).getQuery());
        }
        if (queryBase instanceof Select) {
            for (Join join : joins) sb.append(' ').append(join.getQuery());
        }
        return sb.toString();
    }
}
