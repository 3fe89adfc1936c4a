/*
 * Clears the formattedText of every comment whose text contains the <all/> or <here/> marker,
 * leaving the plain text column as it was. When the migration finishes, onPostMigrate passes
 * DBFlow's application context to SyncProblemCounter.markSyncBroken.
 */
package app.persistence.schema

import app.sync.SyncProblemCounter
import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.Comment_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

class CommentFormattedTextMigration2 : BaseMigration() {
	override fun migrate(database: DatabaseWrapper) {

		// clear formattedText of comments containing <all/> or <here/>
		SQLite.update(Comment::class.java)
				.set(Comment_Table.formattedText.eq(null as String?))
				.where(Comment_Table.formattedText.like("%<all/>%"))
				.or(Comment_Table.formattedText.like("%<here/>%"))
				.execute(database)
	}

	override fun onPostMigrate() {
		super.onPostMigrate()

		SyncProblemCounter.markSyncBroken(FlowManager.getContext())
	}
}
