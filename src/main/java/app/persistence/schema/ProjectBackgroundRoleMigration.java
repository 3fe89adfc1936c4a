/*
 * Adds a REAL column projectID_remoteId to the ProjectBackground table, declared as a foreign key
 * referencing remoteId in the project table.
 */
package app.persistence.schema;

import com.quadaro.shared.model.ProjectBackground;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a project reference to project backgrounds.
 */
public class ProjectBackgroundRoleMigration extends AlterTableMigration<ProjectBackground> {

    public ProjectBackgroundRoleMigration(Class<ProjectBackground> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Existing rows get NULL in the new column, which a foreign key accepts.
        addForeignKeyColumn(com.raizlabs.android.dbflow.sql.SQLiteType.REAL, "projectID_remoteId", "project(remoteId)");
    }
}
