package app.core.util

/**
 * Logger.
 * Forwards logged messages to a listener, if one is set.
 */
object Logger2 {
    interface MessageListener {
        fun onMessage(message: String)
    }

    private var listener: MessageListener? = null

    @JvmStatic
    fun setListener(listener: MessageListener?) {
        this.listener = listener
    }

    @JvmStatic
    fun log(message: String) {
        // The message is dropped silently while no listener is set. Only the most recently set
        // listener receives it.
        listener?.onMessage(message)
    }
}
