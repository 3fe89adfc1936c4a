/*
 * Leaves the schema and data unchanged, since migrate runs no SQL; after migration it calls
 * SyncProblemCounter.markSyncBroken with the ORM's application context.
 */
package app.persistence.schema;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import app.sync.SyncProblemCounter;

public class ProjectResyncMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {

    public ProjectResyncMigration() {
    }

    /**
     * Runs no statements, so this version step alters no tables.
     */
    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
    }

    @Override
    public void onPostMigrate() {
        super.onPostMigrate();
        SyncProblemCounter.markSyncBroken(FlowManager.getContext());
    }
}
