package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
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
 * Adapter between TimelineItem and the `TimelineItem` table. Column order is shared by
 * ALL_COLUMN_PROPERTIES, the bind methods and the query strings.
 */
public final class TimelineItem_Table extends ModelAdapter<TimelineItem> {
  /**
   * Primary Key
   */
  public static final b<Long> remoteId = new b<>(TimelineItem.class, "remoteId");

  public static final b<Double> createdAt = new b<>(TimelineItem.class, "createdAt");

  public static final b<Double> updatedAt = new b<>(TimelineItem.class, "updatedAt");

  public static final b<Long> internalID = new b<>(TimelineItem.class, "internalID");

  public static final b<Double> startDate = new b<>(TimelineItem.class, "startDate");

  public static final b<Double> endDate = new b<>(TimelineItem.class, "endDate");

  /**
   * Holds the remoteId of the owning Task. It is the foreign key column in getCreationQuery.
   */
  public static final b<Long> taskId_remoteId = new b<>(TimelineItem.class, "taskId_remoteId");

  @Override public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Must match the "INSERT OR IGNORE" in the insert query. A duplicate remoteId keeps the stored
   * row, and the insert does not fail.
   */
  @Override public final g.h.a.a.b.b getInsertOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * Must match "UPDATE OR IGNORE". A conflicting update is dropped silently.
   */
  @Override public final g.h.a.a.b.b getUpdateOnConflictAction() {
    return g.h.a.a.b.b.IGNORE;
  }

  /**
   * Order must equal the insert query columns, from remoteId at position 1 to taskId_remoteId at
   * position 7.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{remoteId,createdAt,updatedAt,internalID,startDate,endDate,taskId_remoteId};

  @Override public final b getProperty(String columnName) {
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
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`taskId_remoteId`": {
        return taskId_remoteId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public TimelineItem_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override public final String getTableName() {
    return "`TimelineItem`";
  }

  @Override public final Class<TimelineItem> getModelClass() {
    return TimelineItem.class;
  }

  @Override public final o_2 getPrimaryConditionClause(TimelineItem model) {
    o_2 clause = o_2.B();
    clause.a(TimelineItem_Table.remoteId.b(model.remoteId));
    return clause;
  }

  @Override public final void bindToInsertStatement(DatabaseStatement statement, TimelineItem model, int start) {
    // With start 0, parameters 1 to 7 follow the insert query column order. A shift here writes
    // values into the wrong columns.
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    statement.a(start + 4, model.internalID);
    statement.a(start + 5, model.getStartDate());
    statement.a(start + 6, model.getEndDate());
    statement.a(start + 7, model.getTaskId());
  }

  @Override public final void bindToUpdateStatement(DatabaseStatement statement, TimelineItem model) {
    statement.a(1, model.remoteId);
    statement.a(2, model.createdAt);
    statement.a(3, model.updatedAt);
    statement.a(4, model.internalID);
    statement.a(5, model.getStartDate());
    statement.a(6, model.getEndDate());
    statement.a(7, model.getTaskId());
    // Parameter 8 is the WHERE key. It repeats remoteId, so the primary key is rewritten with its
    // own value.
    statement.a(8, model.remoteId);
  }

  @Override public final void bindToDeleteStatement(DatabaseStatement statement, TimelineItem model) {
    statement.a(1, model.remoteId);
  }

  @Override public final void bindToInsertValues(ContentValues values, TimelineItem model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`startDate`", model.getStartDate());
    values.put("`endDate`", model.getEndDate());
    values.put("`taskId_remoteId`", model.getTaskId());
  }

  @Override public final void loadFromCursor(FlowCursor cursor, TimelineItem model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    model.internalID = cursor.a("internalID", (Long)null);
    model.setStartDate(cursor.a("startDate"));
    model.setEndDate(cursor.a("endDate"));
    // The schema has no NOT NULL on this column, so a timeline item may have no task.
    model.setTaskId(cursor.a("taskId_remoteId", (Long)null));
  }

  @Override public final boolean exists(TimelineItem model, DatabaseWrapper wrapper) {
    return r.b().a(TimelineItem.class).a(getPrimaryConditionClause(model)).d(wrapper);
  }

  @Override public final TimelineItem newInstance() {
    return new TimelineItem();
  }

  @Override public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `TimelineItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`startDate`,`endDate`,`taskId_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override public final String getCreationQuery() {
    // ON DELETE CASCADE removes a task's timeline items when the task row is deleted. ON UPDATE
    // CASCADE follows changes to the task's remoteId. The Task table name is looked up, not
    // written in.
    return "CREATE TABLE IF NOT EXISTS `TimelineItem`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `startDate` REAL, `endDate` REAL, `taskId_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskId_remoteId`) REFERENCES " + FlowManager.j(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override public final String getDeleteStatementQuery() {
    return "DELETE FROM `TimelineItem` WHERE `remoteId`=?";
  }

  @Override public final String getUpdateStatementQuery() {
    // Eight parameters: seven SET values, then remoteId for the WHERE.
    return "UPDATE OR IGNORE `TimelineItem` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`startDate`=?,`endDate`=?,`taskId_remoteId`=? WHERE `remoteId`=?";
  }
}
