package com.quadaro.shared.util.text

import android.text.TextUtils
import android.widget.TextView

object TaskDetailHandler {

    /**
     * Shows text cut to collapsedLines lines with an ellipsis; a tap switches between that and the
     * full text.
     */
    @JvmStatic
    fun handleTextView(textView: TextView, text: CharSequence?, collapsedLines: Int) {
        textView.text = text
        textView.maxLines = collapsedLines
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setOnClickListener {
            textView.maxLines = if (textView.maxLines == collapsedLines) Int.MAX_VALUE else collapsedLines
        }
    }
}
