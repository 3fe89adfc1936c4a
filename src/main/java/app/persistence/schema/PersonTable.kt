/*
 * Adds an INTEGER column named teamId to the Person table through DBFlow's AlterTableMigration.
 */
package app.persistence.schema

import com.quadaro.shared.model.Person
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class PersonTable(table: Class<Person>) : AlterTableMigration<Person>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "teamId")
    }
}
