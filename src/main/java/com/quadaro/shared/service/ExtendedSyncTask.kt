/*
 * Runs one targeted sync request chosen by a SyncType variant, stores the returned SyncResponse
 * through the inherited saveSyncResponse with a new FastImportManager, and then commits it.
 * SyncType round-trips through WorkManager Data. toWorkData writes the shared action string, a
 * numeric type id and the variant's own value, and fromData rebuilds the variant from those keys.
 * Each read of syncResult repeats the whole request, log, save and commit sequence.
 */
package com.quadaro.shared.service

import android.content.Context
import androidx.work.Data
import app.network.ApiFactory
import app.network.api.SyncApi
import app.sync.FastImportManager
import com.quadaro.shared.network.model.SyncResponse
import java.io.IOException
import timber.log.Timber
import retrofit2.Call

class ExtendedSyncTask(context: Context, syncType: SyncType) :
    SyncManager(context) {

    private val syncType: SyncType

    sealed class SyncType {

        class FullSyncType(val projectId: Long) : SyncType()
        class TokenSyncType(val token: String) : SyncType()
        class ProjectIdSyncType(val projectId: Long) : SyncType()

        companion object StaticFactory {
            /**
             * Missing keys fall back to -1 for the project id and to an empty token. Only type ids
             * 0, 1 and 2 produce a variant; any other value returns null, including the -1 default
             * used when the type key is absent. For example, Data holding type 2 but no project
             * key yields ProjectIdSyncType with projectId -1.
             */
            fun fromData(data: Data): SyncType? {
                val typeId = data.getInt("com.quadaro.sharedKEY_EXTENDED_SYNC_TYPE", -1)
                val projectId = data.getLong("com.quadaro.sharedKEY_EXTENDED_SYNC_PROJECT_ID", -1)
                val token = data.getString("com.quadaro.sharedKEY_EXTENDED_SYNC_TOKEN") ?: ""

                return when (typeId) {
                    0 -> FullSyncType(projectId = projectId)
                    1 -> TokenSyncType(token = token)
                    2 -> ProjectIdSyncType(projectId = projectId)
                    else -> null
                }
            }
        }

        /**
         * This must use the same numbering as fromData, or a variant written by toWorkData is read
         * back as a different variant.
         */
        private val typeId: Int = when (this) {
            is FullSyncType -> 0
            is TokenSyncType -> 1
            is ProjectIdSyncType -> 2
        }

        fun toWorkData(): Data {

            return Data.Builder().run {
                putString("com.quadaro.shared.SyncService.ACTION", "com.quadaro.shared.SyncService.EXTENDED_SYNC")
                putInt("com.quadaro.sharedKEY_EXTENDED_SYNC_TYPE", typeId)
                // Only the variant's own field is written, so reading a TokenSyncType back leaves
                // its project id at the -1 default.
                when (this@SyncType) {
                    is FullSyncType -> putLong("com.quadaro.sharedKEY_EXTENDED_SYNC_PROJECT_ID", projectId)
                    is TokenSyncType -> putString("com.quadaro.sharedKEY_EXTENDED_SYNC_TOKEN", token)
                    is ProjectIdSyncType -> putLong("com.quadaro.sharedKEY_EXTENDED_SYNC_PROJECT_ID", projectId)
                }
                build()
            }
        }
    }

    init {
        this.syncType = syncType
    }

    override val syncResult: SyncResult get() {
        Timber.d("Start ExtendedSync")
        // Any non-success result from the request is returned unchanged; a success with a null
        // body becomes FAILED below.
        val (syncResult, syncResponse) = requestSync(context, syncType)
        if (syncResult != SyncResult.SUCCESS) {
            return syncResult
        }

        if (syncResponse == null) {
            return SyncResult.FAILED
        }
        val importManager = FastImportManager()
        // Rendering a large response as text can exhaust memory, so the error is caught and the
        // import still runs.
        try {
            Timber.d("Got Extended-" + syncResponse.toString())
        } catch (e: OutOfMemoryError) {
            System.gc()
            Timber.d("ExtendedSync log was too big!")
        }

        val comitSuccess = this.saveSyncResponse(syncResponse, null, false, importManager)
        // commitAll runs whether or not saveSyncResponse reported success; only the returned
        // result reflects that flag.
        importManager.commitAll()
        return if (comitSuccess) SyncResult.SUCCESS else SyncResult.FAILED
    }

    private fun requestSync(context: Context, extendedSyncType: SyncType): Pair<SyncResult, SyncResponse?> {

        val syncService = ApiFactory.getService(context, SyncApi::class.java)

        // FullSyncType fetches archived tasks, TokenSyncType looks up a task by token, and
        // ProjectIdSyncType fetches the project; a null call is reported as FAILED.
        val call: Call<SyncResponse>? =
            when (extendedSyncType) {
                is ExtendedSyncTask.SyncType.FullSyncType -> syncService.getArchivedTasks(extendedSyncType.projectId)
                is ExtendedSyncTask.SyncType.TokenSyncType -> syncService.getTaskByToken(extendedSyncType.token)
                is ExtendedSyncTask.SyncType.ProjectIdSyncType -> syncService.getProject(extendedSyncType.projectId)
            }

        if (call != null) {
            try {
                // get response
                val response = call.execute()
                return if (response.isSuccessful()) {
                    // success
                    val body = response.body()
                    Pair(SyncResult.SUCCESS, body)
                } else {
                    // api error
                    val errorBody = response.errorBody()
                    val headers = response.headers()
                    val tag = "Sync failed %s. Headers: %s"
                    // The error body is read as a string only for this log line; a non-2xx reply
                    // is reported as FAILED_NETWORK, the same result an IOException gives.
                    Timber.e(tag, (if (errorBody == null) "No error body" else errorBody.string()), (headers?.toString() ?: "No Headers"))
                    Pair(SyncResult.FAILED_NETWORK, null)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // api error
            return Pair(SyncResult.FAILED_NETWORK, null)
        } else {
            // parameter error
            return Pair(SyncResult.FAILED, null)
        }
    }
}
