/*
 * Maps ProjectSetting objects to the SQLite table ProjectSetting for DBFlow. Static Property
 * fields name the seven columns, and bind methods fill prepared statements in the column order of
 * the SQL strings near the end. remoteId is the primary key, and projectID is stored in
 * projectID_remoteId, which refers to the Project table. Name and value are kept as plain text, so
 * ProjectSetting.isEnabled interprets the value after loadFromCursor reads it.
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

public final class ProjectSetting_Table extends ModelAdapter<ProjectSetting> {
    public static final Property<Long> remoteId = new Property(ProjectSetting.class, "remoteId");
    public static final Property<Double> createdAt = new Property(ProjectSetting.class, "createdAt");
    public static final Property<Double> updatedAt = new Property(ProjectSetting.class, "updatedAt");
    public static final Property<Long> internalID = new Property(ProjectSetting.class, "internalID");
    public static final Property<Long> projectID_remoteId = new Property(ProjectSetting.class, "projectID_remoteId");
    public static final Property<String> name = new Property(ProjectSetting.class, "name");
    public static final Property<String> value = new Property(ProjectSetting.class, "value");

    /**
     * Same order as the column lists in the INSERT and UPDATE strings. When a column changes, keep
     * this array, those strings, the bind methods and loadFromCursor in step.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, projectID_remoteId, name, value};

    public ProjectSetting_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        // With INSERT OR IGNORE, saving a setting whose remoteId already exists keeps the stored
        // row and raises no error.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {

        // Pairs with UPDATE OR IGNORE, which skips an update that would violate the primary key or
        // foreign key rather than throwing.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ProjectSetting projectSetting) {
        databaseStatement.bindLong(1, projectSetting.remoteId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ProjectSetting projectSetting, int i) {
        // i is an offset into the statement. Starting at 0, the seven values take placeholders 1
        // to 7.
        databaseStatement.bindLong(++i, projectSetting.remoteId);
        databaseStatement.bindDouble(++i, projectSetting.createdAt);
        databaseStatement.bindDouble(++i, projectSetting.updatedAt);
        databaseStatement.bindNumberOrNull(++i, projectSetting.internalID);
        // projectID, name and value go through the OrNull binds, so a setting without a project or
        // value is stored with NULL in that column.
        databaseStatement.bindNumberOrNull(++i, projectSetting.projectID);
        databaseStatement.bindStringOrNull(++i, projectSetting.name);
        databaseStatement.bindStringOrNull(++i, projectSetting.value);
    }

    @Override
    public final boolean exists(ProjectSetting projectSetting, DatabaseWrapper wrapper) {
        // Only remoteId is checked. Two settings with the same project and name but different
        // remoteIds are separate rows, and no constraint in the CREATE statement prevents this.
        return SQLite.selectCountOf().from(ProjectSetting.class).where(new SQLOperator[]{getPrimaryConditionClause(projectSetting)}).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectSetting projectSetting) {
        OperatorGroup ret = OperatorGroup.clause();
        ret.and(remoteId.eq(projectSetting.remoteId));
        return ret;
    }

    @Override
    public final Property getProperty(String quoted) {
        // Accepts a column name with or without backticks, so "value" and "`value`" both give the
        // value Property. Unknown names throw IllegalArgumentException.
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
            case "`projectID_remoteId`":
                return projectID_remoteId;
            case "`name`":
                return name;
            case "`value`":
                return value;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ProjectSetting projectSetting) {
        // Placeholders 1 to 7 rewrite every column, and placeholder 8 binds the WHERE key, the
        // same remoteId.
        databaseStatement.bindLong(1, projectSetting.remoteId);
        databaseStatement.bindDouble(2, projectSetting.createdAt);
        databaseStatement.bindDouble(3, projectSetting.updatedAt);
        databaseStatement.bindNumberOrNull(4, projectSetting.internalID);
        databaseStatement.bindNumberOrNull(5, projectSetting.projectID);
        databaseStatement.bindStringOrNull(6, projectSetting.name);
        databaseStatement.bindStringOrNull(7, projectSetting.value);
        databaseStatement.bindLong(8, projectSetting.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectSetting projectSetting) {
        values.put("`remoteId`", projectSetting.remoteId);
        values.put("`createdAt`", projectSetting.createdAt);
        values.put("`updatedAt`", projectSetting.updatedAt);
        values.put("`internalID`", projectSetting.internalID);

        // Written under projectID_remoteId, the column name used by the Property and the CREATE
        // statement rather than the field name.
        values.put("`projectID_remoteId`", projectSetting.projectID);
        values.put("`name`", projectSetting.name);
        values.put("`value`", projectSetting.value);
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, ProjectSetting projectSetting) {
        projectSetting.remoteId = flowCursor.getLongOrDefault("remoteId");
        projectSetting.createdAt = flowCursor.getDoubleOrDefault("createdAt");
        projectSetting.updatedAt = flowCursor.getDoubleOrDefault("updatedAt");
        projectSetting.internalID = flowCursor.getLongOrDefault("internalID", (Long)null);
        // The explicit null default keeps projectID null for a NULL column, the form
        // bindNumberOrNull writes.
        projectSetting.projectID = flowCursor.getLongOrDefault("projectID_remoteId", (Long)null);
        projectSetting.name = flowCursor.getStringOrDefault("name");
        projectSetting.value = flowCursor.getStringOrDefault("value");
    }

    @Override
    public final ProjectSetting newInstance() {
        return new ProjectSetting();
    }

    @Override
    public final Class<ProjectSetting> getModelClass() {
        return ProjectSetting.class;
    }

    @Override
    public final String getTableName() {
        return "`ProjectSetting`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR IGNORE `ProjectSetting` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`projectID_remoteId`=?,`name`=?,`value`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ProjectSetting`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`projectID_remoteId`,`name`,`value`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // When SQLite foreign key enforcement is on, deleting a Project row also deletes its
        // settings. A change to the project's remoteId is copied into projectID_remoteId.
        return "CREATE TABLE IF NOT EXISTS `ProjectSetting`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `projectID_remoteId` INTEGER, `name` TEXT, `value` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectSetting` WHERE `remoteId`=?";
    }
}
