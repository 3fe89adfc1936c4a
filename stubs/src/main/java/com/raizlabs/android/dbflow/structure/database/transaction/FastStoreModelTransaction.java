// Stand-in for DBFlow 4 (not served): saves/inserts/updates/deletes a batch of models with one
// compiled statement per kind, as an ITransaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FastStoreModelTransaction<TModel> implements ITransaction {

    private enum Mode { SAVE, INSERT, UPDATE, DELETE }

    public static <TModel> Builder<TModel> saveBuilder(ModelAdapter<TModel> modelAdapter) {
        return new Builder<>(modelAdapter, Mode.SAVE);
    }

    public static <TModel> Builder<TModel> insertBuilder(ModelAdapter<TModel> modelAdapter) {
        return new Builder<>(modelAdapter, Mode.INSERT);
    }

    public static <TModel> Builder<TModel> updateBuilder(ModelAdapter<TModel> modelAdapter) {
        return new Builder<>(modelAdapter, Mode.UPDATE);
    }

    public static <TModel> Builder<TModel> deleteBuilder(ModelAdapter<TModel> modelAdapter) {
        return new Builder<>(modelAdapter, Mode.DELETE);
    }

    private final List<TModel> models;
    private final ModelAdapter<TModel> modelAdapter;
    private final Mode mode;

    FastStoreModelTransaction(Builder<TModel> builder) {
        models = builder.models;
        modelAdapter = builder.modelAdapter;
        mode = builder.mode;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        if (models.isEmpty()) return;
        switch (mode) {
            case SAVE: modelAdapter.saveAll(models, databaseWrapper); break;
            case INSERT: modelAdapter.insertAll(models, databaseWrapper); break;
            case UPDATE: modelAdapter.updateAll(models, databaseWrapper); break;
            case DELETE: modelAdapter.deleteAll(models, databaseWrapper); break;
        }
    }

    public static final class Builder<TModel> {
        private final List<TModel> models = new ArrayList<>();
        private final ModelAdapter<TModel> modelAdapter;
        private final Mode mode;

        Builder(ModelAdapter<TModel> modelAdapter, Mode mode) {
            this.modelAdapter = modelAdapter;
            this.mode = mode;
        }

        public Builder<TModel> add(TModel model) {
            models.add(model);
            return this;
        }

        @SafeVarargs
        public final Builder<TModel> addAll(TModel... models) {
            Collections.addAll(this.models, models);
            return this;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
