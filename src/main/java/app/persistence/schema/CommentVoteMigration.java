/*
 * Alters the Comment table with two INTEGER columns, votedByUser then voteCount, the same pair the
 * Activity table receives.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Comment;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds vote columns to comments.
 */
public class CommentVoteMigration extends AlterTableMigration<Comment> {

    /**
     * The table to alter comes from the model class passed in here.
     */
    public CommentVoteMigration(Class<Comment> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.INTEGER, "votedByUser");
        addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.INTEGER, "voteCount");
    }
}
