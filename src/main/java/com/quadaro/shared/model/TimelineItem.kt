/*
 * Models a task's timeline entry, whose start and end dates are read as epoch milliseconds and
 * come from JSON through Gson. The companion fetches the entry for a task with a DBFlow query,
 * either blocking or suspended on the IO dispatcher. An extension formats the two dates as a
 * locale-dependent range.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimelineItem : BaseMeisterModel() {

    @Expose
    @SerializedName("start_date")
    var startDate: Double = 0.0

    @Expose
    @SerializedName("end_date")
    var endDate: Double = 0.0

    @Expose
    @SerializedName("task_id")
    var taskId: Long? = null

    override fun getItemType(): String {
        return Change.ObjectType.TimelineItem.name
    }

    override fun toString(): String {
        return StringBuilder(super.toString())
                .append(", start_date=" + startDate)
                .append(", end_date=" + endDate)
                .append(", task_id=" + taskId + "}")
                .toString()
    }

    companion object {
        /**
         * Call this from coroutines; it moves the blocking lookup onto Dispatchers.IO so the
         * caller's thread is not held.
         */
        suspend fun getTimeLineItemByTaskId(taskId: Long) = withContext(Dispatchers.IO) {
            getTimeLineItemByTaskIdBlocking(taskId)
        }

        @JvmStatic
        fun getTimeLineItemByTaskIdBlocking(taskId: Long) = SQLite.select().from(TimelineItem::class.java)
                .where(TimelineItem_Table.taskId_remoteId.`is`(taskId))
                .querySingle()
    }
}

fun TimelineItem.getTimeScheduleString(): String {
        // If either date is zero, the unset default, the result is an empty string.
        if (startDate > 0 && endDate > 0) {
            val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            val start = dateFormat.format(Date(startDate.toLong()))
            // The end date is shown as the day before the stored one
            val end = Calendar.getInstance().apply {
                time = Date(endDate.toLong())
                // An end stored as midnight of the 10th prints as the 9th.
                add(Calendar.DAY_OF_MONTH, -1)
            }
            return start + " - " + dateFormat.format(end.time)
        }
        return ""
    }
