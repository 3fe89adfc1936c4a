/*
 * Maps TaskPersonalTag objects to rows of the SQLite table TaskPersonalTag under DBFlow's
 * ModelAdapter contract. It supplies the SQL strings, binds model fields to placeholders and reads
 * rows back into a model. The six columns run in the same order through ALL_COLUMN_PROPERTIES, the
 * insert and update SQL, the bind methods and the creation query, so a column change has to touch
 * all of them. Rows are keyed by remoteId, and a single foreign key ties each row to a Task.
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

public final class TaskPersonalTag_Table extends ModelAdapter<TaskPersonalTag> {
  /**
   * Primary key / column associations:
   */
  public static final Property<Long> remoteId = new Property<>(TaskPersonalTag.class, "remoteId");

  /**
   * Non primary key / column associations:
   */
  public static final Property<Double> createdAt = new Property<>(TaskPersonalTag.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(TaskPersonalTag.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(TaskPersonalTag.class, "internalID");

  /**
   * The column is named type, while the same value travels in JSON as personal_tag_id.
   */
  public static final Property<Long> type = new Property<>(TaskPersonalTag.class, "type");

  public static final Property<Long> taskID_remoteId = new Property<>(TaskPersonalTag.class, "taskID_remoteId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,type,taskID_remoteId};

  //region Utilities

  @Override
  public final String getTableName() {
    return "`TaskPersonalTag`";
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks only when they are missing, so quoted and unquoted names both
    // match. A name that is not one of these six columns throws IllegalArgumentException.
    String formatName = QueryBuilder.quoteIfNeeded(name);
    switch (formatName) {
      case "`remoteId`":return remoteId;
      case "`createdAt`":return createdAt;
      case "`updatedAt`":return updatedAt;
      case "`internalID`":return internalID;
      case "`type`":return type;
      case "`taskID_remoteId`":return taskID_remoteId;
      default : throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  //endregion

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public TaskPersonalTag_Table(DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<TaskPersonalTag> getModelClass() {
    return TaskPersonalTag.class;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // With INSERT OR IGNORE, a row whose remoteId is already stored is skipped without an error.
    // The caller gets no exception to tell it the insert did nothing.
    return "INSERT OR IGNORE INTO `TaskPersonalTag`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`type`,`taskID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The seventh placeholder is the WHERE key and receives the same remoteId as the first, so the
    // row is rewritten in place under its existing key.
    return "UPDATE OR IGNORE `TaskPersonalTag` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`type`=?,`taskID_remoteId`=? WHERE `remoteId`=?";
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
    return "DELETE FROM `TaskPersonalTag` WHERE `remoteId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Deleting a Task removes its TaskPersonalTag rows, and changing a Task's remoteId rekeys
    // them, provided SQLite foreign-key enforcement is on for the connection.
    return "CREATE TABLE IF NOT EXISTS `TaskPersonalTag`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `type` INTEGER, `taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES "
      + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      TaskPersonalTag model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      TaskPersonalTag model, int start) {
    // With start 0 the six values fill positions 1 to 6. type is bound with bindLong because it is
    // a primitive long. internalID and taskID use bindNumberOrNull, so a null becomes SQL NULL.
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindLong(start + 5, model.type);
    statement.bindNumberOrNull(start + 6, model.taskID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TaskPersonalTag model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindLong(5, model.type);
    statement.bindNumberOrNull(6, model.taskID);
    // Binds remoteId again to fill the WHERE clause of the update query.
    statement.bindLong(7, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskPersonalTag model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    // The value of field type is stored under the column `type`, matching the key used in the SQL
    // strings above.
    values.put("`type`", model.type);
    values.put("`taskID_remoteId`", model.taskID);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskPersonalTag model) {
    // remoteId, the timestamps and type get the library's default value when the column is NULL or
    // absent. internalID and taskID fall back to null instead, so a missing task link stays null.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    model.type = cursor.getLongOrDefault("type");
    model.taskID = cursor.getLongOrDefault("taskID_remoteId", (Long)null);
  }

  @Override
  public final boolean exists(TaskPersonalTag model, DatabaseWrapper wrapper) {
    // True once a row with this model's remoteId is stored, because the count is filtered by the
    // primary-key clause.
    return SQLite.selectCountOf().from(TaskPersonalTag.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskPersonalTag model) {
    OperatorGroup clause = OperatorGroup.clause();
    // remoteId is the only key column, so this single equality identifies the row.
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final TaskPersonalTag newInstance() {
    return new TaskPersonalTag();
  }
}
