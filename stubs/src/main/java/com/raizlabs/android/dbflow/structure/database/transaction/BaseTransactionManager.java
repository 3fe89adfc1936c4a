// Stand-in for DBFlow 4 (not served): where Transaction.execute() sends its transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

public abstract class BaseTransactionManager {

    public abstract void addTransaction(Transaction transaction);

    public void cancelTransaction(Transaction transaction) {
    }

    /** Stops the background thread, if any. */
    public void stopQueue() {
    }
}
