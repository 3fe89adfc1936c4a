package app.persistence.schema;

import com.quadaro.shared.model.Task;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds hotness and trend to the task model.
 */
public class TaskTrendMigration extends AlterTableMigration<Task> {

  public TaskTrendMigration(Class<Task> table) {
    super(table);
  }

  @Override
  public void b() {
    // REAL so hotness and trend can hold fractional values; existing tasks start as NULL.
    addColumn(g.h.a.a.h.SQLiteType.REAL, "hotness");
    addColumn(g.h.a.a.h.SQLiteType.REAL, "trend");
  }
}
