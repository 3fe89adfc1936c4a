/*
 * Gives app-wide access to a WorkManager through a registered provider; reading workManager before
 * setProvider is called throws NullPointerException.
 */
package app.util

import androidx.work.WorkManager

/**
 * Holds the provider of the shared WorkManager.
 */
object WorkManagerHolder {
    private var provider: WorkManagerProvider? = null

    fun setProvider(workManagerProvider: WorkManagerProvider) {
        provider = workManagerProvider
    }

    val workManager: WorkManager
        get() {
            return provider?.workManager ?: throw NullPointerException()
        }

    interface WorkManagerProvider {
        val workManager: WorkManager
    }
}
