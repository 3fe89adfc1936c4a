/*
 * Collects models to be saved or deleted in per-class lists, then writes them out in two
 * asynchronous database transactions: one for all queued deletes and one for all queued saves.
 * Models are grouped by their exact runtime class, and only classes listed in
 * FastImportManager.modelClasses get a list. Each transaction walks those classes in array order
 * and, within a class, in queue order. The four public run methods differ only in which
 * transaction is submitted first and whether a callback gets the outcome. Each transaction reports
 * its own success or error, so a callback hears once about deletes and once about saves.
 */
package app.util;

import app.persistence.Placeholder;
import app.sync.FastImportManager;

import com.quadaro.shared.model.BaseMeisterModel;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class collects pending db changes and executes the saves and deletes in database transactions.
 *
 */
public class PendingChangesManager {
    /**
     * The delete transaction reports through onDeleteSuccess or onDeleteError, and the save
     * transaction through onSaveSuccess or onSaveError.
     */
    public interface TransactionCallback {
        public void onSaveSuccess();

        public void onSaveError(Throwable t);

        public void onDeleteSuccess();

        public void onDeleteError(Throwable t);
    }

    /**
     * Keyed by model class. Each value list is created once in initLists and is afterwards only
     * appended to and cleared, never replaced.
     */
    HashMap<Class, List<BaseMeisterModel>> pendingSaves;
    private HashMap<Class, List<BaseMeisterModel>> pendingDeletes;

    public PendingChangesManager() {
        initLists();
    }

    private void initLists() {
        // Both maps hold an empty list for every model class from the start, so the transactions'
        // lookups for those classes never return null.
        pendingSaves = new HashMap<>(FastImportManager.modelClasses.length);
        pendingDeletes = new HashMap<>(FastImportManager.modelClasses.length);

        for (int i = 0, count = FastImportManager.modelClasses.length; i < count; i++) {
            pendingSaves.put(FastImportManager.modelClasses[i], new ArrayList<>());
            pendingDeletes.put(FastImportManager.modelClasses[i], new ArrayList<>());
        }
    }

    public void queueSave(BaseMeisterModel model) {
        // getClass() is matched exactly, so a model whose class is not in
        // FastImportManager.modelClasses, including a subclass of a listed class, is dropped
        // without notice.
        if (!pendingSaves.containsKey(model.getClass())) {
            return;
        }

        pendingSaves.get(model.getClass()).add(model);
    }

    public void queueDelete(BaseMeisterModel model) {
        // Same rule as queueSave: a model of an unlisted class is ignored.
        if (!pendingDeletes.containsKey(model.getClass())) {
            return;
        }

        pendingDeletes.get(model.getClass()).add(model);
    }

    /**
     * Submits the delete transaction first and the save transaction second, both reporting to the
     * given callback; saveAndDelete submits them in the opposite order.
     */
    public void deleteAndSave(TransactionCallback callback) {
        // Both transactions run against the database that FlowManager has registered for the
        // Placeholder class.
        DatabaseDefinition dbForTable = FlowManager.getDatabase(Placeholder.class);
        executeDeletes(dbForTable, callback);
        executeSaves(dbForTable, callback);
    }

    public void saveAndDelete(TransactionCallback callback) {
        DatabaseDefinition dbForTable = FlowManager.getDatabase(Placeholder.class);
        executeSaves(dbForTable, callback);
        executeDeletes(dbForTable, callback);
    }

    /**
     * Submits deletes then saves with no callback, so the caller learns nothing of success or
     * failure; saveAll does the same in the opposite order.
     */
    public void deleteAll() {
        DatabaseDefinition dbForTable = FlowManager.getDatabase(Placeholder.class);
        executeDeletes(dbForTable, null);
        executeSaves(dbForTable, null);
    }

    public void saveAll() {
        DatabaseDefinition dbForTable = FlowManager.getDatabase(Placeholder.class);
        executeSaves(dbForTable, null);
        executeDeletes(dbForTable, null);
    }

    /**
     * Queued lists are emptied once the transaction has processed them. Only the constructor fills them.
     */
    private void executeDeletes(DatabaseDefinition dbForTable, final TransactionCallback callback) {
        // The body below runs when the library executes the async transaction, so it reads the
        // queued lists as they are at that moment.
        Transaction.Builder dbTransactionBuilder = dbForTable.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, count = FastImportManager.modelClasses.length; i < count; i++) {
                    List<BaseMeisterModel> currentBatch = pendingDeletes.get(FastImportManager.modelClasses[i]);
                    List<Long> ids = new ArrayList<>(currentBatch.size());

                    if (currentBatch.size() > 0) {
                        // now delete them from the database
                        for (int j = 0, batchSize = currentBatch.size(); j < batchSize; j++) {
                            ids.add(currentBatch.get(j).remoteId);
                            currentBatch.get(j).delete(databaseWrapper);
                        }
                        // The list is cleared only after every model in it was deleted. If one
                        // delete throws, this class's list and the lists of later classes stay
                        // queued, and the transaction ends in its error handler.
                        currentBatch.clear();
                    }
                }
            }
        });

        dbTransactionBuilder.success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                // callback is null when called from deleteAll or saveAll, so both handlers check
                // before calling it.
                if (callback != null) {
                    callback.onDeleteSuccess();
                }
            }
        });

        dbTransactionBuilder.error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                if (callback != null) {
                    callback.onDeleteError(error);
                }
            }
        });

        // build().execute() hands the transaction to the library and returns without waiting for
        // it to finish.
        dbTransactionBuilder.build().execute();
    }

    private void executeSaves(DatabaseDefinition dbForTable, final TransactionCallback callback) {
        Transaction.Builder dbTransactionBuilder = dbForTable.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0, count = FastImportManager.modelClasses.length; i < count; i++) {
                    List<BaseMeisterModel> currentBatch = pendingSaves.get(FastImportManager.modelClasses[i]);
                    List<Long> ids = new ArrayList<>(currentBatch.size());

                    if (currentBatch.size() > 0) {
                        // now save them to the database
                        for (int j = 0, batchSize = currentBatch.size(); j < batchSize; j++) {
                            ids.add(currentBatch.get(j).remoteId);
                            currentBatch.get(j).save(databaseWrapper);
                        }
                        // As with deletes, a class's list is cleared only after every save in it
                        // returned, so a failing save leaves that class and later classes queued
                        // for the next run.
                        currentBatch.clear();
                    }
                }
            }
        });

        dbTransactionBuilder.success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                if (callback != null) {
                    callback.onSaveSuccess();
                }
            }
        });

        dbTransactionBuilder.error(new Transaction.Error() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                if (callback != null) {
                    callback.onSaveError(error);
                }
            }
        });

        dbTransactionBuilder.build().execute();
    }
}
