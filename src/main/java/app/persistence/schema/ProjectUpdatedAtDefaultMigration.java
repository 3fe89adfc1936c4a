/*
 * Sets updatedAt to 0 in every Project row, then after migration calls
 * SyncProblemCounter.markSyncBroken with the ORM's application context.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Project_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import app.sync.SyncProblemCounter;

public class ProjectUpdatedAtDefaultMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {

    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // No WHERE clause, so all rows are reset to the same zero timestamp regardless of their
        // earlier value.
        com.raizlabs.android.dbflow.sql.language.SQLite.update(Project.class)
            .set(Project_Table.updatedAt.eq(0d))
            .execute(databaseWrapper);
    }

    @Override
    public void onPostMigrate() {
        super.onPostMigrate();
        // Runs only after migrate, so it follows the reset.
        SyncProblemCounter.markSyncBroken(FlowManager.getContext());
    }
}
