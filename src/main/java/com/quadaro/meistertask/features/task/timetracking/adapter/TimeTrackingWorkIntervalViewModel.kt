/*
 * Backs one work interval row, or a placeholder row when workInterval is null. A null interval and
 * one with no finishedAt both count as running. Such rows show the now label and a duration
 * measured up to the current time. They also get a one-second timer that keeps signalling changes
 * until stopTimer is called.
 */
package com.quadaro.meistertask.features.task.timetracking.adapter

import android.content.Context
import android.view.View
import com.quadaro.meistertask.R
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import com.quadaro.shared.util.DateUtil
import java.text.DateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class TimeTrackingWorkIntervalViewModel(
    private val context: Context,
    private val workInterval: WorkInterval?,
    private val listener: WorkIntervalClickListener,
    private val selectable: Boolean
) :
    BaseViewModel<WorkInterval>() {
    private var timer: Timer? = null

    init {
        if (workInterval?.finishedAt == null) {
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

    fun stopTimer() {
        timer?.cancel()
        timer?.purge()
    }

    val dateText: String
        get() {
            return if (isRunning) {
                context.getString(R.string.time_now)
            } else {
                val dateFormat = java.text.DateFormat.getDateInstance(
                    DateFormat.MEDIUM,
                    Locale.getDefault()
                )
                // A finished interval shows startedAt as a medium date in the default locale, with
                // the numeric timestamp handed straight to the DateFormat.
                dateFormat.format(workInterval?.startedAt ?: DateUtil.currentTs())
            }
        }

    val duration: String
        get() {
            // An open interval is measured up to now. With no interval, both ends read the current
            // time, giving roughly zero.
            val finishedAt = workInterval?.finishedAt ?: DateUtil.currentTs()
            val startedAt = workInterval?.startedAt ?: DateUtil.currentTs()
            return DateUtil.getRelativeFormattedDurationString((finishedAt - startedAt).toLong())
        }

    val hasNoInterval: Boolean
        get() = workInterval == null

    val isRunning: Boolean
        get() = workInterval?.finishedAt == null

    val isSelectable: Boolean
        get() = selectable

    fun onClick(v: View) {
        // Finished intervals and the placeholder row reach the listener, while a click on a
        // running interval is ignored.
        if (!isRunning || workInterval == null) {
            listener.onWorkIntervalClicked(workInterval)
        }
    }

    interface WorkIntervalClickListener {
        fun onWorkIntervalClicked(workInterval: WorkInterval?)
    }
}
