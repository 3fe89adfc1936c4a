/*
 * Builds a seven-day line chart and a running total of tracked time for one person, optionally
 * with others added. The constructor fills totalDuration, the person's per-day durations and the
 * summed team durations in that order. It then turns the two arrays into chart lines and collects
 * any active work intervals. If one is active, a timer keeps signalling changes so that statusText
 * is read again with live elapsed time, until stopTimer ends it.
 */
package com.quadaro.meistertask.features.task.timetracking.adapter

import android.content.Context
import android.graphics.PointF
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartModel
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartView
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineModel
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import com.quadaro.shared.util.DateUtil
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class TimeTrackingChartViewModel(
    private val context: Context,
    private val personWorkInterval: PersonWorkIntervalModel?,
    private val personWorkIntervals: Array<PersonWorkIntervalModel>?,
    private val includeOthers: Boolean = true
) : BaseViewModel<BaseMeisterModel>() {

    /**
     * This is the number of chart points. getDurations is asked for this many values, and both
     * arrays are indexed 0 until days.
     */
    private val days = 7
    private var totalDuration: Double = 0.0
    private var durations: Array<Double> = Array(days) { 0.0 }
    private var teamDurations: Array<Double> = Array(days) { 0.0 }
    private val activeWorkIntervals: MutableList<WorkInterval> = mutableListOf<WorkInterval>()
    val chartModel: LineChartModel
    private var timer: Timer? = null

    /**
     * These calls must run before the chart is built. The lines are made from durations and
     * teamDurations as they are at that moment and are never rebuilt afterwards.
     */
    init {
        computeTotalDuration()

        loadPersonDurations()

        accumulateTeamDurations()

        // Init chart
        val personDuration = LineModel(
            durations.mapIndexed { index, double ->
                PointF(
                    index.toFloat(),
                    durations[index].toFloat()
                )
            }.toTypedArray(),
            ContextCompat.getColor(context, R.color.personWorkIntervalLine),
            true
        )

        // Each index becomes the x value and that day's duration the y value, so days 0 to 6 plot
        // at x 0 to 6. The person line above is built the same way.
        val teamDuration = LineModel(
            teamDurations.mapIndexed { index, double ->
                PointF(
                    index.toFloat(),
                    teamDurations[index].toFloat()
                )
            }.toTypedArray(),
            ContextCompat.getColor(context, R.color.personWorkIntervalLineAlt)
        )

        chartModel = LineChartModel(
            DateUtil.weekdays(Date()).toTypedArray(),
            arrayOf(personDuration, teamDuration)
        )

        // Add active work intervals
        personWorkInterval?.activeWorkInterval?.let { activeWorkIntervals.add(it) }
        // The person's own active interval is always tracked. Other people's intervals are added
        // only with includeOthers, which matches what computeTotalDuration counts.
        if (includeOthers) personWorkIntervals?.forEach {
            it.activeWorkInterval?.let { activeWorkIntervals.add(it) }
        }

        // Init a timer
        if (activeWorkIntervals.isNotEmpty()) {
            // Fires immediately and then every 1000 ms on the Timer's own thread, so notifyChange
            // runs off the main thread. It keeps running until stopTimer cancels it.
            timer = Timer()
            timer?.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        notifyPropertyChanged(101)
                    }
                },
                0,
                1000
            )
        }
    }

    /**
     * Sums every entry of personWorkIntervals day by day, whatever includeOthers says. Each
     * getDurations result needs at least days values, or the loop indexes past its end.
     */
    private fun accumulateTeamDurations() {
        personWorkIntervals?.forEach {
            val interimDurations = it.getDurations(days)
            for (i in 0 until days) {
                teamDurations[i] = teamDurations[i] + interimDurations[i]
            }
        }
    }

    private fun loadPersonDurations() {
        // With no person model the zero-filled array stays, so the person line lies flat at zero.
        personWorkInterval?.let { durations = it.getDurations(days) }
    }

    private fun computeTotalDuration() {
        totalDuration = personWorkInterval?.getTotalDuration(false) ?: 0.0
        if (includeOthers) {
            personWorkIntervals?.forEach {
                totalDuration += it.getTotalDuration(false)
            }
        }
    }

    fun stopTimer() {
        timer?.cancel()
        timer?.purge()
    }

    val statusText: String
        get() {
            // For example, a totalDuration of 1000 plus one active interval started 400 units
            // before now gives 1400 to the formatter. Each read recomputes this sum, so the
            // timer's signal alone advances the text.
            var duration: Double = totalDuration
            for (workInterval in activeWorkIntervals) {
                val now: Double = DateUtil.currentTs()
                duration += now - workInterval.startedAt
            }
            return DateUtil.getRelativeFormattedDurationString(duration.toLong())
        }

    // region CHART VIEW MODEL

    val personDisplayName: String
        get() {
            // Shows the person's name unless their remoteId is the current user's. With no model
            // or no person, the label falls back to the current-user string.
            personWorkInterval?.person?.let { person ->
                return if (person.remoteId != Person.getCurrentUserId()) {
                    person.displayName
                } else {
                    context.getString(R.string.current_user_me)
                }
            }
            return context.getString(R.string.current_user_me)
        }
    //endregion

    companion object {
        @JvmStatic
        fun bindChart(view: LineChartView, model: LineChartModel?) {
            view.lineChartModel = model
        }
    }
}
