package app.util

import android.view.View

/**
 * Protection against users repeatedly tapping/clicking buttons
 */
interface DebouncedClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // Basic debounce logic
        if (isEnabled) {
            isEnabled = false
            // Delay for the multiple click protection
            v?.postDelayed(resetRunnable, 200L)
            doClick(v)
        }
    }

    fun doClick(v: View?)

    companion object {

        // Shared by every implementer, so one tap blocks all debounced buttons for 200 ms.
        var isEnabled = true

        private val resetRunnable = Runnable { isEnabled = true }
    }
}
