// Stand-in for DBFlow 4 (not served): "UPDATE [OR action] `table`", continued by set(...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

public class Update<TModel> implements Query {

    private final Class<TModel> table;
    private ConflictAction conflictAction = ConflictAction.NONE;

    public Update(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    public Update<TModel> conflictAction(ConflictAction conflictAction) {
        this.conflictAction = conflictAction == null ? ConflictAction.NONE : conflictAction;
        return this;
    }

    public Update<TModel> or(ConflictAction conflictAction) {
        return conflictAction(conflictAction);
    }

    public Update<TModel> orIgnore() {
        return conflictAction(ConflictAction.IGNORE);
    }

    public Update<TModel> orReplace() {
        return conflictAction(ConflictAction.REPLACE);
    }

    /** The assignments, e.g. set(Project_Table.updatedAt.eq(0.0)) gives SET `updatedAt`=0.0. */
    public Set<TModel> set(SQLOperator... conditions) {
        return new Set<>(this, table).conditions(conditions);
    }

    @Override
    public String getQuery() {
        StringBuilder sb = new StringBuilder("UPDATE ");
        if (conflictAction != ConflictAction.NONE) sb.append("OR ").append(conflictAction.name()).append(' ');
        sb.append(FlowManager.getTableName(table));
        return sb.toString();
    }
}
