/*
 * Alters the Project table with an INTEGER column named sequence; existing rows start with NULL
 * there.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Project;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a sequence to the project model.
 */
public class ProjectSequenceMigration extends AlterTableMigration<Project> {

    /**
     * The table to alter is taken from this model class.
     */
    public ProjectSequenceMigration(Class<Project> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(
            com.raizlabs.android.dbflow.sql.SQLiteType.INTEGER,
            "sequence"
        );
    }
}
