package app.core.util

/**
 * Error reporter.
 * Forwards reported errors to a listener, if one is set.
 */
object ErrorReporter {
    interface ErrorListener {
        fun onError(throwable: Throwable)
    }

    private var listener: ErrorListener? = null

    @JvmStatic
    fun setListener(listener: ErrorListener?) {
        this.listener = listener
    }

    @JvmStatic
    fun report(throwable: Throwable) {
        // The error is dropped silently while no listener is set. Only the most recently set
        // listener receives it.
        listener?.onError(throwable)
    }
}
