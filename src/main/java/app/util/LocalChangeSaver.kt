/*
 * Collects LocalChange objects in memory and writes them all to AppDatabase in one DBFlow
 * transaction, then may enqueue an incremental sync. Callers add changes first and then call
 * saveChanges.
 */
package app.util

import app.core.util.ErrorReporter
import app.persistence.AppDatabase
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.service.SyncService
import com.raizlabs.android.dbflow.config.FlowManager

class LocalChangeSaver {
    private val changes = mutableListOf<LocalChange>()

    fun hasChanges(): Boolean = changes.isNotEmpty()

    /**
     * A null change is not added and returns false. Otherwise the result of the list's add is
     * returned, which is true for a list.
     */
    fun addChange(change: LocalChange?): Boolean {
        return change?.let {
            changes.add(change)
        } ?: false
    }

    /**
     * Runs the transaction on the calling thread and saves every change through the same database
     * wrapper. If it fails, errorCallback is invoked and the throwable is reported. If it
     * succeeds, successCallback is invoked and an incremental sync is enqueued unless startSync is
     * false.
     */
    fun saveChanges(successCallback: (() -> Unit)? = null, errorCallback: (() -> Unit)? = null, startSync: Boolean = true) {
        FlowManager.getDatabase(AppDatabase::class.java)
            .beginTransactionAsync(com.raizlabs.android.dbflow.structure.database.transaction.ITransaction { databaseWrapper -> changes.forEach { it.save(databaseWrapper) } })
            .success(com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Success { successCallback?.invoke(); if (startSync) SyncService.enqueueIncrementalSync() })
            .error(com.raizlabs.android.dbflow.structure.database.transaction.Transaction.Error { _, throwable -> errorCallback?.invoke(); ErrorReporter.report(throwable) })
            .build()
            .executeSync()
    }
}
