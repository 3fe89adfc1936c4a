package app.persistence.schema;

import com.quadaro.shared.model.Project;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a sync in progress flag for a project
 */
public class ProjectSyncFlagMigration extends AlterTableMigration<Project> {

    public ProjectSyncFlagMigration(Class<Project> table) {
        super(table);
    }

    @Override
    public void b() {
        // SQLite has no boolean type, so the flag is stored as INTEGER.
        addColumn(
            g.h.a.a.h.SQLiteType.INTEGER,
            "syncInProgress_"
        );
    }
}
