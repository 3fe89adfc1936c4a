/*
 * Adds a REAL column named eventId to the Comment table during this schema migration.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Comment;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CommentEventMigration extends AlterTableMigration<Comment> {

    /**
     * The caller supplies the Comment class that names the table.
     */
    public CommentEventMigration(Class<Comment> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(
            com.raizlabs.android.dbflow.sql.SQLiteType.REAL,
            "eventId"
        );
    }
}
