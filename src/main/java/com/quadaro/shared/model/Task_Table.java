package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.l.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.l.FlowCursor;

import g.h.a.a.b.ConflictAction;
import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.f.z.b;

/**
 * Maps Task rows to and from the `Task` table. The column order set by getCreationQuery must be
 * repeated in ALL_COLUMN_PROPERTIES, both bind methods, bindToInsertValues and both statement
 * strings.
 */
public final class Task_Table extends ModelAdapter<Task> {
  public static final b<Long> remoteId = new b<>(Task.class, "remoteId");

  public static final b<Double> createdAt = new b<>(Task.class, "createdAt");

  public static final b<Double> updatedAt = new b<>(Task.class, "updatedAt");

  public static final b<Long> internalID = new b<>(Task.class, "internalID");

  public static final b<Double> sequence = new b<>(Task.class, "sequence");

  public static final b<String> name = new b<>(Task.class, "name");

  public static final b<String> token = new b<>(Task.class, "token");

  public static final b<String> notes = new b<>(Task.class, "notes");

  public static final b<Double> dueDate = new b<>(Task.class, "dueDate");

  public static final b<Integer> commentCount = new b<>(Task.class, "commentCount");

  public static final b<Integer> attachmentsCount = new b<>(Task.class, "attachmentsCount");

  public static final b<Integer> numberOfCompletedChecklistItems = new b<>(Task.class, "numberOfCompletedChecklistItems");

  public static final b<Integer> numberOfTotalItems = new b<>(Task.class, "numberOfTotalItems");

  public static final b<Long> statusChangeById = new b<>(Task.class, "statusChangeById");

  public static final b<Double> statusUpdatedAt = new b<>(Task.class, "statusUpdatedAt");

  public static final b<Long> sectionID_remoteId = new b<>(Task.class, "sectionID_remoteId");

  public static final b<Long> assigneeID_remoteId = new b<>(Task.class, "assigneeID_remoteId");

  public static final b<Double> hotness = new b<>(Task.class, "hotness");

  public static final b<Double> trend = new b<>(Task.class, "trend");

  public static final b<Integer> status = new b<>(Task.class, "status");

  /**
   * Kept in table column order. getAllColumnProperties returns this array itself, so a change made
   * by one caller is seen by every caller.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,sequence,name,token,notes,dueDate,commentCount,attachmentsCount,numberOfCompletedChecklistItems,numberOfTotalItems,statusChangeById,statusUpdatedAt,sectionID_remoteId,assigneeID_remoteId,hotness,trend,status};

  public Task_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b getProperty(String columnName) {
    final String quoatedColumnName = c.d(columnName);
    // Case labels are backtick-quoted, matching the keys used in bindToInsertValues. Any name not
    // listed throws instead of returning null.
    switch (quoatedColumnName) {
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
      case "`token`": {
        return token;
      }
      case "`notes`": {
        return notes;
      }
      case "`dueDate`": {
        return dueDate;
      }
      case "`commentCount`": {
        return commentCount;
      }
      case "`attachmentsCount`": {
        return attachmentsCount;
      }
      case "`numberOfCompletedChecklistItems`": {
        return numberOfCompletedChecklistItems;
      }
      case "`numberOfTotalItems`": {
        return numberOfTotalItems;
      }
      case "`statusChangeById`": {
        return statusChangeById;
      }
      case "`statusUpdatedAt`": {
        return statusUpdatedAt;
      }
      case "`sectionID_remoteId`": {
        return sectionID_remoteId;
      }
      case "`assigneeID_remoteId`": {
        return assigneeID_remoteId;
      }
      case "`hotness`": {
        return hotness;
      }
      case "`trend`": {
        return trend;
      }
      case "`status`": {
        return status;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`Task`";
  }

  @Override
  public final String getCreationQuery() {
    // The cascade deletes or rekeys a Section's Tasks when that Section row is deleted or its
    // remoteId changes. assigneeID_remoteId has no foreign key, so it may hold an id with no
    // matching row.
    return "CREATE TABLE IF NOT EXISTS `Task`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `token` TEXT, `notes` TEXT, `dueDate` REAL, `commentCount` INTEGER, `attachmentsCount` INTEGER, `numberOfCompletedChecklistItems` INTEGER, `numberOfTotalItems` INTEGER, `statusChangeById` INTEGER, `statusUpdatedAt` REAL, `sectionID_remoteId` INTEGER, `assigneeID_remoteId` INTEGER, `hotness` REAL, `trend` REAL, `status` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`sectionID_remoteId`) REFERENCES " + FlowManager.j(Section.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final Class<Task> getModelClass() {
    return Task.class;
  }

  /**
   * remoteId is the only primary key column, so this single condition identifies the row for
   * exists. It matches the WHERE clauses of the delete and update statements.
   */
  @Override
  public final o_2 getPrimaryConditionClause(Task model) {
    o_2 clause = o_2.B();
    clause.a(remoteId.b( model.remoteId));
    return clause;
  }

  /**
   * With IGNORE, inserting a Task whose remoteId already exists leaves the stored row unchanged
   * and raises no error. The update action below likewise skips an update that would break a
   * constraint.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  /**
   * Binds the 20 placeholders of getCompiledStatementQuery in column order, each shifted by start.
   * With start 0, remoteId goes to slot 1 and status to slot 20. Adding or removing a column means
   * renumbering every later slot here and in bindToUpdateStatement.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Task model, int start) {
    statement.a(1 + start, model.remoteId);
    statement.a(2 + start, model.createdAt);
    statement.a(3 + start, model.updatedAt);
    statement.a(4 + start, model.internalID);
    statement.a(5 + start, model.sequence);
    statement.b(6 + start, model.name);
    statement.b(7 + start, model.token);
    statement.b(8 + start, model.notes);
    statement.a(9 + start, model.dueDate);
    statement.a(10 + start, model.commentCount);
    statement.a(11 + start, model.attachmentsCount);
    statement.a(12 + start, model.numberOfCompletedChecklistItems);
    statement.a(13 + start, model.numberOfTotalItems);
    statement.a(14 + start, model.statusChangeById);
    statement.a(15 + start, model.statusUpdatedAt);
    // The model field sectionID is written to the column sectionID_remoteId. assigneeID and
    // assigneeID_remoteId are paired the same way here and in the other bind and load methods.
    statement.a(16 + start, model.sectionID);
    statement.a(17 + start, model.assigneeID);
    statement.a(18 + start, model.hotness);
    statement.a(19 + start, model.trend);
    statement.a(20 + start, model.status);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Task model) {
    statement.a(1, model.remoteId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Task model) {
    statement.a(1, model.remoteId);
    statement.a(2, model.createdAt);
    statement.a(3, model.updatedAt);
    statement.a(4, model.internalID);
    statement.a(5, model.sequence);
    statement.b(6, model.name);
    statement.b(7, model.token);
    statement.b(8, model.notes);
    statement.a(9, model.dueDate);
    statement.a(10, model.commentCount);
    statement.a(11, model.attachmentsCount);
    statement.a(12, model.numberOfCompletedChecklistItems);
    statement.a(13, model.numberOfTotalItems);
    statement.a(14, model.statusChangeById);
    statement.a(15, model.statusUpdatedAt);
    statement.a(16, model.sectionID);
    statement.a(17, model.assigneeID);
    statement.a(18, model.hotness);
    statement.a(19, model.trend);
    statement.a(20, model.status);
    // Slot 21 fills the WHERE `remoteId`=? of getUpdateStatementQuery with the same value as slot
    // 1, so the row is matched by the model's current remoteId.
    statement.a(21, model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Task model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`name`", model.name);
    values.put("`token`", model.token);
    values.put("`notes`", model.notes);
    values.put("`dueDate`", model.dueDate);
    values.put("`commentCount`", model.commentCount);
    values.put("`attachmentsCount`", model.attachmentsCount);
    values.put("`numberOfCompletedChecklistItems`", model.numberOfCompletedChecklistItems);
    values.put("`numberOfTotalItems`", model.numberOfTotalItems);
    values.put("`statusChangeById`", model.statusChangeById);
    values.put("`statusUpdatedAt`", model.statusUpdatedAt);
    values.put("`sectionID_remoteId`", model.sectionID);
    values.put("`assigneeID_remoteId`", model.assigneeID);
    values.put("`hotness`", model.hotness);
    values.put("`trend`", model.trend);
    values.put("`status`", model.status);
  }

  @Override
  public final boolean exists(Task model, DatabaseWrapper wrapper) {
    return r.b().a(Task.class).a(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Task model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    // Columns read with an explicit (Long) null or (Double) null default are nullable in the model
    // and stay null when the stored value is NULL. The other reads pass no default.
    model.internalID = cursor.a("internalID", (Long) null);
    model.sequence = cursor.a("sequence");
    model.name = cursor.d("name");
    model.token = cursor.d("token");
    model.notes = cursor.d("notes");
    model.dueDate = cursor.a("dueDate", (Double) null);
    model.commentCount = cursor.b("commentCount");
    model.attachmentsCount = cursor.b("attachmentsCount");
    model.numberOfCompletedChecklistItems = cursor.b("numberOfCompletedChecklistItems");
    model.numberOfTotalItems = cursor.b("numberOfTotalItems");
    model.statusChangeById = cursor.a("statusChangeById", (Long) null);
    model.statusUpdatedAt = cursor.a("statusUpdatedAt");
    model.sectionID = cursor.a("sectionID_remoteId", (Long) null);
    model.assigneeID = cursor.a("assigneeID_remoteId", (Long) null);
    model.hotness = cursor.a("hotness", (Double) null);
    model.trend = cursor.a("trend", (Double) null);
    model.status = cursor.b("status");
  }

  @Override
  public final Task newInstance() {
    return new Task();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Task`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`token`,`notes`,`dueDate`,`commentCount`,`attachmentsCount`,`numberOfCompletedChecklistItems`,`numberOfTotalItems`,`statusChangeById`,`statusUpdatedAt`,`sectionID_remoteId`,`assigneeID_remoteId`,`hotness`,`trend`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Task` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`token`=?,`notes`=?,`dueDate`=?,`commentCount`=?,`attachmentsCount`=?,`numberOfCompletedChecklistItems`=?,`numberOfTotalItems`=?,`statusChangeById`=?,`statusUpdatedAt`=?,`sectionID_remoteId`=?,`assigneeID_remoteId`=?,`hotness`=?,`trend`=?,`status`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Task` WHERE `remoteId`=?";
  }
}
