package com.quadaro.meistertask.features.project.detail.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

/**
 * Applies the animated value as left and right margin of a board column. The first column never
 * gets a left margin and the last never gets a right one.
 */
class ColumnMarginUpdateListener(
    private val item: View,
    private val isFirst: Boolean,
    private val isLast: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val margin = animation.animatedValue as Int
        val lp = item.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(if (isFirst) 0 else margin, 0, if (isLast) 0 else margin, 0)
        item.layoutParams = lp
    }
}
