/*
 * Alters the Activity table by adding two INTEGER columns, voteCount and votedByUser, queued in
 * the pre-migration step.
 */
package app.persistence.schema;

import com.quadaro.shared.model.Activity;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ActivityVoteMigration extends AlterTableMigration<Activity> {

    /**
     * The caller passes the model class whose table is altered.
     */
    public ActivityVoteMigration(Class<Activity> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.INTEGER, "voteCount");
        addColumn(com.raizlabs.android.dbflow.sql.SQLiteType.INTEGER, "votedByUser");
    }
}
