/*
 * Rebuilds the Attachment table with its columns unchanged but with a foreign key from
 * taskID_remoteId to Task(remoteId), because SQLite cannot add a constraint to an existing table.
 * It creates a copy, moves the rows into it, drops the old table and renames the copy.
 */
package app.persistence.schema

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class AttachmentMigration : BaseMigration() {
	override fun migrate(database: DatabaseWrapper) {
		// Only taskID_remoteId gets a constraint, so deleting or renumbering a Task cascades to
		// its attachments, while personID_remoteId stays a plain integer.
		val createSQL2 = "CREATE TABLE Attachment2 (" +
				"remoteId INTEGER PRIMARY KEY, " +
				"createdAt REAL, " +
				"updatedAt REAL, " +
				"internalID INTEGER, " +
				"name TEXT, " +
				"size INTEGER, " +
				"source INTEGER, " +
				"contentType TEXT, " +
				"thumbURLString TEXT, " +
				"urlString TEXT, " +
				"mediumURL TEXT, " +
				"largeURL TEXT, " +
				"localFilePath TEXT, " +
				"personID_remoteId INTEGER, " +
				"taskID_remoteId INTEGER, " +
				"FOREIGN KEY(taskID_remoteId) REFERENCES Task(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)"
		database.execSQL(createSQL2)

		val insertSQL = "INSERT INTO Attachment2 (" +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"name, " +
				"size, " +
				"source, " +
				"contentType, " +
				"thumbURLString, " +
				"urlString, " +
				"mediumURL, " +
				"largeURL, " +
				"localFilePath, " +
				"personID_remoteId, " +
				"taskID_remoteId) " +
				" SELECT " +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"name, " +
				"size, " +
				"source, " +
				"contentType, " +
				"thumbURLString, " +
				"urlString, " +
				"mediumURL, " +
				"largeURL, " +
				"localFilePath, " +
				"personID_remoteId, " +
				"taskID_remoteId " +
				"FROM Attachment"
		database.execSQL(insertSQL)

		// The drop must come after the copy, or the rows would be lost; the rename then gives the
		// rebuilt table the name the model expects.
		database.execSQL("DROP TABLE Attachment")
		database.execSQL("ALTER TABLE Attachment2 RENAME TO Attachment")
	}
}
