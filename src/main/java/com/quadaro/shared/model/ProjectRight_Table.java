/*
 * Maps ProjectRight objects to the SQLite table ProjectRight for DBFlow. The static Property
 * fields name the eight columns for queries such as those in ProjectRight. The bind methods copy
 * fields into prepared INSERT, UPDATE and DELETE statements in the exact column order of the SQL
 * strings at the end. remoteId is the primary key, and personID, projectID and roleID go to the
 * personID_remoteId, projectID_remoteId and roleID_remoteId columns. loadFromCursor reverses that
 * mapping when rows are read back.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ProjectRight_Table extends ModelAdapter<ProjectRight> {
    public static final Property<Long> remoteId = new Property(ProjectRight.class, "remoteId");
    public static final Property<Double> createdAt = new Property(ProjectRight.class, "createdAt");
    public static final Property<Double> updatedAt = new Property(ProjectRight.class, "updatedAt");
    public static final Property<Long> internalID = new Property(ProjectRight.class, "internalID");
    public static final Property<Long> personID_remoteId = new Property(ProjectRight.class, "personID_remoteId");
    public static final Property<Long> projectID_remoteId = new Property(ProjectRight.class, "projectID_remoteId");
    public static final Property<Long> roleID_remoteId = new Property(ProjectRight.class, "roleID_remoteId");
    public static final Property<String> inviteText = new Property(ProjectRight.class, "inviteText");

    /**
     * This order matches the column lists in getCompiledStatementQuery and
     * getUpdateStatementQuery. A new column must go at the same position here, in both SQL
     * strings, in every bind method and in loadFromCursor.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, personID_remoteId, projectID_remoteId, roleID_remoteId, inviteText};

    public ProjectRight_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        // With INSERT OR IGNORE, inserting a right whose remoteId is already stored leaves that
        // row unchanged and raises no error.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
        // Matches UPDATE OR IGNORE. An update that would break a constraint, such as the primary
        // key or a foreign key, is skipped rather than raising an error.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ProjectRight projectRight) {
        // Fills the single placeholder of getDeleteStatementQuery, the primary key.
        databaseStatement.bindLong(1, projectRight.remoteId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ProjectRight projectRight, int i) {
        // The pre-increment treats i as an offset. With i = 0 the eight values go to placeholders
        // 1 to 8, and a larger i places them after earlier parameters.
        databaseStatement.bindLong(++i, projectRight.remoteId);
        databaseStatement.bindDouble(++i, projectRight.createdAt);
        databaseStatement.bindDouble(++i, projectRight.updatedAt);
        // The nullable fields use the OrNull binds, so a null id or inviteText is stored as SQL
        // NULL.
        databaseStatement.bindNumberOrNull(++i, projectRight.internalID);
        databaseStatement.bindNumberOrNull(++i, projectRight.personID);
        databaseStatement.bindNumberOrNull(++i, projectRight.projectID);
        databaseStatement.bindNumberOrNull(++i, projectRight.roleID);
        databaseStatement.bindStringOrNull(++i, projectRight.inviteText);
    }

    @Override
    public final boolean exists(ProjectRight projectRight, DatabaseWrapper wrapper) {
        // Counts rows matching only the primary key clause, so the result is true whenever this
        // remoteId is already stored.
        return SQLite.selectCountOf().from(ProjectRight.class).where(new SQLOperator[]{getPrimaryConditionClause(projectRight)}).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectRight projectRight) {
        OperatorGroup ret = OperatorGroup.clause();
        ret.and(remoteId.eq(projectRight.remoteId));
        return ret;
    }

    @Override
    public final Property getProperty(String quoted) {
        // quoteIfNeeded adds backticks when they are missing, so "inviteText" and "`inviteText`"
        // both resolve to the same Property. Any name not listed throws.
        String columnName = QueryBuilder.quoteIfNeeded(quoted);
        switch(columnName) {
            case "`remoteId`":
                return remoteId;
            case "`createdAt`":
                return createdAt;
            case "`updatedAt`":
                return updatedAt;
            case "`internalID`":
                return internalID;
            case "`personID_remoteId`":
                return personID_remoteId;
            case "`projectID_remoteId`":
                return projectID_remoteId;
            case "`roleID_remoteId`":
                return roleID_remoteId;
            case "`inviteText`":
                return inviteText;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ProjectRight projectRight) {
        // Placeholders 1 to 8 set every column and placeholder 9 fills the WHERE clause. The row
        // is therefore found by the object's own remoteId.
        databaseStatement.bindLong(1, projectRight.remoteId);
        databaseStatement.bindDouble(2, projectRight.createdAt);
        databaseStatement.bindDouble(3, projectRight.updatedAt);
        databaseStatement.bindNumberOrNull(4, projectRight.internalID);
        databaseStatement.bindNumberOrNull(5, projectRight.personID);
        databaseStatement.bindNumberOrNull(6, projectRight.projectID);
        databaseStatement.bindNumberOrNull(7, projectRight.roleID);
        databaseStatement.bindStringOrNull(8, projectRight.inviteText);
        databaseStatement.bindLong(9, projectRight.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectRight projectRight) {
        values.put("`remoteId`", projectRight.remoteId);
        values.put("`createdAt`", projectRight.createdAt);
        values.put("`updatedAt`", projectRight.updatedAt);
        values.put("`internalID`", projectRight.internalID);
        // ContentValues keys are the stored column names, so the personID field is written under
        // personID_remoteId.
        values.put("`personID_remoteId`", projectRight.personID);
        values.put("`projectID_remoteId`", projectRight.projectID);
        values.put("`roleID_remoteId`", projectRight.roleID);
        values.put("`inviteText`", projectRight.inviteText);
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, ProjectRight projectRight) {
        projectRight.remoteId = flowCursor.getLongOrDefault("remoteId");
        projectRight.createdAt = flowCursor.getDoubleOrDefault("createdAt");
        projectRight.updatedAt = flowCursor.getDoubleOrDefault("updatedAt");
        // The explicit null default keeps these ids null when the column holds NULL, matching the
        // OrNull binds used on write.
        projectRight.internalID = flowCursor.getLongOrDefault("internalID", (Long)null);
        projectRight.personID = flowCursor.getLongOrDefault("personID_remoteId", (Long)null);
        projectRight.projectID = flowCursor.getLongOrDefault("projectID_remoteId", (Long)null);
        projectRight.roleID = flowCursor.getLongOrDefault("roleID_remoteId", (Long)null);
        projectRight.inviteText = flowCursor.getStringOrDefault("inviteText");
    }

    @Override
    public final ProjectRight newInstance() {
        return new ProjectRight();
    }

    @Override
    public final Class<ProjectRight> getModelClass() {
        return ProjectRight.class;
    }

    @Override
    public final String getTableName() {
        return "`ProjectRight`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR IGNORE `ProjectRight` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`personID_remoteId`=?,`projectID_remoteId`=?,`roleID_remoteId`=?,`inviteText`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ProjectRight`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personID_remoteId`,`projectID_remoteId`,`roleID_remoteId`,`inviteText`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Each foreign key cascades. When SQLite foreign key enforcement is on, deleting or
        // renumbering a Person, Project or Role row deletes or updates the rights that refer to
        // it.
        return "CREATE TABLE IF NOT EXISTS `ProjectRight`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `personID_remoteId` INTEGER, `projectID_remoteId` INTEGER, `roleID_remoteId` INTEGER, `inviteText` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES " + FlowManager.getTableName(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`roleID_remoteId`) REFERENCES " + FlowManager.getTableName(Role.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectRight` WHERE `remoteId`=?";
    }
}
