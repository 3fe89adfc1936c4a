/*
 * Runs one search against the backend and stores its result locally. Reading syncResult sends the
 * request through sendRequest, which turns the HTTP outcome into a SyncResult plus an optional
 * body. Only a SUCCESS that carries a body is handed to saveSyncResponse, together with a fresh
 * FastImportManager whose imports are committed afterwards.
 */
package com.quadaro.shared.service

import android.content.Context
import app.network.ApiFactory
import app.network.api.SyncApi
import app.sync.FastImportManager
import com.quadaro.shared.network.model.SearchRequest
import com.quadaro.shared.network.model.SyncResponse
import java.io.IOException

/**
 * Sends a search request to the backend and imports the returned result.
 */
class SearchSync(context: Context, searchRequest: SearchRequest) : SyncManager(context) {
    private val searchRequest: SearchRequest

    init {
        this.searchRequest = searchRequest
    }

    /**
     * Computed on every read, so each access repeats the network call and the import. A successful
     * response without a body counts as FAILED.
     */
    override val syncResult: SyncResult get() {
        timber.log.Timber.d("Start SearchSync $searchRequest")
        val (syncResult, response) = sendRequest(context, searchRequest)

        if (syncResult != SyncResult.SUCCESS) return syncResult

        if (response == null) return SyncResult.FAILED

        // Save it
        val importManager = FastImportManager()
        try {
            timber.log.Timber.d("Got Search-$response")
        } catch (e: OutOfMemoryError) {
            System.gc()
            timber.log.Timber.d("SearchSync log was too big!")
        }

        val success = saveSyncResponse(response, null, false, importManager)

        // Commit runs whether or not saving succeeded; the save result only chooses the returned
        // value.
        importManager.commitAll()

        return if (success) SyncResult.SUCCESS else SyncResult.FAILED
    }

    /**
     * Returns FAILED when no call could be built, FAILED_NETWORK for a non-2xx response or an
     * IOException, and SUCCESS with the possibly null body otherwise.
     */
    private fun sendRequest(context: Context, request: SearchRequest): Pair<SyncResult, SyncResponse?> {
        val apiRequest = ApiFactory.getService(context, SyncApi::class.java).search(request.toJsonString())
        apiRequest?.let {
            try {
                val response = apiRequest.execute()
                return if (response.isSuccessful()) {
                    Pair(SyncResult.SUCCESS, response.body())
                } else {
                    val errorBody = response.errorBody()
                    val headers = response.headers()
                    val code = response.raw()
                    timber.log.Timber.e(
                        "Sync failed %s. RespCode: %s Headers: %s",
                        errorBody?.string() ?: "No error body",
                        code.code,
                        headers.toString()
                    )
                    Pair(SyncResult.FAILED_NETWORK, null)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return Pair(SyncResult.FAILED_NETWORK, null)
            }

        } ?: return Pair(SyncResult.FAILED, null)
    }
}
