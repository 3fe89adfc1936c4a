package app.persistence.schema;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;

import app.sync.SyncProblemCounter;

public class ProjectMigration extends g.h.a.a.h.g.BaseMigration {

    public ProjectMigration() {
    }

    /**
     * No statements run here; the only effect of this migration is marking sync broken below.
     */
    @Override
    public void a(DatabaseWrapper databaseWrapper) {
    }

    @Override
    public void a() {
        super.a();
        SyncProblemCounter.markSyncBroken(FlowManager.c());
    }
}
