/*
 * Adds two INTEGER columns to the Project table, shareMode_ and teamId, through DBFlow's
 * AlterTableMigration.
 */
package app.persistence.schema

import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ProjectTable(table: Class<Project>) : AlterTableMigration<Project>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "shareMode_")
        addColumn(SQLiteType.INTEGER, "teamId")
    }
}
