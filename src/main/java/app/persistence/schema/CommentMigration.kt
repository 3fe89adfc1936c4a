/*
 * Rebuilds the Comment table with the same eight columns but with a foreign key from
 * taskID_remoteId to Task(remoteId). The rebuild creates Comment2, copies every row into it by
 * explicit column list, drops Comment and renames Comment2.
 */
package app.persistence.schema

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class CommentMigration : BaseMigration() {
	override fun migrate(database: DatabaseWrapper) {
		// With the cascades, deleting or renumbering a Task also removes or updates its comments;
		// personID_remoteId has no constraint.
		val createSQL2 = "CREATE TABLE Comment2 (" +
				"remoteId INTEGER PRIMARY KEY, " +
				"createdAt REAL, " +
				"updatedAt REAL, " +
				"internalID INTEGER, " +
				"text TEXT, " +
				"formattedText TEXT, " +
				"taskID_remoteId INTEGER, " +
				"personID_remoteId INTEGER, " +
				"FOREIGN KEY(taskID_remoteId) REFERENCES Task(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)"
		database.execSQL(createSQL2)

		val insertSQL = "INSERT INTO Comment2 (" +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"text, " +
				"formattedText, " +
				"taskID_remoteId, " +
				"personID_remoteId) " +
				" SELECT " +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"text, " +
				"formattedText, " +
				"taskID_remoteId, " +
				"personID_remoteId " +
				"FROM Comment"
		database.execSQL(insertSQL)

		// Dropping only after the copy keeps the rows.
		database.execSQL("DROP TABLE Comment")
		database.execSQL("ALTER TABLE Comment2 RENAME TO Comment")
	}
}
