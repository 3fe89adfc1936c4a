// Stand-in for DBFlow 4 (not served): one SQLite database, its model adapters, migrations and transactions.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.BaseTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A database, declared in plain Java (there is no annotation processing in this stand-in):
 *
 * <pre>
 * public class AppDatabase extends DatabaseDefinition {
 *     public AppDatabase() {
 *         addModelAdapter(new Task_Table(this));                    // one call per *_Table adapter
 *         addQueryModelAdapter(new CustomFieldValue_QueryTable(this));
 *         addMigration(7, new ProjectSyncFlagMigration(Project.class));
 *     }
 *     public String getDatabaseName() { return "MeisterTaskDb"; }   // file MeisterTaskDb.db
 *     public int getDatabaseVersion() { return 42; }
 *     public boolean isForeignKeysSupported() { return true; }
 *     public Class&lt;?&gt; getAssociatedDatabaseClassFile() { return Placeholder.class; }
 * }
 *
 * // Application.onCreate():
 * FlowManager.init(this, new AppDatabase());
 * </pre>
 *
 * Lookup keys: FlowManager.getDatabase(String) takes the name; getDatabase(Class) and
 * getDatabaseForTable(Class) take the associated database class, the definition's own class or any
 * registered model/query class (and, when only one database is registered, any class at all).
 *
 * Opening (on FlowManager.init, or lazily on first use): a new file runs every model adapter's
 * getCreationQuery() inside the open helper's transaction, then the migrations registered for
 * version 0; an older file runs, in version order, the migrations registered for each version in
 * (oldVersion, getDatabaseVersion()], each as onPreMigrate(), migrate(db), onPostMigrate(). Foreign
 * key enforcement (PRAGMA foreign_keys=ON) is switched on after creation/upgrade, in onOpen, when
 * isForeignKeysSupported() is true, so table rebuilds in migrations do not cascade.
 *
 * Async work (beginTransactionAsync(..).build().execute(), AsyncQuery) runs on one background
 * thread and posts callbacks to the main looper; tests can switch to
 * {@code setTransactionManager(new ImmediateTransactionManager())} to run everything inline.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    private final Map<Class<?>, QueryModelAdapter> queryModelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<Migration>> migrations = new TreeMap<>();
    private final ThreadLocal<DatabaseWrapper> openingDatabase = new ThreadLocal<>();

    private FlowSQLiteOpenHelper openHelper;
    private AndroidDatabase writableDatabase;
    private BaseTransactionManager transactionManager;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    /** The class that FlowManager.getDatabase(Class) accepts as a key; defaults to this class. */
    public Class<?> getAssociatedDatabaseClassFile() {
        return getClass();
    }

    public String getDatabaseExtensionName() {
        return ".db";
    }

    public String getDatabaseFileName() {
        return getDatabaseName() + getDatabaseExtensionName();
    }

    /** When true the database lives in memory only (no file). */
    public boolean isInMemory() {
        return false;
    }

    // registration

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter) {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        addModelAdapter(modelAdapter);
        if (holder != null) holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
    }

    protected <T> void addQueryModelAdapter(QueryModelAdapter<T> queryModelAdapter) {
        queryModelAdapters.put(queryModelAdapter.getModelClass(), queryModelAdapter);
    }

    protected <T> void addQueryModelAdapter(QueryModelAdapter<T> queryModelAdapter, DatabaseHolder holder) {
        addQueryModelAdapter(queryModelAdapter);
        if (holder != null) holder.putDatabaseForTable(queryModelAdapter.getModelClass(), this);
    }

    /** Runs {@code migration} when the database file is upgraded to {@code version} (0 = on creation). */
    public void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public Map<Integer, List<Migration>> getMigrations() {
        return migrations;
    }

    public List<ModelAdapter> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    public List<Class<?>> getModelClasses() {
        return new ArrayList<>(modelAdapters.keySet());
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    public List<QueryModelAdapter> getQueryModelAdapters() {
        return new ArrayList<>(queryModelAdapters.values());
    }

    @SuppressWarnings("unchecked")
    public <T> QueryModelAdapter<T> getQueryModelAdapterForQueryClass(Class<T> queryModel) {
        return queryModelAdapters.get(queryModel);
    }

    // opening

    public synchronized FlowSQLiteOpenHelper getOpenHelper() {
        if (openHelper == null) {
            Context context = FlowManager.getContext();
            openHelper = new FlowSQLiteOpenHelper(this, context);
        }
        return openHelper;
    }

    public FlowSQLiteOpenHelper getHelper() {
        return getOpenHelper();
    }

    /** The open database (opening, creating or upgrading it on first use). */
    public DatabaseWrapper getWritableDatabase() {
        DatabaseWrapper opening = openingDatabase.get();
        if (opening != null) return opening;
        synchronized (this) {
            android.database.sqlite.SQLiteDatabase db = getOpenHelper().getWritableDatabase();
            if (writableDatabase == null || writableDatabase.getDatabase() != db) {
                writableDatabase = AndroidDatabase.from(db);
            }
            return writableDatabase;
        }
    }

    void setOpeningDatabase(DatabaseWrapper wrapper) {
        if (wrapper == null) openingDatabase.remove();
        else openingDatabase.set(wrapper);
    }

    // transactions

    /** Runs the transaction now, on this thread, inside BEGIN ... COMMIT (rolled back if it throws). */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** A builder for a transaction that runs on the transaction manager (background) when executed. */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    public synchronized BaseTransactionManager getTransactionManager() {
        if (transactionManager == null) transactionManager = new DefaultTransactionManager();
        return transactionManager;
    }

    public synchronized void setTransactionManager(BaseTransactionManager transactionManager) {
        if (this.transactionManager != null && this.transactionManager != transactionManager) {
            this.transactionManager.stopQueue();
        }
        this.transactionManager = transactionManager;
    }

    // lifecycle

    public synchronized boolean isDatabaseOpen() {
        return writableDatabase != null && writableDatabase.getDatabase().isOpen();
    }

    public synchronized void close() {
        if (openHelper != null) openHelper.close();
        openHelper = null;
        writableDatabase = null;
    }

    /** Closes the database and deletes its file; the next use creates it anew. */
    public synchronized void reset() {
        close();
        if (!isInMemory()) FlowManager.getContext().deleteDatabase(getDatabaseFileName());
    }

    /** Closes the database and stops the background transaction thread. */
    public synchronized void destroy() {
        close();
        if (transactionManager != null) transactionManager.stopQueue();
        transactionManager = null;
    }
}
