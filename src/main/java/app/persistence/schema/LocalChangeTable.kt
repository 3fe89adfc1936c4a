/*
 * Adds an INTEGER column named isResync to the LocalChange table through DBFlow's
 * AlterTableMigration.
 */
package app.persistence.schema

import com.quadaro.shared.model.LocalChange
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class LocalChangeTable(table: Class<LocalChange>) : AlterTableMigration<LocalChange>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "isResync")
    }
}
