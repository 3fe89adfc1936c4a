package app.persistence.schema;

import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Project_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;

import app.sync.SyncProblemCounter;

public class ProjectUpdatedAtMigration extends g.h.a.a.h.g.BaseMigration {

    @Override
    public void a(DatabaseWrapper databaseWrapper) {
        // Same statement shape as CommentFormattedTextMigration, applied to Project.updatedAt with
        // 0 instead of null.
        g.h.a.a.h.f.SQLite.b(Project.class)
            .a(Project_Table.updatedAt.b(0d))
            .c(databaseWrapper);
    }

    @Override
    public void a() {
        // The parent's a() runs first, then sync is marked broken on every run.
        super.a();
        SyncProblemCounter.markSyncBroken(FlowManager.c());
    }
}
