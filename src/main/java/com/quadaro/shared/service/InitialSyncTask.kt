/*
 * Downloads and imports the account-wide initial sync, broadcasts success, and then refreshes
 * individual projects through ProjectSyncTask. Before the import it snapshots each local project's
 * updatedAt. Afterwards it uses that snapshot to pick the projects that changed, that are new, or
 * that an earlier run left marked as syncing. Those projects are flagged syncInProgress and saved,
 * then synced one by one in syncProjects, with projectUpdateTimes holding per-project retry
 * counts.
 */
package com.quadaro.shared.service

import android.content.Context
import app.network.ApiFactory
import app.network.api.SyncApi
import app.util.PendingChangesManager
import app.sync.FastImportManager
import app.sync.SyncProblemCounter
import app.sync.TimestampManager
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.network.model.SyncResponse
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import java.io.IOException
import timber.log.Timber

class InitialSyncTask(context: Context) :
    SyncManager(context) {

    /**
     * Counts network retries per project remoteId for the lifetime of this task instance.
     */
    private val projectUpdateTimes = mutableMapOf<Long, Int>()

    private val maxRetries = 2

    /**
     * Consumes the list as a FIFO queue. A project that fails with FAILED_NETWORK is appended
     * again until it has been retried maxRetries times, so with maxRetries 2 it is attempted at
     * most three times. Other failures are not retried, and only a success clears
     * isSyncInProgress.
     */
    private fun syncProjects(needProjectDownload: MutableList<Project>): SyncResult {
        var overallResult = SyncResult.SUCCESS
        while (needProjectDownload.isNotEmpty()) {
            val project = needProjectDownload.removeAt(0)

            val projectSync = ProjectSyncTask(context, project.remoteId)
            val result = projectSync.syncResult
            Timber.d("Finished Project with ID: ${project.remoteId} and status: ${result.name}")
            if (result == SyncResult.SUCCESS) {
                val pendingChangesManager = PendingChangesManager()
                project.isSyncInProgress = false
                pendingChangesManager.queueSave(project)
                pendingChangesManager.saveAll()
            } else {
                Timber.e("Error while processing project ${project.remoteId} Status: ${result.name}")
                if (result == SyncResult.FAILED_NETWORK) {
                    val accessCount = projectUpdateTimes[project.remoteId] ?: 0
                    if (accessCount < maxRetries) {
                        needProjectDownload.add(project)
                        projectUpdateTimes[project.remoteId] = accessCount + 1
                    }
                }
                // If we have an error on initial sync. Return error. This has highest priority
                if (overallResult != SyncResult.FAILED_NEEDS_INITIAL_SYNC) {
                    // The most recent failure sets the result, except that a recorded
                    // FAILED_NEEDS_INITIAL_SYNC is kept. For example, FAILED_NETWORK, then
                    // FAILED_NEEDS_INITIAL_SYNC, then FAILED ends as FAILED_NEEDS_INITIAL_SYNC.
                    overallResult = result
                }
            }
        }

        return overallResult
    }

    override val syncResult: SyncResult get() {
        Timber.d("Start InitialSync")

        // Only remoteId, updatedAt and syncInProgress_ are loaded. Projects still flagged as
        // syncing are stored as 0.0, so after the import their updatedAt differs from the snapshot
        // and they are downloaded again.
        val projects = Select(Project_Table.remoteId, Project_Table.updatedAt, Project_Table.syncInProgress_).from<Project>(Project::class.java).queryList()
        val map = mutableMapOf<Long, Double>()
        for (project in projects) {
            map[project.remoteId] = if (project.syncInProgress_ == 0) project.updatedAt else 0.0
        }

        val (syncResult, syncResponse) = requestInitialSync(context)
        if (syncResult != SyncResult.SUCCESS) {
            return syncResult
        }

        if (syncResponse == null) {
            return SyncResult.FAILED
        }

        val importManager = FastImportManager()
        importManager.skipInternalIdMerge = true

        Timber.d("Got Initial-%s", syncResponse)

        // A failed save returns FAILED before commitAll, so nothing queued in importManager is
        // committed.
        val comitSuccess = this.saveSyncResponse(syncResponse, null, true, importManager)
        var returnSync = SyncResult.SUCCESS

        if (!comitSuccess) {
            return SyncResult.FAILED
        }

        importManager.commitAll()

        Timber.d("SendStatus %s", SyncResult.SUCCESS.name)
        // Success is broadcast as soon as the initial data is committed, before any project
        // refresh, so the value returned later can still report a project failure.
        SyncService.broadcastSyncStatus(SyncResult.SUCCESS, false, context)

        //finish downloading the initial sync data -> check existing projects and refresh projects that changed
        val needProjectDownload = SQLite.select().from(Project::class.java)
            .orderBy(Project_Table.status_, true)
            .orderBy(Project_Table.updatedAt, false)
            .queryList()

        // Keeps the projects whose updatedAt differs from the snapshot. Projects created by the
        // import have no snapshot entry, so null never equals their updatedAt and they are kept.
        // The query order, status ascending and then updatedAt descending, becomes the download
        // order.
        needProjectDownload.removeAll { p -> map[p.remoteId] != p.updatedAt }
        if (needProjectDownload.size > 0) {
            val pendingSaves = PendingChangesManager()
            for (p in needProjectDownload) {
                // The flag is saved before downloading, so if the process stops partway these
                // projects map to 0.0 in the next snapshot and are fetched again.
                p.isSyncInProgress = true
                pendingSaves.queueSave(p)
            }

            pendingSaves.saveAll()

            returnSync = syncProjects(needProjectDownload)
        }

        return returnSync
    }

    private fun requestInitialSync(context: Context): Pair<SyncResult, SyncResponse?> {
        val call = ApiFactory.getService(context, SyncApi::class.java).initialSync
        if (call != null) {
            try {
                val startTime = System.currentTimeMillis()
                // get response
                val response = call.execute()

                val responseTime = System.currentTimeMillis() - startTime
                Timber.d("Got response %s", response.isSuccessful())
                if (response.isSuccessful()) {
                    // success
                    val body = response.body()

                    TimestampManager.updateFromSyncResponse(context, body, responseTime.toDouble())
                    SyncProblemCounter.resetCount(context)

                    return Pair(SyncResult.SUCCESS, body)
                } else {
                    // api error
                    val errorBody = response.errorBody()
                    val headers = response.headers()

                    val tag = "Sync failed ResponseCode: %s errorBody: %s. Headers: %s"
                    Timber.e(tag, response.code(), if (errorBody == null) "No error body" else errorBody.string(),
                        headers?.toString() ?: "No Headers")

                    // A non-2xx reply here yields FAILED, while an IOException yields
                    // FAILED_NETWORK.
                    return Pair(SyncResult.FAILED, null)
                }
            } catch (e: IOException) {
                e.printStackTrace()

                // network error ioexception
                return Pair(SyncResult.FAILED_NETWORK, null)
            }
        } else {
            // parameter error
            return Pair(SyncResult.FAILED, null)
        }
    }
}
