/*
 * Queues server sync results per model class and writes them into the local DBFlow database in one
 * pass when commitAll is called. addChangeResponse, addChange, addDestroyedId and addLocalChangeId
 * only fill the per-class maps. commitAll then runs these steps in order: responses to local
 * changes, batch inserts, batch updates, deletes by remoteId, and finally removal of consumed
 * LocalChange rows. Each step opens its own transactions. A failed batch insert or update is
 * retried model by model. Inserted, updated and deleted records are marked on the shared
 * ModelChangeNotifier and dispatched together at the end of commitAll.
 */
package app.sync;

import android.database.sqlite.SQLiteConstraintException;

import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.CustomField;
import com.quadaro.shared.model.CustomFieldType;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.DropdownItem;
import com.quadaro.shared.model.Group;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.LocalChange;
import com.quadaro.shared.model.ObjectAction;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.Pin;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.model.ProjectGroupOrder;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.ProjectImageTemplate;
import com.quadaro.shared.model.ProjectMembership;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.RecurringEvent;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskLabel;
import com.quadaro.shared.model.TaskPersonalTag;
import com.quadaro.shared.model.TaskPin;
import com.quadaro.shared.model.TaskRelationship;
import com.quadaro.shared.model.TaskSubscription;
import com.quadaro.shared.model.Team;
import com.quadaro.shared.model.TeamPreference;
import com.quadaro.shared.model.TimelineItem;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.Vote;
import com.quadaro.shared.model.WorkInterval;
import com.quadaro.shared.model.annotations.OverrideOnImport;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import app.persistence.Placeholder;
import app.core.util.ErrorReporter;
import app.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Import manager for handling changes to objects.
 */
public class FastImportManager {
    /**
     * Every map below gets an entry for each of these 41 classes. The commits for responses,
     * inserts and updates walk this array in order, so within each step Person rows are written
     * before Project rows, and so on down to TeamPreference.
     */
    public static Class[] modelClasses = {
            Person.class,
            PersonalChecklistItem.class,
            Project.class,
            Role.class,
            ProjectRight.class,
            ProjectImage.class,
            Section.class,
            ObjectAction.class,
            RecurringEvent.class,
            Task.class,
            UserNotification.class,
            Checklist.class,
            ChecklistItem.class,
            Label.class,
            TaskLabel.class,
            Activity.class,
            Attachment.class,
            Comment.class,
            TaskSubscription.class,
            WorkInterval.class,
            Preference.class,
            TaskPersonalTag.class,
            Pin.class,
            TaskPin.class,
            TaskRelationship.class,
            Vote.class,
            TimelineItem.class,
            ProjectSetting.class,
            ProjectBackground.class,
            DashboardBackground.class,
            ProjectGroup.class,
            ProjectGroupOrder.class,
            CustomFieldType.class,
            CustomField.class,
            DropdownItem.class,
            Team.class,
            Group.class,
            ProjectMembership.class,
            DashboardOrder.class,
            ProjectImageTemplate.class,
            TeamPreference.class
    };
    //changes from the server in response to local operations (adding/updating/deleting models)
    HashMap<Class, List<BaseMeisterModel>> changeResponsesUpdate;
    //local changes that correspond to the changeResponses
    HashMap<Class, List<LocalChange>> localChanges;
    //changes from the server not in response to local operations (adding/updating/deleting models)
    HashMap<Class, List<BaseMeisterModel>> changesInsert;
    /**
     * Filled by addChange for "update" actions and written through updateModelsBatch during
     * commitAll.
     */
    HashMap<Class, List<BaseMeisterModel>> changesUpdate;
    HashMap<Class, List<BaseMeisterModel>> changesDelete;
    //remote ids of the changes, per operation
    private HashMap<Class, List<Long>> deleteRemoteIds;
    private HashMap<Class, List<Long>> updateRemoteIds;
    private HashMap<Class, List<Long>> createRemoteIds;
    /**
     * Primary-key ids of LocalChange rows that commitAll deletes through the "id" column after all
     * model changes are written.
     */
    private List<Long> localChangeIds;

    /**
     * When true, insertModelsBatch no longer copies internalID from stored rows that have the same
     * remoteId; updateModelsBatch still fills a missing internalID either way.
     */
    public boolean skipInternalIdMerge;

    /**
     * Commit methods only mark changes here; nothing reaches listeners until dispatchAll at the
     * end of commitAll.
     */
    private ModelChangeNotifier changeNotifier = ModelChangeNotifier.getInstance();

    /**
     * The maps are ready as soon as the object exists, so the add methods can be called right
     * away.
     */
    public FastImportManager() {
        initMaps();
    }

    private void initMaps() {
        // The capacity is the number of known classes, because each map holds exactly one list per
        // registered class.
        int initialModels = modelClasses.length;
        changeResponsesUpdate = new HashMap<>(initialModels);
        localChanges = new HashMap<>(initialModels);
        changesInsert = new HashMap<>(initialModels);
        changesUpdate = new HashMap<>(initialModels);
        changesDelete = new HashMap<>(initialModels);
        createRemoteIds = new HashMap<>(initialModels);
        updateRemoteIds = new HashMap<>(initialModels);
        deleteRemoteIds = new HashMap<>(initialModels);
        localChangeIds = new ArrayList<>();

        // Registering every class up front means the commit loops can call get(...) and size()
        // without null checks, and a class with no changes simply has an empty list.
        for (int i = 0; i < initialModels; i++) {
            registerModelClass(modelClasses[i]);
        }
    }

    /**
     * Fallback after a batch insert fails. All models go into one transaction, but each insert has
     * its own try block, so one bad row is logged and skipped while the rest are still stored and
     * marked inserted.
     */
    private void insertModelsIndividually(final List<BaseMeisterModel> models, final Class modelClass) {
        FlowManager.getDatabase(Placeholder.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, modelsSize = models.size(); i < modelsSize; i++) {
                    BaseMeisterModel model = models.get(i);
                    try {
                        model.insert(databaseWrapper);
                        model.onImportFinished();
                        changeNotifier.markInserted(model);
                    } catch (Exception e) {
                        Timber.w("failed insert model %s, %s", model.remoteId, model.toString());
                        // Only constraint violations are sent to ErrorReporter; any other
                        // exception is just logged.
                        if (e instanceof SQLiteConstraintException) {
                            // For these five classes a constraint violation during insert is only
                            // logged, not reported.
                            if (!(model instanceof TaskLabel) &&
                                    !(model instanceof CustomField) &&
                                    !(model instanceof TaskSubscription) &&
                                    !(model instanceof ProjectGroupOrder) &&
                                    !(model instanceof ProjectRight)) {
                                ErrorReporter.report(new IllegalArgumentException("failed insert model " + model.remoteId + " " + model.toString()));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fallback after a batch update fails. Each model is updated in its own try block inside one
     * transaction, and a failure is logged without being reported, so the remaining models still
     * go through.
     */
    private void updateModelsIndividually(final List<BaseMeisterModel> models, final Class modelClass) {
        FlowManager.getDatabase(Placeholder.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, modelsSize = models.size(); i < modelsSize; i++) {
                    try {
                        BaseMeisterModel model = models.get(i);
                        model.update(databaseWrapper);
                        model.onImportFinished();
                        changeNotifier.markUpdated(model);
                    } catch (Exception e) {
                        Timber.w("failed update model %s, %s", models.get(i).remoteId, models.get(i).toString());
                    }
                }
            }
        });
    }

    /**
     * Writes all queued updates of one class in a single FastStoreModelTransaction. If that
     * throws, the whole list is retried through updateModelsIndividually.
     */
    void updateModelsBatch(List<BaseMeisterModel> models, Class modelClass) {
        // An empty list returns before any transaction is opened; commitByOperation calls this for
        // every class, including those with no changes.
        if (models.size() <= 0) return;
        try {
            // An update merged onto a model created in the same response has no internalID yet;
            // it keeps the one of the stored row, as insertModelsBatch does for the create.
            for (BaseMeisterModel model : models) {
                if (model.internalID == null) {
                    BaseMeisterModel existingModel = BaseMeisterModel.findModelWithId(modelClass, model.remoteId);
                    if (existingModel != null) model.internalID = existingModel.internalID;
                }
            }
            // All models go through the class's DBFlow model adapter as one batched update.
            com.raizlabs.android.dbflow.config.DatabaseDefinition database = FlowManager.getDatabase(Placeholder.class);
            FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.updateBuilder(FlowManager.getModelAdapter(modelClass));
            builder.addAll(models);
            database.executeTransaction(builder.build());

            // onImportFinished and markUpdated run only after the batch transaction returns
            // without throwing.
            for (int i = 0; i < models.size(); i++) {
                BaseMeisterModel bmm = models.get(i);
                bmm.onImportFinished();
                changeNotifier.markUpdated(bmm);
            }
        } catch (Exception e) {
            Timber.i("failed update type %s;", modelClass.getSimpleName());
            // Retrying one model at a time lets the valid rows land even when a single row breaks
            // the batch.
            updateModelsIndividually(models, modelClass);
        }
    }

    @Override
    public String toString() {
        // Each figure is the number of registered classes in a map, not the number of queued
        // changes; right after construction every one reads 41.
        return "FastImportManager{" +
                "changeResponsesUpdate=" + changeResponsesUpdate.size() +
                ", changesInsert=" + changesInsert.size() +
                ", changesUpdate=" + changesUpdate.size() +
                ", changesDelete=" + changesDelete.size() +
                '}';
    }

    /**
     * Adds a fresh empty list to each map for this class. Calling it again for a class that is
     * already registered replaces its lists and drops anything queued. A class registered only
     * here is skipped by the insert, update and response commits, which walk modelClasses, but its
     * queued deletes still run, because deletes walk the map keys.
     */
    void registerModelClass(Class modelClass) {
        changeResponsesUpdate.put(modelClass, new ArrayList<>());
        localChanges.put(modelClass, new ArrayList<>());

        changesInsert.put(modelClass, new ArrayList<>());
        changesUpdate.put(modelClass, new ArrayList<>());
        changesDelete.put(modelClass, new ArrayList<>());

        createRemoteIds.put(modelClass, new ArrayList<>());
        updateRemoteIds.put(modelClass, new ArrayList<>());
        deleteRemoteIds.put(modelClass, new ArrayList<>());
    }

    /**
     * The model and its LocalChange go into two parallel lists at the same index;
     * commitClassResponseList relies on that index pairing to match each response with its change.
     */
    public void addChangeResponse(BaseMeisterModel baseMeisterModel, LocalChange localChange) {
        if (baseMeisterModel.validObject() && localChanges.containsKey(baseMeisterModel.getClass())) {
            // check if the change is a local created one and remap the tempId
            if (localChange.localItemId < -1) {
                changeNotifier.remapRecordListeners(baseMeisterModel.getClass(), localChange.localItemId, baseMeisterModel.remoteId);
            }
            changeResponsesUpdate.get(baseMeisterModel.getClass()).add(baseMeisterModel);
            localChanges.get(baseMeisterModel.getClass()).add(localChange);
        } else {
            // An invalid model, or one whose class is not registered, is dropped here and only
            // logged.
            Timber.d("addChangeResponseElement returned " + baseMeisterModel + " " + localChange);
        }
    }

    /**
     * Walks the map keys in HashMap order, so the order in which classes are deleted is not fixed.
     */
    private void deleteRemoteIdsForClasses(HashMap<Class, List<Long>> hashMap, String action) {
        for (Class modelClass : hashMap.keySet()) {
            deleteByRemoteIds(hashMap.get(modelClass), modelClass);
        }
    }

    /**
     * Writes all queued creates of one class as one batched insert, falling back to
     * insertModelsIndividually on any exception.
     */
    void insertModelsBatch(List<BaseMeisterModel> models, Class modelClass) {
        if (models.size() <= 0) return;
        try {
            // For each model, the stored row with the same remoteId is looked up, costing one
            // query per model. Copying that row's internalID lets the insert reuse the existing
            // local key, so an object already stored locally is not written as a second row.
            if (!skipInternalIdMerge) {
                for (BaseMeisterModel model : models) {
                    BaseMeisterModel existingModel = BaseMeisterModel.findModelWithId(modelClass, model.remoteId);
                    if (existingModel != null && existingModel.internalID != null) {
                        model.internalID = existingModel.internalID;
                        Timber.d("Model updated with internalId %s from local one %s", model, existingModel);
                    }
                }
            }
            com.raizlabs.android.dbflow.config.DatabaseDefinition database = FlowManager.getDatabase(Placeholder.class);
            // Same batched path as updateModelsBatch, but built with insertBuilder.
            FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(modelClass));
            builder.addAll(models);
            database.executeTransaction(builder.build());

            // Import hooks and insert notifications run only after the whole batch has succeeded.
            for (int i = 0; i < models.size(); i++) {
                models.get(i).onImportFinished();
                changeNotifier.markInserted(models.get(i));
            }
        } catch (Exception e) {
            Timber.i("failed insert type %s;", modelClass.getSimpleName());
            insertModelsIndividually(models, modelClass);
        }
    }

    /**
     * Sorts a server change by action: "create" and "update" queue the model, and "destroy" queues
     * it along with its remoteId. Any other action string, an invalid model, or an unregistered
     * class is silently ignored. Only the remoteId list is used when deletes are committed.
     */
    public void addChange(String action, BaseMeisterModel baseMeisterModel) {
        if (baseMeisterModel.validObject() && changesInsert.containsKey(baseMeisterModel.getClass())) {
            if (action.equals("create")) {
                changesInsert.get(baseMeisterModel.getClass()).add(baseMeisterModel);
                createRemoteIds.get(baseMeisterModel.getClass()).add(baseMeisterModel.remoteId);
            } else if (action.equals("update")) {
                changesUpdate.get(baseMeisterModel.getClass()).add(baseMeisterModel);
                updateRemoteIds.get(baseMeisterModel.getClass()).add(baseMeisterModel.remoteId);
            } else if (action.equals("destroy")) {
                changesDelete.get(baseMeisterModel.getClass()).add(baseMeisterModel);
                deleteRemoteIds.get(baseMeisterModel.getClass()).add(baseMeisterModel.remoteId);
            }
        }
    }

    /**
     * The id is treated as a remoteId and deleted in commitAll; ids for unregistered classes are
     * ignored.
     */
    public void addDestroyedId(long id, Class modelClass) {
        if (localChanges.containsKey(modelClass)) {
            deleteRemoteIds.get(modelClass).add(id);
        }
    }

    /**
     * No duplicate check is made; duplicate ids just repeat inside the IN clause.
     */
    public void addLocalChangeId(long id) {
        localChangeIds.add(id);
    }

    /**
     * Responses go first, so rows created locally already carry their server remoteId when the
     * insert and update steps look rows up by remoteId. Because each step runs in its own
     * transactions, an exception in a later step leaves the earlier steps committed.
     */
    public void commitAll() {
        commitClassResponses(changeResponsesUpdate, localChanges);
        commitByOperation(changesInsert, "create");
        commitByOperation(changesUpdate, "update");
        deleteRemoteIdsForClasses(deleteRemoteIds, "destroy");
        // Removes LocalChange rows queued through addLocalChangeId, matching them by primary key
        // rather than remoteId.
        deleteByColumn(localChangeIds, LocalChange.class, "id");
        // Sends every notification marked during the steps above in one dispatch.
        changeNotifier.dispatchAll();
    }

    /**
     * Processes classes in modelClasses order; importByOperation acts only on "create" and
     * "update".
     */
    private void commitByOperation(HashMap<Class, List<BaseMeisterModel>> localChangeGroups, String operation) {
        for (int i = 0, modelClassesLength = modelClasses.length; i < modelClassesLength; i++) {
            importByOperation(operation, localChangeGroups.get(modelClasses[i]), modelClasses[i]);
        }
    }

    /**
     * Matches the response list and the LocalChange list of the same class so they can be walked
     * together by index.
     */
    private void commitClassResponses(HashMap<Class, List<BaseMeisterModel>> responseGroups, HashMap<Class, List<LocalChange>> localChangeGroups) {
        for (int j = 0, modelClassesLength = modelClasses.length; j < modelClassesLength; j++) {
            commitClassResponseList(responseGroups.get(modelClasses[j]), localChangeGroups.get(modelClasses[j]));
        }
    }

    /**
     * Rewrites each locally created row so that it carries the server's remoteId and its
     * OverrideOnImport values. The row is found by the temporary id held in the paired
     * LocalChange. Everything runs in one transaction for the class.
     */
    private void commitClassResponseList(final List<BaseMeisterModel> models, final List<LocalChange> localChanges) {
        // Returns early without a transaction when the class has no responses.
        if (models.size() == 0) return;

        FlowManager.getDatabase(Placeholder.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                int modelsSize = models.size();
                for (int i = 0; i < modelsSize; i++) {
                    BaseMeisterModel model = models.get(i);
                    LocalChange localChange = localChanges.get(i);
                    try {
                        // The list always starts with the new remoteId, followed by each annotated
                        // field's current value.
                        List<Operator> overrideList = buildOverrideColumns(model);
                        // For example, with localItemId -5 and server remoteId 812, the row whose
                        // remoteId is -5 is updated to remoteId 812 plus the override columns.
                        long affectedRows = SQLite.update(model.getClass())
                                .set(overrideList.toArray(new Operator[0]))
                                .where(BaseMeisterModel.getRemoteIdOperator(localChange.localItemId))
                                .executeUpdateDelete();

                        Timber.d("Commit class response done for class %s with localId %s and remoteId %s affectedRows %s ", model.getClass(), localChange.localItemId, model.remoteId, affectedRows);
                    } catch (SQLiteConstraintException sce2) {
                        Timber.d("Commit class response failed %s for localId %s and remoteId %s", sce2.getLocalizedMessage(), localChange.localItemId, model.remoteId);
                        // If rows exist for both the remoteId and the temporary id, the override
                        // values are written onto the already stored row and the temporary local
                        // row is deleted, leaving a single row for the object.
                        try {
                            BaseMeisterModel modelRemote = BaseMeisterModel.findModelWithId(model.getClass(), model.remoteId);
                            if (modelRemote != null) {
                                BaseMeisterModel modelLocal = BaseMeisterModel.findModelWithId(model.getClass(), localChange.localItemId);
                                if (modelLocal != null) {
                                    List<Operator> overrideList = buildOverrideColumns(model);
                                    SQLite.update(model.getClass())
                                            .set(overrideList.toArray(new Operator[overrideList.size()]))
                                            .where(BaseMeisterModel.getRemoteIdOperator(model.remoteId)).execute();
                                    Timber.d("Update the already existing model " + modelRemote + " remoteId " + model.remoteId + " with " + model);
                                    modelLocal.deleteWithoutChangeEntry();
                                    Timber.d("And delete the new created local model with localId " + localChange.localItemId);
                                }
                            }
                            // The exception is reported whether or not the merge above took place.
                            ErrorReporter.report(new IllegalArgumentException("commitClassResponse SQLiteConstraintException " + sce2.getMessage() + " " + model.toString()));
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    } catch (Exception ex) {
                        ErrorReporter.report(ex);
                    }
                    // This runs whether the update succeeded or failed, so each response always
                    // consumes its LocalChange. The temporary id's listeners are then marked
                    // updated.
                    localChange.delete(databaseWrapper);
                    changeNotifier.markUpdatedId(model.getClass(), localChange.localItemId);
                }
            }
        });
    }

    /**
     * Only fields declared directly on the model's own class are scanned; annotated fields
     * inherited from a superclass are not included. Each column is named exactly as the Java
     * field, and a field that cannot be read is logged and left out.
     */
    private List<Operator> buildOverrideColumns(BaseMeisterModel model) {
        List<Operator> overrideList = new ArrayList<>();
        Operator remoteIdSqlOperator = Operator.op(BaseMeisterModel.remoteIdNameAlias);
        remoteIdSqlOperator.eq(model.remoteId);
        overrideList.add(remoteIdSqlOperator);
        for (Field field : model.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(OverrideOnImport.class)) {
                try {
                    Operator sqlOperator = Operator.op(NameAlias
                            .rawBuilder(field.getName())
                            .build());
                    // Kotlin models keep their fields private behind accessors
                    field.setAccessible(true);
                    sqlOperator.eq(field.get(model));
                    overrideList.add(sqlOperator);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Timber.e("sync updateColumnOperator failed " + e.getMessage());
                }
            }
        }
        return overrideList;
    }

    /**
     * Stores the models in one transaction without creating change entries. BaseMeisterModel
     * instances are saved only when validObject() is true; any other BaseModel gets a plain save.
     * A null or empty list does nothing.
     */
    public static void saveWithoutChangeEntries(final List<? extends com.raizlabs.android.dbflow.structure.BaseModel> models) {
        if (models == null || models.size() == 0) return;

        FlowManager.getDatabase(Placeholder.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper db) {
                for (int i = 0, modelsSize = models.size(); i < modelsSize; i++) {
                    Object model = models.get(i);
                    if (model instanceof BaseMeisterModel) {
                        BaseMeisterModel bmm = (BaseMeisterModel) model;
                        if (bmm.validObject()) {
                            bmm.saveWithoutChangeEntry(db, false);
                        }
                    } else {
                        ((com.raizlabs.android.dbflow.structure.BaseModel) model).save(db);
                    }
                }
            }
        });
    }

    /**
     * Any action other than "create" or "update" does nothing here; deletes go through
     * deleteByRemoteIds instead.
     */
    private void importByOperation(String action, List<BaseMeisterModel> models, Class modelClass) {
        if (action.equals("create")) {
            insertModelsBatch(models, modelClass);
        } else if (action.equals("update")) {
            updateModelsBatch(models, modelClass);
        }
    }

    /**
     * Deletes rows of the given class whose remoteId is in ids.
     */
    void deleteByRemoteIds(List<Long> ids, Class modelClass) {
        deleteByColumn(ids, modelClass, "remoteId");
    }

    /**
     * Runs the class's optional willDeleteByChange hook, deletes every row whose column value is
     * in ids, and marks each id as deleted. An empty list returns before any transaction is
     * opened.
     */
    private void deleteByColumn(final List<Long> ids, final Class modelClass, final String column) {
        if (ids.size() <= 0) return;
        FlowManager.getDatabase(Placeholder.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                Operator sqlOperator = Operator.op(NameAlias.rawBuilder(column).build());
                Operator.In delete;
                // With several ids the first is passed twice; for example, [7, 9] builds IN (7, 7,
                // 9), which matches the same rows as IN (7, 9).
                if (ids.size() == 1) {
                    delete = sqlOperator.in(ids.get(0));
                } else {
                    delete = sqlOperator.in(ids.get(0), ids.toArray(new Long[ids.size()]));
                }

                // Inform the model that it will delete in a moment
                databaseWrapper.beginTransaction();
                try {
                    // The hook is looked up as a public method and invoked with a null receiver,
                    // so it has to be static. A class without it throws NoSuchMethodException,
                    // which is swallowed. It runs before the delete, so it can still read the rows
                    // being removed.
                    Method method = modelClass.getMethod("willDeleteByChange", DatabaseWrapper.class, List.class, ModelChangeNotifier.class);
                    method.invoke(null, databaseWrapper, ids, changeNotifier);
                } catch (Exception e) {
                    // The hook is optional; failures are ignored
                }

                // Deletes every row whose column value is in the list, whether or not the hook
                // ran.
                SQLite.delete().from(modelClass).where(delete).execute();

                // A delete is marked for every requested id, including ids that matched no row.
                for (int i = 0, idsSize = ids.size(); i < idsSize; i++) {
                    changeNotifier.markDeletedId(modelClass, ids.get(i));
                }

                databaseWrapper.setTransactionSuccessful();
                databaseWrapper.endTransaction();
            }
        });
    }

}
