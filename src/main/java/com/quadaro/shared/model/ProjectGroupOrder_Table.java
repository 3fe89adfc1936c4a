/*
 * Maps ProjectGroupOrder link rows to and from the `ProjectGroupOrder` SQLite table for DBFlow.
 * The static Property fields name the seven columns, including sequence and the two foreign key
 * columns that ProjectGroup.getProjects joins and sorts on. The adapter methods bind model fields
 * into the insert, update and delete SQL strings in one fixed column order and read them back from
 * a cursor. Rows are keyed by remoteId and removed along with either the project or the group they
 * point at.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProjectGroupOrder_Table extends ModelAdapter<ProjectGroupOrder> {
    /**
     * Primary key column; the delete statement, the update WHERE clause and the exists check all
     * match on it.
     */
    public static final Property<Long> remoteId = new Property<>(ProjectGroupOrder.class, "remoteId");

    public static final Property<Double> createdAt = new Property<>(ProjectGroupOrder.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<>(ProjectGroupOrder.class, "updatedAt");

    public static final Property<Long> internalID = new Property<>(ProjectGroupOrder.class, "internalID");

    /**
     * Position of the project inside its group; ProjectGroup.getProjects sorts by this column in
     * ascending order.
     */
    public static final Property<Double> sequence = new Property<>(ProjectGroupOrder.class, "sequence");

    /**
     * Holds the linked project's remoteId, which the model keeps in its projectId field.
     */
    public static final Property<Long> projectId_remoteId = new Property<>(ProjectGroupOrder.class, "projectId_remoteId");

    /**
     * Holds the linked group's remoteId, which the model keeps in projectGroupId; getProjects
     * filters on this column.
     */
    public static final Property<Long> projectGroupId_remoteId = new Property<>(ProjectGroupOrder.class, "projectGroupId_remoteId");

    /**
     * Kept in the same order as the placeholders in the insert string, so a new column must be
     * added at the same position in both.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt,
            updatedAt, internalID, sequence, projectId_remoteId, projectGroupId_remoteId};

    public ProjectGroupOrder_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE makes an insert whose remoteId already exists do nothing instead of raising an
        // error, leaving the stored link unchanged.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCreationQuery() {
        // Two cascading foreign keys: deleting the project or the group deletes this link row, and
        // changing either remoteId rewrites the matching column here.
        return "CREATE TABLE IF NOT EXISTS `ProjectGroupOrder`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `projectId_remoteId` INTEGER, `projectGroupId_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectId_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectGroupId_remoteId`) REFERENCES " + FlowManager.getTableName(ProjectGroup.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProjectGroupOrder model, int i) {
        statement.bindLong(1 + i, model.remoteId);
        statement.bindDouble(2 + i, model.createdAt);
        statement.bindDouble(3 + i, model.updatedAt);
        statement.bindNumberOrNull(4 + i, model.internalID);
        // sequence is bound with bindDouble, so this path always writes a number and never NULL
        // for it.
        statement.bindDouble(5 + i, model.sequence);
        // The two link ids may be null, and bindNumberOrNull then writes SQL NULL.
        statement.bindNumberOrNull(6 + i, model.projectId);
        statement.bindNumberOrNull(7 + i, model.projectGroupId);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ProjectGroupOrder model) {
        statement.bindLong(1, model.remoteId);
        statement.bindDouble(2, model.createdAt);
        statement.bindDouble(3, model.updatedAt);
        statement.bindNumberOrNull(4, model.internalID);
        statement.bindDouble(5, model.sequence);
        statement.bindNumberOrNull(6, model.projectId);
        statement.bindNumberOrNull(7, model.projectGroupId);
        // The same remoteId fills the SET value in slot 1 and the WHERE placeholder in slot 8, so
        // the row keeps its key.
        statement.bindLong(8, model.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectGroupOrder model) {
        values.put("`remoteId`", model.remoteId);
        values.put("`createdAt`", model.createdAt);
        values.put("`updatedAt`", model.updatedAt);
        values.put("`internalID`", model.internalID);
        values.put("`sequence`", model.sequence);
        // Written under the foreign key column names, not the model field names projectId and
        // projectGroupId.
        values.put("`projectId_remoteId`", model.projectId);
        values.put("`projectGroupId_remoteId`", model.projectGroupId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ProjectGroupOrder model) {
        // Fills the single placeholder of getDeleteStatementQuery.
        statement.bindLong(1, model.remoteId);
    }

    @Override
    public final boolean exists(ProjectGroupOrder model, DatabaseWrapper wrapper) {
        // Counts rows that match the remoteId clause to tell whether this link is already stored.
        return SQLite.selectCountOf().from(ProjectGroupOrder.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final Class<ProjectGroupOrder> getModelClass() {
        return ProjectGroupOrder.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectGroupOrder model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are missing, so plain and quoted names both
        // resolve; unknown names throw.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`createdAt`":
                return createdAt;
            case "`updatedAt`":
                return updatedAt;
            case "`internalID`":
                return internalID;
            case "`sequence`":
                return sequence;
            case "`projectId_remoteId`":
                return projectId_remoteId;
            case "`projectGroupId_remoteId`":
                return projectGroupId_remoteId;
            case "`remoteId`":
                return remoteId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ProjectGroupOrder model) {
        model.remoteId = cursor.getLongOrDefault("remoteId");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
        // The explicit null default keeps internalID null when the column is absent or NULL.
        model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
        model.sequence = cursor.getDoubleOrDefault("sequence");
        // The two foreign key columns are read back into the nullable link ids, null when the
        // column holds NULL.
        model.projectId = cursor.getLongOrDefault("projectId_remoteId", (Long) null);
        model.projectGroupId = cursor.getLongOrDefault("projectGroupId_remoteId", (Long) null);
    }

    @Override
    public final ProjectGroupOrder newInstance() {
        return new ProjectGroupOrder();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ProjectGroupOrder`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`projectId_remoteId`,`projectGroupId_remoteId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectGroupOrder` WHERE `remoteId`=?";
    }

    @Override
    public final String getTableName() {
        return "`ProjectGroupOrder`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // remoteId is both set and matched, so this statement has eight placeholders against seven
        // in the insert.
        return "UPDATE OR IGNORE `ProjectGroupOrder` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`projectId_remoteId`=?,`projectGroupId_remoteId`=? WHERE `remoteId`=?";
    }
}
