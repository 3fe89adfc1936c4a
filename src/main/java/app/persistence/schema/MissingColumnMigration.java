package app.persistence.schema;

import android.database.Cursor;

import com.quadaro.shared.model.BaseMeisterModel;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Adds the internalID column to every BaseMeisterModel table that does not have it yet. */
public class MissingColumnMigration extends g.h.a.a.h.g.BaseMigration {

    /**
     * These three lists are parallel: index i of each describes the same table, so add to all
     * together.
     */
    private List<g.h.a.a.h.QueryBuilder> columnDefinitions;
    private List<String> columnNames;
    private List<Class<? extends BaseMeisterModel>> modelClasses;
    private g.h.a.a.h.QueryBuilder alterQuery;

    public MissingColumnMigration() {
    }

    @Override
    public void a(DatabaseWrapper databaseWrapper) {
        // Lists are filled only in b(); if it has not run, columnDefinitions is null and this
        // throws.
        int columnDefinitionCount = columnDefinitions.size();
        for (int i = 0; i < columnDefinitionCount; i++) {
            Class<? extends BaseMeisterModel> table = modelClasses.get(i);
            String tableName = FlowManager.j(table);
            // ALTER TABLE
            String alterTable = getAlterQuery().k();
            // Query the table to inspect its current columns
            Cursor cursor = g.h.a.a.h.f.SQLite.a(new g.h.a.a.h.f.z.IProperty[0])
                .a(table)
                .a(0)
                .f(databaseWrapper);
            // A null cursor skips the table without adding the column.
            if (cursor != null) {
                try {
                    g.h.a.a.h.QueryBuilder queryUtils = new g.h.a.a.h.QueryBuilder(alterTable);
                    queryUtils.a((Object) tableName);
                    String alterTableQuery = queryUtils.toString();
                    // Check that the column does not already exist
                    g.h.a.a.h.QueryBuilder columnDefinition = columnDefinitions.get(i);
                    // getColumnIndex returns -1 for an absent column, so rerunning never adds
                    // internalID twice.
                    if (cursor.getColumnIndex(g.h.a.a.h.QueryBuilder.e(columnNames.get(i))) == -1) {
                        databaseWrapper.b(alterTableQuery + " ADD COLUMN " + columnDefinition.k());
                    }
                } finally {
                    // Closed in finally, so a failing ALTER statement still releases the cursor.
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void b() {
        columnDefinitions = new ArrayList<>();
        columnNames = new ArrayList<>();
        modelClasses = new ArrayList<>();
        // For every table in the MeisterTaskDb
        Iterator<ModelAdapter> tableIterator = FlowManager.a("MeisterTaskDb").j().iterator();
        while (tableIterator.hasNext()) {
            ModelAdapter<? extends BaseMeisterModel> modelAdapter = tableIterator.next();
            Class<? extends BaseMeisterModel> clazz = modelAdapter.getModelClass();
            o.a.a.a("clazz %s is valid %s", clazz.getSimpleName(), BaseMeisterModel.class.isAssignableFrom(clazz));
            // Only BaseMeisterModel tables get an entry; other adapters are skipped.
            if (BaseMeisterModel.class.isAssignableFrom(clazz)) {
                // Column definition: quoted internalID of type TEXT
                g.h.a.a.h.QueryBuilder columnDefinition = new g.h.a.a.h.QueryBuilder();
                columnDefinition.a((Object) g.h.a.a.h.QueryBuilder.d("internalID"));
                columnDefinition.a();
                columnDefinition.a(g.h.a.a.h.SQLiteType.TEXT);
                columnDefinitions.add(columnDefinition);
                columnNames.add("internalID");
                modelClasses.add(modelAdapter.getModelClass());
            }
        }
    }

    public g.h.a.a.h.QueryBuilder getAlterQuery() {
        // Built once and reused for every table.
        if (alterQuery == null) {
            g.h.a.a.h.QueryBuilder query = new g.h.a.a.h.QueryBuilder();
            query.a((Object) "ALTER");
            query.c((Object) "TABLE");
            alterQuery = query;
        }
        return alterQuery;
    }
}
