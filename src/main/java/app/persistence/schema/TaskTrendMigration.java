package app.persistence.schema;

import com.quadaro.shared.model.Task;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds hotness and trend to the task model.
 */
public class TaskTrendMigration extends AlterTableMigration<Task> {

  public TaskTrendMigration(Class<Task> table) {
    super(table);
  }

  @Override
  public void onPreMigrate() {
    // REAL so hotness and trend can hold fractional values; existing tasks start as NULL.
    addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.REAL, "hotness");
    addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.REAL, "trend");
  }
}
