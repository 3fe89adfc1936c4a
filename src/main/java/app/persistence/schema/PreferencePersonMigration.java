package app.persistence.schema;

import com.quadaro.shared.model.Preference;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a person ID to preferences.
 */
public class PreferencePersonMigration extends AlterTableMigration<Preference> {

    public PreferencePersonMigration(Class<Preference> table) {
        super(table);
    }

    @Override
    public void b() {
        // personId uses REAL, the same type the remoteId reference columns use.
        addColumn(g.h.a.a.h.SQLiteType.REAL, "personId");
    }
}
