/*
 * Maps TaskPin objects to rows of the SQLite table TaskPin under DBFlow's ModelAdapter contract.
 * It supplies the SQL strings, binds model values to placeholders and reads rows back into a
 * model. Unlike the TaskLabel adapter, it reaches the task and pin ids through the model's
 * getTaskId/getPinId and setTaskId/setPinId accessors, not through fields. The seven columns keep
 * one order across ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods. Rows are keyed by
 * remoteId, and two foreign keys point at Task and Pin.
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

public final class TaskPin_Table extends ModelAdapter<TaskPin> {
  /**
   * Primary key / column associations:
   */
  public static final Property<Long> remoteId = new Property<>(TaskPin.class, "remoteId");

  /**
   * Non primary key / column associations:
   */
  public static final Property<Double> createdAt = new Property<>(TaskPin.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(TaskPin.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(TaskPin.class, "internalID");

  public static final Property<Double> sequence = new Property<>(TaskPin.class, "sequence");

  /**
   * Spelled taskId_remoteId with a lower-case d, unlike taskID_remoteId in TaskLabel. Queries and
   * getProperty lookups must use this exact spelling.
   */
  public static final Property<Long> taskId_remoteId = new Property<>(TaskPin.class, "taskId_remoteId");

  public static final Property<Long> pinId_remoteId = new Property<>(TaskPin.class, "pinId_remoteId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,sequence,taskId_remoteId,pinId_remoteId};

  //region Utilities

  @Override
  public final String getTableName() {
    return "`TaskPin`";
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded lets quoted and unquoted names match alike. Any name outside these seven
    // columns throws IllegalArgumentException.
    String formatName = QueryBuilder.quoteIfNeeded(name);
    switch (formatName) {
      case "`remoteId`":return remoteId;
      case "`createdAt`":return createdAt;
      case "`updatedAt`":return updatedAt;
      case "`internalID`":return internalID;
      case "`sequence`":return sequence;
      case "`taskId_remoteId`":return taskId_remoteId;
      case "`pinId_remoteId`":return pinId_remoteId;
      default : throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  //endregion

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public TaskPin_Table(DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<TaskPin> getModelClass() {
    return TaskPin.class;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // With INSERT OR IGNORE, an existing remoteId or another constraint failure skips the row
    // without raising an error.
    return "INSERT OR IGNORE INTO `TaskPin`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`taskId_remoteId`,`pinId_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The eighth placeholder is the WHERE key. It is bound to the same remoteId as the first
    // placeholder, so updates never change a row's key.
    return "UPDATE OR IGNORE `TaskPin` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`taskId_remoteId`=?,`pinId_remoteId`=? WHERE `remoteId`=?";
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
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskPin` WHERE `remoteId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Both links cascade. Removing a Task or Pin deletes its TaskPin rows, and renumbering one
    // rekeys them, provided SQLite foreign-key enforcement is on for the connection.
    return "CREATE TABLE IF NOT EXISTS `TaskPin`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `taskId_remoteId` INTEGER, `pinId_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskId_remoteId`) REFERENCES "
      + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`pinId_remoteId`) REFERENCES "
      + FlowManager.getTableName(Pin.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      TaskPin model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      TaskPin model, int start) {
    // With start 0 the values fill positions 1 to 7 in the order of the insert SQL. The nullable
    // values go through bindNumberOrNull, so a null becomes SQL NULL.
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.sequence);
    // The task and pin ids come from the model's getters, so any logic in those getters decides
    // what is stored.
    statement.bindNumberOrNull(start + 6, model.getTaskId());
    statement.bindNumberOrNull(start + 7, model.getPinId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TaskPin model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindNumberOrNull(6, model.getTaskId());
    statement.bindNumberOrNull(7, model.getPinId());
    // Binds remoteId again to fill the WHERE clause of the update query.
    statement.bindLong(8, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskPin model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    // Uses the same getters as the statement binders, so ContentValues inserts and compiled
    // inserts store the same ids.
    values.put("`taskId_remoteId`", model.getTaskId());
    values.put("`pinId_remoteId`", model.getPinId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskPin model) {
    // remoteId, the timestamps and sequence get the library's default value when the column is
    // NULL or absent. internalID falls back to null instead.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    // When the link columns are NULL, the setters receive null rather than a zero id.
    model.setTaskId(cursor.getLongOrDefault("taskId_remoteId", (Long)null));
    model.setPinId(cursor.getLongOrDefault("pinId_remoteId", (Long)null));
  }

  @Override
  public final boolean exists(TaskPin model, DatabaseWrapper wrapper) {
    // True once a row with this model's remoteId is stored, because the count is filtered by the
    // primary-key clause.
    return SQLite.selectCountOf().from(TaskPin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskPin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // remoteId alone is the primary key, so this one equality picks out the row.
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final TaskPin newInstance() {
    return new TaskPin();
  }
}
