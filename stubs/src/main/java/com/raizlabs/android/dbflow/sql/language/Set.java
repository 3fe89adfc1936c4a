// Stand-in for DBFlow 4 (not served): "UPDATE `table` SET a=1,b=2", optionally followed by where(...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public class Set<TModel> extends BaseTransformable<TModel> {

    private final Query update;
    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause().setAllCommaSeparated(true);

    public Set(Query update, Class<TModel> table) {
        super(table);
        this.update = update;
    }

    public Set<TModel> conditions(SQLOperator... conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    @Override
    public Query getQueryBuilderBase() {
        return update;
    }

    @Override
    public String getQuery() {
        return update.getQuery().trim() + " SET " + operatorGroup.getQuery();
    }
}
