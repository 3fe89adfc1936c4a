package com.quadaro.meistertask.view

import android.view.View
import android.widget.EditText

/**
 * A shared, stateless focus listener that moves the cursor to the end of the EditText once the
 * view gains focus.
 */
internal object CursorToEndOnFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            // The cast requires the view to be an EditText.
            view.post(CursorToEndRunnable(view as EditText))
        }
    }
}
