/*
 * Adds an INTEGER column named startOfWeek to the Person table. After the migration, it calls
 * SyncProblemCounter.markSyncBroken with DBFlow's application context.
 */
package app.persistence.schema

import app.sync.SyncProblemCounter
import com.quadaro.shared.model.Person
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class PersonPreferencesTable(table: Class<Person>) : AlterTableMigration<Person>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "startOfWeek")
    }

    override fun onPostMigrate() {
        super.onPostMigrate()

        SyncProblemCounter.markSyncBroken(FlowManager.getContext())
    }
}
