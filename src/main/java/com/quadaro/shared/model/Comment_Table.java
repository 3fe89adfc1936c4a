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
public final class Comment_Table extends ModelAdapter<Comment> {
  /**
   * Primary key / column: `remoteId`
   */
  public static final Property<Long> remoteId =
      new Property<>(Comment.class, "remoteId");

  /**
   * Column: `createdAt`
   */
  public static final Property<Double> createdAt =
      new Property<>(Comment.class, "createdAt");

  /**
   * Column: `updatedAt`
   */
  public static final Property<Double> updatedAt =
      new Property<>(Comment.class, "updatedAt");

  /**
   * Column: `internalID`
   */
  public static final Property<Long> internalID =
      new Property<>(Comment.class, "internalID");

  /**
   * Column: `text`
   */
  public static final Property<String> text =
      new Property<>(Comment.class, "text");

  /**
   * Column: `taskID_remoteId`
   */
  public static final Property<Long> taskID_remoteId =
      new Property<>(Comment.class, "taskID_remoteId");

  /**
   * Column: `personID_remoteId`
   */
  public static final Property<Long> personID_remoteId =
      new Property<>(Comment.class, "personID_remoteId");

  /**
   * Column: `formattedText`
   */
  public static final Property<String> formattedText =
      new Property<>(Comment.class, "formattedText");

  /**
   * Order matches the insert column list and the bind positions below; keep all three in step when
   * adding a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,text,taskID_remoteId,personID_remoteId,formattedText,};

  public Comment_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Creates the table; `taskID_remoteId` references the Task table.
   */
  @Override
  public final String getCreationQuery() {
    // Deleting a Task row deletes its comments, and a changed Task remoteId is carried into
    // taskID_remoteId, when SQLite foreign key enforcement is on. personID_remoteId has no foreign
    // key, so nothing keeps it pointing at an existing row. Because the table is only created if
    // absent, editing this string does not alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `Comment`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `text` TEXT, `taskID_remoteId` INTEGER, `personID_remoteId` INTEGER, `formattedText` TEXT, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES "+ FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Binds the primary key to the delete {@link DatabaseStatement}.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Comment model) {
    statement.bindLong(1, model.remoteId);
  }

  /**
   * Binds all columns to the insert {@link DatabaseStatement}, starting after the given offset.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Comment model,
                                    int start) {
    // Positions are offset by start, e.g. start 0 binds remoteId at 1 and formattedText at 8; the
    // order must match the column list in getCompiledStatementQuery.
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindStringOrNull(5 + start, model.text);
    // The model field taskID is stored in column taskID_remoteId, and personID in
    // personID_remoteId.
    statement.bindNumberOrNull(6 + start, model.taskID);
    statement.bindNumberOrNull(7 + start, model.personID);
    statement.bindStringOrNull(8 + start, model.formattedText);
  }

  /**
   * Insert the values in the model of this table into the {@link ContentValues}
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Comment model) {
    contentValues.put("`remoteId`", model.remoteId);
    contentValues.put("`createdAt`", model.createdAt);
    contentValues.put("`updatedAt`", model.updatedAt);
    contentValues.put("`internalID`", model.internalID);
    contentValues.put("`text`", model.text);
    contentValues.put("`taskID_remoteId`", model.taskID);
    contentValues.put("`personID_remoteId`", model.personID);
    contentValues.put("`formattedText`", model.formattedText);
  }

  /**
   * Binds all columns and then the primary key for the WHERE clause to the update {@link DatabaseStatement}.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Comment model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.text);
    statement.bindNumberOrNull(6, model.taskID);
    statement.bindNumberOrNull(7, model.personID);
    statement.bindStringOrNull(8, model.formattedText);
    // Position 9 is the WHERE key; since position 1 binds the same field, an update rewrites
    // remoteId to its current value and cannot move a row to a new key.
    statement.bindLong(9, model.remoteId);
  }

  /**
   * This method validates the primary key values against the DB and returns true if exists
   */
  @Override
  public final boolean exists(Comment model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
      .from(Comment.class)
      .where(new SQLOperator[]{getPrimaryConditionClause(model)})
      .hasData(wrapper);
  }

  /**
   * This method defines the primary key in sql
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Comment model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only remoteId identifies a row; exists, update and delete all rely on this single-column
    // key.
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * Fills the model from the current row of the cursor.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Comment model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.text = cursor.getStringOrDefault("text");
    model.taskID = cursor.getLongOrDefault("taskID_remoteId", (Long) null);
    model.personID = cursor.getLongOrDefault("personID_remoteId", (Long) null);
    model.formattedText = cursor.getStringOrDefault("formattedText");
  }

  /**
   * Returns the quoted table name.
   */
  @Override
  public final String getTableName() {
    return "`Comment`";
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
    // Cases match backtick-quoted names only; any other name, including another table's column,
    // throws.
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
      case "`text`": {
        return text;
      }
      case "`taskID_remoteId`": {
        return taskID_remoteId;
      }
      case "`personID_remoteId`": {
        return personID_remoteId;
      }
      case "`formattedText`": {
        return formattedText;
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
    // OR IGNORE means inserting a remoteId that already exists keeps the old row and raises no
    // error, so a changed comment must be written through the update statement.
    return "INSERT OR IGNORE INTO `Comment`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`text`,`taskID_remoteId`,`personID_remoteId`,`formattedText`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * Gets the {@link ConflictAction} for INSERT.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Must agree with the OR IGNORE in getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  /**
   * Gets the {@link ConflictAction} for UPDATE.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Must agree with the OR IGNORE in getUpdateStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Class<Comment> getModelClass() {
    return Comment.class;
  }

  /**
   * Returns the update statement query.
   */
  @Override
  public final String getUpdateStatementQuery() {
    // OR IGNORE turns a constraint conflict during the update into a silent no-op for that row.
    return "UPDATE OR IGNORE `Comment` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`text`=?,`taskID_remoteId`=?,`personID_remoteId`=?,`formattedText`=? WHERE `remoteId`=?";
  }

  /**
   * Returns the delete statement query.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Comment` WHERE `remoteId`=?";
  }

  @Override
  public final Comment newInstance() {
    return new Comment();
  }
}
