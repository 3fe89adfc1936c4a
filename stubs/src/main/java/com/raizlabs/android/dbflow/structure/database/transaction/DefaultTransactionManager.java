// Stand-in for DBFlow 4 (not served): runs transactions one at a time, in order, on one background
// thread ("DBFlow Transaction Queue"); their callbacks are posted to the main looper.
package com.raizlabs.android.dbflow.structure.database.transaction;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultTransactionManager extends BaseTransactionManager {

    private ExecutorService executor;
    private final Set<Transaction> cancelled = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Transaction, Boolean>()));

    private synchronized ExecutorService executor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    @Override
    public void addTransaction(final Transaction transaction) {
        cancelled.remove(transaction);
        executor().execute(() -> {
            if (cancelled.remove(transaction)) return;
            try {
                transaction.executeSync();
            } catch (final RuntimeException e) {
                // no error callback: surface the failure on the main thread, as an app crash would
                Transaction.getTransactionHandler().post(() -> {
                    throw e;
                });
            }
        });
    }

    /** Skips the transaction if it has not started yet. */
    @Override
    public void cancelTransaction(Transaction transaction) {
        cancelled.add(transaction);
    }

    @Override
    public synchronized void stopQueue() {
        if (executor != null) executor.shutdownNow();
        executor = null;
        cancelled.clear();
    }
}
