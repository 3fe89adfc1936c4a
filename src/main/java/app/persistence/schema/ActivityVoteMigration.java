package app.persistence.schema;

import com.quadaro.shared.model.Activity;

import g.h.a.a.h.g.AlterTableMigration;

public class ActivityVoteMigration extends AlterTableMigration<Activity> {

    public ActivityVoteMigration(Class<Activity> table) {
        super(table);
    }

    @Override
    public void b() {
        // votedByUser is a flag but is stored as INTEGER, as SQLite has no boolean type.
        addColumn(g.h.a.a.h.SQLiteType.INTEGER, "voteCount");
        addColumn(g.h.a.a.h.SQLiteType.INTEGER, "votedByUser");
    }
}
