/*
 * Totals and spreads over days the time one person logged on one task, reading that person's work
 * intervals for the task through DBFlow queries. Each read of workIntervals or activeWorkInterval
 * runs a fresh query, so getTotalDuration and getDurations each query once per call. An interval
 * with no finishedAt is treated as running until now. Results use the same units as the interval
 * timestamps.
 */
package com.quadaro.meistertask.model

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.WorkInterval_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import app.util.DateHelper
import kotlin.math.max
import kotlin.math.roundToInt

data class PersonWorkIntervalModel(
        val person: Person,
        private val taskId: Long
) {
    val id: Long
        get() = person.remoteId

    /**
     * Get total duration for actual person and task
     *
     * @param includeUnfinished set as _true_ to include also unfinished work intervals (finished with current time)
     */
    fun getTotalDuration(includeUnfinished: Boolean = true): Double {
        var intervalsDuration = 0.0

        workIntervals.forEach {
            val endTime = it.finishedAt
                    ?: (if (includeUnfinished) DateHelper.nowMillis() else return@forEach)
            intervalsDuration += (endTime - it.startedAt)
        }

        return intervalsDuration
    }

    /**
     * The open interval is the row with a null finishedAt, and querySingle yields null when there
     * is none.
     */
    val activeWorkInterval: WorkInterval?
        get() = SQLite.select()
                .from(WorkInterval::class.java)
                .where(WorkInterval_Table.taskID_remoteId.eq(taskId))
                .and(WorkInterval_Table.personID_remoteId.eq(person.remoteId))
                .and(WorkInterval_Table.finishedAt.isNull())
                .querySingle()

    /**
     * Get durations for X days in past from today + 1 day to today - x
     */
    fun getDurations(days: Int): Array<Double> {
        val durations = Array(days) { 0.0 }
        // Index 0 is the oldest day. For example, with days = 3 the window starts at the beginning
        // of the day before yesterday, and the buckets are that day, yesterday and today.
        val startOfDays = DateHelper.startOfTomorrow() - DateHelper.oneDayMillis * days

        for (interval in workIntervals) {
            var finishedAt = interval.finishedAt ?: DateHelper.nowMillis()
            // Intervals that ended before the window contribute nothing.
            if (finishedAt >= startOfDays) {
                var totalDuration = finishedAt - interval.startedAt
                // This is the start of the day the interval ends on. If the interval began
                // earlier, it crosses midnight and must be split.
                val endOfDay = DateHelper.startOfDay(finishedAt)

                if (endOfDay > interval.startedAt) {
                    // Split to multiple days
                    while (totalDuration > 0) {
                        // Subtracting one second keeps an end exactly at midnight in the previous
                        // day. For example, an interval from 22:00 yesterday to 10:00 today adds
                        // 10h to today's bucket and then 2h to yesterday's.
                        val startOfDay = DateHelper.startOfDay(finishedAt - 1000)
                        // On the interval's first day, the piece is clamped to startedAt so no
                        // time before the start is counted.
                        val duration = (finishedAt - max(startOfDay, interval.startedAt))
                        val index = ((startOfDay - startOfDays) / DateHelper.oneDayMillis).roundToInt()
                        // The walk stops once it leaves the window, so any part of the interval
                        // before the window is dropped.
                        if (index < 0 || index >= durations.size) break
                        durations[index] += duration
                        totalDuration -= duration
                        finishedAt = startOfDay
                    }
                } else {
                    // Interval inside one day
                    val index = ((endOfDay - startOfDays) / DateHelper.oneDayMillis).roundToInt()
                    // A piece whose day falls past the last bucket is skipped.
                    if (index < durations.size) durations[index] += totalDuration
                }
            }
        }

        return durations
    }

    /**
     * Returns every interval for this person and task, finished or not.
     */
    val workIntervals: List<WorkInterval>
        get() = SQLite.select()
                .from(WorkInterval::class.java)
                .where(WorkInterval_Table.taskID_remoteId.eq(taskId))
                .and(WorkInterval_Table.personID_remoteId.eq(person.remoteId))
                .queryList()
}
