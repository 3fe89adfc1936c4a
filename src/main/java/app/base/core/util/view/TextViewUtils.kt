package app.base.core.util.view

import android.graphics.Paint
import android.widget.TextView

object TextViewUtils {

    /**
     * Underlines the text, so it reads as a link.
     */
    @JvmStatic
    fun style(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
