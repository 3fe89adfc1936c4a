/*
 * Maps BaseMeisterModelTestClass to a SQLite table for DBFlow, with one Property per stored
 * column, statement binding for insert, update and delete, cursor loading, and the SQL text for
 * each operation. The column order is shared by ALL_COLUMN_PROPERTIES, the CREATE, INSERT and
 * UPDATE statements and every bind method, so a new column must be added to all of them in the
 * same position. remoteId is the primary key and the only column in any WHERE clause. noSer,
 * testClass and rightFormat have no column, so they are not persisted.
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

public final class BaseMeisterModelTestClass_Table extends ModelAdapter<BaseMeisterModelTestClass> {
  /**
   * Primary Key
  */
  public static final Property<Long> remoteId = new Property<>(BaseMeisterModelTestClass.class, "remoteId");

  public static final Property<Double> createdAt = new Property<>(BaseMeisterModelTestClass.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(BaseMeisterModelTestClass.class, "updatedAt");

  /**
   * internalID is a nullable Long, so it is bound with bindNumberOrNull and read back with null as
   * its default.
   */
  public static final Property<Long> internalID = new Property<>(BaseMeisterModelTestClass.class, "internalID");

  public static final Property<String> name = new Property<>(BaseMeisterModelTestClass.class, "name");

  /**
   * testString is transient and so skipped by Gson, yet it has a column here, so it survives a
   * database round trip but not a JSON one.
   */
  public static final Property<String> testString = new Property<>(BaseMeisterModelTestClass.class, "testString");

  public static final Property<String> testName = new Property<>(BaseMeisterModelTestClass.class, "testName");

  public static final Property<Integer> testInteger = new Property<>(BaseMeisterModelTestClass.class, "testInteger");

  /**
   * Same order as the column list in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,name,testString,testName,testInteger};

  public BaseMeisterModelTestClass_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<BaseMeisterModelTestClass> getModelClass() {
    return BaseMeisterModelTestClass.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is backtick-quoted when needed before matching, so both name and `name` resolve;
    // any unknown name throws.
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
      case "`testString`": {
        return testString;
      }
      case "`testName`": {
        return testName;
      }
      case "`testInteger`": {
        return testInteger;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`BaseMeisterModelTestClass`";
  }

  @Override
  public final BaseMeisterModelTestClass newInstance() {
    return new BaseMeisterModelTestClass();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With IGNORE, inserting a remoteId that already exists leaves the stored row unchanged
    // instead of failing, which matches the INSERT OR IGNORE text below.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Matches UPDATE OR IGNORE: an update that hits a constraint is skipped rather than raising an
    // error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaseMeisterModelTestClass model, int start) {
    // Positions are offset by start; with start 0, remoteId takes placeholder 1 and testInteger
    // takes 8, matching the eight ? marks of the INSERT.
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindStringOrNull(5 + start, model.name);
    statement.bindStringOrNull(6 + start, model.testString);
    statement.bindStringOrNull(7 + start, model.testName);
    statement.bindNumberOrNull(8 + start, model.testInteger);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseMeisterModelTestClass model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`name`", model.name);
    values.put("`testString`", model.testString);
    values.put("`testName`", model.testName);
    values.put("`testInteger`", model.testInteger);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaseMeisterModelTestClass model) {
    // Placeholders 1 to 8 fill the SET list in column order.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.name);
    statement.bindStringOrNull(6, model.testString);
    statement.bindStringOrNull(7, model.testName);
    statement.bindNumberOrNull(8, model.testInteger);
    // Placeholder 9 is the WHERE key and uses the model's current remoteId, so if remoteId was
    // changed in memory, the update targets the row holding the new value, not the old one.
    statement.bindLong(9, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaseMeisterModelTestClass model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      BaseMeisterModelTestClass model) {
    // Primitive fields use the getters without a default, while the nullable internalID and
    // testInteger pass null so a SQL NULL stays null.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
    model.name = cursor.getStringOrDefault("name");
    model.testString = cursor.getStringOrDefault("testString");
    model.testName = cursor.getStringOrDefault("testName");
    model.testInteger = cursor.getIntOrDefault("testInteger", (Integer)null);
  }

  @Override
  public final boolean exists(BaseMeisterModelTestClass model, DatabaseWrapper wrapper) {
    // Counts rows whose remoteId equals the model's, using the same clause as
    // getPrimaryConditionClause.
    return SQLite.selectCountOf().from(BaseMeisterModelTestClass.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseMeisterModelTestClass model) {
    OperatorGroup clause = OperatorGroup.clause();

    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op; the key is declared as a table constraint on
    // remoteId.
    return "CREATE TABLE IF NOT EXISTS `BaseMeisterModelTestClass`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `testString` TEXT, `testName` TEXT, `testInteger` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `BaseMeisterModelTestClass`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`testString`,`testName`,`testInteger`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The remoteId column is rewritten along with the others, so the model's key is copied into
    // the row it matches.
    return "UPDATE OR IGNORE `BaseMeisterModelTestClass` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`testString`=?,`testName`=?,`testInteger`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Rows are removed by remoteId alone, bound from the model in bindToDeleteStatement.
    return "DELETE FROM `BaseMeisterModelTestClass` WHERE `remoteId`=?";
  }
}
