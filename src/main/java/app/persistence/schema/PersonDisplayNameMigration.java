/*
 * Alters the Person table with a TEXT column named displayName; SQLite fills it with NULL in
 * existing rows.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Person;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a display name to persons.
 */
public class PersonDisplayNameMigration extends AlterTableMigration<Person> {

    /**
     * Receives the model class identifying the table.
     */
    public PersonDisplayNameMigration(Class<Person> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.TEXT, "displayName");
    }
}
