package app.persistence.schema;

import com.quadaro.shared.model.Comment;

import g.h.a.a.h.g.AlterTableMigration;

public class CommentEventMigration extends AlterTableMigration<Comment> {

    public CommentEventMigration(Class<Comment> table) {
        super(table);
    }

    @Override
    public void b() {
        // eventId is REAL, matching the other id columns added in these migrations.
        addColumn(
            g.h.a.a.h.SQLiteType.REAL,
            "eventId"
        );
    }
}
