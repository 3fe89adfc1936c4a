/*
 * Maps ReSync objects to and from the SQLite table `ReSync`, whose id column is an AUTOINCREMENT
 * key assigned by SQLite. Plain inserts use getInsertStatementQuery, which leaves out id.
 * bindToStatement and bindToContentValues prepend id for the four-column form.
 * createSingleModelSaver supplies an AutoIncrementModelSaver, and updateAutoIncrement stores a new
 * id on the model. Every bind path writes a null itemType as an empty string, and loading maps
 * NULL back to "", so the model never comes back with a null itemType.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

/**
 * This class is automatically generated based on the associated {@link ReSync}.
 * It provides the items that will be inserted, deleted, updated to and from the database.
 */
public final class ReSync_Table extends ModelAdapter<ReSync> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(ReSync.class, "id");

  public static final Property<Long> createdAt = new Property<>(ReSync.class, "createdAt");

  public static final Property<Long> localItemId = new Property<>(ReSync.class, "localItemId");

  public static final Property<String> itemType = new Property<>(ReSync.class, "itemType");

  /**
   * Same order as the columns in getCreationQuery: id first, then the three data columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,createdAt,localItemId,itemType};

  public ReSync_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ReSync> getModelClass() {
    return ReSync.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`localItemId`": {
        return localItemId;
      }
      case "`itemType`": {
        return itemType;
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
    return "`ReSync`";
  }

  @Override
  public final String getCreationQuery() {
    // Because id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks a new key whenever an insert
    // omits it.
    return "CREATE TABLE IF NOT EXISTS `ReSync`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createdAt` INTEGER, `localItemId` INTEGER, `itemType` TEXT)";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ReSync model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ReSync model, int start) {
    // start shifts every slot: with start 0 the three values fill slots 1 to 3 of
    // getInsertStatementQuery, and bindToStatement passes 1 so they land in slots 2 to 4 after id.
    statement.bindLong(1 + start, model.getCreatedAt());
    statement.bindLong(2 + start, model.getLocalItemId());
    // A null itemType is bound as "" because bindString takes no null, so this column never
    // receives NULL through these statements.
    if (model.getItemType() != null) {
      statement.bindString(3 + start, model.getItemType());
    } else {
      statement.bindString(3 + start, "");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ReSync model) {
    values.put("`createdAt`", model.getCreatedAt());
    values.put("`localItemId`", model.getLocalItemId());
    if (model.getItemType() != null) {
      values.put("`itemType`", model.getItemType());
    } else {
      values.put("`itemType`", "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ReSync model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getCreatedAt());
    statement.bindLong(3, model.getLocalItemId());
    if (model.getItemType() != null) {
      statement.bindString(4, model.getItemType());
    } else {
      statement.bindString(4, "");
    }
    // Slot 5 is the WHERE `id`=? placeholder, so the row matched is the one with the model's
    // current id.
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ReSync model) {
    // Puts id first and then reuses bindToInsertValues for the other three columns, giving the
    // full column set.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ReSync model) {
    statement.bindLong(1, model.getId());
    // Passing start 1 moves createdAt, localItemId and itemType to slots 2 to 4, matching the four
    // placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ReSync model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as never saved and returns false without querying; only a
    // positive id triggers the SELECT COUNT.
    return model.getId() > 0 && SQLite.selectCountOf().from(ReSync.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(ReSync model) {
    return model.getId();
  }

  @Override
  public final void updateAutoIncrement(ReSync model, Number id) {
    // The key arrives as any Number and is narrowed with longValue to fit the long-based setter.
    model.setId(id.longValue());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ReSync model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(ReSync_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ReSync model) {
    model.setId(cursor.getLongOrDefault("id"));
    // NULL createdAt and localItemId load as 0L, and a NULL itemType loads as "", matching the
    // empty string written on insert.
    model.setCreatedAt(cursor.getLongOrDefault("createdAt", 0L));
    model.setLocalItemId(cursor.getLongOrDefault("localItemId", 0L));
    model.setItemType(cursor.getStringOrDefault("itemType", ""));
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ReSync` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `ReSync` SET `id`=?,`createdAt`=?,`localItemId`=?,`itemType`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `ReSync`(`id`,`createdAt`,`localItemId`,`itemType`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out so SQLite assigns it through AUTOINCREMENT.
    return "INSERT OR IGNORE INTO `ReSync`(`createdAt`,`localItemId`,`itemType`) VALUES (?,?,?)";
  }

  @Override
  public final ReSync newInstance() {
    return new ReSync();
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
  public final ModelSaver<ReSync> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }
  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned without backticks, unlike the quoted names used in the SQL strings.
    return "id";
  }
}
