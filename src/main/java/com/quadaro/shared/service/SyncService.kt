/*
 * Runs background synchronization between the local DBFlow database and the server as a
 * WorkManager CoroutineWorker, and its companion provides the helpers that queue it. Callers use
 * enqueueIncrementalSync, requestFullSync, requestExtendedSync or requestSearchSync. Each builds
 * input Data and passes it to enqueueWork. doWork then reads the action key and picks an initial,
 * extended, search or incremental SyncManager. It runs at most one follow-up sync, uploads the
 * push token and broadcasts the outcome, which a listener from registerStatusListener receives
 * once. SyncRetryCounter and SyncProblemCounter carry state between runs and steer both the
 * enqueue policy and the choice of initial sync.
 */
package com.quadaro.shared.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.model.SearchRequest
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter
import com.quadaro.shared.network.typeadapter.DoubleGSONTypeAdapter
import com.quadaro.shared.service.ExtendedSyncTask.SyncType
import com.quadaro.shared.service.SyncManager.SyncResult
import com.quadaro.shared.service.unsynced.SyncRetryCounter
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import app.sync.FastImportManager
import app.sync.JsonMergeHelper
import app.sync.SyncProblemCounter
import app.sync.SyncWorkTracker
import app.util.LoginManager
import app.util.ModelChangeNotifier
import app.util.PushTokenManager
import app.util.WorkManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Worker used to sync the local database with the server.
 */
class SyncService(private val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Uploads the push token only when PushTokenManager reports an upload is needed, a non-empty
     * token exists and a current user id is known; any missing piece makes it return without
     * sending.
     */
    private fun updateToken() {
        if (PushTokenManager.needsUpload(applicationContext)) {
            Timber.d("token needs update")
            val token = PushTokenManager.getToken(applicationContext)
            if (!token.isNullOrEmpty()) {
                val id = Person.getCurrentUserId()
                if (id != null) {
                    // An id whose string form is empty is treated like a missing user.
                    if (id.toString().isEmpty()) {
                        return
                    }

                    PushTokenManager.sendToken(token, id.toString(), applicationContext)
                }
            }
        }
    }

    /**
     * Returns failure only when no user is logged in or an extended-sync request has no readable
     * SyncType; every other path returns success whatever the sync outcome, so the app learns the
     * result only through broadcastSyncStatus.
     */
    override suspend fun doWork(): Result {
        // The database count query and the sync managers run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            Timber.d("SyncService doWork ${id} ${tags.first()}")
            val action = this@SyncService.inputData.getString("com.quadaro.shared.SyncService.ACTION")
            // Periodic runs are recognised by tag rather than input data, and only they call
            // SyncWorkTracker.finish at the end.
            val periodicRequest = tags.contains("com.quadaro.shared.PERIODIC_WORK_REQUEST")
            if (periodicRequest) {
                Timber.d("Current Work is from PeriodicSyncService")
            }
            // Cancel the Action if a user is not connected
            if (!LoginManager.isLoggedIn()) {
                return@withContext Result.failure()
            }

            // Count projects whose sync is still in progress; any such project forces an initial sync
            val unsyncedProjects = Select(Method.count()).from(Project::class.java)
                .where(Project_Table.syncInProgress_.eq(1)).count()

            val syncManager: SyncManager
            var isInitialSyncRequest: Boolean

            var searchRequest: SearchRequest? = null

            // Forcing an initial sync outranks the requested action: an EXTENDED_SYNC request
            // while two projects still have syncInProgress_ set runs InitialSyncTask, and the
            // extended type is ignored.
            if (action == "com.quadaro.shared.SyncService.INITSYNC" || SyncProblemCounter.isSyncProblematic(context) || unsyncedProjects > 0) {
                // Only chooses the log message; its order differs from the condition above, but
                // every branch leads to the same initial sync.
                when {
                    action == "com.quadaro.shared.SyncService.INITSYNC" -> Timber.d("Init sync triggered: directly")
                    unsyncedProjects > 0 -> Timber.d("Init sync triggered: $unsyncedProjects of unsynced projects")
                    SyncProblemCounter.isSyncProblematic(context) -> Timber.d("Init sync triggered: forced")
                }
                syncManager = InitialSyncTask(context)
                isInitialSyncRequest = true
            } else if (action == "com.quadaro.shared.SyncService.EXTENDED_SYNC") {
                val data = inputData
                // Data without a decodable SyncType ends the work as failure before anything is
                // synced or broadcast.
                val syncType = SyncType.fromData(data) ?: return@withContext Result.failure()
                syncManager = ExtendedSyncTask(context, syncType)
                isInitialSyncRequest = false
            } else if (action == "com.quadaro.shared.SyncService.SEARCHSYNC") {
                // we want to search sync something

                val jsonSearchRequest = inputData.getString("com.quadaro.sharedKEY_SEARCH_SYNC_REQUEST")
                // The request travels as a JSON string because Data holds only primitive values
                // and strings; requestSearchSync writes it with the same plain Gson, and the
                // parsed object is echoed in the broadcast.
                searchRequest = Gson().fromJson(
                    jsonSearchRequest,
                    SearchRequest::class.java
                )
                syncManager = SearchSync(context, searchRequest)
                isInitialSyncRequest = false
            } else {
                // No action, including the marker data from enqueueIncrementalSync, falls through
                // to IncrementalSync.
                syncManager = IncrementalSync(context)
                isInitialSyncRequest = false
            }

            // start sync
            var syncResult: SyncResult = syncManager.syncResult

            // retry needed?
            when (syncResult) {
                // Any follow-up result replaces syncResult but is not passed through this when
                // again, so a retry that succeeds does not reset SyncRetryCounter and one that
                // fails does not bump SyncProblemCounter.
                SyncResult.FAILED_NEEDS_INITIAL_SYNC
                    -> {
                    Timber.d("SendStatus %s", syncResult.name)
                    val initialSyncManager = InitialSyncTask(context)
                    syncResult = initialSyncManager.syncResult
                    // Marks the broadcast as initial even though the request began as another
                    // kind.
                    isInitialSyncRequest = true
                }

                // Resets the counter that enqueueIncrementalSync checks before choosing the forced
                // REPLACE path over KEEP.
                SyncResult.SUCCESS
                    -> SyncRetryCounter.instance.reset()

                // Exactly one extra incremental pass runs; a second SYNC_AGAIN from it is
                // broadcast as it is.
                SyncResult.SYNC_AGAIN
                    -> {
                    Timber.d("SendStatus %s", syncResult.name)
                    val retrySyncManager = IncrementalSync(context)
                    syncResult = retrySyncManager.syncResult
                }

                // Repeated failures raise SyncProblemCounter, which isSyncProblematic reads above
                // to force an initial sync on a later run.
                SyncResult.FAILED
                    -> SyncProblemCounter.incrementCount(context)

                else
                    -> {}
            }

            updateToken()
            Timber.d("SendStatus %s", syncResult.name)

            // The project id falls back to -1 when the input has no such key, so the broadcast
            // always carries a project id extra; the token is added only if present.
            broadcastSyncStatus(
                syncResult, isInitialSyncRequest, context,
                this@SyncService.inputData.getLong("com.quadaro.sharedKEY_EXTENDED_SYNC_PROJECT_ID", -1),
                this@SyncService.inputData.getString("com.quadaro.sharedKEY_EXTENDED_SYNC_TOKEN"),
                searchRequest
            )

            if (periodicRequest) {
                SyncWorkTracker.finish()
            }

            Timber.d("SyncService finished")
            return@withContext Result.success()
        }
    }

    /**
     * Receives one notification after the next sync status broadcast, delivered through
     * SyncStatusReceiver.
     */
    interface SyncCallback {
        fun onSyncFinished()
    }

    companion object {
        /**
         * Walks work tagged "1001" and stops at the first RUNNING, ENQUEUED or BLOCKED entry; only
         * the ENQUEUED case increments SyncRetryCounter, so each call that finds queued
         * incremental work raises the counter by one.
         */
        private fun isIncrementalSyncRunning(): Boolean {
            // get() blocks the calling thread until WorkManager answers.
            val workInfos = WorkManagerHolder.workManager.getWorkInfosByTag("1001").get()
            for (workInfo in workInfos) {
                when (workInfo.state) {
                    WorkInfo.State.RUNNING -> {
                        Timber.d("Sync service is already running ${workInfo.id} ${workInfo.tags.first()}")
                        return true
                    }
                    WorkInfo.State.ENQUEUED -> {
                        Timber.d("Sync service is already running/enqueued ${workInfo.id} ${workInfo.tags.first()}")
                        SyncRetryCounter.instance.increment()
                        return true
                    }
                    WorkInfo.State.BLOCKED -> {
                        Timber.d("Sync service is already running/blocked ${workInfo.id} ${workInfo.tags.first()}")
                        return true
                    }
                    else -> {

                    }
                }
            }
            // Reached when no work was found or all of it was finished, failed or cancelled.
            return false
        }

        /**
         * This method when called will setup the LocalBroadcast based SyncStatusReceiver with the pass
         * callback and enqueue the sync service to start
         *
         * @param context  A Context, which is used for Broadcasting and Android Service logic
         * @param callback A callback triggered on Sync Completion
         */
        fun registerStatusListener(context: Context, callback: SyncCallback) {
            // A new receiver is made for each call; it unregisters itself on the first sync status
            // broadcast, so each callback fires once, on whichever sync finishes first.
            val syncStatusReceiver: BroadcastReceiver = SyncStatusReceiver(callback)

            LocalBroadcastManager.getInstance(context).registerReceiver(
                syncStatusReceiver,
                IntentFilter("com.quadaro.shared.SYNC_STATUS")
            )

            // The broadcast from this queued sync, or from any other sync that finishes first,
            // triggers the callback.
            SyncService.enqueueIncrementalSync()
        }

        @JvmStatic
        fun enqueueIncrementalSync() {
            // Its return value is not used here; its effect is the counter increment when
            // incremental work is already queued, which the limit check below then sees.
            SyncService.isIncrementalSyncRunning()

            // The key and value "1001" are the marker that enqueueWork turns into a tag and a
            // unique-work name; the data has no action, so doWork runs IncrementalSync.
            val data: Data = Data.Builder()
                .putString("1001", "1001")
                .build()
            // When the retry limit is exceeded, the second argument makes enqueueWork reset the
            // counter and replace the queued work.
            SyncService.enqueueWork(data, SyncRetryCounter.instance.isLimitExceeded())
        }

        @JvmStatic
        fun requestFullSync() {
            Timber.d("Request full sync")

            // Projects whose updatedAt is exactly 0.0 are deleted before the initial sync is
            // queued.
            SQLite.delete(Project::class.java)
                .where(Project_Table.updatedAt.eq(0.0)).execute()

            val data = Data.Builder()
                .putString("com.quadaro.shared.SyncService.ACTION", "com.quadaro.shared.SyncService.INITSYNC")
                .build()

            // Non-incremental requests are plain enqueues, so several full syncs can be queued
            // side by side.
            enqueueWork(data, false)
        }

        private fun enqueueWork(data: Data, cancelWorkIfAlreadyRunning: Boolean) {
            // NOT_REQUIRED means the worker may start with no network at all.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
            // Only data built by enqueueIncrementalSync has this key, so the tag decides between
            // unique and plain enqueueing.
            val tag: String? = data.getString("1001")
            val workerRequest = OneTimeWorkRequestBuilder<SyncService>().apply {
                if (tag != null) {
                    this.addTag(tag)
                }
                this.setInputData(data)
                this.setConstraints(constraints)
            }.build()

            if (tag == "1001") {
                // Example: after repeated calls to enqueueIncrementalSync push the counter past
                // its limit, the counter is reset and all "1001"-tagged work is cancelled; unless
                // a worker still reports RUNNING, the new request then replaces the unique work.
                if (cancelWorkIfAlreadyRunning) {
                    Timber.d("Incremental Sync was blocked, we are resetting counter and forcing to sync it")
                    SyncRetryCounter.instance.reset()
                    WorkManagerHolder.workManager.cancelAllWorkByTag(tag)
                    // Any error while querying counts as not running, so the replacement is still
                    // enqueued.
                    val isRunning: Boolean = try {
                        val workInfos = WorkManagerHolder.workManager.getWorkInfosForUniqueWork("1001").get()
                        val codes: List<WorkInfo.State> = workInfos.map { it.state }
                        (codes.contains(WorkInfo.State.RUNNING))
                    } catch (ex: Exception) {
                        Timber.e(ex)
                        false
                    }

                    if (!isRunning) {
                        Timber.d("No worker is running, reset the worker queue")
                        WorkManagerHolder.workManager.enqueueUniqueWork(
                            "1001",
                            ExistingWorkPolicy.REPLACE,
                            workerRequest
                        )
                    } else {
                        Timber.d("A worker is already running, do nothing.")
                    }
                } else {
                    // KEEP leaves an existing pending or running "1001" unique work in place and
                    // drops this request.
                    WorkManagerHolder.workManager.enqueueUniqueWork(
                        "1001",
                        ExistingWorkPolicy.KEEP,
                        workerRequest
                    )
                }
            } else {
                // Extended, search and full-sync requests are never deduplicated.
                WorkManagerHolder.workManager.enqueue(workerRequest)
            }
        }

        fun requestExtendedSync(type: SyncType) {
            Timber.d("Request extended sync " + type)
            // type.toWorkData supplies the input that doWork reads back through SyncType.fromData.
            enqueueWork(type.toWorkData(), false)
        }

        fun requestSearchSync(searchRequest: SearchRequest) {
            Timber.d("Request search sync " + searchRequest)
            val data = Data.Builder()
                .putString("com.quadaro.shared.SyncService.ACTION", "com.quadaro.shared.SyncService.SEARCHSYNC")
                .putString("com.quadaro.sharedKEY_SEARCH_SYNC_REQUEST", Gson().toJson(searchRequest))
                .build()

            enqueueWork(data, false)
        }

        @JvmStatic
        fun getGson(): Gson {
            val booleanGSONTypeAdapter = BooleanGSONTypeAdapter()
            val doubleGSONTypeAdapter = DoubleGSONTypeAdapter()
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(Boolean::class.javaObjectType, booleanGSONTypeAdapter)
            gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanGSONTypeAdapter)
            gsonBuilder.registerTypeAdapter(Double::class.javaObjectType, doubleGSONTypeAdapter)
            gsonBuilder.registerTypeAdapter(Double::class.javaPrimitiveType, doubleGSONTypeAdapter)
            return gsonBuilder.create()
        }

        /**
         * Merge change into given model
         */
        fun mergeChange(
            change: Change,
            gson: Gson,
            fastImportManager: FastImportManager,
            cache: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>
        ): BaseMeisterModel? {
            val type: Class<out BaseMeisterModel>? = Change.getType(change.itemType)
            if (type == null) {
                Timber.e("Unknown Type: " + change.itemType)
                return null
            }
            // A change without a remoteId yields null, as an unknown item type does above.
            val remoteId: Long = change.remoteId ?: return null
            // The cache is checked first so that several changes for one remote id in a batch
            // build on each other: the second change merges onto the model produced by the first,
            // not onto the stored row.
            var model: BaseMeisterModel? = getModelCache(cache, type)[remoteId]
            if (model == null) {
                // On a cache miss the stored model is loaded and cached; a model found in neither
                // place yields null, so changes cannot create new models here.
                val localModel = BaseMeisterModel.findModelWithId(type, remoteId)
                if (localModel != null) {
                    model = localModel
                    getModelCache(cache, type)[remoteId] = localModel
                }
            }
            if (model != null) {
                // The merged model replaces the cache entry; the notifier receives the new and the
                // previous model, and the import manager queues it as an "update".
                val mergedModel = JsonMergeHelper.mergeJson(model, change.item, gson)
                getModelCache(cache, type)[remoteId] = mergedModel
                ModelChangeNotifier.getInstance().onModelUpdated(mergedModel, model)
                fastImportManager.addChange("update", mergedModel)
                return mergedModel
            } else {
                Timber.d("update of model not possible, model is null $change")
                return null
            }
        }

        /**
         * Creates the per-class map on first use and stores it in the caller's cache, so later
         * calls for the same class share it.
         */
        fun getModelCache(cache: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>, type: Class<*>): HashMap<Long, BaseMeisterModel> {
            var modelHashMap = cache[type]
            if (modelHashMap == null) {
                modelHashMap = HashMap()
                cache[type] = modelHashMap
            }
            return modelHashMap
        }

        fun broadcastSyncStatus(
            status: SyncResult,
            initialSync: Boolean,
            context: Context,
            extendedSyncProjectId: Long? = null,
            extendedSyncToken: String? = null,
            searchSyncRequest: SearchRequest? = null
        ) {
            val intent = Intent("com.quadaro.shared.SYNC_STATUS")
            // The status travels as its enum ordinal, so receivers must decode it with the same
            // SyncResult order; reordering the enum changes what a broadcast means.
            intent.putExtra("com.quadaro.shared.KEY_SYNC_STATUS", status.ordinal)
            intent.putExtra("com.quadaro.sharedKEY_SYNC_TYPE_INITIAL", initialSync)
            if (extendedSyncProjectId != null) {
                intent.putExtra("com.quadaro.sharedKEY_EXTENDED_SYNC_PROJECT_ID", extendedSyncProjectId)
            }
            if (extendedSyncToken != null) {
                intent.putExtra("com.quadaro.sharedKEY_EXTENDED_SYNC_TOKEN", extendedSyncToken)
            }
            if (searchSyncRequest != null) {
                intent.putExtra("com.quadaro.sharedKEY_SEARCH_SYNC_REQUEST", searchSyncRequest)
            }

            val localBroadcastManager = LocalBroadcastManager.getInstance(context)
            // The status broadcast is sent first; the login notice below follows on every call,
            // whatever the status.
            localBroadcastManager.sendBroadcast(intent)

            // Notify LoginActivity
            localBroadcastManager.sendBroadcast(Intent("LOGIN_ACTIVITY.SYNC_COMPLETED"))
        }

        /**
         * A Receiver - which will be triggered on finishing the Sync Service
         */
        private class SyncStatusReceiver(private val callback: SyncCallback) : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // Unregistering first means this receiver handles only one broadcast.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                callback.onSyncFinished()
            }
        }
    }
}
