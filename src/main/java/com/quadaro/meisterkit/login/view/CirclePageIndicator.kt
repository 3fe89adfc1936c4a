/*
 * Draws one dot per page of the attached ViewPager and fills the dot at the current index.
 * setViewPager moves the page listener from any earlier pager to the new one and reads its current
 * item. Page selections then update currentPage and redraw. Measuring and drawing both read the
 * page count live from the pager's adapter, so with no pager or adapter there are no dots.
 */
package com.quadaro.meisterkit.login.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a ViewPager, one per page, the current page's filled and the others
 * outlined.
 */
class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /**
     * Radius and gap are in dp, converted to pixels with the screen density.
     */
    private val radius = 4 * density
    private val gap = 8 * density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = density
    }

    private var pager: ViewPager? = null
    private var currentPage = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    fun setViewPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        // Reads the pager's current item, so the right dot is filled before the first page change.
        currentPage = viewPager.currentItem
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int = pager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // At density 2 with four pages, radius is 8 and gap 16, so the wanted width is 4·16 + 3·16
        // = 112 px plus padding. The extra 2 · density in the height leaves room for the outline
        // stroke.
        val wanted = paddingLeft + paddingRight + (count * 2 * radius + maxOf(count - 1, 0) * gap).toInt()
        val height = paddingTop + paddingBottom + (2 * radius + 2 * density).toInt()
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = pageCount()
        if (count == 0) {
            return
        }
        val rowWidth = count * 2 * radius + (count - 1) * gap
        // Starts at the left edge of the centred row plus one radius, the centre of the first dot.
        // For a width of 200, no padding and a row of 112, x starts at 44 + 8 = 52.
        var x = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 + radius
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (page in 0 until count) {
            canvas.drawCircle(x, y, radius, if (page == currentPage) fillPaint else strokePaint)
            x += 2 * radius + gap
        }
    }
}
