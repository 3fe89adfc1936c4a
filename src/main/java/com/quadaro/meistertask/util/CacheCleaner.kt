package com.quadaro.meistertask.util

import android.content.Context
import app.sync.TimestampManager
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * Removes what the signed-out user left on the device, so the next login starts empty.
 */
object CacheCleaner {

    /**
     * Deletes the local database (it is recreated on its next use), the sync timestamp, so the next
     * sync is a full one, and the files in the cache directory.
     */
    @JvmStatic
    fun clearAll(context: Context) {
        FlowManager.getDatabase("MeisterTaskDb").reset()
        TimestampManager.clearTimestamp(context)
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
