/*
 * Adds a REAL column personId to the Preference table; existing rows hold NULL there until
 * written.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Preference;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a person ID to preferences.
 */
public class PreferencePersonMigration extends AlterTableMigration<Preference> {

    /**
     * The model class passed here names the table.
     */
    public PreferencePersonMigration(Class<Preference> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.REAL, "personId");
    }
}
