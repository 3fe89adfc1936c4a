/*
 * Maps TaskSubscription objects to and from the SQLite table `TaskSubscription` through DBFlow's
 * ModelAdapter. The model's personID and taskID fields are stored in the columns personID_remoteId
 * and taskID_remoteId. The creation query declares those columns as foreign keys to remoteId in
 * the Person and Task tables. Binding methods feed model fields into the insert, update and delete
 * SQL from the query getters, loadFromCursor reads them back, and remoteId alone matches rows.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TaskSubscription_Table extends ModelAdapter<TaskSubscription> {
  public static final Property<Long> remoteId = new Property<Long>(TaskSubscription.class, "remoteId");

  public static final Property<Double> createdAt = new Property<Double>(TaskSubscription.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(TaskSubscription.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(TaskSubscription.class, "internalID");

  /**
   * Holds the model's personID; the column name differs from the field name, so queries must use
   * this property rather than the field name.
   */
  public static final Property<Long> personID_remoteId = new Property<Long>(TaskSubscription.class, "personID_remoteId");

  public static final Property<Long> taskID_remoteId = new Property<Long>(TaskSubscription.class, "taskID_remoteId");

  /**
   * Listed in the order of the CREATE TABLE and INSERT columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,personID_remoteId,taskID_remoteId};

  public TaskSubscription_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are quoted before matching, so quoted and unquoted forms resolve alike; unknown names
    // throw.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`remoteId`": {
        return remoteId;}
      case "`createdAt`": {
        return createdAt;}
      case "`updatedAt`": {
        return updatedAt;}
      case "`internalID`": {
        return internalID;}
      case "`personID_remoteId`": {
        return personID_remoteId;}
      case "`taskID_remoteId`": {
        return taskID_remoteId;}
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
  }

  @Override
  public final String getTableName() {
    return "`TaskSubscription`";
  }

  @Override
  public final Class<TaskSubscription> getModelClass() {
    return TaskSubscription.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are looked up from FlowManager each time this string is built.
    // With SQLite foreign-key enforcement on, deleting or rekeying a Person or Task row deletes or
    // rekeys its subscriptions through CASCADE.
    return "CREATE TABLE IF NOT EXISTS `TaskSubscription`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `personID_remoteId` INTEGER, `taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personID_remoteId`) REFERENCES "+ FlowManager.getTableName(Person.class)+"(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`taskID_remoteId`) REFERENCES "+ FlowManager.getTableName(Task.class)+"(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The seventh placeholder is the remoteId in the WHERE clause; OR IGNORE skips the row on a
    // constraint conflict.
    return "UPDATE OR IGNORE `TaskSubscription` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`personID_remoteId`=?,`taskID_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskSubscription` WHERE `remoteId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // A subscription whose remoteId is already stored is left unchanged.
    return "INSERT OR IGNORE INTO `TaskSubscription`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      TaskSubscription model, int start) {
    // start offsets all six indices; with start 0 they run from 1 to 6.
    sqLiteStatement.bindLong(1 + start, model.remoteId);
    sqLiteStatement.bindDouble(2 + start, model.createdAt);
    sqLiteStatement.bindDouble(3 + start, model.updatedAt);
    sqLiteStatement.bindNumberOrNull(4 + start, model.internalID);
    // personID and taskID are bound as SQL NULL when unset, which leaves the foreign-key column
    // empty.
    sqLiteStatement.bindNumberOrNull(5 + start, model.personID);
    sqLiteStatement.bindNumberOrNull(6 + start, model.taskID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      TaskSubscription model) {
    sqLiteStatement.bindLong(1, model.remoteId);
    sqLiteStatement.bindDouble(2, model.createdAt);
    sqLiteStatement.bindDouble(3, model.updatedAt);
    sqLiteStatement.bindNumberOrNull(4, model.internalID);
    sqLiteStatement.bindNumberOrNull(5, model.personID);
    sqLiteStatement.bindNumberOrNull(6, model.taskID);
    // The key is bound again for the WHERE clause, so the model's remoteId picks the row to
    // overwrite.
    sqLiteStatement.bindLong(7, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      TaskSubscription model) {
    sqLiteStatement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskSubscription model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    // Field values go under their column names, not their field names.
    values.put("`personID_remoteId`", model.personID);
    values.put("`taskID_remoteId`", model.taskID);
  }

  @Override
  public final boolean exists(TaskSubscription model, DatabaseWrapper wrapper) {
    // Existence is decided by remoteId alone, through getPrimaryConditionClause.
    return SQLite.selectCountOf().from(TaskSubscription.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      TaskSubscription model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final TaskSubscription newInstance() {
    return new TaskSubscription();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // IGNORE here matches the OR IGNORE in the statement text.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      TaskSubscription model) {
    // Key and timestamp columns fall back to the cursor's default when missing or NULL.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    // Reads the foreign-key columns back into the id fields, keeping null when a column is NULL or
    // absent.
    model.personID = cursor.getLongOrDefault("personID_remoteId", (Long)null);
    model.taskID = cursor.getLongOrDefault("taskID_remoteId", (Long)null);
  }
}
