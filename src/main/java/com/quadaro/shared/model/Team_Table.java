package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import app.persistence.LongArrayConverter;
import g.h.a.a.c.h_2;
import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.f.z.b;
import g.h.a.a.h.f.z.d;

/**
 * Adapter between Team and the `Team` table. Column order is shared by ALL_COLUMN_PROPERTIES, the
 * bind methods and the query strings, so all of them must change together.
 */
public final class Team_Table extends ModelAdapter<Team> {
  /**
   * Primary Key
   */
  public static final b<Long> remoteId = new b<>(Team.class, "remoteId");

  public static final b<Double> createdAt = new b<>(Team.class, "createdAt");

  public static final b<Double> updatedAt = new b<>(Team.class, "updatedAt");

  public static final b<Long> internalID = new b<>(Team.class, "internalID");

  public static final b<String> name = new b<>(Team.class, "name");

  public static final b<String> domain = new b<>(Team.class, "domain");

  /**
   * activePersons is stored as TEXT through LongArrayConverter. The converter comes from the
   * Team_Table instance found for modelClass, not from a static field.
   */
  public static final d<String, long[]> activePersons = new d<>(Team.class, "activePersons", true, new d.b() {

                  @Override
                  public h_2 getTypeConverter(
                      Class<?> modelClass) {
                    return ((Team_Table) FlowManager.c(modelClass)).typeConverterLongArrayConverter; }});

  @Override public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * IGNORE must match the "INSERT OR IGNORE" in getCompiledStatementQuery. In SQLite an insert
   * that hits an existing remoteId is skipped silently and the old row stays.
   */
  @Override public final g.h.a.a.b.b getInsertOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * Must match "UPDATE OR IGNORE" in getUpdateStatementQuery. A constraint conflict drops the
   * update without an error.
   */
  @Override public final g.h.a.a.b.b getUpdateOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * Order must equal the column order of the insert query: remoteId first, activePersons seventh.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{remoteId,createdAt,updatedAt,internalID,name,domain,activePersons};

  @Override public final b getProperty(String columnName) {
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
      case "`name`": {
        return name;
      }
      case "`domain`": {
        return domain;
      }
      case "`activePersons`": {
        return activePersons;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public Team_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override public final String getTableName() {
    return "`Team`";
  }

  @Override public final Class<Team> getModelClass() {
    return Team.class;
  }

  @Override public final o_2 getPrimaryConditionClause(Team model) {
    o_2 clause = o_2.B();
    clause.a(Team_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override public final void bindToInsertStatement(DatabaseStatement statement, Team model, int start) {
    // Positions are offset by start. With start 0, remoteId binds to parameter 1 and activePersons
    // to parameter 7, in the column order of the insert query.
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    statement.a(start + 4, model.internalID);
    statement.b(start + 5, model.getName());
    statement.b(start + 6, model.getDomain());
    // A null list binds SQL NULL and never reaches the converter.
    statement.b(start + 7, model.getActivePersons() != null ? typeConverterLongArrayConverter.a(model.getActivePersons()) : null);
  }

  @Override public final void bindToUpdateStatement(DatabaseStatement statement, Team model) {
    statement.a(1, model.remoteId);
    statement.a(2, model.createdAt);
    statement.a(3, model.updatedAt);
    statement.a(4, model.internalID);
    statement.b(5, model.getName());
    statement.b(6, model.getDomain());
    statement.b(7, model.getActivePersons() != null ? typeConverterLongArrayConverter.a(model.getActivePersons()) : null);
    // Parameter 8 fills WHERE `remoteId`=?. It uses the same value as the SET, so an update cannot
    // move a row to a new key.
    statement.a(8, model.remoteId);
  }

  @Override public final void bindToDeleteStatement(DatabaseStatement statement, Team model) {
    statement.a(1, model.remoteId);
  }

  @Override public final void bindToInsertValues(ContentValues values, Team model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`name`", model.getName());
    values.put("`domain`", model.getDomain());
    values.put("`activePersons`", model.getActivePersons() != null ? typeConverterLongArrayConverter.a(model.getActivePersons()) : null);
  }

  @Override public final void loadFromCursor(FlowCursor cursor, Team model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    model.internalID = cursor.a("internalID", (Long)null);
    model.setName(cursor.d("name"));
    model.setDomain(cursor.d("domain"));
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, or when the value
    // is NULL, the model keeps its current activePersons.
    int index_activePersons = cursor.getColumnIndex("activePersons");
    if (index_activePersons != -1 && !cursor.isNull(index_activePersons)) {
      model.setActivePersons(typeConverterLongArrayConverter.a(cursor.getString(index_activePersons)));
    }
  }

  @Override public final boolean exists(Team model, DatabaseWrapper wrapper) {
    // Existence is decided by remoteId alone.
    return r.b().a(Team.class).a(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override public final Team newInstance() {
    return new Team();
  }

  @Override public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Team`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`domain`,`activePersons`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override public final String getCreationQuery() {
    // IF NOT EXISTS means edits to this string do not change an already created table. remoteId is
    // the only key.
    return "CREATE TABLE IF NOT EXISTS `Team`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `domain` TEXT, `activePersons` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override public final String getDeleteStatementQuery() {
    return "DELETE FROM `Team` WHERE `remoteId`=?";
  }

  @Override public final String getUpdateStatementQuery() {
    // Eight parameters: seven SET values, then remoteId for the WHERE.
    return "UPDATE OR IGNORE `Team` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`domain`=?,`activePersons`=? WHERE `remoteId`=?";
  }

private final LongArrayConverter typeConverterLongArrayConverter = new LongArrayConverter();
}
