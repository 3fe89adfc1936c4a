/*
 * Maps TimelineItem objects to the `TimelineItem` SQLite table through DBFlow's ModelAdapter, with
 * remoteId as the primary key for lookups, updates, deletes and existence checks. Static Property
 * fields name the columns for queries. The bind methods write a TimelineItem's fields in one fixed
 * column order that matches the SQL strings at the end, and loadFromCursor reads a row back
 * through the model's setters. The link to a task is a nullable task id stored in taskId_remoteId,
 * which is declared as a foreign key to the Task table's remoteId. Inserts and updates use IGNORE
 * conflict handling.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TimelineItem_Table extends ModelAdapter<TimelineItem> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<>(TimelineItem.class, "remoteId");

  public static final Property<Double> createdAt = new Property<>(TimelineItem.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(TimelineItem.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(TimelineItem.class, "internalID");

  public static final Property<Double> startDate = new Property<>(TimelineItem.class, "startDate");

  public static final Property<Double> endDate = new Property<>(TimelineItem.class, "endDate");

  /**
   * Holds the linked Task's remoteId. It is written from getTaskId, read back through setTaskId,
   * and may be null.
   */
  public static final Property<Long> taskId_remoteId = new Property<>(TimelineItem.class, "taskId_remoteId");

  @Override public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  @Override public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Same column order as the insert and update SQL and the bind indices.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,startDate,endDate,taskId_remoteId};

  @Override public final Property getProperty(String columnName) {
    // Accepts a bare or a backticked name; an unknown name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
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
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`taskId_remoteId`": {
        return taskId_remoteId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public TimelineItem_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override public final String getTableName() {
    return "`TimelineItem`";
  }

  @Override public final Class<TimelineItem> getModelClass() {
    return TimelineItem.class;
  }

  @Override public final OperatorGroup getPrimaryConditionClause(TimelineItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(TimelineItem_Table.remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * With start 0 these fill placeholders 1 to 7 of getCompiledStatementQuery. startDate and
   * endDate are bound as plain doubles, while internalID and the task id bind NULL when null.
   */
  @Override public final void bindToInsertStatement(DatabaseStatement statement, TimelineItem model, int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.getStartDate());
    statement.bindDouble(start + 6, model.getEndDate());
    statement.bindNumberOrNull(start + 7, model.getTaskId());
  }

  @Override public final void bindToUpdateStatement(DatabaseStatement statement, TimelineItem model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.getStartDate());
    statement.bindDouble(6, model.getEndDate());
    statement.bindNumberOrNull(7, model.getTaskId());
    // The eighth placeholder is the WHERE key, so the update targets the row with the model's
    // remoteId.
    statement.bindLong(8, model.remoteId);
  }

  @Override public final void bindToDeleteStatement(DatabaseStatement statement, TimelineItem model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override public final void bindToInsertValues(ContentValues values, TimelineItem model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`startDate`", model.getStartDate());
    values.put("`endDate`", model.getEndDate());
    // A null task id is put as a null value for taskId_remoteId.
    values.put("`taskId_remoteId`", model.getTaskId());
  }

  @Override public final void loadFromCursor(FlowCursor cursor, TimelineItem model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    // internalID and taskId_remoteId default to null when missing or NULL, while the double
    // columns fall back to the cursor's default value.
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    model.setStartDate(cursor.getDoubleOrDefault("startDate"));
    model.setEndDate(cursor.getDoubleOrDefault("endDate"));
    model.setTaskId(cursor.getLongOrDefault("taskId_remoteId", (Long)null));
  }

  @Override public final boolean exists(TimelineItem model, DatabaseWrapper wrapper) {
    // True when any stored row has this item's remoteId.
    return SQLite.selectCountOf().from(TimelineItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override public final TimelineItem newInstance() {
    return new TimelineItem();
  }

  @Override public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TimelineItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`startDate`,`endDate`,`taskId_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override public final String getCreationQuery() {
    // The referenced table name is fetched from FlowManager each time this runs, so the Task
    // adapter must be registered. When SQLite enforces foreign keys, deleting a Task deletes its
    // timeline items, and changing a Task's remoteId rewrites their taskId_remoteId.
    return "CREATE TABLE IF NOT EXISTS `TimelineItem`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `startDate` REAL, `endDate` REAL, `taskId_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskId_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override public final String getDeleteStatementQuery() {
    return "DELETE FROM `TimelineItem` WHERE `remoteId`=?";
  }

  @Override public final String getUpdateStatementQuery() {
    // The order of the SET columns and the WHERE key matches bindToUpdateStatement.
    return "UPDATE OR IGNORE `TimelineItem` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`startDate`=?,`endDate`=?,`taskId_remoteId`=? WHERE `remoteId`=?";
  }
}
