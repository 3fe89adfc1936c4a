package com.quadaro.shared.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter;
import com.quadaro.shared.network.typeadapter.DateAdapter;
import com.quadaro.shared.service.SyncService;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import app.persistence.AppDatabase;
import app.core.util.ErrorReporter;
import app.util.AtomicCounter;
import app.util.DateHelper;
import app.util.ModelChangeNotifier;
import app.sync.ModelDiffHelper;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import java.util.List;

/**
 * Base for all Models that are stored with this Library.
 */
public abstract class BaseMeisterModel extends BaseModel {

    /**
     * Negative ids mark temporary items; values below this one are treated as temporary in
     * saveWithoutChangeEntry.
     */
    public static final long INVALID_ID = -1L;

    /**
     * Quoted to match the `remoteId` column name of the generated tables.
     */
    public static NameAlias remoteIdNameAlias = NameAlias.rawBuilder("`remoteId`").build();

    public static NameAlias internalIdNameAlias = NameAlias.rawBuilder("internalID").build();


    /**
     * The backend id of the object.
     */
    @Expose
    @SerializedName("id")
    public long remoteId;

    /**
     * The time when the object was created.
     */
    @JsonAdapter(DateAdapter.class)
    @Expose(serialize = false)
    @SerializedName("created_at")
    public double createdAt;

    /**
     * The time when the object was updated the last time.
     */
    @JsonAdapter(DateAdapter.class)
    @Expose
    @SerializedName("updated_at")
    public double updatedAt;

    public Long internalID;

    /**
     * Returns a new instance with fresh ids and both timestamps set, or null when the class has no
     * accessible no-arg constructor.
     */
    public static <T extends BaseMeisterModel> T createEntity(Class<T> modelClass) {
        T model = null;
        try {
            model = modelClass.newInstance();
            // The first id goes into both fields. internalID keeps it after remoteId is replaced,
            // and saveWithoutChangeEntry compares against it.
            model.remoteId = new AtomicCounter(FlowManager.getContext()).nextValue();
            model.internalID = model.remoteId;
            model.createdAt = DateHelper.nowMillis();
            model.updatedAt = DateHelper.nowMillis();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * This method will delete also create an appropriate "destroy"-change entry to sync online.
     *
     * @return true if deleted, false if not deleted
     */
    private boolean deleteWithChanges(DatabaseWrapper databaseWrapper, final DeleteCallback callback) {

        // The old state must be read before the row is deleted; afterwards the refetch finds
        // nothing and the notification gets a null old model.
        final BaseMeisterModel oldModel = getModelRefetchedFromDatabase();

        transaction(databaseWrapper, new TransactionCallbacks() {
            public void execute(DatabaseWrapper databaseWrapper) {
                // Order inside one transaction: build the destroy change (or purge pending
                // changes), delete the row, then store the change.
                final LocalChange localChange = getDeleteChangeAndDelete(databaseWrapper);
                BaseMeisterModel.super.delete(databaseWrapper);
                if (localChange == null) {
                    sendSaveNotification("destroy", oldModel);
                } else {
                    saveChangeElement(localChange, databaseWrapper, oldModel);
                }
            }
            public void completed() {
                if (callback != null) callback.onDeleted();
            }
        });

        // Always true, whether or not a row existed.
        return true;
    }

    public static <T extends BaseMeisterModel> List<T> findAllModelsOfClass(Class<T> modelClass) {
        return SQLite.select(new IProperty[0]).from(modelClass).queryList();
    }

    /**
     * Results go to the listener instead of being returned.
     */
    public static <T extends BaseMeisterModel> void findModelWithId(Class<T> ofClass, long id, QueryTransaction.QueryResultSingleCallback<T> modelQueryTransactionListListener) {

        AsyncQuery<T> asyncQuery = SQLite.select(new IProperty[0])
                .from(ofClass)
                .where(getRemoteIdOperator(id))
                .async();

        asyncQuery.querySingleResultCallback(modelQueryTransactionListListener);
        asyncQuery.execute();
    }

    /**
     * A negative remoteId marks an item only known locally. Its queued LocalChange rows are
     * removed and null is returned, so no destroy change is queued. deleteWithChanges then sends
     * a "destroy" notification and starts no sync.
     */
    private LocalChange getDeleteChangeAndDelete(DatabaseWrapper databaseWrapper) {
        // temporary items will not be deleted on the backend,
        //    just remove the item from the database (no sync)
        if (remoteId < 0) {
            if (databaseWrapper == null) {
                SQLite.delete(LocalChange.class).where(LocalChange_Table.localItemId.is(remoteId)).execute();
            } else {
                SQLite.delete(LocalChange.class).where(LocalChange_Table.localItemId.is(remoteId)).execute(databaseWrapper);
            }
            return null;
        } else {
            return getDeleteChange();
        }
    }

    /**
     * A new Gson is built on every call; Boolean and primitive boolean share one adapter.
     */
    public static Gson getGsonConverter() {
        final BooleanGSONTypeAdapter booleanAdapter = new BooleanGSONTypeAdapter();
        com.google.gson.GsonBuilder tempBuilder = new com.google.gson.GsonBuilder();
        tempBuilder.excludeFieldsWithoutExposeAnnotation();
        tempBuilder.registerTypeAdapter(Boolean.class, booleanAdapter);
        tempBuilder.registerTypeAdapter(Boolean.TYPE, booleanAdapter);
        return tempBuilder.create();
    }

    public static OperatorGroup getInternalIdOperator(long id) {
        final OperatorGroup idCondition = OperatorGroup.clause();
        final Operator ignoreOperation = Operator.op(internalIdNameAlias);
        ignoreOperation.is(id);
        idCondition.and(ignoreOperation);
        return idCondition;
    }

    /**
     * With internalID set, both ids must match, so a row with the same remoteId but another
     * internalID is not returned.
     */
    private BaseMeisterModel getModelRefetchedFromDatabase() {
        if (internalID != null) {
            return findModelWithId(getClass(), remoteId, internalID);
        } else {
            return findModelWithId(getClass(), remoteId);
        }
    }

    public static OperatorGroup getRemoteIdOperator(long id) {
        final OperatorGroup idCondition = OperatorGroup.clause();
        final Operator ignoreOperation = Operator.op(remoteIdNameAlias);
        ignoreOperation.is(id);
        idCondition.and(ignoreOperation);
        return idCondition;
    }

    private void saveChangeElement(final LocalChange localChange, DatabaseWrapper databaseWrapper, final BaseMeisterModel oldModel) {
        if (localChange == null) {
            sendSaveNotification("update", oldModel);
        } else {
            sendSaveNotification(localChange.event, oldModel);

            // Destroy changes keep the id they were built with.
            if (!localChange.event.equals("destroy")) {
                localChange.localItemId = remoteId;
            }

            // Called from inside an execute, so the wrapper is set and the change is written in
            // the same transaction as the model row.
            transaction(databaseWrapper, new TransactionCallbacks() {
                public void execute(DatabaseWrapper databaseWrapper) {
                    localChange.save(databaseWrapper);
                }
                public void completed() {
                    SyncService.enqueueIncrementalSync();
                }
            });
        }
    }

    /**
     * Creates a LOCAL change for this model, together with the model stored in the database.
     */

    private androidx.core.util.Pair<BaseMeisterModel, LocalChange> saveChanges() {
        // An existing row gives an "update" with the diff of old against this; no row gives a
        // "create" with the full JSON. The refetched old model is always returned as the first
        // element.
        String changeJSON = null;
        String event = null;

        BaseMeisterModel oldModel = getModelRefetchedFromDatabase();
        if (oldModel != null) {
            event = "update";
            changeJSON = oldModel.createDiffString(this);
        } else {
            event = "create";
            changeJSON = this.toJsonString();
        }

        // A null diff queues no change; the row is still saved and an "update" notification sent.
        if (changeJSON != null) {
            return new androidx.core.util.Pair<BaseMeisterModel, LocalChange>(
                    oldModel,
                    new LocalChange(
                            this.remoteId,
                            changeJSON,
                            this.getItemType(),
                            event));
        }
        return new androidx.core.util.Pair<BaseMeisterModel, LocalChange>(oldModel, null);
    }

    /**
     * @return saved or not, action is always to save LOCAL and then SYNC online.
     */
    private boolean saveWithChanges(DatabaseWrapper databaseWrapper) {
        return saveWithChanges(databaseWrapper, null);
    }

    /**
     * With a caller's wrapper, execute and completed run right away on this thread. Without one,
     * the work goes into an AppDatabase transaction built by FlowManager, and completed runs only
     * from the success callback. On failure, onSaved/onDeleted never fire, and the caller has
     * already received true.
     */
    private void transaction(DatabaseWrapper databaseWrapper, final TransactionCallbacks transactionCallback) {
        if (databaseWrapper != null) {
            transactionCallback.execute(databaseWrapper);
            transactionCallback.completed();
        } else {
            Transaction.Builder transactionBuilder = FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new com.raizlabs.android.dbflow.structure.database.transaction.ITransaction() {
				@Override
				public void execute(DatabaseWrapper db) {
                    transactionCallback.execute(db);
				}
			});
			transactionBuilder.success(new Transaction.Success() {
                @Override
                public void onSuccess(Transaction transaction) {
                    transactionCallback.completed();
                }
            });
            transactionBuilder.error(new Transaction.Error() {
                @Override
                public void onError(Transaction transaction, Throwable error) {
                    timber.log.Timber.e("Transaction Failed: %s %s %s\n %s", BaseMeisterModel.this.getClass(), remoteId, transaction.name(), error.getMessage());
                }
            });
			transactionBuilder.build().execute();
        }
    }

    /**
     * Generates Diff String.
     *
     * @return Generates JSON string of differences.
     */
    String createDiffString(BaseMeisterModel otherModel) {
        // The receiver is the old state, the argument the new one.
        return ModelDiffHelper.diffAsJson(this, otherModel);
    }

    /**
     * This method will delete also create an appropriate "destroy"-change entry to sync online.
     *
     * @return true if deleted, false if not deleted
     */
    @Override
    public boolean delete() {
        return this.deleteWithChanges(null, null);
    }

    /**
     * Delete an object without creating a change entry that triggers a sync. Needs to be careful when using this method.
     */
    public boolean deleteWithoutChangeEntry() {
        return deleteWithoutChangeEntry(false, null);
    }

    public interface DeleteCallback {
        void onDeleted();
    }

    public interface SaveCallback {
        void onSaved();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == this.getClass()) {
            BaseMeisterModel compareObject = (BaseMeisterModel) obj;
            return compareObject.remoteId == this.remoteId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (remoteId ^ (remoteId >>> 32));
    }

    public LocalChange getCreateChange() {
        String json = BaseMeisterModel.getGsonConverter().toJson(this);
        return new LocalChange(this.remoteId, json, this.getItemType(), "create");
    }

    public LocalChange getDeleteChange() {
        // Payload is the id alone, e.g. remoteId 42 gives {"id":42}.
        final String deleteJSON = String.format("{\"id\":%s}", remoteId);
        return new LocalChange(this.remoteId, deleteJSON, this.getItemType(), "destroy");
    }

    /**
     * An internalID of 0 counts as absent, e.g. internalID 0 and remoteId 42 give 42.
     */
    public long getInternalOrRemoteId() {
        long oid;
        if (internalID != null && internalID != 0) {
            oid = internalID;
        } else {
            oid = remoteId;
        }
        return oid;
    }

    /**
     * Pairs of parent classes and ids for a change, none by default.
     */
    public List<Pair> getParentIdForChange() {
        // Returns null, not an empty list.
        return null;
    }

    /* Optional for subclasses */
    public void onImportFinished() {}

    @Override
    public long insert() {
        return insert(null);
    }

    /*
     * @return true if valid object, false
     * otherwise
     */
    public boolean validObject() {
        return true;
    }

    /**
     * @return saved or not, action is always to save LOCAL and then SYNC online.
     */
    @Override
    public boolean save() {
        return saveWithChanges(null);
    }

    /**
     * Update an object without creating a change entry that triggers a sync. Needs to be careful when using this method.
     */
    public boolean saveWithoutChangeEntry(final SaveCallback callback) {
        return this.saveWithoutChangeEntry(null, false, callback);
    }

    /**
     * Send an internal notification to all update/save stuff
     */
    public void sendSaveNotification(String event, BaseMeisterModel oldModel) {
        // event must be non-null; an unknown event marks nothing, but dispatchAll still runs.
        ModelChangeNotifier notifier = ModelChangeNotifier.getInstance();
        if (event.equals("update")) {
            notifier.onModelUpdated(this, oldModel);
        } else if (event.equals("create")) {
            notifier.markInserted(this);
        } else if (event.equals("destroy")) {
            notifier.markDeleted(this);
        }
        notifier.dispatchAll();
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    /**
     * Models to notify when this model was updated from the given old model, none by default.
     */
    public List<Pair> getModelsToNotifyAboutUpdateFromOldModel(BaseMeisterModel oldModel) {
        return null;
    }

	public JsonElement toJsonElement() {
		return getGsonConverter().toJsonTree(this);
	}

    public String toJsonString() {
        return getGsonConverter().toJson(this);
    }

    public String toString() {
        return getClass().getSimpleName() + "{" +
                "id=" + remoteId +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", internalID=" + internalID +
                "" +
                ";";
    }

    /**
     * This method is used to update an object
     */
    @Override
    public boolean update() {
        return update(null);
    }

    /**
     * Any exception while building the change or starting the transaction returns false.
     */
    private boolean saveWithChanges(final DatabaseWrapper databaseWrapper, final SaveCallback callback) {
        try {
            androidx.core.util.Pair<BaseMeisterModel, LocalChange> deletedModelandNewLocalChange = saveChanges();
            final BaseMeisterModel oldModel = deletedModelandNewLocalChange.first;
            final LocalChange localChange = deletedModelandNewLocalChange.second;
            // When this copy still holds a negative temporary id but the stored row has a positive
            // backend id, the backend id is taken over so the row is written under it. The change
            // built just before still carries the old id; saveChangeElement then resets
            // localItemId to the current remoteId for non-destroy events.
            if (oldModel != null && remoteId < 0 && oldModel.remoteId > 0) {
                remoteId = oldModel.remoteId;
                timber.log.Timber.d("current %s", toString());
                timber.log.Timber.d("fetched %s", oldModel.toString());
            }

            transaction(databaseWrapper, new TransactionCallbacks() {
                public void execute(DatabaseWrapper databaseWrapper) {
                    // A sync may have given the stored row its backend id since the refetch above;
                    // it is taken over here too, so the row is not stored a second time.
                    BaseMeisterModel storedModel = remoteId < 0 ? getModelRefetchedFromDatabase() : null;
                    if (storedModel != null && storedModel.remoteId > 0) remoteId = storedModel.remoteId;
                    timber.log.Timber.d("SaveWithChanges " + BaseMeisterModel.this + " " + localChange + " " + oldModel);
                    BaseMeisterModel.super.save(databaseWrapper);
                    saveChangeElement(localChange, databaseWrapper, oldModel);
                }

                public void completed() {
                    if (callback != null) callback.onSaved();
                }
            });
            return true;
        } catch (Exception e) {
            timber.log.Timber.e("Saving with changes failed: %s", e);
            return false;
        }
    }

    /**
     * This method will delete also create an appropriate "destroy"-change entry to sync online.
     *
     * @return true if deleted, false if not deleted
     */
    @Override
    public boolean delete(DatabaseWrapper databaseWrapper) {
        return this.deleteWithChanges(databaseWrapper, null);
    }

    public boolean delete(DeleteCallback deleteCallback) {
        return this.deleteWithChanges(null, deleteCallback);
    }

    /**
     * Delete an object without creating a change entry that triggers a sync. Needs to be careful when using this method.
     */
    public boolean deleteWithoutChangeEntry(boolean shouldSendNotification) {
        return deleteWithoutChangeEntry(shouldSendNotification, null);
    }

    /**
     * Bypasses change tracking: no LocalChange, no notification, and the return value is always 0.
     */
    @Override
    public long insert(DatabaseWrapper databaseWrapper) {
        transaction(databaseWrapper, new TransactionCallbacks() {
            public void execute(DatabaseWrapper databaseWrapper) {
                BaseMeisterModel.super.insert(databaseWrapper);
            }
            public void completed() {
            }
        });
        return 0;
    }

    /**
     * @return saved or not, action is always to save LOCAL and then SYNC online.
     */
    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        return this.saveWithChanges(databaseWrapper);
    }

    /**
     * Update an object without creating a change entry that triggers a sync. Needs to be careful when using this method.
     */
    public boolean saveWithoutChangeEntry(boolean shouldSendNotification) {
        return saveWithoutChangeEntry(null, shouldSendNotification);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // No change entry or notification; always returns true.
        transaction(databaseWrapper, new TransactionCallbacks() {
            public void execute(DatabaseWrapper databaseWrapper) {
                BaseMeisterModel.super.update(databaseWrapper);
            }
            public void completed() {
            }
        });
        return true;
    }

    /**
     * Delete an object without creating a change entry that triggers a sync. Needs to be careful when using this method.
     */
    public boolean deleteWithoutChangeEntry(final boolean shouldSendNotification, final DeleteCallback callback) {
        // The old state is fetched only when a notification will be sent, and before the delete.
        final BaseMeisterModel oldModel = shouldSendNotification ? getModelRefetchedFromDatabase() : null;

        // Always runs in its own transaction, never in a caller's.
        transaction(null, new TransactionCallbacks() {
            public void execute(DatabaseWrapper databaseWrapper) {
                BaseMeisterModel.super.delete(databaseWrapper);
            }
            public void completed() {
                if (callback != null) callback.onDeleted();
                if (shouldSendNotification) sendSaveNotification("destroy", oldModel);
            }
        });
        return true;
    }

    public boolean save(SaveCallback callback) {
        return saveWithChanges(null, callback);
    }

    /**
     * Update an object without creating a change entry that triggers a sync. Needs to be careful when using this method.
     */

    public boolean saveWithoutChangeEntry(DatabaseWrapper databaseWrapper, boolean shouldSendNotification) {
        return saveWithoutChangeEntry(databaseWrapper, shouldSendNotification, null);
    }

    public boolean save(DatabaseWrapper databaseWrapper, SaveCallback callback) {
        return saveWithChanges(databaseWrapper, callback);
    }

    /**
     * Update an object without creating a change entry that triggers a sync.
     *
     * @return true if the save was started, false otherwise
     */
    public boolean saveWithoutChangeEntry(DatabaseWrapper databaseWrapper, final boolean shouldSendNotification, final SaveCallback callback) {
        // We should not store an entry with same internalId we already inserted.

        BaseMeisterModel oldModel = null;
        try {

            // The stored row is refetched only when notifying or when remoteId is below -1; an id
            // of exactly -1 is not refetched.
            if (shouldSendNotification || remoteId < INVALID_ID) {
                oldModel = getModelRefetchedFromDatabase();
            }

            if (oldModel != null) {
                // Refuses to store a copy whose temporary id (below -1) equals the internalID of a
                // stored row that already has a backend id of 0 or more. This keeps one item from
                // being stored twice. The case is reported and false is returned, and no callback
                // or notification runs.
                if (oldModel.remoteId > INVALID_ID && remoteId < INVALID_ID && remoteId == oldModel.internalID) {
                    timber.log.Timber.d("A model with this internalId exists already, don't save it again");
                    timber.log.Timber.d("Old model %s", oldModel);
                    timber.log.Timber.d("This model %s", this);
                    ErrorReporter.report(new IllegalStateException("A model with this internalId exists already, don't save it again"));
                    return false;
                }
            }

            final BaseMeisterModel finalOldModel = oldModel;
            transaction(databaseWrapper, new TransactionCallbacks() {
                public void execute(DatabaseWrapper databaseWrapper) {
                    timber.log.Timber.d("SaveWithoutChangeEntry " + BaseMeisterModel.this + " " + finalOldModel);
                    BaseMeisterModel.super.save(databaseWrapper);
                }
                public void completed() {
                    // Sent as "update" even when the row is new.
                    if (shouldSendNotification) sendSaveNotification("update", finalOldModel);
                    if (callback != null) callback.onSaved();
                }
            });
            return true;
        } catch (Exception e) {
            timber.log.Timber.e("Saving without changes failed: %s", e);
            timber.log.Timber.d("Failed for model %s", this);
            return false;
        }
    }

    public static <T extends BaseMeisterModel> T findModelWithId(Class<T> ofClass, long id) {
        return SQLite.select(new IProperty[0]).from(ofClass).where(getRemoteIdOperator(id)).querySingle();
    }

    /**
     * Matches on both remoteId and internalID.
     */
    public static <T extends BaseMeisterModel> T findModelWithId(Class<T> ofClass, long id, long internalId) {
        Where<T> where = SQLite.select(new IProperty[0]).from(ofClass).where(getRemoteIdOperator(id));
        where.or(getInternalIdOperator(internalId));
        return where.querySingle();
    }

    public static <T extends BaseMeisterModel> void findModelWithId(Class<T> ofClass, long id, long internalId, QueryTransaction.QueryResultSingleCallback<T> modelQueryTransactionListListener) {
        Where<T> where = SQLite.select(new IProperty[0]).from(ofClass).where(getRemoteIdOperator(id));
        where.or(getInternalIdOperator(internalId));
        AsyncQuery<T> asyncQuery = where.async();
        asyncQuery.querySingleResultCallback(modelQueryTransactionListListener);
        asyncQuery.execute();
    }

	/**
	 * Stored as the type in every LocalChange this model creates.
	 */
	public abstract String getItemType();

    private interface TransactionCallbacks {
        void execute(DatabaseWrapper databaseWrapper);
        void completed();
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing model.
     */
    public class Pair {
        public Class clazz;
        public Long remoteID;

        public Pair(Class clazz, Long remoteID) {
            this.clazz = clazz;
            this.remoteID = remoteID;
        }
    }
}
