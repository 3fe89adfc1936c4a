/*
 * Maps Team objects to the `Team` SQLite table through DBFlow's ModelAdapter. Static Property
 * fields name each column for building queries. The bind methods copy a Team's fields into insert,
 * update and delete statements, or into ContentValues, in one fixed column order, and
 * loadFromCursor copies a result row back into a Team. remoteId is the primary key and the only
 * column used to find, update, delete or test for a row. activePersons is stored as TEXT: a
 * LongArrayConverter owned by the adapter turns the long[] into text on write and back on read.
 * Inserts and updates are declared with IGNORE, so a conflicting row is left as it is rather than
 * raising an error.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import app.persistence.LongArrayConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

public final class Team_Table extends ModelAdapter<Team> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<>(Team.class, "remoteId");

  public static final Property<Double> createdAt = new Property<>(Team.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(Team.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(Team.class, "internalID");

  public static final Property<String> name = new Property<>(Team.class, "name");

  public static final Property<String> domain = new Property<>(Team.class, "domain");

  /**
   * A static property cannot reach the instance converter directly, so this getter looks up the
   * registered Team_Table adapter for the model class and returns its
   * typeConverterLongArrayConverter field. Queries built from this property therefore use the same
   * converter as the bind and load methods.
   */
  public static final TypeConvertedProperty<String, long[]> activePersons = new TypeConvertedProperty<>(Team.class, "activePersons", true, new TypeConvertedProperty.TypeConverterGetter() {

                  @Override
                  public TypeConverter getTypeConverter(
                      Class<?> modelClass) {
                    return ((Team_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterLongArrayConverter; }});

  @Override public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  @Override public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Keeps the same column order as getCompiledStatementQuery, getUpdateStatementQuery and the
   * indices used by the bind methods, so a new column must be added to all of them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,name,domain,activePersons};

  @Override public final Property getProperty(String columnName) {
    // Quoting first lets both a bare name and a backticked one match the cases below. For example,
    // "name" and "`name`" both return the name property, and any other name reaches the default
    // and throws.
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

  @Override public final OperatorGroup getPrimaryConditionClause(Team model) {
    OperatorGroup clause = OperatorGroup.clause();
    // remoteId alone identifies a row, so exists and any other caller of this clause ignore every
    // other field.
    clause.and(Team_Table.remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * start shifts every index so these values can follow earlier parameters; with start 0 they fill
   * placeholders 1 to 7 of getCompiledStatementQuery. internalID, name and domain bind SQL NULL
   * when they are null.
   */
  @Override public final void bindToInsertStatement(DatabaseStatement statement, Team model, int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindStringOrNull(start + 5, model.getName());
    statement.bindStringOrNull(start + 6, model.getDomain());
    // A null activePersons is written as NULL instead of being passed to the converter.
    statement.bindStringOrNull(start + 7, model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null);
  }

  @Override public final void bindToUpdateStatement(DatabaseStatement statement, Team model) {
    // Indices 1 to 7 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.getName());
    statement.bindStringOrNull(6, model.getDomain());
    statement.bindStringOrNull(7, model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null);
    // The eighth placeholder is the WHERE key, so the update targets the row whose remoteId equals
    // the model's current remoteId.
    statement.bindLong(8, model.remoteId);
  }

  @Override public final void bindToDeleteStatement(DatabaseStatement statement, Team model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.remoteId);
  }

  @Override public final void bindToInsertValues(ContentValues values, Team model) {
    // Keys are backtick-quoted like the column names in getCreationQuery.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`name`", model.getName());
    values.put("`domain`", model.getDomain());
    values.put("`activePersons`", model.getActivePersons() != null ? typeConverterLongArrayConverter.getDBValue(model.getActivePersons()) : null);
  }

  @Override public final void loadFromCursor(FlowCursor cursor, Team model) {
    // The getXOrDefault reads fall back to a default when the column is missing or NULL.
    // internalID is given null explicitly, so an absent value stays null instead of becoming a
    // number.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    model.setName(cursor.getStringOrDefault("name"));
    model.setDomain(cursor.getStringOrDefault("domain"));
    // getColumnIndex returns -1 when the cursor lacks the column. In that case the model keeps its
    // current activePersons; a NULL value reads as an empty array.
    int index_activePersons = cursor.getColumnIndex("activePersons");
    if (index_activePersons != -1 && !cursor.isNull(index_activePersons)) {
      model.setActivePersons(typeConverterLongArrayConverter.getModelValue(cursor.getString(index_activePersons)));
    } else if (index_activePersons != -1) {
      model.setActivePersons(typeConverterLongArrayConverter.getModelValue((String) null));
    }
  }

  @Override public final boolean exists(Team model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary key clause, so this is true when a Team with this remoteId
    // is already stored, whatever its other values.
    return SQLite.selectCountOf().from(Team.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override public final Team newInstance() {
    return new Team();
  }

  @Override public final String getCompiledStatementQuery() {
    // OR IGNORE matches getInsertOnConflictAction: inserting a Team whose remoteId is already
    // present leaves the stored row unchanged.
    return "INSERT OR IGNORE INTO `Team`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`domain`,`activePersons`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override public final String getCreationQuery() {
    // activePersons is a TEXT column that holds the converter's string form of the long array.
    return "CREATE TABLE IF NOT EXISTS `Team`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `domain` TEXT, `activePersons` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override public final String getDeleteStatementQuery() {
    return "DELETE FROM `Team` WHERE `remoteId`=?";
  }

  @Override public final String getUpdateStatementQuery() {
    // The SET column order and the trailing WHERE key must stay aligned with
    // bindToUpdateStatement.
    return "UPDATE OR IGNORE `Team` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`domain`=?,`activePersons`=? WHERE `remoteId`=?";
  }

/**
 * This is an instance field. It is read through the activePersons property's getter and by every
 * bind and load method, and each adapter instance creates its own converter.
 */
private final LongArrayConverter typeConverterLongArrayConverter = new LongArrayConverter();
}
