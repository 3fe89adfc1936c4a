/*
 * Maps ChecklistItem objects to the ChecklistItem SQLite table for DBFlow. The static Property
 * fields name the columns used in typed queries, such as the checklistID_remoteId lookup in
 * Checklist. The statement text and the bind methods must agree column for column: the index bound
 * at each position fills the matching placeholder. loadFromCursor reverses the mapping when rows
 * are read back.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Generated code from Flow.
 */
public final class ChecklistItem_Table extends ModelAdapter<ChecklistItem> {
  /**
   * Primary Key for this Table.
   */
  public static final Property<Long> remoteId = new Property<Long>(ChecklistItem.class, "remoteId");

  public static final Property<Double> createdAt = new Property<Double>(ChecklistItem.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(ChecklistItem.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(ChecklistItem.class, "internalID");

  public static final Property<Double> sequence = new Property<Double>(ChecklistItem.class, "sequence");

  public static final Property<String> name = new Property<String>(ChecklistItem.class, "name");

  public static final Property<Integer> status = new Property<Integer>(ChecklistItem.class, "status");

  /**
   * Column name for the Java field checklistID; it holds the owning checklist's remoteId.
   */
  public static final Property<Long> checklistID_remoteId = new Property<Long>(ChecklistItem.class, "checklistID_remoteId");

  /**
   * Listed in the same order as the columns in the creation, insert and update statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,sequence,name,status,checklistID_remoteId};

  public ChecklistItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChecklistItem> getModelClass() {
    return ChecklistItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "status" and "`status`" reach the same
    // case. Any other name throws.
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
      case "`name`": {
        return name;
      }
      case "`status`": {
        return status;
      }
      case "`checklistID_remoteId`": {
        return checklistID_remoteId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`ChecklistItem`";
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // IGNORE matches the OR IGNORE clause in the update statement. An update that breaks a
    // constraint is skipped without an error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // As with updates, an insert whose remoteId already exists is dropped silently, not
    // overwritten.
    return ConflictAction.IGNORE;
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the primary key. The foreign key points at Checklist's remoteId, declaring that
    // deleting a checklist deletes its items and that changing its id carries over.
    return "CREATE TABLE IF NOT EXISTS `ChecklistItem`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `status` INTEGER, `checklistID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`checklistID_remoteId`) REFERENCES " + FlowManager.getTableName(Checklist.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * start shifts every index, so these eight values can follow earlier arguments in a larger
   * statement. With start 0 they fill placeholders 1 to 8.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ChecklistItem model, int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    // internalID and checklistID are nullable objects, so they are bound with the OrNull variants,
    // which write SQL NULL for null.
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.sequence);
    statement.bindStringOrNull(start + 6, model.name);
    statement.bindLong(start + 7, model.status);
    // Binds the Java field checklistID into the checklistID_remoteId placeholder, the eighth in
    // the insert column list.
    statement.bindNumberOrNull(start + 8, model.checklistID);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChecklistItem model) {
    // Keys carry the same backtick quoting as the column names in the SQL text.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`name`", model.name);
    values.put("`status`", model.status);
    values.put("`checklistID_remoteId`", model.checklistID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChecklistItem model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindStringOrNull(6, model.name);
    statement.bindLong(7, model.status);
    statement.bindNumberOrNull(8, model.checklistID);
    // The ninth placeholder is the WHERE remoteId=? of the update statement, so the row updated is
    // the one keyed by the model's current remoteId.
    statement.bindLong(9, model.remoteId);
  }

  @Override
  public final boolean exists(ChecklistItem model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause, meaning the model's remoteId, and reports
    // whether any exist.
    return SQLite.selectCountOf().from(ChecklistItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChecklistItem model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    // The explicit null default keeps a missing or NULL internalID as null. The other columns fall
    // back to the cursor's primitive default.
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.name = cursor.getStringOrDefault("name");
    model.status = cursor.getIntOrDefault("status");
    // Reads the foreign-key column back into checklistID, giving null when the item has no
    // checklist.
    model.checklistID = cursor.getLongOrDefault("checklistID_remoteId", (Long) null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChecklistItem model) {
    // Binds only the key, which fills the single placeholder in the delete statement.
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChecklistItem model) {
    // A single AND condition on remoteId. exists() uses it, and the same key drives delete and
    // update.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order here is the order that bindToInsertStatement fills.
    return "INSERT OR IGNORE INTO `ChecklistItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`status`,`checklistID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ChecklistItem` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: eight SET columns followed by the key in the WHERE clause.
    return "UPDATE OR IGNORE `ChecklistItem` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`status`=?,`checklistID_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final ChecklistItem newInstance() {
    // Supplies the empty object that loadFromCursor fills when rows are read.
    return new ChecklistItem();
  }
}
