/*
 * Maps TaskLabel objects to rows of the SQLite table TaskLabel under DBFlow's ModelAdapter
 * contract. It supplies the SQL strings, binds model fields to their placeholders and reads rows
 * back into a model. The column order remoteId, createdAt, updatedAt, internalID, sequence,
 * labelID_remoteId, taskID_remoteId is repeated in ALL_COLUMN_PROPERTIES, the insert and update
 * SQL, every bind method and the creation query. Adding, removing or reordering a column therefore
 * means editing all of them together. Rows are keyed by remoteId alone, and two foreign keys tie
 * each row to one Label and one Task.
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

public final class TaskLabel_Table extends ModelAdapter<TaskLabel> {
  /**
   * Primary key / column associations:
   */
  public static final Property<Long> remoteId = new Property<>(TaskLabel.class, "remoteId");

  /**
   * Non primary key / column associations:
   */
  public static final Property<Double> createdAt = new Property<>(TaskLabel.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(TaskLabel.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(TaskLabel.class, "internalID");

  public static final Property<Double> sequence = new Property<>(TaskLabel.class, "sequence");

  /**
   * Holds the linked Label's remoteId. The model field is named labelID, so the column name and
   * the field name differ in every bind and load method below.
   */
  public static final Property<Long> labelID_remoteId = new Property<>(TaskLabel.class, "labelID_remoteId");

  public static final Property<Long> taskID_remoteId = new Property<>(TaskLabel.class, "taskID_remoteId");

  /**
   * Lists the columns in the same order as the SQL strings and the bind methods, so any change to
   * one must be made to the others.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,sequence,labelID_remoteId,taskID_remoteId};

  //region Utilities

  @Override
  public final String getTableName() {
    return "`TaskLabel`";
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks only when they are missing, so both remoteId and `remoteId`
    // reach the first case. Any other name, including a column of another table, falls to the
    // default and throws IllegalArgumentException.
    String formatName = QueryBuilder.quoteIfNeeded(name);
    switch (formatName) {
      case "`remoteId`":return remoteId;
      case "`createdAt`":return createdAt;
      case "`updatedAt`":return updatedAt;
      case "`internalID`":return internalID;
      case "`sequence`":return sequence;
      case "`labelID_remoteId`":return labelID_remoteId;
      case "`taskID_remoteId`":return taskID_remoteId;
      default : throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  //endregion

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public TaskLabel_Table(DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<TaskLabel> getModelClass() {
    return TaskLabel.class;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // With INSERT OR IGNORE, inserting a remoteId that is already stored, or a row that breaks
    // another constraint, does nothing and raises no error. A caller cannot learn from an
    // exception that the row was skipped.
    return "INSERT OR IGNORE INTO `TaskLabel`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`labelID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The eighth placeholder is the WHERE key. bindToUpdateStatement fills it with the same
    // remoteId as the first placeholder, so an update rewrites the row in place and never moves it
    // to a new key. OR IGNORE skips an update that breaks a constraint, again without an error.
    return "UPDATE OR IGNORE `TaskLabel` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`labelID_remoteId`=?,`taskID_remoteId`=? WHERE `remoteId`=?";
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
    return "DELETE FROM `TaskLabel` WHERE `remoteId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Both foreign keys cascade. Deleting a Label or Task deletes its TaskLabel rows, and changing
    // its remoteId rekeys them, provided SQLite foreign-key enforcement is on for the connection.
    // The referenced table names are looked up through FlowManager each time this string is built.
    return "CREATE TABLE IF NOT EXISTS `TaskLabel`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `labelID_remoteId` INTEGER, `taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`labelID_remoteId`) REFERENCES "
      + FlowManager.getTableName(Label.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES "
      + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      TaskLabel model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      TaskLabel model, int start) {
    // Placeholders are offset by start, so with start 0 the seven values fill positions 1 to 7 in
    // the order of the insert SQL. The nullable Long fields go through bindNumberOrNull, which
    // turns a null into SQL NULL instead of failing on unboxing.
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.sequence);
    statement.bindNumberOrNull(start + 6, model.labelID);
    statement.bindNumberOrNull(start + 7, model.taskID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      TaskLabel model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindNumberOrNull(6, model.labelID);
    statement.bindNumberOrNull(7, model.taskID);
    // Binds remoteId a second time to fill the WHERE clause of the update query.
    statement.bindLong(8, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskLabel model) {
    // The keys carry backticks, matching the quoted column names used in the SQL strings of this
    // adapter.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`labelID_remoteId`", model.labelID);
    values.put("`taskID_remoteId`", model.taskID);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaskLabel model) {
    // A column read without an explicit fallback gets the library's default value when it is NULL
    // or absent. internalID and the two link columns fall back to null instead, so a missing link
    // reads back as null, not as a zero id.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.labelID = cursor.getLongOrDefault("labelID_remoteId", (Long)null);
    model.taskID = cursor.getLongOrDefault("taskID_remoteId", (Long)null);
  }

  @Override
  public final boolean exists(TaskLabel model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause, so the result is true once a row with
    // this model's remoteId is stored.
    return SQLite.selectCountOf().from(TaskLabel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaskLabel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // remoteId is the whole primary key, so this one equality is enough to pick out the row.
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final TaskLabel newInstance() {
    return new TaskLabel();
  }
}
