package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.l.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.l.FlowCursor;

import g.h.a.a.b.ConflictAction;
import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.f.z.b;

/**
 * Maps TeamPreference rows to and from the `TeamPreference` table. remoteId is the primary key and
 * the only column used to find, update or delete a row.
 */
public final class TeamPreference_Table extends ModelAdapter<TeamPreference> {
  public static final b<Long> remoteId = new b<>(TeamPreference.class, "remoteId");

  public static final b<Double> createdAt = new b<>(TeamPreference.class, "createdAt");

  public static final b<Double> updatedAt = new b<>(TeamPreference.class, "updatedAt");

  public static final b<Long> internalID = new b<>(TeamPreference.class, "internalID");

  public static final b<String> name = new b<>(TeamPreference.class, "name");

  public static final b<String> value = new b<>(TeamPreference.class, "value");

  public static final b<Long> teamId = new b<>(TeamPreference.class, "teamId");

  public static final a[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,name,value,teamId};

  public TeamPreference_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b getProperty(String columnName) {
    final String quoatedColumnName = c.d(columnName);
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
      case "`name`": {
        return name;
      }
      case "`value`": {
        return value;
      }
      case "`teamId`": {
        return teamId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`TeamPreference`";
  }

  @Override
  public final String getCreationQuery() {
    // teamId has no foreign key, so nothing in this schema removes these rows along with a team.
    // The column may also name a team id that has no row.
    return "CREATE TABLE IF NOT EXISTS `TeamPreference`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `value` TEXT, `teamId` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Class<TeamPreference> getModelClass() {
    return TeamPreference.class;
  }

  @Override
  public final o_2 getPrimaryConditionClause(TeamPreference model) {
    o_2 clause = o_2.B();
    clause.a(remoteId.b( model.remoteId));
    return clause;
  }

  /**
   * With IGNORE, inserting a preference whose remoteId already exists is a silent no-op and the
   * stored values stay as they were.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  /**
   * Slots 1 to 7 follow the column order of getCompiledStatementQuery, shifted by start. name,
   * value and teamId are taken through the model's getters, while the first four columns are read
   * as fields.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeamPreference model, int start) {
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    statement.a(4 + start, model.internalID);
    statement.b(5 + start, model.getName());
    statement.b(6 + start, model.getValue());
    statement.a(7 + start, model.getTeamId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeamPreference model) {
    statement.a(1, model.remoteId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeamPreference model) {
    statement.a(1, model.remoteId);
    statement.a(2, model.createdAt);
    statement.a(3, model.updatedAt);
    statement.a(4, model.internalID);
    statement.b(5, model.getName());
    statement.b(6, model.getValue());
    statement.a(7, model.getTeamId());
    // Slot 8 fills WHERE `remoteId`=? after slots 1 to 7 have set every column, so the row is
    // matched by its current key.
    statement.a(8, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeamPreference model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`name`", model.getName());
    values.put("`value`", model.getValue());
    values.put("`teamId`", model.getTeamId());
  }

  @Override
  public final boolean exists(TeamPreference model, DatabaseWrapper wrapper) {
    return r.b().a(TeamPreference.class).a(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeamPreference model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    model.internalID = cursor.a("internalID", (Long) null);
    model.setName(cursor.d("name"));
    model.setValue(cursor.d("value"));
    // teamId is read without a null default, unlike internalID above.
    model.setTeamId(cursor.c("teamId"));
  }

  @Override
  public final TeamPreference newInstance() {
    return new TeamPreference();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TeamPreference`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`value`,`teamId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `TeamPreference` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`value`=?,`teamId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeamPreference` WHERE `remoteId`=?";
  }
}
