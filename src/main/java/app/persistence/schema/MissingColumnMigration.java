/*
 * Adds an internalID TEXT column to each BaseMeisterModel table in MeisterTaskDb that lacks it.
 * onPreMigrate walks the database's model adapters and fills three parallel lists with a column
 * definition, column name and model class per qualifying table. migrate then walks those lists by
 * index, reads each table's current columns through an empty query, and issues ALTER TABLE ... ADD
 * COLUMN only where the column is missing. The ORM calls onPreMigrate before migrate;
 * getAlterQuery supplies a shared ALTER TABLE prefix.
 */
package app.persistence.schema;

import android.database.Cursor;

import com.quadaro.shared.model.BaseMeisterModel;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Adds the internalID column to every BaseMeisterModel table that does not have it yet. */
public class MissingColumnMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {

    /**
     * Parallel lists filled together in onPreMigrate, so index i of each refers to the same table.
     */
    private List<com.raizlabs.android.dbflow.sql.QueryBuilder> columnDefinitions;
    private List<String> columnNames;
    private List<Class<? extends BaseMeisterModel>> modelClasses;
    /**
     * Cached ALTER TABLE prefix, built lazily by getAlterQuery.
     */
    private com.raizlabs.android.dbflow.sql.QueryBuilder alterQuery;

    public MissingColumnMigration() {
    }

    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // These lists are null until onPreMigrate runs, so calling migrate alone would throw.
        int columnDefinitionCount = columnDefinitions.size();
        for (int i = 0; i < columnDefinitionCount; i++) {
            Class<? extends BaseMeisterModel> table = modelClasses.get(i);
            String tableName = FlowManager.getTableName(table);
            // ALTER TABLE
            String alterTable = getAlterQuery().getQuery();
            // Query the table to inspect its current columns
            Cursor cursor = com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(table)
                .limit(0)
                .query(databaseWrapper);
            // The zero-row SELECT only exposes the table's column names; a null cursor skips the
            // table without altering it.
            if (cursor != null) {
                try {
                    // Prefix plus table name, e.g. a table named Task gives "ALTER TABLE Task".
                    com.raizlabs.android.dbflow.sql.QueryBuilder queryUtils = new com.raizlabs.android.dbflow.sql.QueryBuilder(alterTable);
                    queryUtils.append((Object) tableName);
                    String alterTableQuery = queryUtils.toString();
                    // Check that the column does not already exist
                    com.raizlabs.android.dbflow.sql.QueryBuilder columnDefinition = columnDefinitions.get(i);
                    // getColumnIndex returns -1 only when the column is absent, so a table that
                    // already has internalID is left alone and reruns add nothing. Quotes are
                    // stripped because cursor column names carry none.
                    if (cursor.getColumnIndex(com.raizlabs.android.dbflow.sql.QueryBuilder.stripQuotes(columnNames.get(i))) == -1) {
                        databaseWrapper.execSQL(alterTableQuery + " ADD COLUMN " + columnDefinition.getQuery());
                    }
                } finally {
                    // Closes the cursor even when execSQL throws.
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onPreMigrate() {
        // Fresh lists on each call, so a repeated onPreMigrate does not duplicate entries.
        columnDefinitions = new ArrayList<>();
        columnNames = new ArrayList<>();
        modelClasses = new ArrayList<>();
        // For every table in the MeisterTaskDb
        Iterator<ModelAdapter> tableIterator = FlowManager.getDatabase("MeisterTaskDb").getModelAdapters().iterator();
        while (tableIterator.hasNext()) {
            ModelAdapter<? extends BaseMeisterModel> modelAdapter = tableIterator.next();
            Class<? extends BaseMeisterModel> clazz = modelAdapter.getModelClass();
            // Logs each adapter's class and whether it qualifies, e.g. "clazz Task is valid true".
            timber.log.Timber.d("clazz %s is valid %s", clazz.getSimpleName(), BaseMeisterModel.class.isAssignableFrom(clazz));
            // Other tables in the database are left out of all three lists.
            if (BaseMeisterModel.class.isAssignableFrom(clazz)) {
                // Column definition: quoted internalID of type TEXT
                com.raizlabs.android.dbflow.sql.QueryBuilder columnDefinition = new com.raizlabs.android.dbflow.sql.QueryBuilder();
                columnDefinition.append((Object) com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded("internalID"));
                columnDefinition.appendSpace();
                columnDefinition.appendSQLiteType(com.raizlabs.android.dbflow.sql.SQLiteType.TEXT);
                columnDefinitions.add(columnDefinition);
                columnNames.add("internalID");
                // Added together with the other two, so all lists keep equal length.
                modelClasses.add(modelAdapter.getModelClass());
            }
        }
    }

    public com.raizlabs.android.dbflow.sql.QueryBuilder getAlterQuery() {
        // Built once and only read through getQuery, never appended to, so every table shares an
        // unchanged prefix.
        if (alterQuery == null) {
            com.raizlabs.android.dbflow.sql.QueryBuilder query = new com.raizlabs.android.dbflow.sql.QueryBuilder();
            query.append((Object) "ALTER");
            // appendSpaceSeparated puts spaces around TABLE, giving "ALTER TABLE " ready for a
            // table name.
            query.appendSpaceSeparated((Object) "TABLE");
            alterQuery = query;
        }
        return alterQuery;
    }
}
