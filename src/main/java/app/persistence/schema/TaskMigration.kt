/*
 * Rebuilds the Task table so that sectionID_remoteId carries a foreign key to Section(remoteId),
 * since SQLite cannot add a constraint to an existing table. The steps are to create Task2, copy
 * all twenty columns by explicit list, drop Task and rename Task2. The migration then sets
 * updatedAt to 0.0 on every Project row. Once it finishes, onPostMigrate calls
 * SyncProblemCounter.markSyncBroken with DBFlow's application context.
 */
package app.persistence.schema

import app.sync.SyncProblemCounter
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class TaskMigration : BaseMigration() {
	override fun migrate(database: DatabaseWrapper) {
		// With the cascades, deleting or renumbering a Section also removes or updates its tasks;
		// assigneeID_remoteId stays unconstrained.
		val createSQL2 = "CREATE TABLE Task2 (" +
				"remoteId INTEGER PRIMARY KEY, " +
				"createdAt REAL, " +
				"updatedAt REAL, " +
				"internalID INTEGER, " +
				"sequence REAL, " +
				"name TEXT, " +
				"token TEXT, " +
				"notes TEXT, " +
				"dueDate REAL, " +
				"commentCount INTEGER, " +
				"attachmentsCount INTEGER, " +
				"numberOfCompletedChecklistItems INTEGER, " +
				"numberOfTotalItems INTEGER, " +
				"hotness REAL, " +
				"trend REAL, " +
				"status INTEGER, " +
				"statusChangeById INTEGER, " +
				"statusUpdatedAt REAL, " +
				"sectionID_remoteId INTEGER, " +
				"assigneeID_remoteId INTEGER, " +
				"FOREIGN KEY(sectionID_remoteId) REFERENCES Section(remoteId) ON DELETE CASCADE ON UPDATE CASCADE)"
		database.execSQL(createSQL2)

		// The insert and select lists name the same columns in the same order, so each value lands
		// in its own column; a column added to one list must be added to the other at the same
		// position.
		val insertSQL = "INSERT INTO Task2 (" +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"sequence, " +
				"name, " +
				"token, " +
				"notes, " +
				"dueDate, " +
				"commentCount, " +
				"attachmentsCount, " +
				"numberOfCompletedChecklistItems, " +
				"numberOfTotalItems, " +
				"hotness, " +
				"trend, " +
				"status, " +
				"statusChangeById, " +
				"statusUpdatedAt, " +
				"sectionID_remoteId, " +
				"assigneeID_remoteId) " +
				" SELECT " +
				"remoteId, " +
				"createdAt, " +
				"updatedAt, " +
				"internalID, " +
				"sequence, " +
				"name, " +
				"token, " +
				"notes, " +
				"dueDate, " +
				"commentCount, " +
				"attachmentsCount, " +
				"numberOfCompletedChecklistItems, " +
				"numberOfTotalItems, " +
				"hotness, " +
				"trend, " +
				"status, " +
				"statusChangeById, " +
				"statusUpdatedAt, " +
				"sectionID_remoteId, " +
				"assigneeID_remoteId " +
				"FROM Task"
		database.execSQL(insertSQL)

		// The drop must follow the copy or the task rows are lost; the rename gives the rebuilt
		// table the name the model maps to.
		database.execSQL("DROP TABLE Task")
		database.execSQL("ALTER TABLE Task2 RENAME TO Task")

		// reset updatedAt of all projects
		SQLite.update(Project::class.java)
				.set(Project_Table.updatedAt.eq(0.0))
				.execute(database)
	}

	/**
	 * Runs after migrate, so the call happens only once both the table rebuild and the project
	 * reset have run.
	 */
	override fun onPostMigrate() {
		super.onPostMigrate()

		SyncProblemCounter.markSyncBroken(FlowManager.getContext())
	}
}
