// Stand-in for DBFlow 4 (not served): global entry point that holds the context, the registered
// databases and the adapter lookups.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * Initialisation (each call replaces whatever was registered before and closes open databases):
 * <ul>
 * <li>{@code FlowManager.init(context, new AppDatabase())}: registers the given definitions;</li>
 * <li>{@code FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(H.class).build())}:
 * instantiates each {@link DatabaseHolder} subclass (its constructor calls putDatabase(...));</li>
 * <li>{@code FlowManager.init(context)}: same, with the holder class
 * {@code com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder} when the app defines one.</li>
 * </ul>
 * Registered databases are opened (created/migrated) during init unless the FlowConfig says otherwise.
 * {@link #destroy()} closes everything and forgets the registrations (useful between tests).
 */
public final class FlowManager {

    static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static final DatabaseHolder globalDatabaseHolder = new DatabaseHolder();
    private static volatile Context context;

    private FlowManager() {
    }

    // init

    public static void init(Context context) {
        init(new FlowConfig.Builder(context).build());
    }

    public static synchronized void init(Context context, DatabaseDefinition... definitions) {
        destroy();
        FlowManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (DatabaseDefinition definition : definitions) {
            globalDatabaseHolder.putDatabase(definition);
        }
        openDatabases();
    }

    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        context = flowConfig.getContext();
        // The generated holder is loaded here only when the config names no holders. DBFlow's
        // init(FlowConfig) always tries GeneratedDatabaseHolder first and then loads the config's
        // holders as well.
        if (flowConfig.databaseHolders().isEmpty()) {
            try {
                Class<?> holderClass = Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME);
                loadDatabaseHolder(holderClass.asSubclass(DatabaseHolder.class));
            } catch (ClassNotFoundException ignored) {
                // no generated holder: nothing registered yet
            }
        } else {
            for (Class<? extends DatabaseHolder> holderClass : flowConfig.databaseHolders()) {
                loadDatabaseHolder(holderClass);
            }
        }
        if (flowConfig.openDatabasesOnInit()) openDatabases();
    }

    private static void loadDatabaseHolder(Class<? extends DatabaseHolder> holderClass) {
        try {
            globalDatabaseHolder.add(holderClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new InvalidDBConfiguration("Cannot create database holder " + holderClass + ": " + e);
        }
    }

    private static void openDatabases() {
        for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
            definition.getWritableDatabase();
        }
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /** Closes all databases, stops their transaction threads and forgets every registration. */
    public static synchronized void destroy() {
        for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
            definition.destroy();
        }
        globalDatabaseHolder.reset();
        context = null;
    }

    /** Closes all open databases; they reopen on next use. */
    public static synchronized void close() {
        for (DatabaseDefinition definition : globalDatabaseHolder.getDatabaseDefinitions()) {
            definition.close();
        }
    }

    public static Context getContext() {
        Context c = context;
        if (c == null) {
            throw new IllegalStateException("FlowManager is not initialized: call FlowManager.init(...) first");
        }
        return c;
    }

    // databases

    public static List<DatabaseDefinition> getDatabases() {
        return globalDatabaseHolder.getDatabaseDefinitions();
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabase(databaseName);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database " + databaseName + " is not registered with FlowManager");
        }
        return definition;
    }

    /** By associated database class or definition class (then by table class, then the only database). */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabase(databaseClass);
        // DBFlow's getDatabase(Class) throws InvalidDBConfiguration as soon as the class is not a
        // registered database. It has no fallback to a table lookup or to the only database, as
        // this stub does.
        if (definition == null) definition = globalDatabaseHolder.getDatabaseForTable(databaseClass);
        if (definition == null) definition = onlyDatabase();
        if (definition == null) {
            throw new InvalidDBConfiguration("No database registered for " + databaseClass);
        }
        return definition;
    }

    /** By model/query class (then by database class, then the only database). */
    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        // DBFlow's getDatabaseForTable throws when the class is not a registered table. It does
        // not try database classes or the only database first.
        DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(table);
        if (definition == null) definition = globalDatabaseHolder.getDatabase(table);
        if (definition == null) definition = onlyDatabase();
        if (definition == null) {
            throw new InvalidDBConfiguration("Model " + table + " is not registered with a database");
        }
        return definition;
    }

    private static DatabaseDefinition onlyDatabase() {
        List<DatabaseDefinition> all = globalDatabaseHolder.getDatabaseDefinitions();
        return all.size() == 1 ? all.get(0) : null;
    }

    public static String getDatabaseName(Class<?> databaseClass) {
        return getDatabase(databaseClass).getDatabaseName();
    }

    public static DatabaseWrapper getWritableDatabase(String databaseName) {
        return getDatabase(databaseName).getWritableDatabase();
    }

    public static DatabaseWrapper getWritableDatabase(Class<?> databaseClass) {
        return getDatabase(databaseClass).getWritableDatabase();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    // adapters

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = getModelAdapterOrNull(modelClass);
        if (adapter == null) {
            throw new InvalidDBConfiguration("No ModelAdapter registered for " + modelClass);
        }
        return adapter;
    }

    public static <T> QueryModelAdapter<T> getQueryModelAdapter(Class<T> queryModelClass) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(queryModelClass);
        QueryModelAdapter<T> adapter = definition == null ? null
                : definition.getQueryModelAdapterForQueryClass(queryModelClass);
        if (adapter == null) {
            throw new InvalidDBConfiguration("No QueryModelAdapter registered for " + queryModelClass);
        }
        return adapter;
    }

    /** The ModelAdapter, else the QueryModelAdapter, of a class. */
    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        // DBFlow's getInstanceAdapter also looks for a ModelViewAdapter between the model and
        // query-model lookups. This stub skips views.
        InstanceAdapter<T> adapter = getModelAdapterOrNull(modelClass);
        if (adapter == null) {
            DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(modelClass);
            if (definition != null) adapter = definition.getQueryModelAdapterForQueryClass(modelClass);
        }
        if (adapter == null) {
            throw new InvalidDBConfiguration("No adapter registered for " + modelClass);
        }
        return adapter;
    }

    private static <T> ModelAdapter<T> getModelAdapterOrNull(Class<T> modelClass) {
        DatabaseDefinition definition = globalDatabaseHolder.getDatabaseForTable(modelClass);
        return definition == null ? null : definition.getModelAdapterForTable(modelClass);
    }

    /** The quoted table name, e.g. "`Task`". */
    public static String getTableName(Class<?> table) {
        // Only a ModelAdapter is consulted here. DBFlow falls back to a ModelViewAdapter's view
        // name for view classes.
        return getModelAdapter(table).getTableName();
    }

    // type converters

    public static TypeConverter getTypeConverterForClass(Class<?> objectClass) {
        return globalDatabaseHolder.getTypeConverterForClass(objectClass);
    }

    public static void putTypeConverter(Class<?> objectClass, TypeConverter typeConverter) {
        globalDatabaseHolder.putTypeConverter(objectClass, typeConverter);
    }
}
