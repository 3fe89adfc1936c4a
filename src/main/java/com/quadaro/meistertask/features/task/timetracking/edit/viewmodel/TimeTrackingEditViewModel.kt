/*
 * Keeps an editable copy of a work interval's start and end as epoch milliseconds, formats them
 * and the duration for display, and writes them back to the interval on save. pickFromDate or
 * pickToDate records which edge is being edited. onDateSet then applies the chosen date and opens
 * the time picker, and onTimeSet applies hour and minute and clears the edge. Each change may move
 * the other edge so the start stays at or before the end, and then calls notifyPropertyChanged(0).
 * Save and delete run on the IO dispatcher and call their callback on Main.
 */
package com.quadaro.meistertask.features.task.timetracking.edit.viewmodel

import android.widget.DatePicker
import android.widget.TimePicker
import androidx.lifecycle.viewModelScope
import app.util.DateHelper
import com.quadaro.meistertask.features.task.timetracking.ui.customview.TimerView
import com.quadaro.meistertask.view.picker.DateDialog
import com.quadaro.meistertask.view.picker.DateTimeListener
import com.quadaro.meistertask.view.picker.TimeDialog
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModel2
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * With a null dateTimeListener the picker methods do nothing, so edges change only through the
 * step methods, the timer callback and restore.
 */
class TimeTrackingEditViewModel(
    private val workInterval: WorkInterval,
    val editable: Boolean,
    private val dateTimeListener: DateTimeListener?
) : BaseViewModel2<WorkInterval>(),
    DateDialog.DateSetListener,
    TimeDialog.TimeSetListener,
    TimerView.TimeChangeCallback {
    enum class Edge { NONE, FROM, TO }

    private val stepMinutes = 15
    private val minuteMillis = 60_000

    /**
     * A missing start or end falls back to the current time when the view model is created.
     */
    private var from: Double = workInterval.startedAt ?: DateHelper.nowMillis()

    var toTime: Double = workInterval.finishedAt ?: DateHelper.nowMillis()
        private set

    private var editingEdge = Edge.NONE

    val fromTime: Double
        get() = from

    private val duration: Long
        get() = (toTime - from).toLong()

    /**
     * Hours are truncated to whole hours: 5,400,000 ms gives "01".
     */
    fun getHoursText(): String {
        val duration = duration
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        return String.format("%02d", hours)
    }

    fun getMinutesText(): String {
        val duration = duration
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        // Subtracts the whole hours so only the remainder shows: 5,400,000 ms is 90 minutes, minus
        // 60, giving "30".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
        return String.format("%02d", minutes)
    }

    fun getToText(): String = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.SHORT
    ).format(toTime)

    fun getFromText(): String = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.SHORT
    ).format(from)

    fun pickFromDate() {
        editingEdge = Edge.FROM
        openDatePicker(from)
    }

    fun pickToDate() {
        editingEdge = Edge.TO
        openDatePicker(toTime)
    }

    // Steps the end back by 15 minutes, but keeps it at least one minute after the start.
    fun decreaseTo() {
        // With start 10:00 and end 10:10, the step gives 9:55, but the floor is 10:01, so the end
        // becomes 10:01.
        toTime = max(toTime - stepMinutes * minuteMillis, from + minuteMillis)
        // 0 refreshes every bound property
        notifyPropertyChanged(0)
    }

    fun increaseTo() {
        // No upper limit is applied.
        toTime += stepMinutes * minuteMillis
        // 0 refreshes every bound property
        notifyPropertyChanged(0)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Starts from the edited edge's current value, so its time of day survives the date
        // change.
        calendar.time = dateFor(editingEdge)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        setEdgeTime(editingEdge, calendar.timeInMillis)
        // Opens at the new value, and the edge is still set, so onTimeSet finishes the same edge.
        openTimePicker(calendar.timeInMillis.toDouble())
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = dateFor(editingEdge)
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        setEdgeTime(editingEdge, calendar.timeInMillis)
        // Cleared so a later unrelated callback cannot move an edge.
        editingEdge = Edge.NONE
    }

    fun deleteWorkInterval(onDeleted: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            workInterval.delete()
            withContext(Dispatchers.Main) {
                onDeleted()
            }
        }
    }

    fun saveWorkInterval(onWorkIntervalSaved: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both fields are written to the interval only here, just before save, so abandoning
            // the screen leaves it unchanged.
            workInterval.finishedAt = toTime
            workInterval.startedAt = from
            workInterval.save()
            withContext(Dispatchers.Main) {
                onWorkIntervalSaved()
            }
        }
    }

    /**
     * Puts both edges back to the times the interval was opened with.
     */
    fun onRestoreClick() {
        from = workInterval.startedAt ?: DateHelper.nowMillis()
        toTime = workInterval.finishedAt ?: DateHelper.nowMillis()
        notifyPropertyChanged(0)
    }

    /**
     * Edge.NONE has no stored value and uses the current time.
     */
    private fun dateFor(edge: Edge): Date = when (edge) {
        Edge.FROM -> Date(from.toLong())
        Edge.TO -> Date(toTime.toLong())
        else -> Date(DateHelper.nowMillis().toLong())
    }

    private fun openDatePicker(time: Double) {
        dateTimeListener?.showDatePicker(time, this)
    }

    private fun openTimePicker(time: Double) {
        dateTimeListener?.showTimePicker(time, this)
    }

    // Keeps the start before the end by moving the other edge one minute away.
    private fun setEdgeTime(edge: Edge, millis: Long) {
        when (edge) {
            Edge.FROM -> {
                from = millis.toDouble()
                // With the end at 12:00 and the start set to 13:00, the end becomes 13:01.
                if (from > toTime) toTime = from + minuteMillis
            }
            Edge.TO -> {
                toTime = millis.toDouble()
                // Equal start and end are allowed; only an end strictly before the start moves the
                // start.
                if (toTime < from) from = toTime - minuteMillis
            }
            else -> Unit
        }
        // 0 refreshes every bound property
        notifyPropertyChanged(0)
    }

    override fun onTimeChanged(time: Double) {
        // Unlike the other setters, this does not compare the end with the start.
        toTime = time
        // 0 refreshes every bound property
        notifyPropertyChanged(0)
    }
}
