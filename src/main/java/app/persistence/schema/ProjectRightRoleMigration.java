/*
 * Adds a REAL column roleID_remoteId to the ProjectRight table, declared as a foreign key
 * referencing remoteId in the role table.
 */
package app.persistence.schema;

import com.quadaro.shared.model.ProjectRight;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a role reference to project rights.
 */
public class ProjectRightRoleMigration extends AlterTableMigration<ProjectRight> {

    public ProjectRightRoleMigration(Class<ProjectRight> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Rows present before the migration hold NULL in this column, which the reference allows.
        addForeignKeyColumn(
            com.raizlabs.android.dbflow.sql.SQLiteType.REAL,
            "roleID_remoteId",
            "role(remoteId)"
        );
    }
}
