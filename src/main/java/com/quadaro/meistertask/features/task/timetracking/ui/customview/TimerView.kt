/*
 * Maps milliseconds onto a 12 hour dial, where one full turn is HALF_DAY and 0 ms sits at 12
 * o'clock. onDraw draws a grey ring and then a blue arc that starts at the angle of from and
 * sweeps by to minus from, capped at one turn. A touch turns the finger's angle into a time in the
 * same 12 hour period as from, never earlier than from, rounded down to the minute. That time is
 * stored in to and reported to callback, but only when it changed. The top-level functions assign
 * the same three properties from outside the class.
 */
package com.quadaro.meistertask.features.task.timetracking.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.min

/**
 * A dial for a work interval: the arc runs from the start time to the end time on a 12 hour
 * clock face. Dragging moves the end time in whole minutes and reports it to the callback.
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface TimeChangeCallback {
        fun onTimeChanged(time: Double)
    }

    /**
     * Called only for changes made by touch, not when code assigns to.
     */
    var callback: TimeChangeCallback? = null

    /** Start of the interval, in milliseconds. */
    var from: Double = 0.0
        set(value) {
            field = value
            // Redraws the arc for the new start.
            invalidate()
        }

    /** End of the interval, in milliseconds. */
    var to: Double = 0.0
        set(value) {
            field = value
            // Redraws the arc for the new end.
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * density
        color = Color.LTGRAY
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x2c, 0x9b, 0xe8)
    }
    private val bounds = RectF()

    /**
     * 3 hours (10,800,000 ms) is a quarter of HALF_DAY, so 90°; 15:00 also gives 90° because the
     * value wraps every 12 hours.
     */
    private fun angleOf(millis: Double): Float = (((millis % HALF_DAY) / HALF_DAY) * 360.0).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The smaller padded side sets the size, so the dial stays round; the ring is inset by the
        // stroke width so the stroke stays inside.
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val inset = trackPaint.strokeWidth
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        bounds.set(cx - size / 2 + inset, cy - size / 2 + inset, cx + size / 2 - inset, cy + size / 2 - inset)
        canvas.drawOval(bounds, trackPaint)
        // From 1h to 4h sweeps 90°; a negative span draws no arc, and a span over 12 hours draws a
        // full circle.
        val sweep = (((to - from).coerceIn(0.0, HALF_DAY)) / HALF_DAY * 360.0).toFloat()
        // Canvas angles start at 3 o'clock, so 90° is taken off to start the dial at 12.
        canvas.drawArc(bounds, angleOf(from) - 90f, sweep, false, arcPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled dial takes no touches, so they pass to the views behind it.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // atan2 of (dx, upward dy) gives the clockwise angle from 12 o'clock in the range
                // -180 to 180; 9 o'clock gives -90.
                val angle = Math.toDegrees(atan2((event.x - width / 2f).toDouble(), (height / 2f - event.y).toDouble()))
                // -90 becomes 270, which is 9 hours in milliseconds.
                val clockMillis = ((angle + 360.0) % 360.0) / 360.0 * HALF_DAY
                // The end keeps its 12 hour period relative to the start and never goes before it.
                var end = (from - from % HALF_DAY) + clockMillis
                // For example, from at 10:00 with the finger at 2 o'clock gives 2:00 in the same
                // period; that is before from, so the result becomes 14:00.
                if (end < from) end += HALF_DAY
                // Rounds down to a whole minute.
                end -= end % MINUTE
                // Moves within the same minute neither set to nor call back again.
                if (end != to) {
                    to = end
                    callback?.onTimeChanged(end)
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Reports the finished gesture as a click for accessibility services; the override
                // below only passes it on.
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val MINUTE = 60_000.0
        // 43,200,000 ms.
        const val HALF_DAY = 12 * 60 * MINUTE
    }
}

/**
 * Each of these functions is the same as assigning the property, and from and to redraw through
 * their setters.
 */
fun setCallback(view: TimerView, callback: TimerView.TimeChangeCallback?) {
    view.callback = callback
}

fun setFrom(view: TimerView, from: Double) {
    view.from = from
}

fun setTo(view: TimerView, to: Double) {
    view.to = to
}
