/*
 * Sets updatedAt to 0.0 on every Project row, since the update has no where clause. After the
 * migration, it calls SyncProblemCounter.markSyncBroken with DBFlow's application context.
 */
package app.persistence.schema

import app.sync.SyncProblemCounter
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class ProjectRevisionMigration : BaseMigration() {
	override fun migrate(database: DatabaseWrapper) {
		// reset updatedAt of all projects
		SQLite.update(Project::class.java)
				.set(Project_Table.updatedAt.eq(0.0))
				.execute(database)
	}

	/**
	 * Runs after migrate, so the call happens once the timestamps are already reset.
	 */
	override fun onPostMigrate() {
		super.onPostMigrate()

		SyncProblemCounter.markSyncBroken(FlowManager.getContext())
	}
}
