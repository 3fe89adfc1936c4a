package app.persistence.schema;

import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Project_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;

import app.sync.SyncProblemCounter;

public class ProjectUpdatedAtDefaultMigration extends g.h.a.a.h.g.BaseMigration {

    @Override
    public void a(DatabaseWrapper databaseWrapper) {
        // Same statements as ProjectUpdatedAtMigration, including marking sync broken in a(); the
        // two classes run identical work.
        g.h.a.a.h.f.SQLite.b(Project.class)
            .a(Project_Table.updatedAt.b(0d))
            .c(databaseWrapper);
    }

    @Override
    public void a() {
        super.a();
        SyncProblemCounter.markSyncBroken(FlowManager.c());
    }
}
