/*
 * Maps DashboardOrder to a seven-column SQLite table keyed by remoteId, with columns for sequence,
 * itemId and itemType_. The static properties give DashboardOrder its typed query conditions, such
 * as the itemType_ filter and the sequence ordering in getNextSequence. The bind methods fill
 * placeholders in the order of the SQL strings below, and loadFromCursor reads rows back into
 * models from newInstance. Insert and update both ignore conflicts on the key.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DashboardOrder_Table extends ModelAdapter<DashboardOrder> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<Long>(DashboardOrder.class, "remoteId");

  /**
   * Each property's column name must match getCreationQuery, because DashboardOrder builds its
   * queries from these fields.
   */
  public static final Property<Double> createdAt = new Property<Double>(DashboardOrder.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(DashboardOrder.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(DashboardOrder.class, "internalID");

  /**
   * The sequence column is sorted both ways by getNextSequence to find the largest and the
   * smallest value.
   */
  public static final Property<Double> sequence = new Property<Double>(DashboardOrder.class, "sequence");

  public static final Property<Long> itemId = new Property<Long>(DashboardOrder.class, "itemId");

  public static final Property<String> itemType_ = new Property<String>(DashboardOrder.class, "itemType_");

  /**
   * Same column order as the creation and insert statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,sequence,itemId,itemType_};

  public DashboardOrder_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DashboardOrder> getModelClass() {
    return DashboardOrder.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare name gets backticks before the switch, so quoted and unquoted names match the same
    // case. Unknown names throw IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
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
      case "`itemId`": {
        return itemId;
      }
      case "`itemType_`": {
        return itemType_;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DashboardOrder model) {
    // Keys are written with backticks, as the columns appear in the SQL.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`itemId`", model.itemId);
    values.put("`itemType_`", model.itemType_);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DashboardOrder model,
      int start) {
    // Indexes are 1-based and shifted by start. At start 0, sequence goes to the fifth "?" and
    // itemType_ to the seventh. itemId and internalID may be null and are bound as SQL NULL.
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindDouble(5 + start, model.sequence);
    statement.bindNumberOrNull(6 + start, model.itemId);
    statement.bindStringOrNull(7 + start, model.itemType_);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DashboardOrder model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindNumberOrNull(6, model.itemId);
    statement.bindStringOrNull(7, model.itemType_);
    // The eighth placeholder is the WHERE remoteId=? of getUpdateStatementQuery, selecting the row
    // by the model's current key.
    statement.bindLong(8, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DashboardOrder model) {
    // Only the key is bound, for the one placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final boolean exists(DashboardOrder model, DatabaseWrapper wrapper) {
    // True when at least one row has this model's remoteId.
    return SQLite.selectCountOf().from(DashboardOrder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DashboardOrder model) {
    // Columns read without a default take the library default when null. itemType_ can therefore
    // come back null, which getOrderType turns into ProjectGroup. itemId and internalID default to
    // null explicitly, so an unset item stays null instead of 0.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.itemId = cursor.getLongOrDefault("itemId", (Long) null);
    model.itemType_ = cursor.getStringOrDefault("itemType_");
  }

  @Override
  public final DashboardOrder newInstance() {
    return new DashboardOrder();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DashboardOrder model) {
    // The key clause is remoteId alone, used by exists and by the library's single-row operations.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the only key. itemId and itemType_ carry no uniqueness constraint, so several
    // rows may point at the same item.
    return "CREATE TABLE IF NOT EXISTS `DashboardOrder`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `itemId` INTEGER, `itemType_` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE leaves an existing row with the same remoteId unchanged instead of failing, in
    // line with getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `DashboardOrder`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`itemId`,`itemType_`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets every column, including the key, for the row whose remoteId matches. A constraint clash
    // skips the row.
    return "UPDATE OR IGNORE `DashboardOrder` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`itemId`=?,`itemType_`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DashboardOrder` WHERE `remoteId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted for use in SQL text.
    return "`DashboardOrder`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
