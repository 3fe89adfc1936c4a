package app.persistence.schema;

import com.quadaro.shared.model.ProjectBackground;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a project reference to project backgrounds.
 */
public class ProjectBackgroundRoleMigration extends AlterTableMigration<ProjectBackground> {

    public ProjectBackgroundRoleMigration(Class<ProjectBackground> table) {
        super(table);
    }

    @Override
    public void b() {
        // Same project reference column as ProjectSettingMigration, here on the project background
        // table.
        addForeignKeyColumn(g.h.a.a.h.SQLiteType.REAL, "projectID_remoteId", "project(remoteId)");
    }
}
