package app.persistence.schema;

import com.quadaro.shared.model.ProjectRight;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a role reference to project rights.
 */
public class ProjectRightRoleMigration extends AlterTableMigration<ProjectRight> {

    public ProjectRightRoleMigration(Class<ProjectRight> table) {
        super(table);
    }

    @Override
    public void b() {
        // Column name joins the field roleID to the referenced key remoteId of role.
        addForeignKeyColumn(
            g.h.a.a.h.SQLiteType.REAL,
            "roleID_remoteId",
            "role(remoteId)"
        );
    }
}
