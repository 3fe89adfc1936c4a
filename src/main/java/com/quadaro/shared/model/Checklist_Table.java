/*
 * Maps Checklist objects to the Checklist SQLite table for DBFlow. The static Property fields give
 * typed column handles for queries. The SQL strings and the bind methods share one fixed column
 * order, and loadFromCursor reverses the mapping on reads. A checklist row refers to a Task row
 * and a Project row through two nullable foreign-key columns.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Generated code from Flow.
 */
public final class Checklist_Table extends ModelAdapter<Checklist> {
  /**
   * Primary Key for this Table.
   */
  public static final Property<Long> remoteId = new Property<Long>(Checklist.class, "remoteId");

  public static final Property<Double> createdAt = new Property<Double>(Checklist.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Checklist.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Checklist.class, "internalID");

  public static final Property<Double> sequence = new Property<Double>(Checklist.class, "sequence");

  public static final Property<String> name = new Property<String>(Checklist.class, "name");

  /**
   * Holds the parent task's remoteId. It is filled from the model's taskID field, which Gson maps
   * to task_id.
   */
  public static final Property<Long> taskID_remoteId = new Property<Long>(Checklist.class, "taskID_remoteId");

  /**
   * Holds the parent project's remoteId, filled from projectID.
   */
  public static final Property<Long> projectID_remoteId = new Property<Long>(Checklist.class, "projectID_remoteId");

  /**
   * The same column order as in the creation query, the insert and the update.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,sequence,name,taskID_remoteId,projectID_remoteId};

  public Checklist_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Checklist> getModelClass() {
    return Checklist.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare or backtick-quoted column name resolves to the same property. Names from other tables
    // throw IllegalArgumentException.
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
      case "`sequence`": {
        return sequence;
      }
      case "`name`": {
        return name;
      }
      case "`taskID_remoteId`": {
        return taskID_remoteId;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`Checklist`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Conflicting updates are skipped without an error, matching the OR IGNORE in the update SQL.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Inserting a checklist whose remoteId already exists leaves the stored row unchanged.
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys declare ON DELETE CASCADE. Removing the referenced task or project removes
    // its checklists, and ChecklistItem's own key declares the same for their items.
    return "CREATE TABLE IF NOT EXISTS `Checklist`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `taskID_remoteId` INTEGER, `projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * start offsets all eight indices. With start 0 they line up with placeholders 1 to 8 of the
   * compiled insert.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Checklist model, int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    // The nullable internalID, taskID and projectID use the OrNull binds, so an unset task or
    // project is stored as SQL NULL.
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.sequence);
    statement.bindStringOrNull(start + 6, model.name);
    // A checklist without a task binds NULL here, which the foreign key accepts.
    statement.bindNumberOrNull(start + 7, model.taskID);
    statement.bindNumberOrNull(start + 8, model.projectID);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Checklist model) {
    // ContentValues keys use the same backtick-quoted names as the table.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`name`", model.name);
    values.put("`taskID_remoteId`", model.taskID);
    values.put("`projectID_remoteId`", model.projectID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Checklist model) {
    // Indices 1 to 8 follow the SET list of getUpdateStatementQuery in order.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindStringOrNull(6, model.name);
    statement.bindNumberOrNull(7, model.taskID);
    statement.bindNumberOrNull(8, model.projectID);
    // Index 9 fills the WHERE remoteId=?, so the update targets the row holding the model's
    // current remoteId.
    statement.bindLong(9, model.remoteId);
  }

  @Override
  public final boolean exists(Checklist model, DatabaseWrapper wrapper) {
    // The result is true only if a row with the model's remoteId is present.
    return SQLite.selectCountOf().from(Checklist.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Checklist model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    // The explicit null default lets an absent internalID stay null instead of becoming 0.
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.name = cursor.getStringOrDefault("name");
    // Reads taskID and projectID back with null defaults, so an unlinked checklist keeps null ids,
    // which getParentIdForChange checks.
    model.taskID = cursor.getLongOrDefault("taskID_remoteId", (Long) null);
    model.projectID = cursor.getLongOrDefault("projectID_remoteId", (Long) null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Checklist model) {
    // Binds the key to the only placeholder of the delete statement.
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Checklist model) {
    // The key condition used by exists() and matching the WHERE clauses of update and delete.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // INSERT OR IGNORE keeps the first row stored for a given remoteId.
    return "INSERT OR IGNORE INTO `Checklist`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`taskID_remoteId`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Checklist` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The first eight placeholders set columns, and the ninth selects the row by remoteId.
    return "UPDATE OR IGNORE `Checklist` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`taskID_remoteId`=?,`projectID_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final Checklist newInstance() {
    // An empty object for loadFromCursor to populate.
    return new Checklist();
  }
}
