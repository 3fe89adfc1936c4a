package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.q;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.f.z.b;

/**
 * Adapter for the ProjectSetting table. The projectID field is stored in the projectID_remoteId
 * column.
 */
public final class ProjectSetting_Table extends ModelAdapter<ProjectSetting> {
    public static final b<Long> remoteId = new b(ProjectSetting.class, "remoteId");
    public static final b<Double> createdAt = new b(ProjectSetting.class, "createdAt");
    public static final b<Double> updatedAt = new b(ProjectSetting.class, "updatedAt");
    public static final b<Long> internalID = new b(ProjectSetting.class, "internalID");
    public static final b<Long> projectID_remoteId = new b(ProjectSetting.class, "projectID_remoteId");
    public static final b<String> name = new b(ProjectSetting.class, "name");
    public static final b<String> value = new b(ProjectSetting.class, "value");

    /**
     * Must list the columns in the same order as the insert and update queries and
     * bindToInsertStatement.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{remoteId, createdAt, updatedAt, internalID, projectID_remoteId, name, value};

    public ProjectSetting_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final g.h.a.a.b.b getInsertOnConflictAction() {
        // Matches INSERT OR IGNORE. A duplicate remoteId keeps the stored row, so a changed value
        // is not written by an insert.
        return g.h.a.a.b.b.IGNORE;
    }

    @Override
    public final g.h.a.a.b.b getUpdateOnConflictAction() {

        // Matches UPDATE OR IGNORE. A conflicting update is dropped silently.
        return g.h.a.a.b.b.IGNORE;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ProjectSetting projectSetting) {
        databaseStatement.a(1, projectSetting.remoteId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ProjectSetting projectSetting, int i) {
        // i is an offset, so with i = 0 the seven columns bind to placeholders 1 through 7 in
        // query order.
        databaseStatement.a(++i, projectSetting.remoteId);
        databaseStatement.a(++i, projectSetting.createdAt);
        databaseStatement.a(++i, projectSetting.updatedAt);
        databaseStatement.a(++i, projectSetting.internalID);
        databaseStatement.a(++i, projectSetting.projectID);
        databaseStatement.b(++i, projectSetting.name);
        databaseStatement.b(++i, projectSetting.value);
    }

    @Override
    public final boolean exists(ProjectSetting projectSetting, DatabaseWrapper wrapper) {
        return r.b().a(ProjectSetting.class).a(new q[]{getPrimaryConditionClause(projectSetting)}).d(wrapper);
    }

    @Override
    public final o_2 getPrimaryConditionClause(ProjectSetting projectSetting) {
        o_2 ret = o_2.B();
        ret.a(remoteId.b(projectSetting.remoteId));
        return ret;
    }

    @Override
    public final b getProperty(String quoted) {
        // Expects the backtick-quoted column name. An unknown name throws.
        String columnName = c.d(quoted);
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
        // Placeholder 8 is the WHERE remoteId. It is bound from the same field as placeholder 1,
        // so the key stays as it is.
        databaseStatement.a(1, projectSetting.remoteId);
        databaseStatement.a(2, projectSetting.createdAt);
        databaseStatement.a(3, projectSetting.updatedAt);
        databaseStatement.a(4, projectSetting.internalID);
        databaseStatement.a(5, projectSetting.projectID);
        databaseStatement.b(6, projectSetting.name);
        databaseStatement.b(7, projectSetting.value);
        databaseStatement.a(8, projectSetting.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectSetting projectSetting) {
        // Uses the quoted column names. projectID goes into projectID_remoteId.
        values.put("`remoteId`", projectSetting.remoteId);
        values.put("`createdAt`", projectSetting.createdAt);
        values.put("`updatedAt`", projectSetting.updatedAt);
        values.put("`internalID`", projectSetting.internalID);

        values.put("`projectID_remoteId`", projectSetting.projectID);
        values.put("`name`", projectSetting.name);
        values.put("`value`", projectSetting.value);
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, ProjectSetting projectSetting) {
        projectSetting.remoteId = flowCursor.c("remoteId");
        projectSetting.createdAt = flowCursor.a("createdAt");
        projectSetting.updatedAt = flowCursor.a("updatedAt");
        projectSetting.internalID = flowCursor.a("internalID", (Long)null);
        projectSetting.projectID = flowCursor.a("projectID_remoteId", (Long)null);
        projectSetting.name = flowCursor.d("name");
        projectSetting.value = flowCursor.d("value");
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
        // There is no unique constraint on project and name, so one project can hold several rows
        // with the same setting name. Deleting a Project cascades to its settings when foreign
        // keys are enforced.
        return "CREATE TABLE IF NOT EXISTS `ProjectSetting`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `projectID_remoteId` INTEGER, `name` TEXT, `value` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.j(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectSetting` WHERE `remoteId`=?";
    }
}
