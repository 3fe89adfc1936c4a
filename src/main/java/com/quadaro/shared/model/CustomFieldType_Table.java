/*
 * Maps CustomFieldType models to the `CustomFieldType` SQLite table for DBFlow. The static
 * Property constants name the columns for query building, and getCreationQuery sets the schema:
 * `remoteId` is the primary key and `projectID_remoteId` points at the Project table. The bind
 * methods fill the `?` slots of the insert, update and delete query strings in the column order
 * those strings list. loadFromCursor reads a row back into a model by column name. The column
 * order in ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods must change together when a
 * column is added.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * This table is for managing DB columns/properties
 */
public final class CustomFieldType_Table extends ModelAdapter<CustomFieldType> {
  /**
   * Primary key / column: `remoteId`
   */
  public static final Property<Long> remoteId =
      new Property<>(CustomFieldType.class, "remoteId");

  /**
   * Column: `createdAt`
   */
  public static final Property<Double> createdAt =
      new Property<>(CustomFieldType.class, "createdAt");

  /**
   * Column: `updatedAt`
   */
  public static final Property<Double> updatedAt =
      new Property<>(CustomFieldType.class, "updatedAt");

  /**
   * Column: `internalID`
   */
  public static final Property<Long> internalID =
      new Property<>(CustomFieldType.class, "internalID");

  /**
   * Column: `sequence`
   */
  public static final Property<Double> sequence =
      new Property<>(CustomFieldType.class, "sequence");

  /**
   * Column: `name`
   */
  public static final Property<String> name =
      new Property<>(CustomFieldType.class, "name");

  /**
   * Column: `description`
   */
  public static final Property<String> description =
      new Property<>(CustomFieldType.class, "description");

  /**
   * Column: `fieldType`
   */
  public static final Property<Integer> fieldType =
      new Property<>(CustomFieldType.class, "fieldType");

  /**
   * Column: `unit`
   */
  public static final Property<String> unit =
      new Property<>(CustomFieldType.class, "unit");

  /**
   * Column: `projectID_remoteId`
   */
  public static final Property<Long> projectID_remoteId =
      new Property<>(CustomFieldType.class, "projectID_remoteId");

  /**
   * Ten properties, in the same order as the columns in getCreationQuery and the insert and update
   * strings; getAllColumnProperties returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,sequence,name,description,fieldType,unit,projectID_remoteId,};

  public CustomFieldType_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Creates the table; `projectID_remoteId` references the Project table.
   */
  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager when the query is built. The cascades mean
    // that deleting a Project row removes its custom field types, and that changing a Project
    // `remoteId` rewrites `projectID_remoteId`. This holds only while SQLite foreign key
    // enforcement is on for the connection.
    return "CREATE TABLE IF NOT EXISTS `CustomFieldType`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `description` TEXT, `fieldType` INTEGER, `unit` TEXT, `projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES "+ FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Binds the primary key to the delete {@link DatabaseStatement}.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomFieldType model) {
    // Index 1 fills the only `?` in getDeleteStatementQuery.
    statement.bindLong(1, model.remoteId);
  }

  /**
   * Binds all columns to the insert {@link DatabaseStatement}, starting after the given offset.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
                                    CustomFieldType model, int start) {
    // Each index is the column position plus start, so a caller with earlier parameters in the
    // same statement can shift them. For example, with start 0, `remoteId` goes to 1 and
    // `projectID_remoteId` to 10; with start 3, they go to 4 and 13.
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    // bindNumberOrNull and bindStringOrNull bind SQL NULL for a null value. createdAt, updatedAt,
    // sequence and fieldType use the plain bindDouble and bindLong calls instead.
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindDouble(5 + start, model.sequence);
    statement.bindStringOrNull(6 + start, model.getName());
    statement.bindStringOrNull(7 + start, model.getDescription());
    // The int fieldType is widened to a long for the INTEGER column and is read back with
    // getIntOrDefault.
    statement.bindLong(8 + start, model.getFieldType());
    statement.bindStringOrNull(9 + start, model.getUnit());
    statement.bindNumberOrNull(10 + start, model.getProjectID());
  }

  /**
   * Insert the values in the model of this table into the {@link ContentValues}
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, CustomFieldType model) {
    // The keys keep the backtick-quoted column names, the same form used in the query strings and
    // getProperty.
    contentValues.put("`remoteId`", model.remoteId);
    contentValues.put("`createdAt`", model.createdAt);
    contentValues.put("`updatedAt`", model.updatedAt);
    contentValues.put("`internalID`", model.internalID);
    contentValues.put("`sequence`", model.sequence);
    contentValues.put("`name`", model.getName());
    contentValues.put("`description`", model.getDescription());
    contentValues.put("`fieldType`", model.getFieldType());
    contentValues.put("`unit`", model.getUnit());
    contentValues.put("`projectID_remoteId`", model.getProjectID());
  }

  /**
   * Binds all columns and then the primary key for the WHERE clause to the update {@link DatabaseStatement}.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
                                    CustomFieldType model) {
    // Slots 1 to 10 are the SET values in getUpdateStatementQuery order. Slot 11 is the WHERE
    // `remoteId`, so the row is matched by the model's current key, and `remoteId` is rewritten to
    // that same value.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindStringOrNull(6, model.getName());
    statement.bindStringOrNull(7, model.getDescription());
    statement.bindLong(8, model.getFieldType());
    statement.bindStringOrNull(9, model.getUnit());
    statement.bindNumberOrNull(10, model.getProjectID());
    statement.bindLong(11, model.remoteId);
  }

  /**
   * This method validates the primary key values against the DB and returns true if exists
   */
  @Override
  public final boolean exists(CustomFieldType model, DatabaseWrapper wrapper) {
    // Builds a count query restricted by getPrimaryConditionClause, so the result depends only on
    // whether a row with the model's `remoteId` is present.
    return SQLite.selectCountOf()
      .from(CustomFieldType.class)
      .where(new SQLOperator[]{getPrimaryConditionClause(model)})
      .hasData(wrapper);
  }

  /**
   * This method defines the primary key in sql
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomFieldType model) {
    // The key has a single column, so the group holds one equality on `remoteId`.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * Fills the model from the current row of the cursor.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomFieldType model) {
    // The one-argument getters return 0, or null for strings, when the column is NULL or absent.
    // The calls passing `(Long) null` keep a missing internalID or projectID as null instead of 0.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    // A NULL or absent fieldType becomes 0.
    model.setFieldType(cursor.getIntOrDefault("fieldType"));
    model.setUnit(cursor.getStringOrDefault("unit"));
    model.setProjectID(cursor.getLongOrDefault("projectID_remoteId", (Long) null));
  }

  /**
   * Returns the quoted table name.
   */
  @Override
  public final String getTableName() {
    // The backticks let the name be placed directly into generated SQL as a quoted identifier.
    return "`CustomFieldType`";
  }

  /**
   * Return a list of all {@link IProperty} that are in this table.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Returns the {@link Property} for the given column name.
   */
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so `name` and "`name`" both reach the same
    // case.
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
      case "`sequence`": {
        return sequence;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
      }
      case "`fieldType`": {
        return fieldType;
      }
      case "`unit`": {
        return unit;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      // Any name that is not one of the ten columns ends here.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Returns the insert statement query.
   */
  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE makes an insert whose `remoteId` already exists skip silently and leave the stored
    // row unchanged. The ten placeholders are filled by bindToInsertStatement.
    return "INSERT OR IGNORE INTO `CustomFieldType`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`description`,`fieldType`,`unit`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Gets the {@link ConflictAction} for INSERT.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE written into getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  /**
   * Gets the {@link ConflictAction} for UPDATE.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Matches the OR IGNORE in getUpdateStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<CustomFieldType> getModelClass() {
    return CustomFieldType.class;
  }

  /**
   * Returns the update statement query.
   */
  @Override
  public final String getUpdateStatementQuery() {
    // Has eleven placeholders: the ten SET columns followed by the WHERE key, filled by
    // bindToUpdateStatement.
    return "UPDATE OR IGNORE `CustomFieldType` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`description`=?,`fieldType`=?,`unit`=?,`projectID_remoteId`=? WHERE `remoteId`=?";
  }

  /**
   * Returns the delete statement query.
   */
  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `CustomFieldType` WHERE `remoteId`=?";
  }

  @Override
  public final CustomFieldType newInstance() {
    // Returns an empty model for loadFromCursor to fill from each row.
    return new CustomFieldType();
  }
}
