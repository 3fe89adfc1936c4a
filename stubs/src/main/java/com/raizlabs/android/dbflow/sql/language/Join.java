// Stand-in for DBFlow 4 (not served): "[type] JOIN `table` [AS `alias`] ON conditions | USING (columns)".
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <TModel>     the joined table
 * @param <TFromModel> the table of the FROM this join belongs to
 */
public class Join<TModel, TFromModel> implements Query {

    public enum JoinType {
        LEFT_OUTER("LEFT OUTER"), INNER("INNER"), CROSS("CROSS"), NATURAL("NATURAL");

        private final String sql;

        JoinType(String sql) {
            this.sql = sql;
        }
    }

    private final From<TFromModel> from;
    private final Class<TModel> table;
    private final JoinType type;
    private String alias;
    private OperatorGroup onGroup;
    private final List<IProperty> using = new ArrayList<>();

    public Join(From<TFromModel> from, Class<TModel> table, JoinType joinType) {
        this.from = from;
        this.table = table;
        this.type = joinType;
    }

    public Class<TModel> getTable() {
        return table;
    }

    public Join<TModel, TFromModel> as(String alias) {
        this.alias = alias;
        return this;
    }

    /** The join conditions (AND-ed); returns the FROM to continue the statement. */
    public From<TFromModel> on(SQLOperator... onConditions) {
        // Unlike DBFlow, which throws an IllegalArgumentException when a NATURAL join is given ON
        // conditions, this stub accepts them and getQuery renders them.
        onGroup = OperatorGroup.nonGroupingClause(onConditions);
        return from;
    }

    public From<TFromModel> using(IProperty... columns) {
        // USING columns are also accepted for a NATURAL join here, where DBFlow throws.
        for (IProperty column : columns) using.add(column);
        return from;
    }

    @Override
    public String getQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append(type.sql).append(" JOIN ").append(FlowManager.getTableName(table));
        if (alias != null) sb.append(" AS ").append(NameAlias.of(alias).getQuery());
        if (onGroup != null && onGroup.size() > 0) {
            String conditions = onGroup.getQuery();
            if (!conditions.isEmpty()) sb.append(" ON ").append(conditions);
        } else if (!using.isEmpty()) {
            sb.append(" USING (");
            for (int i = 0; i < using.size(); i++) {
                if (i > 0) sb.append(",");
                sb.append(using.get(i).getNameAlias().name());
            }
            sb.append(")");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
