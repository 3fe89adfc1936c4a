package app.persistence.schema;

import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;

/**
 * This migration nullifies the formatted text of all comments.
 */
public class CommentFormattedTextMigration extends g.h.a.a.h.g.BaseMigration {

    public CommentFormattedTextMigration() {
    }

    @Override public void a(DatabaseWrapper databaseWrapper) {
        // No condition is attached, so every Comment row is affected, including rows whose
        // formatted text is already null.
        g.h.a.a.h.f.SQLite.b(Comment.class)
            .a(Comment_Table.formattedText.b((String) null))
            .c(databaseWrapper);
    }

}
