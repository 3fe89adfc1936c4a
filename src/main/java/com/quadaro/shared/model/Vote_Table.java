package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.f.z.b;

/**
 * Adapter for the `Vote` table, keyed by remoteId. Columns must keep the same order in
 * ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods, since values are bound by position.
 */
public final class Vote_Table extends ModelAdapter<Vote> {
  /**
   * Primary Key
   */
  public static final b<Long> remoteId = new b<Long>(Vote.class, "remoteId");

  public static final b<Double> createdAt = new b<Double>(Vote.class, "createdAt");

  public static final b<Double> updatedAt = new b<Double>(Vote.class, "updatedAt");

  public static final b<Long> internalID = new b<Long>(Vote.class, "internalID");

  public static final b<Long> personId = new b<Long>(Vote.class, "personId");

  public static final b<Long> targetId = new b<Long>(Vote.class, "targetId");

  public static final b<String> targetType = new b<String>(Vote.class, "targetType");

  public static final b<Long> votableId = new b<Long>(Vote.class, "votableId");

  public static final b<String> votableType = new b<String>(Vote.class, "votableType");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{remoteId,createdAt,updatedAt,internalID,personId,targetId,targetType,votableId,votableType};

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
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Any name outside these nine backtick-quoted columns throws IllegalArgumentException.
   */
  @Override
  public final b getProperty(String columnName) {
    columnName = c.d(columnName);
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
   * With INSERT OR IGNORE, a vote whose remoteId is already stored is dropped without error, and
   * the existing row is kept.
   */
  @Override
  public final g.h.a.a.b.b getInsertOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * UPDATE OR IGNORE skips an update that would clash with another row's key.
   */
  @Override
  public final g.h.a.a.b.b getUpdateOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * The delete query has a single placeholder, the remoteId.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Vote model) {
    statement.a(1, model.remoteId);
  }

  /**
   * Slots start+1 through start+9 follow the column list of getCompiledStatementQuery. With start
   * 0, remoteId goes to 1 and votableType to 9.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Vote model, int start) {
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    statement.a(start + 4, model.internalID);
    statement.a(start + 5, model.personId);
    statement.a(start + 6, model.targetId);
    statement.b(start + 7, model.targetType);
    statement.a(start + 8, model.votableId);
    statement.b(start + 9, model.votableType);
  }

  /**
   * There are ten placeholders: nine for the SET list, then the WHERE key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Vote model) {
    statement.a(1, model.remoteId);
    statement.a(2, model.createdAt);
    statement.a(3, model.updatedAt);
    statement.a(4, model.internalID);
    statement.a(5, model.personId);
    statement.a(6, model.targetId);
    statement.b(7, model.targetType);
    statement.a(8, model.votableId);
    statement.b(9, model.votableType);
    // Slot 10 repeats the remoteId from slot 1, so an update never moves a vote to another key.
    statement.a(10, model.remoteId);
  }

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
   * Only remoteId is compared.
   */
  @Override
  public final boolean exists(Vote model, DatabaseWrapper wrapper) {
    return r.b().a(Vote.class).a(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override
  public final o_2 getPrimaryConditionClause(Vote model) {
    o_2 clause = o_2.B();
    clause.a(remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Vote model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    model.internalID = cursor.a("internalID", (Long) null);
    model.personId = cursor.a("personId", (Long) null);
    model.targetId = cursor.a("targetId", (Long) null);
    model.targetType = cursor.d("targetType");
    model.votableId = cursor.a("votableId", (Long) null);
    model.votableType = cursor.d("votableType");
  }

  @Override
  public final Vote newInstance() {
    return new Vote();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Vote`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`personId`,`targetId`,`targetType`,`votableId`,`votableType`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the only key, and every other column accepts NULL.
    return "CREATE TABLE IF NOT EXISTS `Vote`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `personId` INTEGER, `targetId` INTEGER, `targetType` TEXT, `votableId` INTEGER, `votableType` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Vote` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Vote` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`personId`=?,`targetId`=?,`targetType`=?,`votableId`=?,`votableType`=? WHERE `remoteId`=?";
  }
}
