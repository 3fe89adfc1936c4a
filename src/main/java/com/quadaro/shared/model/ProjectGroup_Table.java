/*
 * Maps ProjectGroup objects to and from the `ProjectGroup` SQLite table for DBFlow. The static
 * Property fields name the six columns for typed queries. The adapter methods bind a group's
 * fields into the insert, update and delete SQL strings and read them back from a cursor, storing
 * the expanded flag as an integer. Rows are keyed by remoteId, and ProjectGroupOrder rows refer to
 * them through their projectGroupId_remoteId column.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProjectGroup_Table extends ModelAdapter<ProjectGroup> {
    /**
     * Primary key column; ProjectGroupOrder rows refer to this value, and the update, delete and
     * exists paths match on it.
     */
    public static final Property<Long> remoteId = new Property<>(ProjectGroup.class, "remoteId");

    public static final Property<Double> createdAt = new Property<>(ProjectGroup.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<>(ProjectGroup.class, "updatedAt");

    public static final Property<Long> internalID = new Property<>(ProjectGroup.class, "internalID");

    public static final Property<String> name = new Property<>(ProjectGroup.class, "name");

    /**
     * Typed as Boolean for queries, but the creation query stores it as an INTEGER column.
     */
    public static final Property<Boolean> expanded = new Property<>(ProjectGroup.class, "expanded");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt,
            updatedAt, internalID, name, expanded};

    public ProjectGroup_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE makes an insert whose remoteId already exists do nothing instead of raising an
        // error, leaving the stored group unchanged.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCreationQuery() {
        // This table declares no foreign keys; the cascades that remove link rows when a group
        // goes away are declared on ProjectGroupOrder.
        return "CREATE TABLE IF NOT EXISTS `ProjectGroup`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `expanded` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProjectGroup model, int i) {
        statement.bindLong(1 + i, model.remoteId);
        statement.bindDouble(2 + i, model.createdAt);
        statement.bindDouble(3 + i, model.updatedAt);
        statement.bindNumberOrNull(4 + i, model.internalID);
        statement.bindStringOrNull(5 + i, model.name);
        // SQLite has no boolean type, so expanded is written as 1 for true and 0 for false.
        statement.bindLong(6 + i, model.expanded ? 1L : 0L);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ProjectGroup model) {
        statement.bindLong(1, model.remoteId);
        statement.bindDouble(2, model.createdAt);
        statement.bindDouble(3, model.updatedAt);
        statement.bindNumberOrNull(4, model.internalID);
        statement.bindStringOrNull(5, model.name);
        statement.bindLong(6, model.expanded ? 1L : 0L);
        // With six columns, the WHERE placeholder is slot 7; the same remoteId also fills slot 1,
        // so the row keeps its key.
        statement.bindLong(7, model.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectGroup model) {
        values.put("`remoteId`", model.remoteId);
        values.put("`createdAt`", model.createdAt);
        values.put("`updatedAt`", model.updatedAt);
        values.put("`internalID`", model.internalID);
        values.put("`name`", model.name);
        // The ContentValues path uses the same 1 and 0 encoding as the statement binds.
        values.put("`expanded`", model.expanded ? 1 : 0);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ProjectGroup model) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, model.remoteId);
    }

    @Override
    public final boolean exists(ProjectGroup model, DatabaseWrapper wrapper) {
        // Counts rows that match the remoteId clause to tell whether this group is already stored.
        return SQLite.selectCountOf().from(ProjectGroup.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final Class<ProjectGroup> getModelClass() {
        return ProjectGroup.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectGroup model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are missing, so "name" and "`name`" both resolve;
        // unknown names throw IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`createdAt`":
                return createdAt;
            case "`updatedAt`":
                return updatedAt;
            case "`internalID`":
                return internalID;
            case "`name`":
                return name;
            case "`expanded`":
                return expanded;
            case "`remoteId`":
                return remoteId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ProjectGroup model) {
        model.remoteId = cursor.getLongOrDefault("remoteId");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
        // The explicit null default keeps internalID null when the column is absent or NULL.
        model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
        // A null name read here makes isFakeGroup report true for the loaded group.
        model.name = cursor.getStringOrDefault("name");
        // A missing or NULL column reads as not expanded
        int columnIndex = cursor.getColumnIndex("expanded");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.expanded = cursor.getBoolean(columnIndex);
        } else {
            model.expanded = false;
        }
    }

    @Override
    public final ProjectGroup newInstance() {
        return new ProjectGroup();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Column order and placeholder count, six in all, must match bindToInsertStatement.
        return "INSERT OR IGNORE INTO `ProjectGroup`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`expanded`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectGroup` WHERE `remoteId`=?";
    }

    @Override
    public final String getTableName() {
        return "`ProjectGroup`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // remoteId is both set and matched, so this statement has seven placeholders against six
        // in the insert.
        return "UPDATE OR IGNORE `ProjectGroup` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`expanded`=? WHERE `remoteId`=?";
    }
}
