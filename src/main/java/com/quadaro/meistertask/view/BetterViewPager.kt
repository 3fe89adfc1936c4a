/*
 * Wraps ViewPager so one flag, read from styled attributes once during construction, decides on
 * every touch whether swipes reach the pager's own gesture handling. Measuring is separate: each
 * pass first measures every child with unbounded height and then fixes the pager's height to the
 * largest result.
 */
package com.quadaro.meistertask.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quadaro.meistertask.AppStyleables

/**
 * ViewPager whose paging can be turned off through its attributes and whose height follows its tallest child.
 */
class BetterViewPager
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    // Only readAttributes assigns this, so the value is fixed for the view's lifetime.
    private var pagingEnabled: Boolean = true

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, AppStyleables.BetterViewPager, 0, 0).apply {
            try {
                // Attribute index 0 defaults to true, so paging stays on when the attribute is
                // absent.
                pagingEnabled = getBoolean(0, true)
                getBoolean(1, false)
            } catch (e: Exception) {
                timber.log.Timber.d(e)
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws.
                recycle()
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            // Returning false keeps the pager from stealing the gesture, so children still receive
            // the touches.
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Use the height of the tallest child as the pager's height

        var height = 0
        val childCount = childCount
        (0 until childCount).forEach { i ->
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height, whatever limit the
            // parent passed in.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val childHeight = child.measuredHeight
            if (childHeight > height) {
                height = childHeight
            }
        }
        var newHeightMeasureSpec = heightMeasureSpec
        // With children of 120 and 300 px, the spec becomes EXACTLY 300; with no children, or all
        // of zero height, the incoming spec passes through unchanged.
        if (height != 0) {
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}
