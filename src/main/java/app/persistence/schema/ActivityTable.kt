/*
 * Adds an INTEGER column named forProject to the Activity table, using the column that DBFlow's
 * AlterTableMigration queues in onPreMigrate.
 */
package app.persistence.schema

import com.quadaro.shared.model.Activity
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ActivityTable(table: Class<Activity>) : AlterTableMigration<Activity>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "forProject")
    }
}
