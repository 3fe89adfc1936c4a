package app.persistence.schema;

import com.quadaro.shared.model.Project;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a sync in progress flag for a project
 */
public class ProjectSyncFlagMigration extends AlterTableMigration<Project> {

    public ProjectSyncFlagMigration(Class<Project> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // SQLite has no boolean type, so the flag is stored as INTEGER.
        addColumn(
            com.raizlabs.android.dbflow.sql.SQLiteType.INTEGER,
            "syncInProgress_"
        );
    }
}
