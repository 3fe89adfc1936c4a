package app.persistence.schema;

import com.quadaro.shared.model.Comment;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds vote columns to comments.
 */
public class CommentVoteMigration extends AlterTableMigration<Comment> {

    public CommentVoteMigration(Class<Comment> table) {
        super(table);
    }

    @Override
    public void b() {
        // Same two columns as ActivityVoteMigration, added in the opposite order; both are
        // INTEGER.
        addColumn(g.h.a.a.h.SQLiteType.INTEGER, "votedByUser");
        addColumn(g.h.a.a.h.SQLiteType.INTEGER, "voteCount");
    }
}
