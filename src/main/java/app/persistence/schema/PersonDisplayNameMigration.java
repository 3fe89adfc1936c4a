package app.persistence.schema;

import com.quadaro.shared.model.Person;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a display name to persons.
 */
public class PersonDisplayNameMigration extends AlterTableMigration<Person> {

    public PersonDisplayNameMigration(Class<Person> table) {
        super(table);
    }

    @Override
    public void b() {
        // Existing person rows get NULL here, so readers must handle a missing display name.
        addColumn(g.h.a.a.h.SQLiteType.TEXT, "displayName");
    }
}
