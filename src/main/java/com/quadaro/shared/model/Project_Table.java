/*
 * Maps Project objects to and from the SQLite table `Project` for the DBFlow library. The static
 * Property fields serve query building, and getProperty resolves a column name to one of them. The
 * bind methods copy model fields into SQL statements or ContentValues in a fixed column order, and
 * loadFromCursor copies a row back. Rows are keyed by remoteId, which has no auto-increment, so
 * the model must already carry its value. The bind positions must stay aligned with the column
 * lists in getCompiledStatementQuery and getUpdateStatementQuery, and both inserts and updates
 * ignore conflicts.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

/**
 * This class is automatically generated based on the associated {@link Project}.
 * It provides the items that will be inserted, deleted, updated to and from the database.
 */
public final class Project_Table extends ModelAdapter<Project> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<>(Project.class, "remoteId");

  /**
   * The two timestamps are typed as Double properties, matching the REAL columns in
   * getCreationQuery.
   */
  public static final Property<Double> createdAt = new Property<>(Project.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(Project.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(Project.class, "internalID");

  public static final Property<String> name = new Property<>(Project.class, "name");

  public static final Property<String> notes = new Property<>(Project.class, "notes");

  public static final Property<String> token = new Property<>(Project.class, "token");

  public static final Property<String> mailToken = new Property<>(Project.class, "mailToken");

  public static final Property<Integer> sequence = new Property<>(Project.class, "sequence");

  public static final Property<Integer> status_ = new Property<>(Project.class, "status_");

  public static final Property<Integer> syncInProgress_ = new Property<>(Project.class, "syncInProgress_");

  public static final Property<Integer> shareMode_ = new Property<>(Project.class, "shareMode_");

  public static final Property<Long> teamId = new Property<>(Project.class, "teamId");

  /**
   * Lists the columns in the same order as the CREATE TABLE statement; getAllColumnProperties
   * returns this same array, so changes to its elements are seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,name,notes,token,mailToken,sequence,status_,syncInProgress_,shareMode_,teamId};

  public Project_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Project> getModelClass() {
    return Project.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The case labels are backtick-quoted, so the name is quoted first; a bare "teamId" and a
    // quoted "`teamId`" both reach the `teamId` case and return teamId.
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
      case "`notes`": {
        return notes;
      }
      case "`token`": {
        return token;
      }
      case "`mailToken`": {
        return mailToken;
      }
      case "`sequence`": {
        return sequence;
      }
      case "`status_`": {
        return status_;
      }
      case "`syncInProgress_`": {
        return syncInProgress_;
      }
      case "`shareMode_`": {
        return shareMode_;
      }
      case "`teamId`": {
        return teamId;
      }
      // An unknown name, such as a column of another table, throws rather than returning null.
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
    return "`Project`";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the primary key but is not AUTOINCREMENT, so its value always comes from the
    // model; the status, sync and share-mode fields are stored as plain INTEGER columns.
    return "CREATE TABLE IF NOT EXISTS `Project`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `notes` TEXT, `token` TEXT, `mailToken` TEXT, `sequence` INTEGER, `status_` INTEGER, `syncInProgress_` INTEGER, `shareMode_` INTEGER, `teamId` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Project model) {
    // Fills the single ? in getDeleteStatementQuery, so the delete targets the row with the
    // model's remoteId.
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Project model, int start) {
    // start offsets every slot so this binding can follow other parameters; with start 0, remoteId
    // goes to slot 1 and teamId to slot 13, matching the 13 placeholders in
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    // internalID and sequence use the OrNull binders, so a null value is written as SQL NULL
    // instead of failing.
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindStringOrNull(5 + start, model.name);
    statement.bindStringOrNull(6 + start, model.notes);
    statement.bindStringOrNull(7 + start, model.token);
    statement.bindStringOrNull(8 + start, model.mailToken);
    statement.bindNumberOrNull(9 + start, model.sequence);
    statement.bindLong(10 + start, model.status_);
    statement.bindLong(11 + start, model.syncInProgress_);
    statement.bindLong(12 + start, model.shareMode_);
    statement.bindLong(13 + start, model.teamId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Project model) {
    // The keys keep the backtick quoting used by the query strings, one entry per column.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`name`", model.name);
    values.put("`notes`", model.notes);
    values.put("`token`", model.token);
    values.put("`mailToken`", model.mailToken);
    values.put("`sequence`", model.sequence);
    values.put("`status_`", model.status_);
    values.put("`syncInProgress_`", model.syncInProgress_);
    values.put("`shareMode_`", model.shareMode_);
    values.put("`teamId`", model.teamId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Project model) {
    // Slots 1 to 13 fill the SET list in column order, so remoteId itself is rewritten with the
    // model's current value.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.name);
    statement.bindStringOrNull(6, model.notes);
    statement.bindStringOrNull(7, model.token);
    statement.bindStringOrNull(8, model.mailToken);
    statement.bindNumberOrNull(9, model.sequence);
    statement.bindLong(10, model.status_);
    statement.bindLong(11, model.syncInProgress_);
    statement.bindLong(12, model.shareMode_);
    statement.bindLong(13, model.teamId);
    // Slot 14 is the WHERE `remoteId`=? placeholder, so the row updated is the one whose key
    // equals the model's remoteId.
    statement.bindLong(14, model.remoteId);
  }

  @Override
  public final boolean exists(Project model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT on `Project` filtered by the primary-key clause through the given
    // wrapper, so the answer depends only on remoteId and not on the other fields.
    return SQLite.selectCountOf().from(Project.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Project model) {
    // Only remoteId forms the clause, because it is the sole primary-key column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Project model) {
    // NULL handling differs by field: internalID and sequence pass null so a NULL column stays
    // null; syncInProgress_ and shareMode_ fall back to 0; the remaining fields use the library's
    // one-argument default.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.name = cursor.getStringOrDefault("name");
    model.notes = cursor.getStringOrDefault("notes");
    model.token = cursor.getStringOrDefault("token");
    model.mailToken = cursor.getStringOrDefault("mailToken");
    model.sequence = cursor.getIntOrDefault("sequence", (Integer) null);
    model.status_ = cursor.getIntOrDefault("status_");
    model.syncInProgress_ = cursor.getIntOrDefault("syncInProgress_", 0);
    model.shareMode_ = cursor.getIntOrDefault("shareMode_", 0);
    model.teamId = cursor.getLongOrDefault("teamId");
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Project` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR IGNORE means a conflicting update, such as changing remoteId to a key another row already
    // holds, is skipped rather than raising an error.
    return "UPDATE OR IGNORE `Project` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`notes`=?,`token`=?,`mailToken`=?,`sequence`=?,`status_`=?,`syncInProgress_`=?,`shareMode_`=?,`teamId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means inserting a remoteId that already exists leaves the stored row unchanged
    // instead of throwing.
    return "INSERT OR IGNORE INTO `Project`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`notes`,`token`,`mailToken`,`sequence`,`status_`,`syncInProgress_`,`shareMode_`,`teamId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final Project newInstance() {
    return new Project();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the OR IGNORE clause written into the insert query string.
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Matches the OR IGNORE clause in getUpdateStatementQuery.
    return ConflictAction.IGNORE;
  }
}
