/*
 * Wraps Firebase Remote Config. initRemoteConfig loads bundled defaults, fetches with a 12-hour
 * cache and activates only successful fetches. SYNC_INTERVAL_MS reads the current "sync_interval"
 * value on every access.
 */
package com.quadaro.meistertask.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS
import com.quadaro.meistertask.R
import timber.log.Timber

class RemoteConfigSettings {

    companion object {

        val SYNC_INTERVAL_MS: Int
            get() {
                val syncInterval = FirebaseRemoteConfig.getInstance().getDouble("sync_interval")
                // Seconds become milliseconds, with the fraction truncated: 30.7 gives 30000. Zero
                // or a negative value falls back to 25000.
                return if (syncInterval <= 0) 25000 else syncInterval.toInt() * 1000
            }

        fun initRemoteConfig() {
            val remoteConfigInstance = FirebaseRemoteConfig.getInstance()
            remoteConfigInstance.setDefaultsAsync(R.xml.remote_config_defaults)

            remoteConfigInstance.fetch(12L * 60 * 60 /* 12 hours */).addOnCompleteListener { task ->
                if (task.isSuccessful && remoteConfigInstance.info.lastFetchStatus == LAST_FETCH_STATUS_SUCCESS) {
                    // Fetched values take effect only after activate, so until then reads return
                    // the defaults or earlier activated values.
                    remoteConfigInstance.activate()
                } else {
                    Timber.e("Error loading remote config")
                }
            }
        }
    }
}
