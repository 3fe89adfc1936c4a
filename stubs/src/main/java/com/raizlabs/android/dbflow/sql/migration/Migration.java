// Stand-in for DBFlow 4 (not served): a schema/data change run when the database version increases.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    /** Called first (e.g. to describe columns to add). */
    void onPreMigrate();

    /** Runs the migration on the database being opened (inside the upgrade transaction). */
    void migrate(DatabaseWrapper database);

    /** Called last (e.g. to release what onPreMigrate built). */
    void onPostMigrate();
}
