// Stand-in for DBFlow 4 (not served): renames a table and/or adds columns to it. Columns that the
// table already has are skipped, so the migration can run on a freshly created table.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Columns are declared in onPreMigrate() with addColumn(...); migrate() then runs ALTER TABLE. */
public class AlterTableMigration<TModel> extends BaseMigration {

    private final Class<TModel> table;
    private String oldTableName;
    private List<QueryBuilder> columnDefinitions;
    private List<String> columnNames;

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    /** The table is renamed from oldName to the model's table name first. */
    public AlterTableMigration<TModel> renameFrom(String oldName) {
        this.oldTableName = oldName;
        return this;
    }

    /** ALTER TABLE `table` ADD COLUMN `columnName` TYPE */
    public AlterTableMigration<TModel> addColumn(SQLiteType sqLiteType, String columnName) {
        QueryBuilder definition = new QueryBuilder().append(QueryBuilder.quoteIfNeeded(columnName))
                .appendSpace().appendSQLiteType(sqLiteType);
        return add(columnName, definition);
    }

    /** ALTER TABLE `table` ADD COLUMN `columnName` TYPE REFERENCES referenceClause */
    public AlterTableMigration<TModel> addForeignKeyColumn(SQLiteType sqLiteType, String columnName,
                                                           String referenceClause) {
        QueryBuilder definition = new QueryBuilder().append(QueryBuilder.quoteIfNeeded(columnName))
                .appendSpace().appendSQLiteType(sqLiteType).appendSpace()
                .append("REFERENCES ").append(referenceClause);
        return add(columnName, definition);
    }

    private AlterTableMigration<TModel> add(String columnName, QueryBuilder definition) {
        if (columnDefinitions == null) {
            columnDefinitions = new ArrayList<>();
            columnNames = new ArrayList<>();
        }
        columnDefinitions.add(definition);
        columnNames.add(columnName);
        return this;
    }

    public List<String> getColumnDefinitions() {
        List<String> list = new ArrayList<>();
        if (columnDefinitions != null) {
            String prefix = getAlterTableQueryBuilder().append(FlowManager.getTableName(table)).getQuery();
            for (QueryBuilder definition : columnDefinitions) list.add(prefix + " ADD COLUMN " + definition.getQuery());
        }
        return list;
    }

    public QueryBuilder getAlterTableQueryBuilder() {
        return new QueryBuilder().append("ALTER").appendSpaceSeparated("TABLE");
    }

    public String getRenameQuery() {
        return getAlterTableQueryBuilder().append(QueryBuilder.quoteIfNeeded(oldTableName))
                .append(" RENAME TO ").append(FlowManager.getTableName(table)).getQuery();
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        if (oldTableName != null) database.execSQL(getRenameQuery());
        if (columnDefinitions == null) return;
        List<String> existing = new ArrayList<>();
        FlowCursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        // If the probe query gives no cursor, this stub treats the table as having no columns and
        // adds every declared column, while DBFlow adds no columns in that case.
        if (cursor != null) {
            try {
                for (String name : cursor.getColumnNames()) existing.add(name.toLowerCase());
            } finally {
                cursor.close();
            }
        }
        String prefix = getAlterTableQueryBuilder().append(tableName).getQuery();
        for (int i = 0; i < columnDefinitions.size(); i++) {
            String name = QueryBuilder.stripQuotes(columnNames.get(i));
            if (existing.contains(name.toLowerCase())) continue;
            database.execSQL(prefix + " ADD COLUMN " + columnDefinitions.get(i).getQuery());
        }
    }

    @Override
    public void onPostMigrate() {
        // DBFlow also clears the rename here, so a later migrate() does not rename again; this
        // stub keeps oldTableName, and another migrate() call on the same instance reruns the
        // RENAME query.
        columnDefinitions = null;
        columnNames = null;
    }
}
