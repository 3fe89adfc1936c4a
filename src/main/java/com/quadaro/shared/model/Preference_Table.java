/*
 * Maps Preference objects to and from the SQLite table `Preference` through DBFlow. The static
 * properties name the seven columns for queries such as Preference_Table.name.eq(...). The bind
 * methods copy fields, in one shared column order, into the insert, update and delete SQL returned
 * at the end, and loadFromCursor reads a row back. remoteId keys every statement, and inserts and
 * updates skip conflicting rows rather than fail.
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
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Preference_Table extends ModelAdapter<Preference> {
  public static final Property<Long> remoteId = new Property<Long>(Preference.class, "remoteId");

  public static final Property<Double> createdAt = new Property<Double>(Preference.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Preference.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Preference.class, "internalID");

  public static final Property<String> name = new Property<String>(Preference.class, "name");

  public static final Property<String> value = new Property<String>(Preference.class, "value");

  public static final Property<Long> personId = new Property<Long>(Preference.class, "personId");

  /**
   * Order matches the column lists of the insert and update SQL and bind slots 1 to 7.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,name,value,personId};

  public Preference_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Preference> getModelClass() {
    return Preference.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backticked names both match after quoteIfNeeded; an unknown name throws
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`remoteId`":
        return remoteId;
      case "`createdAt`":
        return createdAt;
      case "`updatedAt`":
        return updatedAt;
      case "`internalID`":
        return internalID;
      case "`name`":
        return name;
      case "`value`":
        return value;
      case "`personId`":
        return personId;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Preference`";
  }

  /**
   * IGNORE agrees with the OR IGNORE in the SQL strings, so an insert with a duplicate remoteId is
   * dropped without an error.
   */
  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Fills slots start+1 to start+7. Unlike Pin, a null name or value is stored as SQL NULL rather
   * than an empty string, and personId is always bound as a number.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Preference model,
      int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindStringOrNull(start + 5, model.name);
    statement.bindStringOrNull(start + 6, model.value);
    statement.bindLong(start + 7, model.personId);
  }

  /**
   * Slots 1 to 7 feed the SET list and slot 8 repeats remoteId for the WHERE clause, matching the
   * eight placeholders of the update SQL.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Preference model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.name);
    statement.bindStringOrNull(6, model.value);
    statement.bindLong(7, model.personId);
    statement.bindLong(8, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Preference model) {
    statement.bindLong(1, model.remoteId);
  }

  /**
   * Keys are the quoted column names; name and value are put as given, null included.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Preference model) {
    values.put("`remoteId`",model.remoteId);
    values.put("`createdAt`",model.createdAt);
    values.put("`updatedAt`",model.updatedAt);
    values.put("`internalID`",model.internalID);
    values.put("`name`", model.name);
    values.put("`value`", model.value);
    values.put("`personId`",model.personId);
  }

  /**
   * True when any row has the model's remoteId; other fields are not compared.
   */
  @Override
  public final boolean exists(Preference model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Preference.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Preference model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * internalID falls back to null when the column is missing or NULL; the other columns use the
   * cursor's single-argument defaults.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Preference model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID",(Long) null);
    model.name = cursor.getStringOrDefault("name");
    model.value = cursor.getStringOrDefault("value");
    model.personId = cursor.getLongOrDefault("personId");
  }

  @Override
  public final String getCreationQuery() {
    // Unlike Pin, no foreign key ties personId to a Person row, so the database itself adds no
    // cascade for preferences.
    return "CREATE TABLE IF NOT EXISTS `Preference`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `value` TEXT, `personId` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Preference newInstance() {
    return new Preference();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Preference`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`value`,`personId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Preference` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Preference` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`value`=?,`personId`=? WHERE `remoteId`=?";
  }
}
