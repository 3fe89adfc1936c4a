/*
 * Alters the Project table with a TEXT column called notes; rows that already exist receive NULL
 * there.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Project;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds notes to the project model.
 */
public class ProjectNotesMigration extends AlterTableMigration<Project> {

    /**
     * The model class given here selects the table.
     */
    public ProjectNotesMigration(Class<Project> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(
            com.raizlabs.android.dbflow.sql.SQLiteType.TEXT,
            "notes"
        );
    }
}
