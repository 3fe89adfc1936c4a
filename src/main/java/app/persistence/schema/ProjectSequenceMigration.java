package app.persistence.schema;

import com.quadaro.shared.model.Project;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a sequence to the project model.
 */
public class ProjectSequenceMigration extends AlterTableMigration<Project> {

    public ProjectSequenceMigration(Class<Project> table) {
        super(table);
    }

    @Override
    public void b() {
        // Existing project rows get NULL in the new column, since no default is given.
        addColumn(
            g.h.a.a.h.SQLiteType.INTEGER,
            "sequence"
        );
    }
}
