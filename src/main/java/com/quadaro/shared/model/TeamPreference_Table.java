/*
 * Maps TeamPreference objects to and from the `TeamPreference` table through DBFlow's ModelAdapter
 * contract. remoteId is the primary key used by exists, update and delete, and writes use INSERT
 * OR IGNORE and UPDATE OR IGNORE, so conflicting rows are skipped rather than raising errors.
 * name, value and teamId are read and written through the model's getters and setters, while the
 * other columns are accessed as fields. The SQL strings and the bind methods share one column
 * order and must change together.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

public final class TeamPreference_Table extends ModelAdapter<TeamPreference> {
  public static final Property<Long> remoteId = new Property<>(TeamPreference.class, "remoteId");

  public static final Property<Double> createdAt = new Property<>(TeamPreference.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(TeamPreference.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(TeamPreference.class, "internalID");

  public static final Property<String> name = new Property<>(TeamPreference.class, "name");

  public static final Property<String> value = new Property<>(TeamPreference.class, "value");

  public static final Property<Long> teamId = new Property<>(TeamPreference.class, "teamId");

  /**
   * Same order as the creation query and the insert column list; getAllColumnProperties returns
   * this array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,name,value,teamId};

  public TeamPreference_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting before the switch lets plain and backtick-quoted names resolve alike; a name that is
    // not one of these seven columns throws IllegalArgumentException.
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
    // teamId is a plain INTEGER with no foreign key, so no constraint ties a preference to an
    // existing team row.
    return "CREATE TABLE IF NOT EXISTS `TeamPreference`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `value` TEXT, `teamId` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Class<TeamPreference> getModelClass() {
    return TeamPreference.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeamPreference model) {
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
  public final void bindToInsertStatement(DatabaseStatement statement, TeamPreference model, int start) {
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindStringOrNull(5 + start, model.getName());
    statement.bindStringOrNull(6 + start, model.getValue());
    statement.bindLong(7 + start, model.getTeamId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeamPreference model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeamPreference model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.getName());
    statement.bindStringOrNull(6, model.getValue());
    statement.bindLong(7, model.getTeamId());
    statement.bindLong(8, model.remoteId);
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
    return SQLite.selectCountOf().from(TeamPreference.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeamPreference model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.setName(cursor.getStringOrDefault("name"));
    model.setValue(cursor.getStringOrDefault("value"));
    model.setTeamId(cursor.getLongOrDefault("teamId"));
  }

  @Override
  public final TeamPreference newInstance() {
    return new TeamPreference();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The seven placeholders match, in order, the seven indices bound in bindToInsertStatement.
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
