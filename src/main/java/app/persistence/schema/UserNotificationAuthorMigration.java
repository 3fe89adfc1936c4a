/*
 * Alters the UserNotification table with a TEXT column authorDisplayName, which existing rows hold
 * as NULL.
 */
package app.persistence.schema;

import com.quadaro.shared.model.UserNotification;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * This migration adds a column authorDisplayName to UserNotification
 */
public class UserNotificationAuthorMigration extends AlterTableMigration<UserNotification> {

    /**
     * The supplied model class names the table to change.
     */
    public UserNotificationAuthorMigration(Class<UserNotification> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.TEXT, "authorDisplayName");
    }
}
