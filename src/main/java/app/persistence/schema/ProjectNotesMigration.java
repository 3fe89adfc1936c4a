package app.persistence.schema;

import com.quadaro.shared.model.Project;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds notes to the project model.
 */
public class ProjectNotesMigration extends AlterTableMigration<Project> {

    public ProjectNotesMigration(Class<Project> table) {
        super(table);
    }

    @Override
    public void b() {
        // TEXT column; existing project rows hold NULL notes because no default is supplied.
        addColumn(
            g.h.a.a.h.SQLiteType.TEXT,
            "notes"
        );
    }
}
