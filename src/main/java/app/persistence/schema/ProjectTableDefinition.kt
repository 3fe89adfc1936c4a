/*
 * Adds two TEXT columns to the Project table, mailToken and token, through DBFlow's
 * AlterTableMigration.
 */
package app.persistence.schema

import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ProjectTableDefinition(table: Class<Project>) : AlterTableMigration<Project>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.TEXT, "mailToken")
        addColumn(SQLiteType.TEXT, "token")
    }
}
