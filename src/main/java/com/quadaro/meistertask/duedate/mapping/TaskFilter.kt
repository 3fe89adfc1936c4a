package com.quadaro.meistertask.duedate.mapping

import androidx.annotation.StringRes
import app.util.DateHelper
import com.quadaro.meistertask.R

/**
 * Representation of a filter
 */
class TaskFilter {

    /**
     * Defines if the filter is applied at the moment
     */
    var isEnabled: Boolean = false

    /**
     * Task ids that should be shown
     */
    val taskIds: ArrayList<Long> = ArrayList()

    /**
     * Filters by assignee
     */
    var assigneeId: Long? = null

    /**
     * Filters by date range (today, tomorrow,...)
     */
    var dueDateRange: DueDateRange? = null

    /**
     * enabled is not checked here, and an empty taskIds list counts as no filter.
     */
    fun hasFilters() = assigneeId != null || taskIds.isNotEmpty() || dueDateRange != null

    /**
     * Removes a task id from the filter list when it should not be shown
     * @param taskId task id to remove
     */
    fun removeTaskId(taskId: Long) {
        // Removes only the first matching id, so an id added twice stays listed once.
        taskIds.remove(taskId)
    }

    /**
     * Adds a task id to the list of ids that should be shown
     * @param taskId task id to add
     */
    fun addTaskId(taskId: Long) {
        // Duplicates are not checked.
        taskIds.add(taskId)
    }

    enum class DueDateRange(@StringRes val labelRes: Int) {
        TODAY(R.string.task_duedate_label_today),
        TOMORROW(R.string.task_duedate_label_tomorrow),
        WITHIN_A_WEEK(R.string.task_duedate_label_withinaweek),
        WITHIN_TWO_WEEKS(R.string.task_duedate_label_withintwoweeks),
        WITHIN_A_MONTH(R.string.task_duedate_label_withinamonth),
        YESTERDAY(R.string.task_duedate_label_yesterday),
        OVERDUE(R.string.task_duedate_label_overdue);

        /**
         * Pairs hold start and end in epoch millis as Double. For example, TOMORROW spans start of
         * today + 1 day to start of today + 2 days.
         */
        val bounds get() = when (this) {
            TODAY -> Pair(daysToTimestamp(0), daysToTimestamp(1))
            TOMORROW -> Pair(daysToTimestamp(1), daysToTimestamp(2))
            WITHIN_A_WEEK -> Pair(daysToTimestamp(0), daysToTimestamp(7))
            WITHIN_TWO_WEEKS -> Pair(daysToTimestamp(0), daysToTimestamp(14))
            WITHIN_A_MONTH -> Pair(daysToTimestamp(0), daysToTimestamp(30))
            YESTERDAY -> Pair(daysToTimestamp(-1), daysToTimestamp(0))
            // A lower bound of 0.0 takes in every due date before the start of today.
            OVERDUE -> Pair(0.0, daysToTimestamp(0))
        }

        // Start of today shifted by the given number of days
        private fun daysToTimestamp(days: Int): Double =
            (DateHelper.startOfToday() + DateHelper.oneDayMillis * days).toDouble()
    }
}
