package app.persistence.schema

import com.quadaro.shared.model.Checklist
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ChecklistTable(table: Class<Checklist>) : AlterTableMigration<Checklist>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.TEXT, "name")
        // Existing rows get NULL for name and sequence. SQLite rejects adding a column that
        // already exists.
        addColumn(SQLiteType.INTEGER, "sequence")
    }
}
