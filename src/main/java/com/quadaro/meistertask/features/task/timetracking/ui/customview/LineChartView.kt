/*
 * Scales every line of the model into the padded area above a strip kept for the labels. X values
 * are units spread evenly across the width, one per column. Y values are scaled against the
 * largest y of all lines, so every line shares one axis. Setting lineChartModel redraws the view.
 * Each line becomes a stroked path, and a filled line first gets a translucent area down to the
 * bottom, drawn before the stroke so the stroke stays on top. Labels come last, centred under
 * columns 0, 1, 2 and so on.
 */
package com.quadaro.meistertask.features.task.timetracking.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Draws the lines of a [LineChartModel] scaled to the view, with the labels along the bottom.
 */
class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var lineChartModel: LineChartModel? = null
        set(value) {
            field = value
            // A new model shows on the next frame without any other call.
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 11 * density
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val model = lineChartModel ?: return
        // Columns are the larger of the label count and the longest line; for example, 7 labels
        // and a 5-point line give 7 columns.
        val count = model.labels.size.coerceAtLeast(model.lines.maxOfOrNull { it.points.size } ?: 0)
        if (count == 0) return

        // The bottom strip for labels is 1.5 times the text size.
        val labelHeight = labelPaint.textSize * 1.5f
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // Moved down by the stroke width so a line at the highest y is not cut off at the top.
        val top = paddingTop.toFloat() + linePaint.strokeWidth
        val bottom = height - paddingBottom - labelHeight
        // With 600px between left and right and 7 columns, one x unit is 100px; a single column
        // gives 0, so every point sits at the left edge.
        val step = if (count > 1) (right - left) / (count - 1) else 0f
        // Falls back to 1 when no point has a positive y, which keeps yOf from dividing by zero.
        val maxY = model.lines.flatMap { it.points.asList() }.maxOfOrNull { it.y }?.takeIf { it > 0f } ?: 1f

        fun xOf(x: Float) = left + x * step
        // The highest y maps to top and 0 maps to bottom; with a maxY of 8, a y of 4 lands
        // halfway.
        fun yOf(y: Float) = bottom - (y / maxY) * (bottom - top)

        for (line in model.lines) {
            if (line.points.isEmpty()) continue
            val path = Path()
            line.points.forEachIndexed { index, point ->
                if (index == 0) path.moveTo(xOf(point.x), yOf(point.y)) else path.lineTo(xOf(point.x), yOf(point.y))
            }
            if (line.filled) {
                // The area is drawn from a copy, so closing it does not close the stroked path.
                val area = Path(path)
                area.lineTo(xOf(line.points.last().x), bottom)
                area.lineTo(xOf(line.points.first().x), bottom)
                area.close()
                fillPaint.color = line.color
                // Alpha is set after color because setting the color also sets alpha; 40 of 255
                // leaves the fill about 16% opaque.
                fillPaint.alpha = 40
                canvas.drawPath(area, fillPaint)
            }
            linePaint.color = line.color
            canvas.drawPath(path, linePaint)
        }

        // The baseline is raised by the descent, so letters below the line stay inside the view.
        model.labels.forEachIndexed { index, label ->
            canvas.drawText(label, xOf(index.toFloat()), height - paddingBottom - labelPaint.descent(), labelPaint)
        }
    }
}
