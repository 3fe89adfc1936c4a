/*
 * Adds an INTEGER column named templateId to the ProjectImage table. Once the migration completes,
 * it calls SyncProblemCounter.markSyncBroken with DBFlow's application context.
 */
package app.persistence.schema

import app.sync.SyncProblemCounter
import com.quadaro.shared.model.ProjectImage
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

class ProjectImageTable(table: Class<ProjectImage>) : AlterTableMigration<ProjectImage>(table) {
    override fun onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "templateId")
    }

    override fun onPostMigrate() {
        super.onPostMigrate()

        SyncProblemCounter.markSyncBroken(FlowManager.getContext())
    }
}
