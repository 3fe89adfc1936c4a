/*
 * Maps Group objects to and from the Group SQLite table for DBFlow, keyed by remoteId, with a
 * cascading foreign key to Team. Six columns are plain values; activePersons is a long[] in the
 * model that is stored as TEXT through a LongArrayConverter owned by this adapter. That converter
 * is used by the insert, ContentValues and update binders on the way in and by loadFromCursor on
 * the way out. The column order in ALL_COLUMN_PROPERTIES, the INSERT and UPDATE strings and the
 * bind methods must stay identical.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import app.persistence.LongArrayConverter;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

public final class Group_Table extends ModelAdapter<Group> {
  public static final Property<Long> remoteId =
      new Property<Long>(Group.class, "remoteId");

  public static final Property<Double> createdAt =
      new Property<Double>(Group.class, "createdAt");

  public static final Property<Double> updatedAt =
      new Property<Double>(Group.class, "updatedAt");

  public static final Property<Long> internalID =
      new Property<Long>(Group.class, "internalID");

  public static final Property<String> name =
      new Property<String>(Group.class, "name");

  public static final Property<Long> teamId_remoteId =
      new Property<Long>(Group.class, "teamId_remoteId");

  /**
   * The static property cannot hold the converter itself, so its getter looks up the registered
   * Group_Table adapter through FlowManager and returns that adapter's converter instance.
   */
  public static final TypeConvertedProperty<String, long[]> activePersons =
      new TypeConvertedProperty<String, long[]>(Group.class, "activePersons", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Group_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterLongArrayConverter;
        }
      });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, name, teamId_remoteId, activePersons};

  /**
   * Created once in the constructor, this converter turns the long[] into its TEXT form for every
   * bind and back into an array for every load.
   */
  private final LongArrayConverter typeConverterLongArrayConverter;

  public Group_Table(DatabaseDefinition database) {
    super(database);
    typeConverterLongArrayConverter = new LongArrayConverter();
  }

  @Override
  public final Class<Group> getModelClass() {
    return Group.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "activePersons" and "`activePersons`" both
    // match; unknown names throw IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
      case "`teamId_remoteId`": {
        return teamId_remoteId;
      }
      case "`activePersons`": {
        return activePersons;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    // Group is an SQL keyword, so the table name appears backtick-quoted here and in every
    // statement string of this adapter.
    return "`Group`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // A duplicate remoteId makes SQLite skip this insert and keep the existing row, consistent
    // with getInsertOnConflictAction returning IGNORE.
    return "INSERT OR IGNORE INTO `Group`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`teamId_remoteId`,`activePersons`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // activePersons is declared TEXT because only its converted string form is stored. Deleting a
    // Team deletes its groups, and changing a Team's remoteId updates teamId_remoteId, while
    // SQLite foreign keys are enforced.
    return "CREATE TABLE IF NOT EXISTS `Group`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `teamId_remoteId` INTEGER, `activePersons` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`teamId_remoteId`) REFERENCES " + FlowManager.getTableName(Team.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Group model, int start) {
    // Slots are 1-based plus start: with start 0, remoteId goes to slot 1, the team id to slot 6
    // and the activePersons text to slot 7.
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindStringOrNull(start + 5, model.getName());
    statement.bindNumberOrNull(start + 6, model.getTeamId());
    // The converter is only called for a non-null array; a null array skips it and binds SQL NULL.
    String refActivePersons = model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null;
    statement.bindStringOrNull(start + 7, refActivePersons);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Group model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`name`", model.getName());
    values.put("`teamId_remoteId`", model.getTeamId());
    // Uses the same null guard as the statement binders, so ContentValues receives null rather
    // than a converted string when there is no array.
    String refActivePersons = model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null;
    values.put("`activePersons`", refActivePersons);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Group model) {
    // Seven SET values, then remoteId again in slot 8 for the WHERE clause that picks the row to
    // change.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.getName());
    statement.bindNumberOrNull(6, model.getTeamId());
    String refActivePersons = model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null;
    statement.bindStringOrNull(7, refActivePersons);
    statement.bindLong(8, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Group model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final String getUpdateStatementQuery() {
    // A constraint conflict during this update is ignored, so the row may remain unchanged without
    // an error.
    return "UPDATE OR IGNORE `Group` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`teamId_remoteId`=?,`activePersons`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Group` WHERE `remoteId`=?";
  }

  @Override
  public final Group newInstance() {
    return new Group();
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
  public final boolean exists(Group model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by the remoteId clause from getPrimaryConditionClause.
    return SQLite.selectCountOf().from(Group.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Group model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Group model) {
    // internalID and the team id default to null when absent, while the one-argument getters use
    // the library's default for remoteId, the timestamps and the name.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.setName(cursor.getStringOrDefault("name"));
    model.setTeamId(cursor.getLongOrDefault("teamId_remoteId", (Long) null));
    // getColumnIndex gives -1 when the cursor lacks the column. In that case, or when the value is
    // NULL, the setter is skipped, so a reused model keeps whatever activePersons it already held
    // instead of being cleared.
    int index_activePersons = cursor.getColumnIndex("activePersons");
    if(index_activePersons != -1 && !cursor.isNull(index_activePersons)) {
      model.setActivePersons(typeConverterLongArrayConverter.getModelValue(cursor.getString(index_activePersons)));
    }
  }
}
