package app.persistence.schema;

import com.quadaro.shared.model.Section;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds notes to the section model.
 */
public class SectionNotesMigration extends AlterTableMigration<Section> {

    public SectionNotesMigration(Class<Section> table) {
        super(table);
    }

    @Override
    public void b() {
        // TEXT column; existing section rows hold NULL notes because no default is supplied.
        addColumn(
            g.h.a.a.h.SQLiteType.TEXT,
            "notes"
        );
    }
}
