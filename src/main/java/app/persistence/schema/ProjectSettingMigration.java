/*
 * Adds a REAL column projectID_remoteId to the ProjectSetting table, declared as a foreign key
 * referencing remoteId in the project table.
 */
package app.persistence.schema;

import com.quadaro.shared.model.ProjectSetting;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a project reference to project settings.
 */
public class ProjectSettingMigration extends AlterTableMigration<ProjectSetting> {

    public ProjectSettingMigration(Class<ProjectSetting> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Pre-existing settings get NULL here, which satisfies the reference until a value is
        // written.
        addForeignKeyColumn(
            com.raizlabs.android.dbflow.sql.SQLiteType.REAL,
            "projectID_remoteId",
            "project(remoteId)"
        );
    }
}
