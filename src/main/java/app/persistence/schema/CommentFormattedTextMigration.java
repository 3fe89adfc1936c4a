/*
 * Runs one UPDATE with no WHERE clause that sets formattedText to NULL in every row of the Comment
 * table.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This migration nullifies the formatted text of all comments.
 */
public class CommentFormattedTextMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {

    public CommentFormattedTextMigration() {
    }

    @Override public void migrate(DatabaseWrapper databaseWrapper) {
        // The String cast selects the string overload of eq so NULL is bound, and executing
        // through the given wrapper keeps the update on the migration's connection.
        com.raizlabs.android.dbflow.sql.language.SQLite.update(Comment.class)
            .set(Comment_Table.formattedText.eq((String) null))
            .execute(databaseWrapper);
    }

}
