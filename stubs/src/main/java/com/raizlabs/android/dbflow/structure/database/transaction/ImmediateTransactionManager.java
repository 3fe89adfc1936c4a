// Stand-in for DBFlow 4 (not served): runs each transaction at once on the calling thread, with its
// callbacks called inline; an async query's results come inline on the main thread and are posted
// to it from any other thread, as DBFlow does. Meant for tests.
package com.raizlabs.android.dbflow.structure.database.transaction;

public class ImmediateTransactionManager extends BaseTransactionManager {

    @Override
    public void addTransaction(Transaction transaction) {
        Boolean previous = Transaction.CALLBACKS_INLINE.get();
        Transaction.CALLBACKS_INLINE.set(Boolean.TRUE);
        try {
            transaction.executeSync();
        } finally {
            if (previous == null) Transaction.CALLBACKS_INLINE.remove();
            else Transaction.CALLBACKS_INLINE.set(previous);
        }
    }
}
