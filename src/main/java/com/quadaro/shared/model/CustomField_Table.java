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
public final class CustomField_Table extends ModelAdapter<CustomField> {
  /**
   * Primary key / column: `remoteId`
   */
  public static final Property<Long> remoteId =
      new Property<>(CustomField.class, "remoteId");

  /**
   * Column: `createdAt`
   */
  public static final Property<Double> createdAt =
      new Property<>(CustomField.class, "createdAt");

  /**
   * Column: `updatedAt`
   */
  public static final Property<Double> updatedAt =
      new Property<>(CustomField.class, "updatedAt");

  /**
   * Column: `internalID`
   */
  public static final Property<Long> internalID =
      new Property<>(CustomField.class, "internalID");

  /**
   * Column: `parentItemId`
   */
  public static final Property<Long> parentItemId =
      new Property<>(CustomField.class, "parentItemId");

  /**
   * Column: `parentItemType`
   */
  public static final Property<String> parentItemType =
      new Property<>(CustomField.class, "parentItemType");

  /**
   * Column: `customFieldTypeId_remoteId`
   */
  public static final Property<Long> customFieldTypeId_remoteId =
      new Property<>(CustomField.class, "customFieldTypeId_remoteId");

  /**
   * Column: `value`
   */
  public static final Property<String> value =
      new Property<>(CustomField.class, "value");

  /**
   * Order matches the insert column list and the bind positions; keep them aligned when a column
   * is added.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,parentItemId,parentItemType,customFieldTypeId_remoteId,value,};

  public CustomField_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Creates the table; `customFieldTypeId_remoteId` references the CustomFieldType table.
   */
  @Override
  public final String getCreationQuery() {
    // Deleting a CustomFieldType deletes the custom fields that use it, and a changed type
    // remoteId is carried into customFieldTypeId_remoteId, when SQLite foreign key enforcement is
    // on. parentItemId and parentItemType have no foreign key, so nothing in the schema removes or
    // checks a field when its parent item goes away. The table is only created if absent, so edits
    // here do not alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `CustomField`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `parentItemId` INTEGER, `parentItemType` TEXT, `customFieldTypeId_remoteId` INTEGER, `value` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`customFieldTypeId_remoteId`) REFERENCES "+ FlowManager.getTableName(CustomFieldType.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Binds the primary key to the delete {@link DatabaseStatement}.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomField model) {
    statement.bindLong(1, model.remoteId);
  }

  /**
   * Binds all columns to the insert {@link DatabaseStatement}, starting after the given offset.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomField model,
                                    int start) {
    // Offset by start: start 0 gives positions 1 to 8, start 2 gives 3 to 10. The order must
    // follow getCompiledStatementQuery.
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindNumberOrNull(5 + start, model.getParentItemId());
    statement.bindStringOrNull(6 + start, model.getParentItemType());
    // getCustomFieldTypeId fills column customFieldTypeId_remoteId; the parent pair goes into
    // parentItemId and parentItemType.
    statement.bindNumberOrNull(7 + start, model.getCustomFieldTypeId());
    statement.bindStringOrNull(8 + start, model.getValue());
  }

  /**
   * Insert the values in the model of this table into the {@link ContentValues}
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, CustomField model) {
    contentValues.put("`remoteId`", model.remoteId);
    contentValues.put("`createdAt`", model.createdAt);
    contentValues.put("`updatedAt`", model.updatedAt);
    contentValues.put("`internalID`", model.internalID);
    contentValues.put("`parentItemId`", model.getParentItemId());
    contentValues.put("`parentItemType`", model.getParentItemType());
    contentValues.put("`customFieldTypeId_remoteId`", model.getCustomFieldTypeId());
    contentValues.put("`value`", model.getValue());
  }

  /**
   * Binds all columns and then the primary key for the WHERE clause to the update {@link DatabaseStatement}.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomField model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindNumberOrNull(5, model.getParentItemId());
    statement.bindStringOrNull(6, model.getParentItemType());
    statement.bindNumberOrNull(7, model.getCustomFieldTypeId());
    statement.bindStringOrNull(8, model.getValue());
    // Position 9 is the WHERE key. It and position 1 come from the same field, so an update writes
    // remoteId back unchanged.
    statement.bindLong(9, model.remoteId);
  }

  /**
   * This method validates the primary key values against the DB and returns true if exists
   */
  @Override
  public final boolean exists(CustomField model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
      .from(CustomField.class)
      .where(new SQLOperator[]{getPrimaryConditionClause(model)})
      .hasData(wrapper);
  }

  /**
   * This method defines the primary key in sql
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomField model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The single-column key on remoteId is what exists, update and delete match on.
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * Fills the model from the current row of the cursor.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomField model) {
    // remoteId, createdAt and updatedAt are read without a fallback value; the nullable Long
    // columns pass null as theirs.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.setParentItemId(cursor.getLongOrDefault("parentItemId", (Long) null));
    model.setParentItemType(cursor.getStringOrDefault("parentItemType"));
    model.setCustomFieldTypeId(cursor.getLongOrDefault("customFieldTypeId_remoteId", (Long) null));
    model.setValue(cursor.getStringOrDefault("value"));
  }

  /**
   * Returns the quoted table name.
   */
  @Override
  public final String getTableName() {
    return "`CustomField`";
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
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Only this table's backtick-quoted column names match; any other name throws.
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
      case "`parentItemId`": {
        return parentItemId;
      }
      case "`parentItemType`": {
        return parentItemType;
      }
      case "`customFieldTypeId_remoteId`": {
        return customFieldTypeId_remoteId;
      }
      case "`value`": {
        return value;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Returns the insert statement query.
   */
  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE skips an insert whose remoteId already exists and keeps the stored values; changes
    // must go through the update statement.
    return "INSERT OR IGNORE INTO `CustomField`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`parentItemId`,`parentItemType`,`customFieldTypeId_remoteId`,`value`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * Gets the {@link ConflictAction} for INSERT.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Keep in step with the OR IGNORE in the insert query.
    return ConflictAction.IGNORE;
  }

  /**
   * Gets the {@link ConflictAction} for UPDATE.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Keep in step with the OR IGNORE in the update query.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<CustomField> getModelClass() {
    return CustomField.class;
  }

  /**
   * Returns the update statement query.
   */
  @Override
  public final String getUpdateStatementQuery() {
    // A constraint conflict during this update is ignored and leaves the row unchanged.
    return "UPDATE OR IGNORE `CustomField` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`parentItemId`=?,`parentItemType`=?,`customFieldTypeId_remoteId`=?,`value`=? WHERE `remoteId`=?";
  }

  /**
   * Returns the delete statement query.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CustomField` WHERE `remoteId`=?";
  }

  @Override
  public final CustomField newInstance() {
    return new CustomField();
  }
}
