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
import g.h.a.a.e.a
import g.h.a.a.h.f.r
import g.h.a.a.h.f.s
import java.io.IOException
import o.a.a

class InitialSyncTask(context: Context) :
    SyncManager(context) {

    /**
     * Counts the retries already used per project remoteId for this task instance.
     */
    private val projectUpdateTimes = mutableMapOf<Long, Int>()

    /**
     * A project failing with FAILED_NETWORK is attempted at most 1 + 2 = 3 times.
     */
    private val maxRetries = 2

    private fun syncProjects(needProjectDownload: MutableList<Project>): SyncResult {
        var overallResult = SyncResult.SUCCESS
        while (needProjectDownload.isNotEmpty()) {
            // Used as a FIFO queue. Retried projects go to the back, so every other project gets
            // its first attempt before any retry.
            val project = needProjectDownload.removeAt(0)

            val projectSync = ProjectSyncTask(context, project.remoteId)
            val result = projectSync.getSyncResult()
            a.a("Finished Project with ID: ${project.remoteId} and status: ${result.name}")
            if (result == SyncResult.SUCCESS) {
                val pendingChangesManager = PendingChangesManager()
                project.isSyncInProgress = false
                pendingChangesManager.queueSave(project)
                pendingChangesManager.saveAll()
            } else {
                a.b("Error while processing project ${project.remoteId} Status: ${result.name}")
                // Only network failures are retried; any other failure is attempted once.
                if (result == SyncResult.FAILED_NETWORK) {
                    val accessCount = projectUpdateTimes[project.remoteId] ?: 0
                    if (accessCount < maxRetries) {
                        needProjectDownload.add(project)
                        projectUpdateTimes[project.remoteId] = accessCount + 1
                    }
                }
                // If we have an error on initial sync. Return error. This has highest priority
                if (overallResult != SyncResult.FAILED_NEEDS_INITIAL_SYNC) {
                    // Apart from the sticky FAILED_NEEDS_INITIAL_SYNC, the last failure wins, e.g.
                    // FAILED then FAILED_NETWORK ends as FAILED_NETWORK.
                    overallResult = result
                }
            }
        }

        return overallResult
    }

    override fun getSyncResult(): SyncResult {
        a.a("Start InitialSync")

        // Snapshot taken before the sync. Projects with a non-zero syncInProgress_ are recorded as
        // 0.0, so they only compare equal later if their updatedAt is 0.0.
        val projects = s(Project_Table.remoteId, Project_Table.updatedAt, Project_Table.syncInProgress_).a<Project>(Project::class.java).g()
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

        a.a("Got Initial-%s", syncResponse)

        val comitSuccess = this.saveSyncResponse(syncResponse, null, true, importManager)
        var returnSync = SyncResult.SUCCESS

        if (!comitSuccess) {
            return returnSync
        }

        importManager.commitAll()

        a.a("SendStatus %s", SyncResult.SUCCESS.name)
        // Success is broadcast before the per-project downloads below, which can still change the
        // returned result.
        SyncService.broadcastSyncStatus(SyncResult.SUCCESS, false, context)

        //finish downloading the initial sync data -> check existing projects and refresh projects that changed
        val needProjectDownload = r.a().a(Project::class)
            .a(Project_Table.status_, true)
            .a(Project_Table.updatedAt, false)
            .g()

        // Keeps only projects whose updatedAt equals the snapshot value. Projects missing from the
        // snapshot are dropped.
        needProjectDownload.removeAll { p -> map[p.remoteId] != p.updatedAt }
        if (needProjectDownload.size > 0) {
            val pendingSaves = PendingChangesManager()
            for (p in needProjectDownload) {
                // The flag is persisted before downloading, so an interrupted run leaves it set
                // and the next snapshot records those projects as 0.0.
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
                val response = call.z()

                // Measures only the request itself, not the import.
                val responseTime = System.currentTimeMillis() - startTime
                a.a("Got response %s", response.e())
                if (response.e()) {
                    // success
                    val body = response.a()

                    TimestampManager.updateFromSyncResponse(context, body, responseTime)
                    // Reset only after a successful response.
                    SyncProblemCounter.resetCount(context)

                    return Pair(SyncResult.SUCCESS, body)
                } else {
                    // api error
                    val errorBody = response.c()
                    val headers = response.d()

                    val tag = "Sync failed ResponseCode: %s errorBody: %s. Headers: %s"
                    a.b(tag, response.b(), if (errorBody == null) "No error body" else errorBody.g(),
                        headers?.toString() ?: "No Headers")

                    // Unlike ExtendedSyncTask, a server-side failure here gives FAILED, while only
                    // an IOException gives FAILED_NETWORK.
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
