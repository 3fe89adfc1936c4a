/*
 * Maps ProjectMembership objects to the SQLite ProjectMembership table for DBFlow, storing a
 * member reference as a type and id together with a project and a role reference. Two foreign key
 * columns tie each row to the Project and Role tables by their remoteId, and both cascade on
 * update and delete. Unlike the base fields, the project, member and role values are read and
 * written through the model's getters and setters, and remoteId alone selects the row for updates,
 * deletes and existence checks.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

public final class ProjectMembership_Table extends ModelAdapter<ProjectMembership> {
  public static final Property<Long> remoteId = new Property(ProjectMembership.class, "remoteId");

  public static final Property<Double> createdAt = new Property(ProjectMembership.class, "createdAt");

  public static final Property<Double> updatedAt = new Property(ProjectMembership.class, "updatedAt");

  public static final Property<Long> internalID = new Property(ProjectMembership.class, "internalID");

  /**
   * Holds the model's project id under the foreign key column name; it is filled from getProjectID
   * and read back through setProjectID.
   */
  public static final Property<Long> projectID_remoteId = new Property(ProjectMembership.class, "projectID_remoteId");

  public static final Property<String> memberType = new Property(ProjectMembership.class, "memberType");

  public static final Property<Long> memberId = new Property(ProjectMembership.class, "memberId");

  /**
   * Foreign key to the Role table's remoteId, written from getRoleId.
   */
  public static final Property<Long> roleId_remoteId = new Property(ProjectMembership.class, "roleId_remoteId");

  /**
   * Order matches the CREATE TABLE columns and the placeholder positions the bind methods use,
   * e.g. memberType is the sixth column and the sixth placeholder.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, projectID_remoteId, memberType, memberId, roleId_remoteId};

  public ProjectMembership_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectMembership> getModelClass() {
    return ProjectMembership.class;
  }

  @Override
  public final String getTableName() {
    return "`ProjectMembership`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name first, so "memberId" and "`memberId`" both resolve; any other name throws
    // IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`remoteId`": {
        return remoteId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`internalID`": {
        return internalID;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      case "`memberType`": {
        return memberType;
      }
      case "`memberId`": {
        return memberId;
      }
      case "`roleId_remoteId`": {
        return roleId_remoteId;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // Both referenced table names come from FlowManager when the query is built, so Project and
    // Role must be registered with the database. With foreign key enforcement on, deleting either
    // the project or the role removes the membership row, and changing their remoteId rewrites the
    // matching column here.
    return "CREATE TABLE IF NOT EXISTS `ProjectMembership`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `projectID_remoteId` INTEGER, `memberType` TEXT, `memberId` INTEGER, `roleId_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`roleId_remoteId`) REFERENCES " + FlowManager.getTableName(Role.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // A membership whose remoteId already exists is skipped silently, keeping the stored row.
    return "INSERT OR IGNORE INTO `ProjectMembership`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`projectID_remoteId`,`memberType`,`memberId`,`roleId_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight SET values followed by the remoteId that selects the row.
    return "UPDATE OR IGNORE `ProjectMembership` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`projectID_remoteId`=?,`memberType`=?,`memberId`=?,`roleId_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectMembership` WHERE `remoteId`=?";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ProjectMembership o, int start) {
    statement.bindLong(1 + start, o.remoteId);
    statement.bindDouble(2 + start, o.createdAt);
    statement.bindDouble(3 + start, o.updatedAt);
    statement.bindNumberOrNull(4 + start, o.internalID);
    // Project, member and role values come through getters and are bound as NULL when absent, so a
    // membership can be stored with any of them missing.
    statement.bindNumberOrNull(5 + start, o.getProjectID());
    // memberType is stored as text and may be NULL.
    statement.bindStringOrNull(6 + start, o.getMemberType());
    statement.bindNumberOrNull(7 + start, o.getMemberId());
    statement.bindNumberOrNull(8 + start, o.getRoleId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      ProjectMembership o) {
    statement.bindLong(1, o.remoteId);
    statement.bindDouble(2, o.createdAt);
    statement.bindDouble(3, o.updatedAt);
    statement.bindNumberOrNull(4, o.internalID);
    statement.bindNumberOrNull(5, o.getProjectID());
    statement.bindStringOrNull(6, o.getMemberType());
    statement.bindNumberOrNull(7, o.getMemberId());
    statement.bindNumberOrNull(8, o.getRoleId());
    // The trailing remoteId selects the row to update, so the object's current key decides which
    // row changes.
    statement.bindLong(9, o.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      ProjectMembership o) {
    // Deletes by the primary key only; the foreign key columns play no part here.
    statement.bindLong(1, o.remoteId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectMembership o) {
    // Fields read without an explicit default take the library's primitive default when their
    // column is NULL.
    o.remoteId = cursor.getLongOrDefault("remoteId");
    o.createdAt = cursor.getDoubleOrDefault("createdAt");
    o.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    o.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    // Keeps null for a NULL project column instead of falling back to 0.
    o.setProjectID(cursor.getLongOrDefault("projectID_remoteId", (Long) null));
    o.setMemberType(cursor.getStringOrDefault("memberType"));
    // memberId likewise stays null for a NULL column.
    o.setMemberId(cursor.getLongOrDefault("memberId", (Long) null));
    // The role column is read as an Integer, with null kept for a NULL value, before being passed
    // to setRoleId.
    o.setRoleId(cursor.getIntOrDefault("roleId_remoteId", (Integer) null));
  }

  @Override
  public final boolean exists(ProjectMembership o, DatabaseWrapper wrapper) {
    // True when at least one row carries this membership's remoteId.
    return SQLite.selectCountOf().from(ProjectMembership.class).where(getPrimaryConditionClause(o)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectMembership o) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(o.remoteId));
    return clause;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectMembership o) {
    values.put("`remoteId`", o.remoteId);
    values.put("`createdAt`", o.createdAt);
    values.put("`updatedAt`", o.updatedAt);
    values.put("`internalID`", o.internalID);
    // Uses the same getters as the compiled statements, so both write paths store identical
    // values.
    values.put("`projectID_remoteId`", o.getProjectID());
    values.put("`memberType`", o.getMemberType());
    values.put("`memberId`", o.getMemberId());
    values.put("`roleId_remoteId`", o.getRoleId());
  }

  @Override
  public final ProjectMembership newInstance() {
    // Gives DBFlow an empty object that loadFromCursor then fills from a row.
    return new ProjectMembership();
  }
}
