package com.quadaro.meistertask.features.task.timetracking.ui.customview

import android.graphics.PointF

/**
 * One line of a [LineChartView]: its points in chart units, its color, and whether the area
 * below it is filled.
 */
class LineModel(
    val points: Array<PointF>,
    val color: Int,
    val filled: Boolean = false
)

/**
 * What a [LineChartView] draws: one label per x position and the lines on top of each other.
 */
class LineChartModel(
    val labels: Array<String>,
    val lines: Array<LineModel>
)
