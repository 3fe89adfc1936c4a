package app.logging

import timber.log.Timber

/**
 * App log. Lines go through Timber, so they reach every planted tree, the log files included.
 */
object Logger {

    /**
     * With args the message is a format string; without, it is logged as it is.
     */
    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }
}
