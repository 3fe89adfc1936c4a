// Stand-in for DBFlow 4 (not served): the SQLiteOpenHelper behind a DatabaseDefinition (create, migrate, FKs).
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class FlowSQLiteOpenHelper extends SQLiteOpenHelper {

    private final DatabaseDefinition definition;

    public FlowSQLiteOpenHelper(DatabaseDefinition definition, Context context) {
        super(context, definition.isInMemory() ? null : definition.getDatabaseFileName(), null,
                definition.getDatabaseVersion());
        this.definition = definition;
    }

    /** Runs inside SQLiteOpenHelper's transaction: every creation query, then version-0 migrations. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // DBFlow's open helper also creates model views after the tables. Its migrations also run
        // .sql files from the app's assets for each version. This stub does neither.
        DatabaseWrapper wrapper = AndroidDatabase.from(db);
        definition.setOpeningDatabase(wrapper);
        try {
            for (ModelAdapter adapter : definition.getModelAdapters()) {
                wrapper.execSQL(adapter.getCreationQuery());
            }
            runMigrations(wrapper, -1, 0);
        } finally {
            definition.setOpeningDatabase(null);
        }
    }

    /** Runs inside SQLiteOpenHelper's transaction: migrations for versions in (oldVersion, newVersion]. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper wrapper = AndroidDatabase.from(db);
        definition.setOpeningDatabase(wrapper);
        try {
            runMigrations(wrapper, oldVersion, newVersion);
        } finally {
            definition.setOpeningDatabase(null);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (definition.isForeignKeysSupported() && !db.isReadOnly()) {
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    private void runMigrations(DatabaseWrapper wrapper, int oldVersion, int newVersion) {
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            List<Migration> list = definition.getMigrations().get(version);
            if (list == null) continue;
            for (Migration migration : list) {
                migration.onPreMigrate();
                migration.migrate(wrapper);
                migration.onPostMigrate();
            }
        }
    }
}
