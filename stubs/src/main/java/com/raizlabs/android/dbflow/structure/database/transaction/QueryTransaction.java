// Stand-in for DBFlow 4 (not served): runs a query and hands its results to callbacks (posted to
// the main looper unless runResultCallbacksOnSameThread(true), or handed over at once on the main
// thread under an inline transaction manager).
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class QueryTransaction<TResult> implements ITransaction {

    /** Receives the open cursor result; the callback owns (and should close) it. */
    public interface QueryResultCallback<TResult> {
        void onQueryResult(QueryTransaction<TResult> transaction, CursorResult<TResult> tResult);
    }

    /** The transaction parameter is raw (Kotlin overrides take {@code QueryTransaction<*>?}). */
    public interface QueryResultListCallback<TResult> {
        void onListQueryResult(QueryTransaction transaction, List<TResult> tResult);
    }

    /** The transaction parameter is typed (Kotlin overrides take {@code QueryTransaction<T>}). */
    public interface QueryResultSingleCallback<TResult> {
        void onSingleQueryResult(QueryTransaction<TResult> transaction, TResult tResult);
    }

    private final ModelQueriable<TResult> modelQueriable;
    private final QueryResultCallback<TResult> queryResultCallback;
    private final QueryResultListCallback<TResult> queryResultListCallback;
    private final QueryResultSingleCallback<TResult> queryResultSingleCallback;
    private final boolean runResultCallbacksOnSameThread;

    QueryTransaction(Builder<TResult> builder) {
        modelQueriable = builder.modelQueriable;
        queryResultCallback = builder.queryResultCallback;
        queryResultListCallback = builder.queryResultListCallback;
        queryResultSingleCallback = builder.queryResultSingleCallback;
        runResultCallbacksOnSameThread = builder.runResultCallbacksOnSameThread;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        final CursorResult<TResult> cursorResult = modelQueriable.queryResults(databaseWrapper);
        if (queryResultListCallback != null) {
            final List<TResult> list = cursorResult.toList();
            deliver(() -> queryResultListCallback.onListQueryResult(this, list));
        }
        if (queryResultSingleCallback != null) {
            final TResult single = cursorResult.toModel();
            deliver(() -> queryResultSingleCallback.onSingleQueryResult(this, single));
        }
        if (queryResultCallback != null) {
            deliver(() -> queryResultCallback.onQueryResult(this, cursorResult));
        } else {
            cursorResult.close();
        }
    }

    /** Results go to the main looper, as DBFlow posts them; an inline manager hands them over at once only there. */
    private void deliver(Runnable result) {
        if (runResultCallbacksOnSameThread || Looper.myLooper() == Looper.getMainLooper()) {
            Transaction.dispatch(result, runResultCallbacksOnSameThread);
        } else {
            Transaction.getTransactionHandler().post(result);
        }
    }

    public static final class Builder<TResult> {
        final ModelQueriable<TResult> modelQueriable;
        QueryResultCallback<TResult> queryResultCallback;
        QueryResultListCallback<TResult> queryResultListCallback;
        QueryResultSingleCallback<TResult> queryResultSingleCallback;
        boolean runResultCallbacksOnSameThread;

        public Builder(ModelQueriable<TResult> modelQueriable) {
            this.modelQueriable = modelQueriable;
        }

        public Builder<TResult> queryResult(QueryResultCallback<TResult> queryResultCallback) {
            this.queryResultCallback = queryResultCallback;
            return this;
        }

        public Builder<TResult> queryListResult(QueryResultListCallback<TResult> queryResultListCallback) {
            this.queryResultListCallback = queryResultListCallback;
            return this;
        }

        public Builder<TResult> querySingleResult(QueryResultSingleCallback<TResult> queryResultSingleCallback) {
            this.queryResultSingleCallback = queryResultSingleCallback;
            return this;
        }

        public Builder<TResult> runResultCallbacksOnSameThread(boolean runResultCallbacksOnSameThread) {
            this.runResultCallbacksOnSameThread = runResultCallbacksOnSameThread;
            return this;
        }

        public QueryTransaction<TResult> build() {
            return new QueryTransaction<>(this);
        }
    }
}
