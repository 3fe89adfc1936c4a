// Stand-in for DBFlow 4 (not served): registry of database definitions (by name, by database class
// and by table class) and of global type converters.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHolder {

    protected final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();
    protected final Map<String, DatabaseDefinition> databaseNameMap = new LinkedHashMap<>();
    protected final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new HashMap<>();
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    /**
     * Registers a definition under its name, its class, its associated database class and every
     * table/query class of its adapters. Adapters added to it later are indexed when FlowManager
     * looks them up.
     */
    public void putDatabase(DatabaseDefinition definition) {
        databaseNameMap.put(definition.getDatabaseName(), definition);
        databaseDefinitionMap.put(definition.getClass(), definition);
        databaseDefinitionMap.put(definition.getAssociatedDatabaseClassFile(), definition);
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            databaseClassLookupMap.put(adapter.getModelClass(), definition);
        }
        for (QueryModelAdapter<?> adapter : definition.getQueryModelAdapters()) {
            databaseClassLookupMap.put(adapter.getModelClass(), definition);
        }
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
        databaseClassLookupMap.put(table, definition);
        if (!databaseNameMap.containsValue(definition)) {
            databaseNameMap.put(definition.getDatabaseName(), definition);
            databaseDefinitionMap.put(definition.getClass(), definition);
            databaseDefinitionMap.put(definition.getAssociatedDatabaseClassFile(), definition);
        }
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = databaseClassLookupMap.get(table);
        // A table missing from the lookup map is found here by asking each definition's adapters,
        // then cached; DBFlow's own holder only reads its map and gives null.
        if (definition == null) {
            for (DatabaseDefinition candidate : databaseNameMap.values()) {
                if (candidate.getModelAdapterForTable(table) != null
                        || candidate.getQueryModelAdapterForQueryClass(table) != null) {
                    databaseClassLookupMap.put(table, candidate);
                    return candidate;
                }
            }
        }
        return definition;
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseDefinitionMap.get(databaseClass);
    }

    public DatabaseDefinition getDatabase(String databaseName) {
        return databaseNameMap.get(databaseName);
    }

    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(databaseNameMap.values());
    }

    public void putTypeConverter(Class<?> modelClass, TypeConverter converter) {
        typeConverters.put(modelClass, converter);
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    /** Merges another holder's registrations into this one. */
    public void add(DatabaseHolder holder) {
        for (DatabaseDefinition definition : holder.databaseNameMap.values()) {
            putDatabase(definition);
        }
        databaseDefinitionMap.putAll(holder.databaseDefinitionMap);
        databaseClassLookupMap.putAll(holder.databaseClassLookupMap);
        typeConverters.putAll(holder.typeConverters);
    }

    public void reset() {
        databaseDefinitionMap.clear();
        databaseNameMap.clear();
        databaseClassLookupMap.clear();
        typeConverters.clear();
    }
}
