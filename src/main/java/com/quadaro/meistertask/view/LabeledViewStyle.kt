package com.quadaro.meistertask.view

import android.content.Context
import android.view.ViewGroup

/**
 * Gives LabelTextView fixed resource ids for label height, text size and background, and lays out
 * the margins with none on the start side.
 */
open class LabeledViewStyle(context: Context) : LabelTextView(context) {
    override fun getLabelHeight(): Int =
        2131165605
    override fun getTextSizeDimen(): Int =
        2131165395

    override fun getBackgroundDrawable(): Int =
        2131230921

    override fun setMargins(params: ViewGroup.MarginLayoutParams?) {
        // The left margin stays zero, while the top, right, bottom and end margins all use
        // `margin`.
        params?.setMargins(0, margin, margin, margin)
        params?.marginEnd = margin
    }
}
