/*
 * Adds a TEXT column named notes to the Section table; existing sections hold NULL there.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Section;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds notes to the section model.
 */
public class SectionNotesMigration extends AlterTableMigration<Section> {

    /**
     * The model class passed in determines the table.
     */
    public SectionNotesMigration(Class<Section> table) {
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
