// Stand-in for DBFlow 4 (not served): configuration for FlowManager.init(FlowConfig).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@code new FlowConfig.Builder(context).addDatabaseHolder(MyHolder.class).build()}. Each holder
 * class is a {@link DatabaseHolder} subclass with a public no-arg constructor that registers its
 * definitions ({@code putDatabase(new AppDatabase())}).
 */
public final class FlowConfig {

    private final Context context;
    private final List<Class<? extends DatabaseHolder>> databaseHolders;
    private final boolean openDatabasesOnInit;

    FlowConfig(Builder builder) {
        context = builder.context;
        databaseHolders = Collections.unmodifiableList(new ArrayList<>(builder.databaseHolders));
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public Context getContext() {
        return context;
    }

    public List<Class<? extends DatabaseHolder>> databaseHolders() {
        return databaseHolders;
    }

    public boolean openDatabasesOnInit() {
        return openDatabasesOnInit;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        final Context context;
        /**
         * Holder classes go into a list here, so adding one twice keeps both. DBFlow keeps them in
         * a set.
         */
        final List<Class<? extends DatabaseHolder>> databaseHolders = new ArrayList<>();
        /**
         * This flag starts out true here, while DBFlow's FlowConfig.Builder leaves
         * openDatabasesOnInit false until it is set.
         */
        boolean openDatabasesOnInit = true;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> databaseHolderClass) {
            databaseHolders.add(databaseHolderClass);
            return this;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
