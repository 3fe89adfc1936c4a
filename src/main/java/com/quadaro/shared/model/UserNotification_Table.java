package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.f.z.b;

/**
 * Adapter for the `UserNotification` table, keyed by remoteId alone. Columns must stay in the same
 * order in ALL_COLUMN_PROPERTIES, the SQL strings and every bind method, because values are bound
 * by position.
 */
public final class UserNotification_Table extends ModelAdapter<UserNotification> {
  /**
   * Primary Key
   */
  public static final b<Long> remoteId = new b<Long>(UserNotification.class, "remoteId");

  public static final b<Double> createdAt = new b<Double>(UserNotification.class, "createdAt");

  public static final b<Double> updatedAt = new b<Double>(UserNotification.class, "updatedAt");

  public static final b<Long> internalID = new b<Long>(UserNotification.class, "internalID");

  public static final b<String> authorAvatarURLString = new b<String>(UserNotification.class, "authorAvatarURLString");

  public static final b<Long> authorID = new b<Long>(UserNotification.class, "authorID");

  public static final b<String> authorName = new b<String>(UserNotification.class, "authorName");

  public static final b<String> authorDisplayName = new b<String>(UserNotification.class, "authorDisplayName");

  public static final b<String> ownerAvatarURLString = new b<String>(UserNotification.class, "ownerAvatarURLString");

  public static final b<Long> ownerID = new b<Long>(UserNotification.class, "ownerID");

  public static final b<String> ownerName = new b<String>(UserNotification.class, "ownerName");

  public static final b<String> content = new b<String>(UserNotification.class, "content");

  public static final b<String> event = new b<String>(UserNotification.class, "event");

  public static final b<Boolean> isNew = new b<Boolean>(UserNotification.class, "isNew");

  public static final b<Long> notifierID = new b<Long>(UserNotification.class, "notifierID");

  public static final b<String> notifierType = new b<String>(UserNotification.class, "notifierType");

  public static final b<Long> targetID = new b<Long>(UserNotification.class, "targetID");

  public static final b<String> targetType = new b<String>(UserNotification.class, "targetType");

  public static final b<String> taskName = new b<String>(UserNotification.class, "taskName");

  public static final b<String> taskToken = new b<String>(UserNotification.class, "taskToken");

  public static final b<String> projectName = new b<String>(UserNotification.class, "projectName");

  public static final b<String> projectToken = new b<String>(UserNotification.class, "projectToken");

  /**
   * Same order as the column lists in getCreationQuery and getCompiledStatementQuery, with 22
   * entries and one per placeholder.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{remoteId,createdAt,updatedAt,internalID,authorAvatarURLString,authorID,authorName,authorDisplayName,ownerAvatarURLString,ownerID,ownerName,content,event,isNew,notifierID,notifierType,targetID,targetType,taskName,taskToken,projectName,projectToken};

  public UserNotification_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserNotification> getModelClass() {
    return UserNotification.class;
  }

  @Override
  public final String getTableName() {
    return "`UserNotification`";
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The case labels are backtick-quoted column names. Any name not listed here, such as a column
   * of another table, throws IllegalArgumentException instead of returning null.
   */
  @Override
  public final b getProperty(String columnName) {
    columnName = c.d(columnName);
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Matches the "INSERT OR IGNORE" in getCompiledStatementQuery. Inserting a remoteId that is
   * already stored leaves the existing row unchanged and raises no error.
   */
  @Override
  public final g.h.a.a.b.b getInsertOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * Matches "UPDATE OR IGNORE", so an update that would collide with another row's key is skipped
   * silently.
   */
  @Override
  public final g.h.a.a.b.b getUpdateOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * The delete query has a single placeholder, the remoteId in its WHERE clause.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserNotification model) {
    statement.a(1, model.remoteId);
  }

  /**
   * Slots start+1 through start+22 follow the column order of getCompiledStatementQuery. With
   * start 0, remoteId goes to 1 and projectToken to 22.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserNotification model,
      int start) {
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    statement.a(start + 4, model.internalID);
    statement.b(start + 5, model.authorAvatarURLString);
    statement.a(start + 6, model.authorID);
    statement.b(start + 7, model.authorName);
    statement.b(start + 8, model.authorDisplayName);
    statement.b(start + 9, model.ownerAvatarURLString);
    statement.a(start + 10, model.ownerID);
    statement.b(start + 11, model.ownerName);
    statement.b(start + 12, model.content);
    statement.b(start + 13, model.event);
    // isNew is stored in an INTEGER column, so true is written as 1 and false as 0.
    statement.a(start + 14, model.isNew ? 1L : 0L);
    statement.a(start + 15, model.notifierID);
    statement.b(start + 16, model.notifierType);
    statement.a(start + 17, model.targetID);
    statement.b(start + 18, model.targetType);
    statement.b(start + 19, model.taskName);
    statement.b(start + 20, model.taskToken);
    statement.b(start + 21, model.projectName);
    statement.b(start + 22, model.projectToken);
  }

  /**
   * The update query has 23 placeholders: 22 for the SET list in column order, then the WHERE key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserNotification model) {
    statement.a(1, model.remoteId);
    statement.a(2, model.createdAt);
    statement.a(3, model.updatedAt);
    statement.a(4, model.internalID);
    statement.b(5, model.authorAvatarURLString);
    statement.a(6, model.authorID);
    statement.b(7, model.authorName);
    statement.b(8, model.authorDisplayName);
    statement.b(9, model.ownerAvatarURLString);
    statement.a(10, model.ownerID);
    statement.b(11, model.ownerName);
    statement.b(12, model.content);
    statement.b(13, model.event);
    statement.a(14, model.isNew ? 1L : 0L);
    statement.a(15, model.notifierID);
    statement.b(16, model.notifierType);
    statement.a(17, model.targetID);
    statement.b(18, model.targetType);
    statement.b(19, model.taskName);
    statement.b(20, model.taskToken);
    statement.b(21, model.projectName);
    statement.b(22, model.projectToken);
    // This binds the WHERE placeholder. It uses the same remoteId as slot 1, so this statement
    // never changes a row's key.
    statement.a(23, model.remoteId);
  }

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
    // Uses the same 1/0 encoding as the statement bindings, so both insert paths store identical
    // values.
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
   * Existence is decided by remoteId only, and the other columns are not compared.
   */
  @Override
  public final boolean exists(UserNotification model, DatabaseWrapper wrapper) {
    return r.b().a(UserNotification.class).a(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override
  public final o_2 getPrimaryConditionClause(UserNotification model) {
    o_2 clause = o_2.B();
    clause.a(remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserNotification model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    model.internalID = cursor.a("internalID", (Long) null);
    model.authorAvatarURLString = cursor.d("authorAvatarURLString");
    model.authorID = cursor.a("authorID", (Long) null);
    model.authorName = cursor.d("authorName");
    model.authorDisplayName = cursor.d("authorDisplayName");
    model.ownerAvatarURLString = cursor.d("ownerAvatarURLString");
    model.ownerID = cursor.a("ownerID", (Long) null);
    model.ownerName = cursor.d("ownerName");
    model.content = cursor.d("content");
    model.event = cursor.d("event");
    // A missing isNew column and a NULL value both load as false instead of failing.
    int index_isNew = cursor.getColumnIndex("isNew");
    if(index_isNew != -1 && !cursor.isNull(index_isNew)) {
      model.isNew = cursor.a(index_isNew);
    } else {
      model.isNew = false;
    }
    model.notifierID = cursor.a("notifierID", (Long) null);
    model.notifierType = cursor.d("notifierType");
    model.targetID = cursor.a("targetID", (Long) null);
    model.targetType = cursor.d("targetType");
    model.taskName = cursor.d("taskName");
    model.taskToken = cursor.d("taskToken");
    model.projectName = cursor.d("projectName");
    model.projectToken = cursor.d("projectToken");
  }

  @Override
  public final UserNotification newInstance() {
    return new UserNotification();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list and the 22 placeholders must stay aligned with bindToInsertStatement.
    return "INSERT OR IGNORE INTO `UserNotification`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`authorAvatarURLString`,`authorID`,`authorName`,`authorDisplayName`,`ownerAvatarURLString`,`ownerID`,`ownerName`,`content`,`event`,`isNew`,`notifierID`,`notifierType`,`targetID`,`targetType`,`taskName`,`taskToken`,`projectName`,`projectToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the only key and no column has a NOT NULL constraint. createdAt and updatedAt
    // are REAL to hold the Double fields.
    return "CREATE TABLE IF NOT EXISTS `UserNotification`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `authorAvatarURLString` TEXT, `authorID` INTEGER, `authorName` TEXT, `authorDisplayName` TEXT, `ownerAvatarURLString` TEXT, `ownerID` INTEGER, `ownerName` TEXT, `content` TEXT, `event` TEXT, `isNew` INTEGER, `notifierID` INTEGER, `notifierType` TEXT, `targetID` INTEGER, `targetType` TEXT, `taskName` TEXT, `taskToken` TEXT, `projectName` TEXT, `projectToken` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserNotification` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET and WHERE both take model.remoteId, so the row is found by its current key and the key
    // is rewritten unchanged.
    return "UPDATE OR IGNORE `UserNotification` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`authorAvatarURLString`=?,`authorID`=?,`authorName`=?,`authorDisplayName`=?,`ownerAvatarURLString`=?,`ownerID`=?,`ownerName`=?,`content`=?,`event`=?,`isNew`=?,`notifierID`=?,`notifierType`=?,`targetID`=?,`targetType`=?,`taskName`=?,`taskToken`=?,`projectName`=?,`projectToken`=? WHERE `remoteId`=?";
  }
}
