// Stand-in for DBFlow 4 (not served): conditions joined by AND/OR, in parentheses when grouping.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Each condition is joined to the one before it by the separator it was added with:
 * clause().and(a).or(b).and(c) renders "(a OR b AND c)" (SQL precedence applies). Empty nested
 * groups render nothing and are skipped together with their separator.
 */
public class OperatorGroup extends BaseOperator implements Query, Iterable<SQLOperator> {

    private final List<SQLOperator> conditionsList = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private boolean isChanged;
    private boolean allCommaSeparated;
    private boolean useParenthesis = true;

    /** A group rendered in parentheses. */
    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... condition) {
        return new OperatorGroup().andAll(condition);
    }

    /** A group rendered without parentheses (as used for a whole WHERE clause). */
    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup().setUseParenthesis(false);
    }

    public static OperatorGroup nonGroupingClause(SQLOperator... condition) {
        return new OperatorGroup().setUseParenthesis(false).andAll(condition);
    }

    protected OperatorGroup(NameAlias columnName) {
        super(columnName);
    }

    protected OperatorGroup() {
        this(null);
    }

    /** Renders conditions separated by "," (SET clauses) instead of AND/OR. */
    public OperatorGroup setAllCommaSeparated(boolean allCommaSeparated) {
        this.allCommaSeparated = allCommaSeparated;
        isChanged = true;
        return this;
    }

    public OperatorGroup setUseParenthesis(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
        isChanged = true;
        return this;
    }

    public OperatorGroup or(SQLOperator sqlOperator) {
        return operator(Operator.Operation.OR, sqlOperator);
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        return operator(Operator.Operation.AND, sqlOperator);
    }

    public OperatorGroup andAll(SQLOperator... sqlOperators) {
        for (SQLOperator operator : sqlOperators) and(operator);
        return this;
    }

    public OperatorGroup andAll(Collection<? extends SQLOperator> sqlOperators) {
        for (SQLOperator operator : sqlOperators) and(operator);
        return this;
    }

    public OperatorGroup orAll(SQLOperator... sqlOperators) {
        for (SQLOperator operator : sqlOperators) or(operator);
        return this;
    }

    public OperatorGroup orAll(Collection<? extends SQLOperator> sqlOperators) {
        for (SQLOperator operator : sqlOperators) or(operator);
        return this;
    }

    /**
     * The separator goes into this stub's own list, and the added condition is left unchanged.
     * DBFlow instead calls separator(type) on the condition added before it, so in DBFlow
     * separator() and hasSeparator() of grouped conditions report AND/OR, while here they do not.
     */
    private OperatorGroup operator(String separator, SQLOperator sqlOperator) {
        if (sqlOperator != null) {
            conditionsList.add(sqlOperator);
            separators.add(separator);
            isChanged = true;
        }
        return this;
    }

    public List<SQLOperator> getConditions() {
        return conditionsList;
    }

    public int size() {
        return conditionsList.size();
    }

    @Override
    public Iterator<SQLOperator> iterator() {
        return conditionsList.iterator();
    }

    /** The conditions without surrounding parentheses; "" when there is none. */
    String getConditionsQuery() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < conditionsList.size(); i++) {
            QueryBuilder part = new QueryBuilder();
            conditionsList.get(i).appendConditionToQuery(part);
            String text = part.getQuery();
            if (text.trim().isEmpty()) continue;
            if (sb.length() > 0) {
                sb.append(allCommaSeparated ? "," : " " + separators.get(i) + " ");
            }
            sb.append(text);
        }
        return sb.toString();
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        String conditions = getConditionsQuery();
        if (conditions.isEmpty()) return;
        if (useParenthesis) queryBuilder.append("(").append(conditions).append(")");
        else queryBuilder.append(conditions);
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
}
