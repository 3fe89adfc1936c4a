package app.util;

import app.core.util.ErrorReporter;

import com.quadaro.shared.model.BaseMeisterModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Notifies registered listeners about changes. It forwards the notification from the model that was changed to other models that are related or must be updated
 * automatically.
 */
public class ModelChangeNotifier {
    /**
     * Per-record callbacks, keyed by class and remote id. A record marked in several ways before
     * one dispatch gets onInsert, then onUpdate, then onDelete, in that order.
     */
    public interface RecordChangeListener {
        public void onInsert(Class<Object> clazz, long remoteId);

        public void onUpdate(Class<Object> clazz, long remoteId);

        public void onDelete(Class<Object> clazz, long remoteId);
    }

    /**
     * Called at most once per registered class per dispatch, and only when that class has at least
     * one inserted, updated or deleted id. The sets handed over are no longer written to, because
     * dispatchAll takes them out of the notifier before it calls any listener.
     */
    public interface TableChangeListener {
        public void onTableInserted(Class clazz, Set<Long> insertedIds, Set<Long> updatedIds, Set<Long> deletedIds);
    }

    private static ModelChangeNotifier instance;

    private final Object recordLock = new Object();
    private final Object tableLock = new Object();
    /**
     * Keys come from keyOf. The per-key sets are plain HashSets, so they are only changed or
     * copied while holding recordLock.
     */
    Map<String, Set<RecordChangeListener>> recordListeners;
    Map<Class, Set<TableChangeListener>> tableListeners;
    /**
     * Record listeners for every record of a class, told of each changed id of that class.
     */
    Map<Class, Set<RecordChangeListener>> classRecordListeners = new ConcurrentHashMap<>();

    /**
     * Keys of records changed since the last dispatchAll. These sets are replaced, not cleared, at
     * the start of each dispatch. They and the per-class ids below are only written and replaced
     * while holding the notifier's own lock, as marks may come from several threads.
     */
    Set<String> insertedKeys;
    Set<String> updatedKeys;
    Set<String> deletedKeys;

    /**
     * Remote ids per class since the last dispatch. Only table listeners read these.
     */
    Map<Class, Set<Long>> insertedIdsByClass;
    Map<Class, Set<Long>> updatedIdsByClass;
    Map<Class, Set<Long>> deletedIdsByClass;

    public ModelChangeNotifier() {
        initCollections();
        recordListeners = new ConcurrentHashMap<>();
        tableListeners = new ConcurrentHashMap<>();
    }

    /**
     * Created on first use. The public constructor still allows separate instances, each with its
     * own listeners and pending changes.
     */
    public static ModelChangeNotifier getInstance() {
        if (instance == null) {
            instance = new ModelChangeNotifier();
        }

        return instance;
    }

    /**
     * Also runs at the start of every dispatch to start a new batch. The listener maps are left
     * untouched, so registrations survive.
     */
    private void initCollections() {
        insertedKeys = new HashSet<>();
        updatedKeys = new HashSet<>();
        deletedKeys = new HashSet<>();

        insertedIdsByClass = new ConcurrentHashMap<>();
        updatedIdsByClass = new ConcurrentHashMap<>();
        deletedIdsByClass = new ConcurrentHashMap<>();
    }

    /**
     * Marks the model and the models related to its previous version as updated
     *
     * @param oldModel the version of the model before changes occurred
     */
    public void onModelUpdated(BaseMeisterModel model, BaseMeisterModel oldModel) {
        // The model itself is always marked, with or without oldModel, including its parents from
        // getParentIdForChange.
        markUpdated(model);

        if (oldModel != null) {
            List<BaseMeisterModel.Pair> modelsPairsToNotifyAboutUpdateFromOldModel = model.getModelsToNotifyAboutUpdateFromOldModel(oldModel);
            if (modelsPairsToNotifyAboutUpdateFromOldModel != null && modelsPairsToNotifyAboutUpdateFromOldModel.size() > 0) {
                for (BaseMeisterModel.Pair pair : modelsPairsToNotifyAboutUpdateFromOldModel) {
                    // Pairs with a null entry, id or class are skipped rather than failing the
                    // whole update.
                    if (pair != null && pair.remoteID != null && pair.clazz != null) {
                        markUpdatedId(pair.clazz, pair.remoteID);
                    }
                }
            }
        }
    }

    public synchronized void markInserted(final BaseMeisterModel model) {
        markChange(model, insertedKeys, insertedIdsByClass);
    }

    public synchronized void markUpdated(final BaseMeisterModel model) {
        markChange(model, updatedKeys, updatedIdsByClass);
    }

    /**
     * Only classes with a registered table listener are reported. Ids of other classes are dropped
     * with the batch that dispatchAll took and hands in here.
     */
    private void notifyTableListeners(Map<Class, Set<Long>> insertedIdsByClass, Map<Class, Set<Long>> updatedIdsByClass, Map<Class, Set<Long>> deletedIdsByClass) {
        Set<Class> relevantTables = tableListeners.keySet();
        if (relevantTables.size() == 0) {
            return;
        }

        for (Class c : relevantTables) {
            Set<TableChangeListener> relevantListeners = tableListeners.get(c);
            if (relevantListeners == null || relevantListeners.size() == 0) {
                continue;
            }

            TableChangeListener[] listeners;
            // Copy under the lock so a listener can add or remove listeners from inside its
            // callback without changing the set being iterated.
            synchronized (tableLock) {
                listeners = relevantListeners.toArray(new TableChangeListener[relevantListeners.size()]);
            }

            for (TableChangeListener listener : listeners) {
                Set<Long> inserted = new HashSet<>();
                if (insertedIdsByClass.containsKey(c)) {
                    inserted = insertedIdsByClass.get(c);
                    if (inserted == null) {
                        ErrorReporter.report(new NullPointerException("inserted is null for class " + c.getSimpleName()));
                        inserted = new HashSet<>(0);
                    }
                }

                Set<Long> updated = new HashSet<>();
                if (updatedIdsByClass.containsKey(c)) {
                    updated = updatedIdsByClass.get(c);
                    if (updated == null) {
                        ErrorReporter.report(new NullPointerException("updated is null for class " + c.getSimpleName()));
                        updated = new HashSet<>(0);
                    }
                }

                Set<Long> deleted = new HashSet<>();
                if (deletedIdsByClass.containsKey(c)) {
                    deleted = deletedIdsByClass.get(c);
                    if (deleted == null) {
                        ErrorReporter.report(new NullPointerException("deleted is null for class " + c.getSimpleName()));
                        deleted = new HashSet<>(0);
                    }
                }

                // Nothing changed for this class in this batch, so the listener is not called.
                if (inserted.size() != 0 || updated.size() != 0 || deleted.size() != 0) {
                    listener.onTableInserted(c, inserted, updated, deleted);
                }
            }
        }
    }

    public synchronized void markUpdatedId(Class clazz, long remoteId) {
        addChange(clazz, remoteId, updatedKeys, updatedIdsByClass);
    }

    public void removeRecordListener(RecordChangeListener listener, BaseMeisterModel model) {
        if (model == null) {
            return;
        }

        removeRecordListenerById(listener, model.getClass(), model.remoteId);
    }

    public void removeRecordListener(RecordChangeListener listener, Class clazz) {
        Set<RecordChangeListener> relevantListeners = classRecordListeners.get(clazz);
        if (relevantListeners != null) {
            synchronized (recordLock) {
                relevantListeners.remove(listener);
            }
        }
    }

    public void removeRecordListenerById(RecordChangeListener listener, Class clazz, long remoteId) {
        if (listener == null) {
            return;
        }

        String key = keyOf(clazz, remoteId);
        Set<RecordChangeListener> relevantListeners = recordListeners.get(key);

        if (relevantListeners == null) {
            return;
        }

        // The set stays in the map even when it becomes empty. notifyRecordListeners skips empty
        // sets.
        synchronized (recordLock) {
            relevantListeners.remove(listener);
        }
    }

    public synchronized void markDeleted(BaseMeisterModel model) {
        markChange(model, deletedKeys, deletedIdsByClass);
    }

    public synchronized void markDeletedId(Class clazz, long remoteId) {
        addChange(clazz, remoteId, deletedKeys, deletedIdsByClass);
    }

    /**
     * Moves the record listeners registered for an old remote id to a new remote id and marks the new id as updated
     */
    public void remapRecordListeners(Class clazz, long oldRemoteId, long newRemoteId) {
        String oldKey = keyOf(clazz, oldRemoteId);
        String newKey = keyOf(clazz, newRemoteId);

        // Does nothing when no listeners exist under the old key, and then the new id is not
        // marked either. Listeners already under newKey are replaced by the moved set. Marking the
        // new id makes the moved listeners get onUpdate at the next dispatch.
        if (recordListeners.containsKey(oldKey)) {
            Set<RecordChangeListener> listeners = recordListeners.remove(oldKey);
            recordListeners.put(newKey, listeners);
            markUpdatedId(clazz, newRemoteId);
        }
    }

    public void removeTableListener(TableChangeListener listener, Class<? extends BaseMeisterModel> clazz) {
        if (listener == null) {
            return;
        }

        if (clazz == null) {
            return;
        }

        Set<TableChangeListener> relevantListeners = tableListeners.get(clazz);

        if (relevantListeners == null) {
            return;
        }

        synchronized (tableLock) {
            relevantListeners.remove(listener);
        }
    }

    void notifyRecordListeners(Set<String> insertedKeys, Set<String> updatedKeys, Set<String> deletedKeys) {
        // Iterate a copy of the keys so listeners registering or removing keys during dispatch do
        // not disturb the loop.
        Set keySet = new HashSet<>(recordListeners.keySet());
        if (keySet.size() == 0) {
            return;
        }

        for (String key : (Set<String>) keySet) {
            Set<RecordChangeListener> relevantObservers = recordListeners.get(key);

            if (relevantObservers == null || relevantObservers.size() <= 0) {
                continue;
            }

            RecordChangeListener[] observers;
            synchronized (recordLock) {
                observers = relevantObservers.toArray(new RecordChangeListener[relevantObservers.size()]);
            }

            for (RecordChangeListener observer : observers) {
                // Splits the keyOf format back apart. For example "a.B§42" gives class "a.B" and
                // id 42. A key that does not split into exactly two parts is skipped.
                String[] keyComponents = key.split("§");
                if (keyComponents.length != 2) {
                    timber.log.Timber.e("There always need to be two components of my keys");
                    continue;
                }
                String clazzString = keyComponents[0];
                String idString = keyComponents[1];

                try {
                    // A class name that cannot be loaded, or an id that is not a number (for
                    // example a null id stored as "null"), only skips this key.
                    @SuppressWarnings("unchecked")
                    Class<Object> clazz = (Class<Object>) Class.forName(clazzString);
                    long id = Long.valueOf(idString);

                    if (insertedKeys.contains(key)) {
                        observer.onInsert(clazz, id);
                    }

                    if (updatedKeys.contains(key)) {
                        observer.onUpdate(clazz, id);
                    }

                    if (deletedKeys.contains(key)) {
                        observer.onDelete(clazz, id);
                    }
                } catch (ClassNotFoundException e) {
                    timber.log.Timber.e("The is no class for: %s", clazzString);
                    continue;
                } catch (NumberFormatException e) {
                    timber.log.Timber.e("Invalid remoteId: %s", idString);
                    continue;
                }
            }
        }
    }

    /**
     * The model's own change goes to the given key set and per-class map. Its parents are always
     * recorded as updated, for record and table listeners alike.
     */
    private void markChange(final BaseMeisterModel model, final Set<String> changeContainer, final Map<Class, Set<Long>> ids) {
        addChange(model.getClass(), model.remoteId, changeContainer, ids);

        List<BaseMeisterModel.Pair> pairs = model.getParentIdForChange();
        if (pairs == null || pairs.size() == 0) {
            return;
        }

        int count = pairs.size();
        for (int i = 0; i < count; i++) {
            BaseMeisterModel.Pair pair = pairs.get(i);
            addChange(pair.clazz, pair.remoteID, updatedKeys, updatedIdsByClass);
        }
    }

    private void addChange(Class clazz, Long remoteId, Set<String> changeContainer, Map<Class, Set<Long>> ids) {
        String key = keyOf(clazz, remoteId);
        changeContainer.add(key);
        addToIdMap(clazz, remoteId, ids);
    }

    /**
     * The set is created on the first id of a class. Repeated ids of one record collapse to one
     * entry.
     */
    private void addToIdMap(Class clazz, Long remoteId, Map<Class, Set<Long>> ids) {
        if (!ids.containsKey(clazz)) {
            ids.put(clazz, new HashSet<Long>());
        }

        ids.get(clazz).add(remoteId);
    }

    /**
     * A null model or listener is ignored.
     */
    public void addRecordListener(RecordChangeListener listener, BaseMeisterModel model) {
        if (model == null) {
            return;
        }

        if (listener == null) {
            return;
        }

        addRecordListenerById(listener, model.getClass(), model.remoteId);
    }

    public void addRecordListener(RecordChangeListener listener, Class clazz) {
        if (listener == null) {
            return;
        }

        synchronized (recordLock) {
            classRecordListeners.computeIfAbsent(clazz, c -> new HashSet<>()).add(listener);
        }
    }

    /**
     * Runs after the per-record listeners, with the ids of this batch per class.
     */
    @SuppressWarnings("unchecked")
    private void notifyClassRecordListeners(Map<Class, Set<Long>> insertedIdsByClass, Map<Class, Set<Long>> updatedIdsByClass, Map<Class, Set<Long>> deletedIdsByClass) {
        for (Map.Entry<Class, Set<RecordChangeListener>> entry : classRecordListeners.entrySet()) {
            RecordChangeListener[] observers;
            synchronized (recordLock) {
                observers = entry.getValue().toArray(new RecordChangeListener[0]);
            }
            Class<Object> clazz = entry.getKey();
            for (RecordChangeListener observer : observers) {
                for (Long id : insertedIdsByClass.getOrDefault(clazz, new HashSet<>())) if (id != null) observer.onInsert(clazz, id);
                for (Long id : updatedIdsByClass.getOrDefault(clazz, new HashSet<>())) if (id != null) observer.onUpdate(clazz, id);
                for (Long id : deletedIdsByClass.getOrDefault(clazz, new HashSet<>())) if (id != null) observer.onDelete(clazz, id);
            }
        }
    }

    public void addRecordListenerById(RecordChangeListener listener, Class clazz, long remoteId) {
        if (listener == null) {
            return;
        }

        String key = keyOf(clazz, remoteId);
        Set<RecordChangeListener> relevantListeners = recordListeners.get(key);

        // Each key's set is created on first registration.
        if (relevantListeners == null) {
            relevantListeners = new HashSet<>();
            recordListeners.put(key, relevantListeners);
        }

        synchronized (recordLock) {
            relevantListeners.add(listener);
        }
    }

    public void addTableListener(TableChangeListener listener, Class<? extends BaseMeisterModel> clazz) {
        if (listener == null) {
            return;
        }

        if (clazz == null) {
            return;
        }

        Set<TableChangeListener> relevantListeners = tableListeners.get(clazz);
        if (relevantListeners == null) {
            relevantListeners = new HashSet<>();
            tableListeners.put(clazz, relevantListeners);
        }

        synchronized (tableLock) {
            relevantListeners.add(listener);
        }
    }

    public void register(RecordChangeListener listener, BaseMeisterModel model) {
        addRecordListener(listener, model);
    }

    public void register(TableChangeListener listener, Class<? extends BaseMeisterModel> clazz) {
        addTableListener(listener, clazz);
    }

    public void unregister(RecordChangeListener listener, BaseMeisterModel model) {
        removeRecordListener(listener, model);
    }

    public void unregister(TableChangeListener listener, Class<? extends BaseMeisterModel> clazz) {
        removeTableListener(listener, clazz);
    }

    /**
     * The format is the class name, "§", then the id. For example, class "a.B" with id 42 gives
     * "a.B§42". notifyRecordListeners depends on this format when splitting.
     */
    private String keyOf(Class clazz, Long remoteId) {
        return clazz.getName() + "§" + remoteId;
    }

    /**
     * The batch is taken and reset first, under the lock that the marks hold, and then table
     * listeners run, then record listeners. A change marked meanwhile, from another thread or
     * from inside a callback, goes into the next batch. No lock is held while listeners run.
     */
    public void dispatchAll() {
        Set<String> inserted, updated, deleted;
        Map<Class, Set<Long>> insertedIds, updatedIds, deletedIds;
        synchronized (this) {
            inserted = insertedKeys;
            updated = updatedKeys;
            deleted = deletedKeys;
            insertedIds = insertedIdsByClass;
            updatedIds = updatedIdsByClass;
            deletedIds = deletedIdsByClass;
            initCollections();
        }
        notifyTableListeners(insertedIds, updatedIds, deletedIds);
        notifyRecordListeners(inserted, updated, deleted);
        notifyClassRecordListeners(insertedIds, updatedIds, deletedIds);
    }

}
