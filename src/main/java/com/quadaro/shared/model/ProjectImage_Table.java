/*
 * Maps ProjectImage objects to the SQLite ProjectImage table for DBFlow, including the link to the
 * owning project. The model's projectID field is stored in the projectID_remoteId column, a
 * foreign key to the Project table's remoteId, so each image row points at a project by its server
 * id. Writes use OR IGNORE statements filled by the bind methods in ALL_COLUMN_PROPERTIES order,
 * loadFromCursor rebuilds a ProjectImage from a row, and remoteId is the only key for updates,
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

public final class ProjectImage_Table extends ModelAdapter<ProjectImage> {
  public static final Property<Long> remoteId = new Property(ProjectImage.class, "remoteId");

  public static final Property<Double> createdAt = new Property(ProjectImage.class, "createdAt");

  public static final Property<Double> updatedAt = new Property(ProjectImage.class, "updatedAt");

  public static final Property<Long> internalID = new Property(ProjectImage.class, "internalID");

  public static final Property<String> urlString = new Property(ProjectImage.class, "urlString");

  public static final Property<String> previewURLString = new Property(ProjectImage.class, "previewURLString");

  public static final Property<Long> templateId = new Property(ProjectImage.class, "templateId");

  /**
   * The column name joins the model field projectID with the referenced column remoteId; the model
   * itself stores this value in projectID.
   */
  public static final Property<Long> projectID_remoteId = new Property(ProjectImage.class, "projectID_remoteId");

  /**
   * Order matches the CREATE TABLE columns and the placeholder positions used by
   * bindToInsertStatement and bindToUpdateStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, urlString, previewURLString, templateId, projectID_remoteId};

  public ProjectImage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectImage> getModelClass() {
    return ProjectImage.class;
  }

  @Override
  public final String getTableName() {
    return "`ProjectImage`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes the name first, so "urlString" and "`urlString`" both resolve to urlString; any other
    // name throws.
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
      case "`urlString`": {
        return urlString;
      }
      case "`previewURLString`": {
        return previewURLString;
      }
      case "`templateId`": {
        return templateId;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is looked up through FlowManager when the query is built, so
    // Project must be registered with the database. When SQLite enforces foreign keys, deleting a
    // project deletes its images, and changing a project's remoteId rewrites projectID_remoteId
    // here.
    return "CREATE TABLE IF NOT EXISTS `ProjectImage`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `urlString` TEXT, `previewURLString` TEXT, `templateId` INTEGER, `projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Inserting an image whose remoteId is already present is skipped without error, so the stored
    // copy is kept over the new one.
    return "INSERT OR IGNORE INTO `ProjectImage`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`previewURLString`,`templateId`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight SET values followed by the remoteId that selects the row.
    return "UPDATE OR IGNORE `ProjectImage` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`urlString`=?,`previewURLString`=?,`templateId`=?,`projectID_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectImage` WHERE `remoteId`=?";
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
      ProjectImage o, int start) {
    statement.bindLong(1 + start, o.remoteId);
    statement.bindDouble(2 + start, o.createdAt);
    statement.bindDouble(3 + start, o.updatedAt);
    statement.bindNumberOrNull(4 + start, o.internalID);
    // Both path fields are nullable strings and are written as NULL when unset.
    statement.bindStringOrNull(5 + start, o.urlString);
    statement.bindStringOrNull(6 + start, o.previewURLString);
    // templateId is a primitive long, so it is always written as a number, 0 when never assigned.
    statement.bindLong(7 + start, o.templateId);
    // projectID may be null for an image without a project, which stores NULL in the foreign key
    // column.
    statement.bindNumberOrNull(8 + start, o.projectID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      ProjectImage o) {
    statement.bindLong(1, o.remoteId);
    statement.bindDouble(2, o.createdAt);
    statement.bindDouble(3, o.updatedAt);
    statement.bindNumberOrNull(4, o.internalID);
    statement.bindStringOrNull(5, o.urlString);
    statement.bindStringOrNull(6, o.previewURLString);
    statement.bindLong(7, o.templateId);
    statement.bindNumberOrNull(8, o.projectID);
    // Same value as the first placeholder, so the row is matched by the object's current remoteId.
    statement.bindLong(9, o.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      ProjectImage o) {
    statement.bindLong(1, o.remoteId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectImage o) {
    // Fields read without an explicit default take the library's primitive default when their
    // column is NULL.
    o.remoteId = cursor.getLongOrDefault("remoteId");
    o.createdAt = cursor.getDoubleOrDefault("createdAt");
    o.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    o.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    o.urlString = cursor.getStringOrDefault("urlString");
    o.previewURLString = cursor.getStringOrDefault("previewURLString");
    o.templateId = cursor.getLongOrDefault("templateId");
    // The foreign key column is read back into projectID, staying null when the row has no
    // project, which mirrors what bindNumberOrNull wrote.
    o.projectID = cursor.getLongOrDefault("projectID_remoteId", (Long) null);
  }

  @Override
  public final boolean exists(ProjectImage o, DatabaseWrapper wrapper) {
    // True when at least one row carries this image's remoteId.
    return SQLite.selectCountOf().from(ProjectImage.class).where(getPrimaryConditionClause(o)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectImage o) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(o.remoteId));
    return clause;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProjectImage o) {
    values.put("`remoteId`", o.remoteId);
    values.put("`createdAt`", o.createdAt);
    values.put("`updatedAt`", o.updatedAt);
    values.put("`internalID`", o.internalID);
    values.put("`urlString`", o.urlString);
    values.put("`previewURLString`", o.previewURLString);
    values.put("`templateId`", o.templateId);
    // Keyed by the column name rather than by the field name, since the content values address
    // table columns.
    values.put("`projectID_remoteId`", o.projectID);
  }

  @Override
  public final ProjectImage newInstance() {
    return new ProjectImage();
  }
}
