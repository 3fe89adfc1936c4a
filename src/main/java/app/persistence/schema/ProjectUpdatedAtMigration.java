/*
 * Resets updatedAt to 0 for all Project rows and, once the migration is done, passes FlowManager's
 * context to SyncProblemCounter.markSyncBroken.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Project_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import app.sync.SyncProblemCounter;

public class ProjectUpdatedAtMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {

    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // The update has no condition, so each project ends with updatedAt equal to 0.
        com.raizlabs.android.dbflow.sql.language.SQLite.update(Project.class)
            .set(Project_Table.updatedAt.eq(0d))
            .execute(databaseWrapper);
    }

    @Override
    public void onPostMigrate() {
        super.onPostMigrate();
        // Called in the post-migration step, after the reset in migrate.
        SyncProblemCounter.markSyncBroken(FlowManager.getContext());
    }
}
