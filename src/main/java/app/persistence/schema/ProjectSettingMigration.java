package app.persistence.schema;

import com.quadaro.shared.model.ProjectSetting;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a project reference to project settings.
 */
public class ProjectSettingMigration extends AlterTableMigration<ProjectSetting> {

    public ProjectSettingMigration(Class<ProjectSetting> table) {
        super(table);
    }

    @Override
    public void b() {
        // Column name joins the field projectID to the referenced key remoteId of project.
        addForeignKeyColumn(
            g.h.a.a.h.SQLiteType.REAL,
            "projectID_remoteId",
            "project(remoteId)"
        );
    }
}
