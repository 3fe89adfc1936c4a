/*
 * Runs one incremental sync round against the server and maps its outcome to a SyncResult. Reading
 * syncResult loads the pending local changes and the last stored timestamp, then runSync calls
 * fetchSyncResponse and imports the response through a FastImportManager. fetchSyncResponse either
 * uploads the local changes or asks for the changes since the timestamp. After a successful fetch,
 * runSync uploads unsynced data, refetches inconsistent tasks and sections one by one, and
 * compares the server's active task counts per project, using the inherited activeTaskCounts and
 * fullSyncNeeded state. A timestamp the server rejects as too old surfaces as OutOfTimeException
 * and becomes a request for an initial sync.
 */
package com.quadaro.shared.service

import android.content.Context

import app.core.util.ErrorReporter
import app.network.ApiFactory
import app.network.api.SyncApi
import app.util.UploadManager
import app.sync.FastImportManager
import app.common.shared.util.sync.InconsistencyChecker
import app.sync.SyncProblemCounter
import app.sync.TimestampManager

import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.model.SyncRequest
import com.quadaro.shared.network.model.SyncResponse
import com.quadaro.shared.service.unsynced.checkUnsyncedModels

import java.io.IOException

import okhttp3.Headers
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

/*
 * Incremental Sync performs the actual implementation for what an incremental sync is.
 */
internal class IncrementalSync(context: Context) : SyncManager(context) {
    /**
     * Returns SUCCESS only when the import worked and neither the server nor the local store has
     * more changes waiting; otherwise it returns SYNC_AGAIN or one of the failure results.
     */
    private fun runSync(timestamp: Double, localChanges: List<LocalChange>, context: Context): SyncResult {
        timber.log.Timber.d("Start IncrementalSync: timestamp ($timestamp)")
        timber.log.Timber.d("localChanges: $localChanges")
        if (timestamp <= 0.0) {
            // If the timestamp is equal or below 0, there was no sync ever.
            // We need to do an InitialSync instead. This sync cannot work.
            timber.log.Timber.d("The timestamp is zero, trigger Init Sync")
            return SyncResult.FAILED_NEEDS_INITIAL_SYNC
        }

        // The list is cast to MutableList before validation, so callers must pass a list that
        // really is mutable.
        validateLocalChanges(localChanges as MutableList<LocalChange>)

        // Remember whether the sync started without any local changes.
        val isFullLocalChanges = localChanges.isEmpty()

        // Reset ActiveTask Counts.
        activeTaskCounts.clear()

        // Only OutOfTimeException is caught here; fetchSyncResponse already turns IOException into
        // FAILED_NETWORK.
        try {
            var time: Long = System.currentTimeMillis()

            val response: Pair<SyncResult, SyncResponse?> = fetchSyncResponse(timestamp, localChanges, context)
            val syncResult = response.first
            val syncResponse = response.second

            // After this line, time holds the duration of the request in milliseconds rather than
            // a clock value.
            time = System.currentTimeMillis() - time

            if (syncResult != SyncResult.SUCCESS) {
                return syncResult
            }
            // A SUCCESS result always comes with a body from fetchSyncResponse, so this is a guard
            // rather than an expected path.
            if (syncResponse == null) {
                return SyncResult.FAILED
            }

            timber.log.Timber.d("Got Incremental-$syncResponse")
            val manager = FastImportManager()
            // Both calls run before the timestamp is updated, and commitAll runs even when the
            // import reports failure, so partial imports are still written.
            val importSuccess: Boolean = saveSyncResponse(syncResponse, localChanges, false, manager)
            manager.commitAll()
            if (importSuccess) {
                // Update if everything worked...
                TimestampManager.updateFromSyncResponse(context, syncResponse, if (localChanges.isEmpty()) time.toDouble() else 0.0)
            }

            // Upload, inconsistency check and task count check run even when the import failed.
            UploadManager.uploadUnsynced(context)

            checkInconsistentData(context)

            // This needs activeTaskCounts, which was cleared at the start of this method, so it
            // only sees counts gathered during this run.
            checkProjectTaskCounts(context)

            // fullSyncNeeded is inherited state; it is only reported here and reset, not acted on.
            if (fullSyncNeeded) {
                ErrorReporter.report(IllegalStateException("update change without a local model"))
                fullSyncNeeded = false
            }

            if (syncResponse.hasPendingChanges()) {
                timber.log.Timber.d("Response hasPendingChanges, trigger sync again.")
                return SyncResult.SYNC_AGAIN
            }

            // Changes recorded while this sync was running lead to another round instead of
            // SUCCESS.
            val hasChanges = LocalChange.getAllLocalChanges().isNotEmpty()
            if (hasChanges) {
                timber.log.Timber.d("New local changes waiting, trigger sync again.")
                return SyncResult.SYNC_AGAIN
            }

            // This is reached only when no local changes remain, so hasChanges is false here; it
            // runs only if the sync also started with no local changes.
            if (isFullLocalChanges) checkUnsyncedModels(hasChanges)

            return if (importSuccess) SyncResult.SUCCESS else SyncResult.FAILED
        } catch (e: OutOfTimeException) {
            // The server rejected the timestamp as too old, so incremental syncing cannot continue
            // from it.
            return SyncResult.FAILED_NEEDS_INITIAL_SYNC
        }
    }

    /**
     * Reading this property performs a whole sync synchronously, including network calls, on the
     * calling thread.
     */
    override val syncResult: SyncResult
        get() {
            val allLocalChanges: List<LocalChange> = LocalChange.getAllLocalChanges()
            val lastTimestamp: Double = TimestampManager.getLastTimestamp(context)
            return runSync(lastTimestamp, allLocalChanges, context)
        }

    /**
     * As an inner class, each instance holds a reference to its IncrementalSync.
     */
    internal inner class OutOfTimeException : Exception()

    /**
     * The Pair pairs a result code with the body, which is non-null only together with SUCCESS.
     */
    @Throws(OutOfTimeException::class)
    private fun fetchSyncResponse(timestamp: Double, localChanges: List<LocalChange>?, context: Context): Pair<SyncResult, SyncResponse?> {
        /**
         * A null list is treated like an empty one, which selects the plain getChanges request.
         */
        var previousLocalChanges: List<LocalChange>? = localChanges
        if (previousLocalChanges == null) {
            previousLocalChanges = ArrayList()
        }

        val service: SyncApi = ApiFactory.getService(context, SyncApi::class.java)

        val call: Call<SyncResponse>?

        if (timestamp == 0.0) {
            // Without a timestamp only the changes of the active task subset are requested.
            val params: MutableMap<String?, String?> = HashMap<String?, String?>()
            params["task_subset"] = "active_deps"
            call = service.getChanges(null, params)
        } else if (!previousLocalChanges.isEmpty()) {
            val changes = SyncRequest(previousLocalChanges)
            // We need to pass the last timestamp, and also the localChanges to get their response
            call = service.executeProtectedChanges(timestamp, changes)
        } else {
            // Get the changes since the last timestamp.
            val params: MutableMap<String?, String> = HashMap<String?, String>()
            // The map is left empty, so only the timestamp selects what the server returns.
            call = service.getChanges(timestamp, params)
        }

        /**
         * A null Call from the service is reported as a network failure.
         */
        if (call == null) {
            return Pair(SyncResult.FAILED_NETWORK, null)
        }

        try {
            // Execute the call synchronously
            val response: Response<SyncResponse> = call.execute()
            timber.log.Timber.d("Got response %s", response.isSuccessful)
            // We could execute the call now
            // If the call was not successful we need to parse the errorBody of the response a bit more
            val body: SyncResponse? = response.body()
            // An HTTP error and a successful response with an empty body are both reported as
            // FAILED and logged with code, error body and headers.
            if (!response.isSuccessful || body == null) {
                val errorBody: ResponseBody? = response.errorBody()
                val headers: Headers = response.headers()
                timber.log.Timber.e(
                    "Sync failed ResponseCode: %s errorBody: %s. Headers: %s",
                    response.code(),
                    errorBody?.string() ?: "No error body",
                    headers.toString()
                )
                return Pair(SyncResult.FAILED, null)
            } else {
                // The too-old case is thrown rather than returned, and it also marks the sync as
                // broken in SyncProblemCounter.
                if (body.wasTimestampTooOld()) {
                    timber.log.Timber.i("Sync failed! Timestamp is too old! Headers: %s", response.headers().toString())
                    SyncProblemCounter.markSyncBroken(context)
                    throw OutOfTimeException()
                } else {
                    // Each accepted response resets the problem counter.
                    SyncProblemCounter.resetCount(context)
                    return Pair(SyncResult.SUCCESS, body)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        /**
         * Reached only after an IOException, which is printed and reported as a network failure.
         */
        return Pair(SyncResult.FAILED_NETWORK, null)
    }

    private fun checkInconsistentData(context: Context) {
        // markChecked runs before any work, so the check is not repeated even if the refetch below
        // fails.
        if (!InconsistencyChecker.Checks.isCheckNeeded(context)) return
        timber.log.Timber.d("run inconsistency check")
        InconsistencyChecker.Checks.markChecked(context)
        // delete invalid tasks and then check for inconsistencies
        Task.deleteInvalidTasks()
        val inconsistentTasks: List<Task> = Task.fetchInconsistentTask()
        val inconsistentSections: List<Section> = Section.fetchInconsistentSection()
        // Example: 80 tasks plus 30 sections gives 110, so a full sync is requested; 40 plus 10
        // gives 50, so they are fetched one by one.
        val count = inconsistentTasks.size + inconsistentSections.size
        // too many inconsistencies are not fetched one by one, a full sync is requested instead
        if (count == 0) {
            return
        } else if (count > 100) {
            timber.log.Timber.d("inconsistency too big >100 ${inconsistentTasks.size} tasks and ${inconsistentSections.size} sections")
            SyncService.requestFullSync()
            return
        }
        timber.log.Timber.d("fetch inconsistent data: ${inconsistentTasks.size} tasks and ${inconsistentSections.size} sections")

        val manager = FastImportManager()
        val syncApi: SyncApi = ApiFactory.getService(context, SyncApi::class.java)
        val changes: MutableList<Change> = ArrayList()
        // Each section is fetched with its own blocking call; an IOException skips only that
        // section.
        inconsistentSections.forEach { section ->
            try {
                val sectionCall = syncApi.getSection(section.remoteId)
                val sectionResponse = sectionCall.execute()
                if (sectionResponse.isSuccessful) {
                    val additionalChanges = sectionResponse.body()?.changes
                    if (additionalChanges != null && additionalChanges.isNotEmpty()) {
                        // The events are set after adding, but the list holds the same objects, so
                        // every fetched change is imported as an update.
                        changes.addAll(additionalChanges)
                        additionalChanges.forEach {
                            it.event = "update"
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                timber.log.Timber.d(e, "Section remoteId: ${section.remoteId}")
                // A NullPointerException is logged with the section's remoteId and then rethrown,
                // which aborts the whole check.
                throw e
            }
        }

        inconsistentTasks.forEach { task ->
            val taskCall = syncApi.getTaskById(task.remoteId)
            try {
                val taskResponse = taskCall.execute()
                if (taskResponse.isSuccessful) {
                    val additionalChanges = taskResponse.body()?.changes
                    if (additionalChanges != null && additionalChanges.isNotEmpty()) {
                        changes.addAll(additionalChanges)
                        additionalChanges.forEach {
                            it.event = "update"
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        val response = SyncResponse()
        response.changes = changes
        // The fetched changes are wrapped in a synthetic SyncResponse so they go through the
        // normal import path without local changes; the import result is ignored.
        saveSyncResponse(response, null, false, manager)
        manager.commitAll()
    }

    /**
     * Compares what the server has as active taskCount for each project with the number we have.
     * If the numbers are not the same, run a ProjectSyncTask for all projects that had it wrong,
     * to make sure to get the latest changes.
     */
    private fun checkProjectTaskCounts(context: Context) {
        // activeTaskCounts maps a project key to the server's active task count.
        if (activeTaskCounts.isEmpty()) return

        activeTaskCounts.forEach {
            val localCount = Project.getActiveTaskCount(it.key)

            // The local change check runs for every project, so a project sync is only started
            // while nothing local is pending.
            if (localCount != it.value && LocalChange.getAllLocalChanges().isEmpty()) {
                timber.log.Timber.d("!!! Active task count of project ${it.key} are not equal localCount $localCount serverCount ${it.value} !!!")

                timber.log.Timber.d(
                    "Current local task ids: ${Project.getActiveTaskList(it.key).map { "${it.remoteId} - ${it.internalID};" }.joinToString()}"
                )

                // If for some reason this keeps failing, and we can resolve the issue otherwise,
                // this would be a great place to mark a full sync.
                timber.log.Timber.d("extra project sync done ${ProjectSyncTask(context, it.key).syncResult}")
            }
        }

        // Clearing here keeps these counts from being compared again in a later run.
        activeTaskCounts.clear()
    }
}
