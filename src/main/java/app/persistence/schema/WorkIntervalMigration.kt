/*
 * Rebuilds the WorkInterval table with its eight columns unchanged but with a foreign key from
 * taskID_remoteId to Task(remoteId). The rebuild creates WorkInterval2, copies every row by
 * explicit column list, drops the old table and renames the new one into its place.
 */
package app.persistence.schema

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class WorkIntervalMigration : BaseMigration() {
	override fun migrate(database: DatabaseWrapper) {
		// With the cascades, deleting or renumbering a Task also removes or updates its work
		// intervals; personID_remoteId has no constraint.
		val createSQL2 = "CREATE TABLE WorkInterval2 (" +
				"remoteId INTEGER PRIMARY KEY, " +
				"createdAt REAL, " +
				"updatedAt REAL, " +
				"internalID INTEGER, " +
				"startedAt REAL, " +
				"finishedAt REAL, " +
				"personID_remoteId INTEGER, " +
				"taskID_remoteId INTEGER, " +
				"FOREIGN KEY(taskID_remoteId) REFERENCES Task(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)"
		database.execSQL(createSQL2)

		val insertSQL = "INSERT INTO WorkInterval2 (" +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"startedAt, " +
				"finishedAt, " +
				"personID_remoteId, " +
				"taskID_remoteId) " +
				" SELECT " +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"startedAt, " +
				"finishedAt, " +
				"personID_remoteId, " +
				"taskID_remoteId " +
				"FROM WorkInterval"
		database.execSQL(insertSQL)

		// The drop must follow the copy or the rows are lost.
		database.execSQL("DROP TABLE WorkInterval")
		database.execSQL("ALTER TABLE WorkInterval2 RENAME TO WorkInterval")
	}
}
