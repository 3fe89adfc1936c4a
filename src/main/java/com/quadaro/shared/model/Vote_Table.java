/*
 * Maps Vote objects to and from the `Vote` SQLite table for DBFlow. Nine columns are declared as
 * typed Property constants. The same order runs through ALL_COLUMN_PROPERTIES, the CREATE, INSERT
 * and UPDATE strings, the statement binders and the ContentValues builder, so a column change must
 * touch all of them. remoteId alone identifies a row for delete, update and exists, and writes use
 * OR IGNORE, so a conflicting insert or update is skipped without error.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Vote_Table extends ModelAdapter<Vote> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<Long>(Vote.class, "remoteId");

  public static final Property<Double> createdAt = new Property<Double>(Vote.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Vote.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Vote.class, "internalID");

  /**
   * personId, targetId and votableId are nullable Long columns: they are bound with
   * bindNumberOrNull and read back with a null default, unlike remoteId, which reads as 0 when
   * NULL.
   */
  public static final Property<Long> personId = new Property<Long>(Vote.class, "personId");

  public static final Property<Long> targetId = new Property<Long>(Vote.class, "targetId");

  public static final Property<String> targetType = new Property<String>(Vote.class, "targetType");

  public static final Property<Long> votableId = new Property<Long>(Vote.class, "votableId");

  public static final Property<String> votableType = new Property<String>(Vote.class, "votableType");

  /**
   * This order must stay in step with the bind positions; for example votableType is 9th here, 9th
   * in the INSERT column list and bound at start + 9.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,personId,targetId,targetType,votableId,votableType};

  public Vote_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Vote> getModelClass() {
    return Vote.class;
  }

  @Override
  public final String getTableName() {
    return "`Vote`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded lets callers pass votableId or `votableId`; names outside these nine columns
    // reach the default branch and throw IllegalArgumentException.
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
      case "`personId`": {
        return personId;
      }
      case "`targetId`": {
        return targetId;
      }
      case "`targetType`": {
        return targetType;
      }
      case "`votableId`": {
        return votableId;
      }
      case "`votableType`": {
        return votableType;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * IGNORE matches INSERT OR IGNORE: importing a vote whose remoteId already exists keeps the
   * stored row and raises no error.
   */
  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Matches UPDATE OR IGNORE, so an update that would violate a constraint is dropped silently.
   */
  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Fills the lone remoteId placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Vote model) {
    statement.bindLong(1, model.remoteId);
  }

  /**
   * Offsets every position by start; with start 0 the nine values land at 1 through 9, in the same
   * order as the INSERT column list.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Vote model, int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindNumberOrNull(start + 5, model.personId);
    statement.bindNumberOrNull(start + 6, model.targetId);
    statement.bindStringOrNull(start + 7, model.targetType);
    statement.bindNumberOrNull(start + 8, model.votableId);
    statement.bindStringOrNull(start + 9, model.votableType);
  }

  /**
   * Positions 1 to 9 fill the SET list, and position 10 repeats remoteId for WHERE remoteId=?, so
   * the row matched is the one carrying the model's current key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Vote model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindNumberOrNull(5, model.personId);
    statement.bindNumberOrNull(6, model.targetId);
    statement.bindStringOrNull(7, model.targetType);
    statement.bindNumberOrNull(8, model.votableId);
    statement.bindStringOrNull(9, model.votableType);
    statement.bindLong(10, model.remoteId);
  }

  /**
   * Same mapping as the statement binders, keyed by backticked column names, for inserts that go
   * through ContentValues.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Vote model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`personId`", model.personId);
    values.put("`targetId`", model.targetId);
    values.put("`targetType`", model.targetType);
    values.put("`votableId`", model.votableId);
    values.put("`votableType`", model.votableType);
  }

  /**
   * True when a row with the model's remoteId is present; no other field is compared.
   */
  @Override
  public final boolean exists(Vote model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Vote.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Vote model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * Reads by column name: remoteId, createdAt and updatedAt fall back to 0 or 0.0 for NULL or
   * absent columns, the Long ids keep null through the (Long) null default, and strings come back
   * null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Vote model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.personId = cursor.getLongOrDefault("personId", (Long) null);
    model.targetId = cursor.getLongOrDefault("targetId", (Long) null);
    model.targetType = cursor.getStringOrDefault("targetType");
    model.votableId = cursor.getLongOrDefault("votableId", (Long) null);
    model.votableType = cursor.getStringOrDefault("votableType");
  }

  /**
   * Empty instance that loadFromCursor then fills.
   */
  @Override
  public final Vote newInstance() {
    return new Vote();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Vote`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personId`,`targetId`,`targetType`,`votableId`,`votableType`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes repeat runs harmless; remoteId is the primary key.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Vote`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `personId` INTEGER, `targetId` INTEGER, `targetType` TEXT, `votableId` INTEGER, `votableType` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Vote` WHERE `remoteId`=?";
  }

  /**
   * Ten placeholders, nine for SET and one for WHERE, matching bindToUpdateStatement.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Vote` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`personId`=?,`targetId`=?,`targetType`=?,`votableId`=?,`votableType`=? WHERE `remoteId`=?";
  }
}
