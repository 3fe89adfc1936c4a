/*
 * Enables the given button only while the watched text, trimmed of surrounding whitespace, is
 * non-empty, and does nothing when no button was supplied.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

class ButtonTextWatcher(private val button: Button?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (button != null) {
            button.setEnabled(s.trim().isNotEmpty())
        }
    }
}
