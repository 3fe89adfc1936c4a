package app.persistence.schema;

import com.quadaro.shared.model.UserNotification;

import g.h.a.a.h.g.AlterTableMigration;

/**
 * This migration adds a column authorDisplayName to UserNotification
 */
public class UserNotificationAuthorMigration extends AlterTableMigration<UserNotification> {

    public UserNotificationAuthorMigration(Class<UserNotification> table) {
        super(table);
    }

    @Override
    public void b() {
        // Stores the author's name as text on the notification itself; older rows keep NULL.
        addColumn(g.h.a.a.h.SQLiteType.TEXT, "authorDisplayName");
    }
}
