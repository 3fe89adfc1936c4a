package app.ui.text

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that hands on the whole text as a String after every change. A subclass overrides
 * the one callback it uses; the screens use three names for it, and every change reaches all three.
 */
abstract class TextWatcherAdapter : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        onTextChanged(text)
        onTextUpdated(text)
        textChanged(text)
    }

    open fun onTextChanged(text: String) {}

    open fun onTextUpdated(text: String) {}

    open fun textChanged(text: String) {}
}
