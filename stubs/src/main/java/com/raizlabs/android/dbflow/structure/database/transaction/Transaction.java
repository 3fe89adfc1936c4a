// Stand-in for DBFlow 4 (not served): an ITransaction with success/error callbacks, run by the
// database's transaction manager (one background thread by default).
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * execute() queues the transaction on the manager; executeSync() runs it on the calling thread.
 * The work runs inside BEGIN/COMMIT (unless shouldRunInTransaction(false)); success or error is
 * then posted to the main looper (or called directly with runCallbacksOnSameThread(true)). An
 * error without an error callback is rethrown (on the main thread when posted).
 */
public final class Transaction {

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private static Handler transactionHandler;
    static final ThreadLocal<Boolean> CALLBACKS_INLINE = new ThreadLocal<>();

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success successCallback;
    private final Error errorCallback;
    private final String name;
    private final boolean shouldRunInTransaction;
    private final boolean runCallbacksOnSameThread;

    Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        successCallback = builder.successCallback;
        errorCallback = builder.errorCallback;
        name = builder.name;
        shouldRunInTransaction = builder.shouldRunInTransaction;
        runCallbacksOnSameThread = builder.runCallbacksOnSameThread;
    }

    static synchronized Handler getTransactionHandler() {
        if (transactionHandler == null || transactionHandler.getLooper() != Looper.getMainLooper()) {
            transactionHandler = new Handler(Looper.getMainLooper());
        }
        return transactionHandler;
    }

    /** Runs r now when callbacks run inline (same-thread flag or an inline manager), else posts it. */
    static void dispatch(Runnable r, boolean sameThread) {
        if (sameThread || Boolean.TRUE.equals(CALLBACKS_INLINE.get())) r.run();
        else getTransactionHandler().post(r);
    }

    public Error error() {
        return errorCallback;
    }

    public Success success() {
        return successCallback;
    }

    public ITransaction transaction() {
        return transaction;
    }

    public String name() {
        return name;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    /** Queues this transaction on the database's transaction manager. */
    public void execute() {
        databaseDefinition.getTransactionManager().addTransaction(this);
    }

    public void cancel() {
        databaseDefinition.getTransactionManager().cancelTransaction(this);
    }

    /** Runs the transaction on the calling thread, then dispatches its callbacks. */
    public void executeSync() {
        try {
            if (shouldRunInTransaction) databaseDefinition.executeTransaction(transaction);
            else transaction.execute(databaseDefinition.getWritableDatabase());
        } catch (final Throwable throwable) {
            if (errorCallback != null) {
                dispatch(() -> errorCallback.onError(Transaction.this, throwable), runCallbacksOnSameThread);
                return;
            }
            throw new RuntimeException("An exception occurred while executing a transaction", throwable);
        }
        if (successCallback != null) {
            dispatch(() -> successCallback.onSuccess(Transaction.this), runCallbacksOnSameThread);
        }
    }

    public Builder newBuilder() {
        return new Builder(transaction, databaseDefinition)
                .error(errorCallback)
                .success(successCallback)
                .name(name)
                .shouldRunInTransaction(shouldRunInTransaction)
                .runCallbacksOnSameThread(runCallbacksOnSameThread);
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        Error errorCallback;
        Success successCallback;
        String name;
        boolean shouldRunInTransaction = true;
        boolean runCallbacksOnSameThread;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder error(Error errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Builder success(Success successCallback) {
            this.successCallback = successCallback;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder shouldRunInTransaction(boolean shouldRunInTransaction) {
            this.shouldRunInTransaction = shouldRunInTransaction;
            return this;
        }

        public Builder runCallbacksOnSameThread(boolean runCallbacksOnSameThread) {
            this.runCallbacksOnSameThread = runCallbacksOnSameThread;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }

        /** build().execute() */
        public void execute() {
            build().execute();
        }
    }
}
