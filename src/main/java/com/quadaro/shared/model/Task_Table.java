/*
 * Maps Task objects to and from the `Task` SQLite table through DBFlow's ModelAdapter contract, so
 * the framework can create the table, write rows and read them back. Column handles live in static
 * Property fields. The insert, update and delete SQL strings and their bind methods must keep the
 * same column order, because values are bound by position. Writes use INSERT OR IGNORE and UPDATE
 * OR IGNORE keyed on remoteId, and reads copy cursor columns back into a Task. The table
 * references Section through a cascading foreign key.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Task_Table extends ModelAdapter<Task> {
  /**
   * Typed column handles used to build queries against this table; remoteId is the primary key
   * that every lookup, update and delete matches on.
   */
  public static final Property<Long> remoteId = new Property<>(Task.class, "remoteId");

  public static final Property<Double> createdAt = new Property<>(Task.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(Task.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(Task.class, "internalID");

  public static final Property<Double> sequence = new Property<>(Task.class, "sequence");

  public static final Property<String> name = new Property<>(Task.class, "name");

  public static final Property<String> token = new Property<>(Task.class, "token");

  public static final Property<String> notes = new Property<>(Task.class, "notes");

  public static final Property<Double> dueDate = new Property<>(Task.class, "dueDate");

  public static final Property<Integer> commentCount = new Property<>(Task.class, "commentCount");

  public static final Property<Integer> attachmentsCount = new Property<>(Task.class, "attachmentsCount");

  public static final Property<Integer> numberOfCompletedChecklistItems = new Property<>(Task.class, "numberOfCompletedChecklistItems");

  public static final Property<Integer> numberOfTotalItems = new Property<>(Task.class, "numberOfTotalItems");

  public static final Property<Long> statusChangeById = new Property<>(Task.class, "statusChangeById");

  public static final Property<Double> statusUpdatedAt = new Property<>(Task.class, "statusUpdatedAt");

  /**
   * Column for the section foreign key; the bind and load methods fill it from and into the Task
   * field sectionID, not a field with this name.
   */
  public static final Property<Long> sectionID_remoteId = new Property<>(Task.class, "sectionID_remoteId");

  /**
   * Filled from the Task field assigneeID; the creation query gives it no foreign key constraint,
   * unlike sectionID_remoteId.
   */
  public static final Property<Long> assigneeID_remoteId = new Property<>(Task.class, "assigneeID_remoteId");

  public static final Property<Double> hotness = new Property<>(Task.class, "hotness");

  public static final Property<Double> trend = new Property<>(Task.class, "trend");

  public static final Property<Integer> status = new Property<>(Task.class, "status");

  /**
   * Same order as the CREATE TABLE and INSERT column lists; getAllColumnProperties returns this
   * array, so a new column has to be added here too.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,sequence,name,token,notes,dueDate,commentCount,attachmentsCount,numberOfCompletedChecklistItems,numberOfTotalItems,statusChangeById,statusUpdatedAt,sectionID_remoteId,assigneeID_remoteId,hotness,trend,status};

  public Task_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    final String quoatedColumnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoatedColumnName) {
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
      case "`token`": {
        return token;
      }
      case "`notes`": {
        return notes;
      }
      case "`dueDate`": {
        return dueDate;
      }
      case "`commentCount`": {
        return commentCount;
      }
      case "`attachmentsCount`": {
        return attachmentsCount;
      }
      case "`numberOfCompletedChecklistItems`": {
        return numberOfCompletedChecklistItems;
      }
      case "`numberOfTotalItems`": {
        return numberOfTotalItems;
      }
      case "`statusChangeById`": {
        return statusChangeById;
      }
      case "`statusUpdatedAt`": {
        return statusUpdatedAt;
      }
      case "`sectionID_remoteId`": {
        return sectionID_remoteId;
      }
      case "`assigneeID_remoteId`": {
        return assigneeID_remoteId;
      }
      case "`hotness`": {
        return hotness;
      }
      case "`trend`": {
        return trend;
      }
      case "`status`": {
        return status;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`Task`";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Task`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `token` TEXT, `notes` TEXT, `dueDate` REAL, `commentCount` INTEGER, `attachmentsCount` INTEGER, `numberOfCompletedChecklistItems` INTEGER, `numberOfTotalItems` INTEGER, `statusChangeById` INTEGER, `statusUpdatedAt` REAL, `sectionID_remoteId` INTEGER, `assigneeID_remoteId` INTEGER, `hotness` REAL, `trend` REAL, `status` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`sectionID_remoteId`) REFERENCES " + FlowManager.getTableName(Section.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final Class<Task> getModelClass() {
    return Task.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Task model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq( model.remoteId));
    return clause;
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
  public final void bindToInsertStatement(DatabaseStatement statement, Task model, int start) {
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindDouble(5 + start, model.sequence);
    statement.bindStringOrNull(6 + start, model.name);
    statement.bindStringOrNull(7 + start, model.token);
    statement.bindStringOrNull(8 + start, model.notes);
    statement.bindNumberOrNull(9 + start, model.dueDate);
    statement.bindLong(10 + start, model.commentCount);
    statement.bindLong(11 + start, model.attachmentsCount);
    statement.bindLong(12 + start, model.numberOfCompletedChecklistItems);
    statement.bindLong(13 + start, model.numberOfTotalItems);
    statement.bindNumberOrNull(14 + start, model.statusChangeById);
    statement.bindDouble(15 + start, model.statusUpdatedAt);
    statement.bindNumberOrNull(16 + start, model.sectionID);
    statement.bindNumberOrNull(17 + start, model.assigneeID);
    statement.bindNumberOrNull(18 + start, model.hotness);
    statement.bindNumberOrNull(19 + start, model.trend);
    statement.bindLong(20 + start, model.status);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Task model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Task model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindStringOrNull(6, model.name);
    statement.bindStringOrNull(7, model.token);
    statement.bindStringOrNull(8, model.notes);
    statement.bindNumberOrNull(9, model.dueDate);
    statement.bindLong(10, model.commentCount);
    statement.bindLong(11, model.attachmentsCount);
    statement.bindLong(12, model.numberOfCompletedChecklistItems);
    statement.bindLong(13, model.numberOfTotalItems);
    statement.bindNumberOrNull(14, model.statusChangeById);
    statement.bindDouble(15, model.statusUpdatedAt);
    statement.bindNumberOrNull(16, model.sectionID);
    statement.bindNumberOrNull(17, model.assigneeID);
    statement.bindNumberOrNull(18, model.hotness);
    statement.bindNumberOrNull(19, model.trend);
    statement.bindLong(20, model.status);
    statement.bindLong(21, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Task model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`name`", model.name);
    values.put("`token`", model.token);
    values.put("`notes`", model.notes);
    values.put("`dueDate`", model.dueDate);
    values.put("`commentCount`", model.commentCount);
    values.put("`attachmentsCount`", model.attachmentsCount);
    values.put("`numberOfCompletedChecklistItems`", model.numberOfCompletedChecklistItems);
    values.put("`numberOfTotalItems`", model.numberOfTotalItems);
    values.put("`statusChangeById`", model.statusChangeById);
    values.put("`statusUpdatedAt`", model.statusUpdatedAt);
    values.put("`sectionID_remoteId`", model.sectionID);
    values.put("`assigneeID_remoteId`", model.assigneeID);
    values.put("`hotness`", model.hotness);
    values.put("`trend`", model.trend);
    values.put("`status`", model.status);
  }

  @Override
  public final boolean exists(Task model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Task.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Task model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.name = cursor.getStringOrDefault("name");
    model.token = cursor.getStringOrDefault("token");
    model.notes = cursor.getStringOrDefault("notes");
    model.dueDate = cursor.getDoubleOrDefault("dueDate", (Double) null);
    model.commentCount = cursor.getIntOrDefault("commentCount");
    model.attachmentsCount = cursor.getIntOrDefault("attachmentsCount");
    model.numberOfCompletedChecklistItems = cursor.getIntOrDefault("numberOfCompletedChecklistItems");
    model.numberOfTotalItems = cursor.getIntOrDefault("numberOfTotalItems");
    model.statusChangeById = cursor.getLongOrDefault("statusChangeById", (Long) null);
    model.statusUpdatedAt = cursor.getDoubleOrDefault("statusUpdatedAt");
    model.sectionID = cursor.getLongOrDefault("sectionID_remoteId", (Long) null);
    model.assigneeID = cursor.getLongOrDefault("assigneeID_remoteId", (Long) null);
    model.hotness = cursor.getDoubleOrDefault("hotness", (Double) null);
    model.trend = cursor.getDoubleOrDefault("trend", (Double) null);
    model.status = cursor.getIntOrDefault("status");
  }

  @Override
  public final Task newInstance() {
    return new Task();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Task`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`token`,`notes`,`dueDate`,`commentCount`,`attachmentsCount`,`numberOfCompletedChecklistItems`,`numberOfTotalItems`,`statusChangeById`,`statusUpdatedAt`,`sectionID_remoteId`,`assigneeID_remoteId`,`hotness`,`trend`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Task` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`token`=?,`notes`=?,`dueDate`=?,`commentCount`=?,`attachmentsCount`=?,`numberOfCompletedChecklistItems`=?,`numberOfTotalItems`=?,`statusChangeById`=?,`statusUpdatedAt`=?,`sectionID_remoteId`=?,`assigneeID_remoteId`=?,`hotness`=?,`trend`=?,`status`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Task` WHERE `remoteId`=?";
  }
}
