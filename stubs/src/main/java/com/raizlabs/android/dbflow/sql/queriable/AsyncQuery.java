// Stand-in for DBFlow 4 (not served): runs a ModelQueriable on the database's transaction manager
// (background thread) and delivers its results to callbacks on the main looper.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class AsyncQuery<TModel> {

    private final ModelQueriable<TModel> modelQueriable;
    private QueryTransaction.QueryResultCallback<TModel> queryResultCallback;
    private QueryTransaction.QueryResultListCallback<TModel> queryResultListCallback;
    private QueryTransaction.QueryResultSingleCallback<TModel> queryResultSingleCallback;
    private Transaction.Success successCallback;
    private Transaction.Error errorCallback;
    private Transaction currentTransaction;

    public AsyncQuery(ModelQueriable<TModel> queriable) {
        this.modelQueriable = queriable;
    }

    /** Receives the open CursorResult (the callback should close it). */
    public AsyncQuery<TModel> queryResultCallback(QueryTransaction.QueryResultCallback<TModel> callback) {
        this.queryResultCallback = callback;
        return this;
    }

    public AsyncQuery<TModel> queryListResultCallback(QueryTransaction.QueryResultListCallback<TModel> callback) {
        this.queryResultListCallback = callback;
        return this;
    }

    public AsyncQuery<TModel> querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<TModel> callback) {
        this.queryResultSingleCallback = callback;
        return this;
    }

    public AsyncQuery<TModel> success(Transaction.Success success) {
        this.successCallback = success;
        return this;
    }

    public AsyncQuery<TModel> error(Transaction.Error error) {
        this.errorCallback = error;
        return this;
    }

    public Class<TModel> getTable() {
        return modelQueriable.getTable();
    }

    /** Queues the query; callbacks arrive on the main looper after it ran. */
    public void execute() {
        QueryTransaction<TModel> queryTransaction = new QueryTransaction.Builder<>(modelQueriable)
                .queryResult(queryResultCallback)
                .queryListResult(queryResultListCallback)
                .querySingleResult(queryResultSingleCallback)
                .build();
        // DBFlow cancels any transaction this object already started before it begins a new one;
        // this stub does not, so calling execute() twice leaves the first transaction running and
        // only the newest one reachable by cancel().
        currentTransaction = FlowManager.getDatabaseForTable(modelQueriable.getTable())
                .beginTransactionAsync(queryTransaction)
                .success(successCallback)
                .error(errorCallback)
                .build();
        currentTransaction.execute();
    }

    public void cancel() {
        if (currentTransaction != null) currentTransaction.cancel();
        currentTransaction = null;
    }
}
