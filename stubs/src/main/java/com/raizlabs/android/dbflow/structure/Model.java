// Stand-in for DBFlow 4 (not served): persistence operations of a model object.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Model {

    /** Returned by insert when no row was inserted. */
    long INVALID_ROW_ID = -1;

    boolean save();

    boolean save(DatabaseWrapper wrapper);

    boolean delete();

    boolean delete(DatabaseWrapper wrapper);

    boolean update();

    boolean update(DatabaseWrapper wrapper);

    long insert();

    long insert(DatabaseWrapper wrapper);

    void load();

    void load(DatabaseWrapper wrapper);

    boolean exists();

    boolean exists(DatabaseWrapper wrapper);
}
