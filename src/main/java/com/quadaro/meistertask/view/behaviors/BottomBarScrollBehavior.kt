package com.quadaro.meistertask.view.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Slides the bottom bar out while the content scrolls down and back in while it scrolls up.
 */
class BottomBarScrollBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (dy > 0) {
            hideBottomBar(child)
        } else if (dy < 0) {
            showBottomBar(child)
        }
    }

    /**
     * Moves the bar down by its own height, out of sight.
     */
    fun hideBottomBar(view: View?) {
        view?.animate()?.translationY(view.height.toFloat())
    }

    fun showBottomBar(view: View?) {
        view?.animate()?.translationY(0f)
    }
}
