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
 * Adapter for the ProjectRight table. The personID, projectID and roleID fields are stored in the
 * personID_remoteId, projectID_remoteId and roleID_remoteId columns.
 */
public final class ProjectRight_Table extends ModelAdapter<ProjectRight> {
    public static final b<Long> remoteId = new b(ProjectRight.class, "remoteId");
    public static final b<Double> createdAt = new b(ProjectRight.class, "createdAt");
    public static final b<Double> updatedAt = new b(ProjectRight.class, "updatedAt");
    public static final b<Long> internalID = new b(ProjectRight.class, "internalID");
    public static final b<Long> personID_remoteId = new b(ProjectRight.class, "personID_remoteId");
    public static final b<Long> projectID_remoteId = new b(ProjectRight.class, "projectID_remoteId");
    public static final b<Long> roleID_remoteId = new b(ProjectRight.class, "roleID_remoteId");
    public static final b<String> inviteText = new b(ProjectRight.class, "inviteText");

    /**
     * The order must match the column lists in getCompiledStatementQuery and
     * getUpdateStatementQuery and the order used in bindToInsertStatement.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{remoteId, createdAt, updatedAt, internalID, personID_remoteId, projectID_remoteId, roleID_remoteId, inviteText};

    public ProjectRight_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final g.h.a.a.b.b getInsertOnConflictAction() {
        // Matches INSERT OR IGNORE. Inserting an existing remoteId keeps the old row and raises no
        // error.
        return g.h.a.a.b.b.IGNORE;
    }

    @Override
    public final g.h.a.a.b.b getUpdateOnConflictAction() {
        // Matches UPDATE OR IGNORE. An update that violates a constraint is skipped without an
        // error.
        return g.h.a.a.b.b.IGNORE;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, ProjectRight projectRight) {
        // Binds the only placeholder of getDeleteStatementQuery.
        databaseStatement.a(1, projectRight.remoteId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ProjectRight projectRight, int i) {
        // i is an offset, and the pre-increment makes the first column i+1. For example, with i =
        // 0, remoteId binds to 1 and inviteText to 8.
        databaseStatement.a(++i, projectRight.remoteId);
        databaseStatement.a(++i, projectRight.createdAt);
        databaseStatement.a(++i, projectRight.updatedAt);
        databaseStatement.a(++i, projectRight.internalID);
        databaseStatement.a(++i, projectRight.personID);
        databaseStatement.a(++i, projectRight.projectID);
        databaseStatement.a(++i, projectRight.roleID);
        databaseStatement.b(++i, projectRight.inviteText);
    }

    @Override
    public final boolean exists(ProjectRight projectRight, DatabaseWrapper wrapper) {
        return r.b().a(ProjectRight.class).a(new q[]{getPrimaryConditionClause(projectRight)}).d(wrapper);
    }

    @Override
    public final o_2 getPrimaryConditionClause(ProjectRight projectRight) {
        o_2 ret = o_2.B();
        ret.a(remoteId.b(projectRight.remoteId));
        return ret;
    }

    @Override
    public final b getProperty(String quoted) {
        // Names are compared in backtick-quoted form. Any column not in this table throws.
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
        // Positions 1 to 8 are the SET values and 9 is the WHERE key. Both use the same remoteId,
        // so this statement never changes a row's key.
        databaseStatement.a(1, projectRight.remoteId);
        databaseStatement.a(2, projectRight.createdAt);
        databaseStatement.a(3, projectRight.updatedAt);
        databaseStatement.a(4, projectRight.internalID);
        databaseStatement.a(5, projectRight.personID);
        databaseStatement.a(6, projectRight.projectID);
        databaseStatement.a(7, projectRight.roleID);
        databaseStatement.b(8, projectRight.inviteText);
        databaseStatement.a(9, projectRight.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectRight projectRight) {
        // Keys are backtick-quoted column names, not field names.
        values.put("`remoteId`", projectRight.remoteId);
        values.put("`createdAt`", projectRight.createdAt);
        values.put("`updatedAt`", projectRight.updatedAt);
        values.put("`internalID`", projectRight.internalID);
        values.put("`personID_remoteId`", projectRight.personID);
        values.put("`projectID_remoteId`", projectRight.projectID);
        values.put("`roleID_remoteId`", projectRight.roleID);
        values.put("`inviteText`", projectRight.inviteText);
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, ProjectRight projectRight) {
        projectRight.remoteId = flowCursor.c("remoteId");
        projectRight.createdAt = flowCursor.a("createdAt");
        projectRight.updatedAt = flowCursor.a("updatedAt");
        projectRight.internalID = flowCursor.a("internalID", (Long)null);
        projectRight.personID = flowCursor.a("personID_remoteId", (Long)null);
        projectRight.projectID = flowCursor.a("projectID_remoteId", (Long)null);
        projectRight.roleID = flowCursor.a("roleID_remoteId", (Long)null);
        projectRight.inviteText = flowCursor.d("inviteText");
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
        // When SQLite foreign keys are enforced, deleting a Person, Project or Role also deletes
        // its rights, and a changed remoteId cascades here. IF NOT EXISTS leaves an existing
        // table's schema unchanged.
        return "CREATE TABLE IF NOT EXISTS `ProjectRight`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `personID_remoteId` INTEGER, `projectID_remoteId` INTEGER, `roleID_remoteId` INTEGER, `inviteText` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES " + FlowManager.j(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.j(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`roleID_remoteId`) REFERENCES " + FlowManager.j(Role.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectRight` WHERE `remoteId`=?";
    }
}
