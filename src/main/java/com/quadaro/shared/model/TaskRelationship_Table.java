/*
 * Maps TaskRelationship objects to and from the SQLite table `TaskRelationship` through DBFlow's
 * ModelAdapter. Static Property fields name each column for building queries, and getProperty
 * turns a column name back into one of them. Writes bind model fields by position into the insert,
 * update or delete SQL returned by the matching query getters, or into ContentValues. Reads copy
 * cursor columns back into a model. remoteId is the primary key, and every row lookup, update,
 * delete and existence check matches on it alone.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TaskRelationship_Table extends ModelAdapter<TaskRelationship> {
  /**
   * Column handles used to build typed queries such as remoteId.eq(id); each is tied to
   * TaskRelationship and to a column name that must match the creation query.
   */
  public static final Property<Long> remoteId = new Property<Long>(TaskRelationship.class, "remoteId");

  public static final Property<Double> createdAt = new Property<Double>(TaskRelationship.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(TaskRelationship.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(TaskRelationship.class, "internalID");

  public static final Property<String> targetName = new Property<String>(TaskRelationship.class, "targetName");

  public static final Property<String> ownerName = new Property<String>(TaskRelationship.class, "ownerName");

  public static final Property<String> relationshipType = new Property<String>(TaskRelationship.class, "relationshipType");

  public static final Property<Boolean> isPrimary = new Property<Boolean>(TaskRelationship.class, "isPrimary");

  public static final Property<Long> ownerTaskID = new Property<Long>(TaskRelationship.class, "ownerTaskID");

  public static final Property<Long> targetTaskID = new Property<Long>(TaskRelationship.class, "targetTaskID");

  /**
   * Holds the ten columns in the same order as the CREATE TABLE and INSERT column lists;
   * getAllColumnProperties returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,targetName,ownerName,relationshipType,isPrimary,ownerTaskID,targetTaskID};

  public TaskRelationship_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted first, so remoteId and `remoteId` reach the same case; any name not in
    // this table throws rather than returning null.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`remoteId`": {
        return remoteId;}
      case "`createdAt`": {
        return createdAt;}
      case "`updatedAt`": {
        return updatedAt;}
      case "`internalID`": {
        return internalID;}
      case "`targetName`": {
        return targetName;}
      case "`ownerName`": {
        return ownerName;}
      case "`relationshipType`": {
        return relationshipType;}
      case "`isPrimary`": {
        return isPrimary;}
      case "`ownerTaskID`": {
        return ownerTaskID;}
      case "`targetTaskID`": {
        return targetTaskID;}
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name, matching how every SQL string here spells it.
    return "`TaskRelationship`";
  }

  @Override
  public final Class<TaskRelationship> getModelClass() {
    return TaskRelationship.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the only key; isPrimary is stored as INTEGER 0 or 1 because SQLite has no
    // boolean type, and the timestamps are REAL.
    return "CREATE TABLE IF NOT EXISTS `TaskRelationship`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `targetName` TEXT, `ownerName` TEXT, `relationshipType` TEXT, `isPrimary` INTEGER, `ownerTaskID` INTEGER, `targetTaskID` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR IGNORE makes a constraint conflict skip the row instead of raising an error, in line with
    // getUpdateOnConflictAction; the eleventh parameter is the key used in the WHERE clause.
    return "UPDATE OR IGNORE `TaskRelationship` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`targetName`=?,`ownerName`=?,`relationshipType`=?,`isPrimary`=?,`ownerTaskID`=?,`targetTaskID`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaskRelationship` WHERE `remoteId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Ten placeholders in the column order bound by bindToInsertStatement; a row whose remoteId
    // already exists is left as it is rather than replaced.
    return "INSERT OR IGNORE INTO `TaskRelationship`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`targetName`,`ownerName`,`relationshipType`,`isPrimary`,`ownerTaskID`,`targetTaskID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      TaskRelationship model, int start) {
    // start shifts every index so the caller can place these values after earlier parameters; with
    // start 0, remoteId goes to index 1 and targetTaskID to index 10.
    sqLiteStatement.bindLong(1 + start, model.remoteId);
    sqLiteStatement.bindDouble(2 + start, model.createdAt);
    sqLiteStatement.bindDouble(3 + start, model.updatedAt);
    // internalID, ownerTaskID and targetTaskID may be null and are then bound as SQL NULL; the
    // name and type strings follow the same rule in string form.
    sqLiteStatement.bindNumberOrNull(4 + start, model.internalID);
    sqLiteStatement.bindStringOrNull(5 + start, model.targetName);
    sqLiteStatement.bindStringOrNull(6 + start, model.ownerName);
    sqLiteStatement.bindStringOrNull(7 + start, model.relationshipType);
    // The boolean is written as 1 or 0 to fit the INTEGER column.
    sqLiteStatement.bindLong(8 + start, (model.isPrimary) ? 1L : 0L);
    sqLiteStatement.bindNumberOrNull(9 + start, model.ownerTaskID);
    sqLiteStatement.bindNumberOrNull(10 + start, model.targetTaskID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      TaskRelationship model) {
    sqLiteStatement.bindLong(1, model.remoteId);
    sqLiteStatement.bindDouble(2, model.createdAt);
    sqLiteStatement.bindDouble(3, model.updatedAt);
    sqLiteStatement.bindNumberOrNull(4, model.internalID);
    sqLiteStatement.bindStringOrNull(5, model.targetName);
    sqLiteStatement.bindStringOrNull(6, model.ownerName);
    sqLiteStatement.bindStringOrNull(7, model.relationshipType);
    sqLiteStatement.bindLong(8, (model.isPrimary) ? 1L : 0L);
    sqLiteStatement.bindNumberOrNull(9, model.ownerTaskID);
    sqLiteStatement.bindNumberOrNull(10, model.targetTaskID);
    // Binds remoteId again for WHERE `remoteId`=?, so the update targets the row with the model's
    // own key and the SET leaves that key unchanged.
    sqLiteStatement.bindLong(11, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      TaskRelationship model) {
    sqLiteStatement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaskRelationship model) {
    // Keys carry the same backticks as the SQL text; nullable fields go in as null values.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`targetName`", model.targetName);
    values.put("`ownerName`", model.ownerName);
    values.put("`relationshipType`", model.relationshipType);
    // Stored as 1 or 0, matching the statement binding.
    values.put("`isPrimary`", model.isPrimary ? 1 : 0);
    values.put("`ownerTaskID`", model.ownerTaskID);
    values.put("`targetTaskID`", model.targetTaskID);
  }

  @Override
  public final boolean exists(TaskRelationship model, DatabaseWrapper wrapper) {
    // Counts rows that match the key clause from getPrimaryConditionClause, so existence depends
    // on remoteId only and no other field is compared.
    return SQLite.selectCountOf().from(TaskRelationship.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      TaskRelationship model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only remoteId forms the key, mirroring PRIMARY KEY(`remoteId`) in the creation query.
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final TaskRelationship newInstance() {
    return new TaskRelationship();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Both conflict actions are IGNORE, matching the OR IGNORE in the insert and update SQL.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      TaskRelationship model) {
    // Columns are read by name, so a cursor from a partial projection still loads; the nullable
    // Long fields pass an explicit null default rather than taking a numeric one.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    model.targetName = cursor.getStringOrDefault("targetName");
    model.ownerName = cursor.getStringOrDefault("ownerName");
    model.relationshipType = cursor.getStringOrDefault("relationshipType");
    // getColumnIndex returns -1 when the column is absent from the cursor; that case and a NULL
    // value both leave isPrimary false.
    int index_isPrimary = cursor.getColumnIndex("isPrimary");
    if(index_isPrimary != -1 && !cursor.isNull(index_isPrimary)) {
      model.isPrimary = cursor.getBoolean(index_isPrimary);
    } else {
      model.isPrimary = false;
    }
    model.ownerTaskID = cursor.getLongOrDefault("ownerTaskID", (Long)null);
    model.targetTaskID = cursor.getLongOrDefault("targetTaskID", (Long)null);
  }
}
