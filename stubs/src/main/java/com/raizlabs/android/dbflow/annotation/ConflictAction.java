// Stand-in for DBFlow 4 (not served): SQLite conflict resolution algorithms.
package com.raizlabs.android.dbflow.annotation;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE;

    /** Maps an action to the SQLiteDatabase CONFLICT_* constant used by insertWithOnConflict. */
    public static int getSQLiteDatabaseAlgorithmInt(ConflictAction action) {
        if (action == null) return SQLiteDatabase.CONFLICT_NONE;
        switch (action) {
            case ROLLBACK: return SQLiteDatabase.CONFLICT_ROLLBACK;
            case ABORT: return SQLiteDatabase.CONFLICT_ABORT;
            case FAIL: return SQLiteDatabase.CONFLICT_FAIL;
            case IGNORE: return SQLiteDatabase.CONFLICT_IGNORE;
            case REPLACE: return SQLiteDatabase.CONFLICT_REPLACE;
            default: return SQLiteDatabase.CONFLICT_NONE;
        }
    }
}
