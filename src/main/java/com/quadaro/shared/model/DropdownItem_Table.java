/*
 * Maps DropdownItem objects to and from the DropdownItem SQLite table for DBFlow. The static
 * Property fields name the seven columns for queries. The creation query defines the table, keyed
 * by remoteId, with a cascading foreign key to CustomFieldType. The bind methods fill the insert,
 * update and delete statements whose SQL text is returned alongside them, and loadFromCursor
 * reverses the binding when rows are read back. Column order is shared by ALL_COLUMN_PROPERTIES,
 * the INSERT and UPDATE strings and every bind method, so a new column must be added at the same
 * position in each.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class DropdownItem_Table extends ModelAdapter<DropdownItem> {
  public static final Property<Long> remoteId =
      new Property<Long>(DropdownItem.class, "remoteId");

  public static final Property<Double> createdAt =
      new Property<Double>(DropdownItem.class, "createdAt");

  public static final Property<Double> updatedAt =
      new Property<Double>(DropdownItem.class, "updatedAt");

  public static final Property<Long> internalID =
      new Property<Long>(DropdownItem.class, "internalID");

  public static final Property<Double> sequence =
      new Property<Double>(DropdownItem.class, "sequence");

  public static final Property<String> name =
      new Property<String>(DropdownItem.class, "name");

  public static final Property<Long> customFieldTypeId_remoteId =
      new Property<Long>(DropdownItem.class, "customFieldTypeId_remoteId");

  /**
   * Lists the columns in the same order as the placeholders of the INSERT and UPDATE strings
   * below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, sequence, name, customFieldTypeId_remoteId};

  public DropdownItem_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<DropdownItem> getModelClass() {
    return DropdownItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "name" and "`name`" reach the "`name`"
    // case; any other string, including a column of another table, falls through to the exception.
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
      case "`sequence`": {
        return sequence;
      }
      case "`name`": {
        return name;
      }
      case "`customFieldTypeId_remoteId`": {
        return customFieldTypeId_remoteId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`DropdownItem`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means that inserting a remoteId that already exists leaves the stored row
    // untouched and skips the insert instead of failing, matching getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `DropdownItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`customFieldTypeId_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON DELETE CASCADE removes a CustomFieldType's dropdown items along with it, and ON UPDATE
    // CASCADE rewrites customFieldTypeId_remoteId when that type's remoteId changes; both act only
    // while SQLite foreign-key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `DropdownItem`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `customFieldTypeId_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`customFieldTypeId_remoteId`) REFERENCES " + FlowManager.getTableName(CustomFieldType.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DropdownItem model,
      int start) {
    // SQLite parameters are 1-based and start offsets them, so with start 0 remoteId takes slot 1
    // and the custom field type id takes slot 7; the OrNull binds write SQL NULL for a null
    // internalID, name or type id.
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.sequence);
    statement.bindStringOrNull(start + 6, model.getName());
    statement.bindNumberOrNull(start + 7, model.getCustomFieldTypeId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DropdownItem model) {
    // Keys are backtick-quoted exactly like the column names in the SQL strings, and null objects
    // are stored as null values.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`name`", model.getName());
    values.put("`customFieldTypeId_remoteId`", model.getCustomFieldTypeId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DropdownItem model) {
    // Slots 1 to 7 fill the SET list, and slot 8 repeats remoteId for the WHERE clause, so the row
    // is located by the model's current key.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindStringOrNull(6, model.getName());
    statement.bindNumberOrNull(7, model.getCustomFieldTypeId());
    statement.bindLong(8, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DropdownItem model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR IGNORE means an update that would break a constraint, such as changing remoteId to one
    // already taken, is skipped silently rather than raising an error.
    return "UPDATE OR IGNORE `DropdownItem` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`customFieldTypeId_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DropdownItem` WHERE `remoteId`=?";
  }

  @Override
  public final DropdownItem newInstance() {
    return new DropdownItem();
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
  public final boolean exists(DropdownItem model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause, so existence depends only on remoteId and
    // ignores every other field.
    return SQLite.selectCountOf().from(DropdownItem.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DropdownItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DropdownItem model) {
    // The one-argument getters fall back to the library's default for a missing or NULL column,
    // while internalID and the type id get an explicit null default, so an absent value stays null
    // instead of becoming a number.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.setName(cursor.getStringOrDefault("name"));
    model.setCustomFieldTypeId(cursor.getLongOrDefault("customFieldTypeId_remoteId", (Long) null));
  }
}
