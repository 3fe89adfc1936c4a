/*
 * Maps UserNotification objects to and from the `UserNotification` SQLite table for DBFlow. Each
 * column is declared once as a typed Property. The same 22-column order then runs through
 * ALL_COLUMN_PROPERTIES, the CREATE, INSERT and UPDATE strings, the statement binders and the
 * ContentValues builder, so a column added or moved must change all of them together. Rows are
 * identified by remoteId alone: delete, update, exists and the primary-key clause all match on it.
 * Inserts and updates run with OR IGNORE, so a conflicting write is skipped rather than raising an
 * error.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Every column Property below is static and shared by all instances, so query code can refer to
 * UserNotification_Table.authorID and the like without holding an adapter.
 */
public final class UserNotification_Table extends ModelAdapter<UserNotification> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<Long>(UserNotification.class, "remoteId");

  /**
   * createdAt and updatedAt are bound with bindDouble and stored as REAL; when read back, a NULL
   * or missing column becomes 0.0 rather than null.
   */
  public static final Property<Double> createdAt = new Property<Double>(UserNotification.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(UserNotification.class, "updatedAt");

  /**
   * internalID and the other Long id columns (authorID, ownerID, notifierID, targetID) are
   * nullable: they are bound with bindNumberOrNull and read back with an explicit null default.
   */
  public static final Property<Long> internalID = new Property<Long>(UserNotification.class, "internalID");

  public static final Property<String> authorAvatarURLString = new Property<String>(UserNotification.class, "authorAvatarURLString");

  public static final Property<Long> authorID = new Property<Long>(UserNotification.class, "authorID");

  public static final Property<String> authorName = new Property<String>(UserNotification.class, "authorName");

  public static final Property<String> authorDisplayName = new Property<String>(UserNotification.class, "authorDisplayName");

  public static final Property<String> ownerAvatarURLString = new Property<String>(UserNotification.class, "ownerAvatarURLString");

  public static final Property<Long> ownerID = new Property<Long>(UserNotification.class, "ownerID");

  public static final Property<String> ownerName = new Property<String>(UserNotification.class, "ownerName");

  public static final Property<String> content = new Property<String>(UserNotification.class, "content");

  public static final Property<String> event = new Property<String>(UserNotification.class, "event");

  /**
   * isNew is a Boolean property, but its column is INTEGER; the writers store 1 or 0, and the
   * reader maps NULL or a missing column to false.
   */
  public static final Property<Boolean> isNew = new Property<Boolean>(UserNotification.class, "isNew");

  public static final Property<Long> notifierID = new Property<Long>(UserNotification.class, "notifierID");

  public static final Property<String> notifierType = new Property<String>(UserNotification.class, "notifierType");

  public static final Property<Long> targetID = new Property<Long>(UserNotification.class, "targetID");

  public static final Property<String> targetType = new Property<String>(UserNotification.class, "targetType");

  public static final Property<String> taskName = new Property<String>(UserNotification.class, "taskName");

  public static final Property<String> taskToken = new Property<String>(UserNotification.class, "taskToken");

  public static final Property<String> projectName = new Property<String>(UserNotification.class, "projectName");

  public static final Property<String> projectToken = new Property<String>(UserNotification.class, "projectToken");

  /**
   * The order here matches the CREATE, INSERT and UPDATE strings and the binding positions, and
   * getAllColumnProperties returns this very array, so all callers share one instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId,createdAt,updatedAt,internalID,authorAvatarURLString,authorID,authorName,authorDisplayName,ownerAvatarURLString,ownerID,ownerName,content,event,isNew,notifierID,notifierType,targetID,targetType,taskName,taskToken,projectName,projectToken};

  public UserNotification_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserNotification> getModelClass() {
    return UserNotification.class;
  }

  @Override
  public final String getTableName() {
    // The name comes back already wrapped in backticks, matching the quoting used by every SQL
    // string in this class.
    return "`UserNotification`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded lets both remoteId and `remoteId` reach the same case; for example
    // getProperty("isNew") is looked up as "`isNew`" and returns isNew.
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
      case "`authorAvatarURLString`": {
        return authorAvatarURLString;
      }
      case "`authorID`": {
        return authorID;
      }
      case "`authorName`": {
        return authorName;
      }
      case "`authorDisplayName`": {
        return authorDisplayName;
      }
      case "`ownerAvatarURLString`": {
        return ownerAvatarURLString;
      }
      case "`ownerID`": {
        return ownerID;
      }
      case "`ownerName`": {
        return ownerName;
      }
      case "`content`": {
        return content;
      }
      case "`event`": {
        return event;
      }
      case "`isNew`": {
        return isNew;
      }
      case "`notifierID`": {
        return notifierID;
      }
      case "`notifierType`": {
        return notifierType;
      }
      case "`targetID`": {
        return targetID;
      }
      case "`targetType`": {
        return targetType;
      }
      case "`taskName`": {
        return taskName;
      }
      case "`taskToken`": {
        return taskToken;
      }
      case "`projectName`": {
        return projectName;
      }
      case "`projectToken`": {
        return projectToken;
      }
      // Any name outside these 22 columns, including a column of another table, fails here instead
      // of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * IGNORE matches the INSERT OR IGNORE in getCompiledStatementQuery: inserting a notification
   * whose remoteId is already stored leaves the existing row untouched and raises no error.
   */
  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Likewise matches the UPDATE OR IGNORE in getUpdateStatementQuery, so an update that would
   * violate a constraint is skipped without an error.
   */
  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Binds only the primary key, filling the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserNotification model) {
    statement.bindLong(1, model.remoteId);
  }

  /**
   * Positions are offset by start so these values can follow other bindings in a larger statement;
   * with start 0, remoteId goes to 1 and projectToken to 22, the same order as the column list in
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserNotification model,
      int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    // Nullable numbers and strings use the OrNull binders, so a null field is written as SQL NULL
    // instead of failing.
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindStringOrNull(start + 5, model.authorAvatarURLString);
    statement.bindNumberOrNull(start + 6, model.authorID);
    statement.bindStringOrNull(start + 7, model.authorName);
    statement.bindStringOrNull(start + 8, model.authorDisplayName);
    statement.bindStringOrNull(start + 9, model.ownerAvatarURLString);
    statement.bindNumberOrNull(start + 10, model.ownerID);
    statement.bindStringOrNull(start + 11, model.ownerName);
    statement.bindStringOrNull(start + 12, model.content);
    statement.bindStringOrNull(start + 13, model.event);
    // The boolean is stored as 1 or 0 because SQLite has no boolean type; loadFromCursor reverses
    // this.
    statement.bindLong(start + 14, model.isNew ? 1L : 0L);
    statement.bindNumberOrNull(start + 15, model.notifierID);
    statement.bindStringOrNull(start + 16, model.notifierType);
    statement.bindNumberOrNull(start + 17, model.targetID);
    statement.bindStringOrNull(start + 18, model.targetType);
    statement.bindStringOrNull(start + 19, model.taskName);
    statement.bindStringOrNull(start + 20, model.taskToken);
    statement.bindStringOrNull(start + 21, model.projectName);
    statement.bindStringOrNull(start + 22, model.projectToken);
  }

  /**
   * Binds the 22 SET values in column order, then the key once more for the row filter.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserNotification model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.authorAvatarURLString);
    statement.bindNumberOrNull(6, model.authorID);
    statement.bindStringOrNull(7, model.authorName);
    statement.bindStringOrNull(8, model.authorDisplayName);
    statement.bindStringOrNull(9, model.ownerAvatarURLString);
    statement.bindNumberOrNull(10, model.ownerID);
    statement.bindStringOrNull(11, model.ownerName);
    statement.bindStringOrNull(12, model.content);
    statement.bindStringOrNull(13, model.event);
    statement.bindLong(14, model.isNew ? 1L : 0L);
    statement.bindNumberOrNull(15, model.notifierID);
    statement.bindStringOrNull(16, model.notifierType);
    statement.bindNumberOrNull(17, model.targetID);
    statement.bindStringOrNull(18, model.targetType);
    statement.bindStringOrNull(19, model.taskName);
    statement.bindStringOrNull(20, model.taskToken);
    statement.bindStringOrNull(21, model.projectName);
    statement.bindStringOrNull(22, model.projectToken);
    // This 23rd value fills the WHERE remoteId=? placeholder; because it is the same remoteId
    // bound at position 1, the row keeps its key.
    statement.bindLong(23, model.remoteId);
  }

  /**
   * Builds the same column-to-value mapping as bindToInsertStatement, keyed by backticked column
   * names, for insert paths that take ContentValues instead of a compiled statement.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, UserNotification model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`authorAvatarURLString`", model.authorAvatarURLString);
    values.put("`authorID`", model.authorID);
    values.put("`authorName`", model.authorName);
    values.put("`authorDisplayName`", model.authorDisplayName);
    values.put("`ownerAvatarURLString`", model.ownerAvatarURLString);
    values.put("`ownerID`", model.ownerID);
    values.put("`ownerName`", model.ownerName);
    values.put("`content`", model.content);
    values.put("`event`", model.event);
    // Stored as int 1 or 0, consistent with the bound statements.
    values.put("`isNew`", model.isNew ? 1 : 0);
    values.put("`notifierID`", model.notifierID);
    values.put("`notifierType`", model.notifierType);
    values.put("`targetID`", model.targetID);
    values.put("`targetType`", model.targetType);
    values.put("`taskName`", model.taskName);
    values.put("`taskToken`", model.taskToken);
    values.put("`projectName`", model.projectName);
    values.put("`projectToken`", model.projectToken);
  }

  /**
   * Counts rows matching getPrimaryConditionClause, so existence depends only on remoteId; a
   * stored row with the same remoteId but different content still counts as existing.
   */
  @Override
  public final boolean exists(UserNotification model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(UserNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds remoteId = model.remoteId inside an AND group; this single condition is what exists
   * uses, and it mirrors the WHERE of the delete and update strings.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(UserNotification model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * Reads by column name, so the cursor's column order does not matter. Non-nullable numbers use
   * the one-argument getters, which yield 0 or 0.0 for NULL or absent columns; strings yield null;
   * and the nullable Long ids pass an explicit null default.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, UserNotification model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    // The (Long) null cast picks the boxed overload, so a missing or NULL id stays null instead of
    // becoming 0.
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.authorAvatarURLString = cursor.getStringOrDefault("authorAvatarURLString");
    model.authorID = cursor.getLongOrDefault("authorID", (Long) null);
    model.authorName = cursor.getStringOrDefault("authorName");
    model.authorDisplayName = cursor.getStringOrDefault("authorDisplayName");
    model.ownerAvatarURLString = cursor.getStringOrDefault("ownerAvatarURLString");
    model.ownerID = cursor.getLongOrDefault("ownerID", (Long) null);
    model.ownerName = cursor.getStringOrDefault("ownerName");
    model.content = cursor.getStringOrDefault("content");
    model.event = cursor.getStringOrDefault("event");
    // getColumnIndex gives -1 when the cursor lacks the column, so a partial projection and a NULL
    // value both leave isNew false instead of throwing.
    int index_isNew = cursor.getColumnIndex("isNew");
    if(index_isNew != -1 && !cursor.isNull(index_isNew)) {
      model.isNew = cursor.getBoolean(index_isNew);
    } else {
      model.isNew = false;
    }
    model.notifierID = cursor.getLongOrDefault("notifierID", (Long) null);
    model.notifierType = cursor.getStringOrDefault("notifierType");
    model.targetID = cursor.getLongOrDefault("targetID", (Long) null);
    model.targetType = cursor.getStringOrDefault("targetType");
    model.taskName = cursor.getStringOrDefault("taskName");
    model.taskToken = cursor.getStringOrDefault("taskToken");
    model.projectName = cursor.getStringOrDefault("projectName");
    model.projectToken = cursor.getStringOrDefault("projectToken");
  }

  /**
   * Supplies an empty model that loadFromCursor then fills.
   */
  @Override
  public final UserNotification newInstance() {
    return new UserNotification();
  }

  /**
   * Has 22 placeholders, one per column in ALL_COLUMN_PROPERTIES order, which
   * bindToInsertStatement fills.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `UserNotification`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`authorAvatarURLString`,`authorID`,`authorName`,`authorDisplayName`,`ownerAvatarURLString`,`ownerID`,`ownerName`,`content`,`event`,`isNew`,`notifierID`,`notifierType`,`targetID`,`targetType`,`taskName`,`taskToken`,`projectName`,`projectToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes running this on an existing database a no-op; remoteId is the primary key,
   * and isNew is kept as INTEGER.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserNotification`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `authorAvatarURLString` TEXT, `authorID` INTEGER, `authorName` TEXT, `authorDisplayName` TEXT, `ownerAvatarURLString` TEXT, `ownerID` INTEGER, `ownerName` TEXT, `content` TEXT, `event` TEXT, `isNew` INTEGER, `notifierID` INTEGER, `notifierType` TEXT, `targetID` INTEGER, `targetType` TEXT, `taskName` TEXT, `taskToken` TEXT, `projectName` TEXT, `projectToken` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserNotification` WHERE `remoteId`=?";
  }

  /**
   * 22 SET placeholders plus one WHERE placeholder, 23 in all, matching bindToUpdateStatement.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `UserNotification` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`authorAvatarURLString`=?,`authorID`=?,`authorName`=?,`authorDisplayName`=?,`ownerAvatarURLString`=?,`ownerID`=?,`ownerName`=?,`content`=?,`event`=?,`isNew`=?,`notifierID`=?,`notifierType`=?,`targetID`=?,`targetType`=?,`taskName`=?,`taskToken`=?,`projectName`=?,`projectToken`=? WHERE `remoteId`=?";
  }
}
