package com.quadaro.meistertask.view

import android.widget.EditText

/**
 * When run, puts the cursor after the last character of the held EditText.
 */
internal class CursorToEndRunnable(private val text: EditText) : Runnable {
    override fun run() {
        text.setSelection(text.text.length)
    }
}
