/*
 * Loads, edits and stores the start and end dates of one task's timeline schedule, pulling the
 * task id and new-task flag from TaskDetailViewModel. loadMainModel finds the task's TimelineItem
 * or creates one covering today, then fills both date texts. The setters update the item and the
 * texts together. save deletes the item when both texts are blank and saves it otherwise. The end
 * date is stored one day after the last day shown, and one lazy Calendar is moved by most methods,
 * so each reader sees whatever the previous caller left in it.
 */
package com.quadaro.meistertask.features.task.detail.ui

import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.mvvm.base.BaseViewModel2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TaskScheduleBottomSheetViewModel(
    private val taskDetailViewModel: TaskDetailViewModel
) : BaseViewModel2<TimelineItem>(null, -1L, true) {

    private var newItemCreated: Boolean = false

    private val calendar: Calendar by lazy { Calendar.getInstance() }
    private val mediumDateFormat: DateFormat by lazy {
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).apply {
            calendar = this@TaskScheduleBottomSheetViewModel.calendar
        }
    }
    /**
     * Takes a month number where 1 is January: setStartDate(2024, 3, 5) parses "2024-3-5 00:00" as
     * local midnight on 5 March. The format is lenient by default, so an out-of-range day rolls
     * into the next month instead of failing.
     */
    private val parseFormat = SimpleDateFormat("yyyy-M-d HH:mm", Locale.getDefault())

    var startDateText: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(32)
        }

    var endDateText: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(126)
        }

    private val isNewTask: Boolean
        get() = taskDetailViewModel.isNewTask

    private val taskId: Long
        get() = taskDetailViewModel.mainModelId

    /**
     * Uses the same blank test that save uses to choose between deleting and saving.
     */
    fun hasDateText(): Boolean {
        return startDateText.isNotBlank() || endDateText.isNotBlank()
    }

    override suspend fun loadMainModel() {
        withContext(Dispatchers.Default) {
            // A blocking lookup, which is why this method runs on Dispatchers.Default.
            var timeLineItem = TimelineItem.getTimeLineItemByTaskIdBlocking(taskId)

            // No item yet, so a one-day range is built from local midnights. Loaded at 15:30 on 5
            // March, start becomes 5 March 00:00 and end becomes 6 March 00:00. Afterwards the
            // shared calendar is left at the end value.
            if (timeLineItem == null) {
                timeLineItem = BaseMeisterModel.createEntity(TimelineItem::class.java)
                newItemCreated = true
                timeLineItem.taskId = taskId

                calendar.run {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    timeLineItem.startDate = timeInMillis.toDouble()
                }
                calendar.run {
                    add(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    timeLineItem.endDate = timeInMillis.toDouble()
                }
            }

            mainModel = timeLineItem

            // Keep the main model id in sync with the loaded item.
            mainModel?.run {
                // Keeps the base class's id equal to the loaded item's remoteId.
                if (remoteId != mainModelId) {
                    setMainModelId(remoteId)
                }
            }

            // postValue is needed because this code runs off the main thread.
            _mainModelLiveData.postValue(mainModel)

            if (mainModel == null) Timber.e("mainModel was not found and is null, TASK ID: $taskId $this")

            mainModel?.run {
                startDateText = mediumDateFormat.format(Date(startDate.toLong()))
                // The stored end is exclusive, so one day is taken off for display: an end of 6
                // March 00:00 shows as 5 March.
                calendar.run {
                    time = Date(endDate.toLong())
                    add(Calendar.DAY_OF_MONTH, -1)
                    endDateText = mediumDateFormat.format(timeInMillis)
                }
            }
        }
    }

    fun getStartDateMillis(): Long {
        // With no item, this returns the shared calendar's current value, which depends on earlier
        // calls.
        return mainModel?.startDate?.toLong() ?: calendar.run {
            timeInMillis
        }
    }

    /**
     * Gives the last included day (end minus one day), matching endDateText.
     */
    fun getEndDateMillis(): Long {
        return mainModel?.let {
            calendar.run {
                time = Date(it.endDate.toLong())
                add(Calendar.DAY_OF_MONTH, -1)
                timeInMillis
            }
        } ?: calendar.run {
            timeInMillis
        }
    }

    fun setStartDate(year: Int, month: Int, day: Int) {
        val date = parseFormat.parse("$year-$month-$day 00:00")

        if (date != null) {
            startDateText = mediumDateFormat.format(date)

            mainModel?.run {
                startDate = date.time.toDouble()
            }

            // Possibly we will need to update the endDate too
            mainModel?.run {
                // If the new start is not before the end, the end is moved to start plus one day.
                // Example: start set to 10 March with end at 8 March gives an end of 11 March
                // 00:00, and 10 March is shown as the end day.
                if (startDate >= endDate) {
                    calendar.run {
                        time = Date(startDate.toLong())
                        add(Calendar.DAY_OF_MONTH, 1)
                    }

                    mainModel?.run {
                        endDate = calendar.timeInMillis.toDouble()
                    }
                    // The Double start is formatted as milliseconds, so it shows the same day as
                    // the start.
                    endDateText = mediumDateFormat.format(startDate)
                }
            }
        }
    }

    fun setEndDate(year: Int, month: Int, day: Int) {
        val date = parseFormat.parse("$year-$month-$day 00:00")

        if (date != null) {
            endDateText = mediumDateFormat.format(date)

            // The picked day is stored exclusively (day plus one). Unlike setStartDate, this
            // setter does not compare the end against the start.
            calendar.run {
                time = date
                add(Calendar.DAY_OF_MONTH, 1)
            }

            mainModel?.run {
                endDate = calendar.timeInMillis.toDouble()
            }
        }
    }

    fun save(onSaved: () -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            val startDate = startDateText
            val endDate = endDateText

            // New tasks use the variants that take true and skip the change entry. Existing tasks
            // use plain delete or save.
            if (startDate.isBlank() && endDate.isBlank()) {
                if (isNewTask) {
                    mainModel?.deleteWithoutChangeEntry(true)
                } else {
                    mainModel?.delete()
                }
            } else {
                if (isNewTask) {
                    mainModel?.saveWithoutChangeEntry(true)
                } else if (!isNewTask) {
                    mainModel?.save()
                }
            }

            // The callback runs on the main thread after the store call returns.
            withContext(Dispatchers.Main) {
                onSaved()
            }
        }
    }

    /**
     * Clears only the texts and leaves mainModel's dates as they are. A save after this deletes
     * the item.
     */
    fun clear() {
        startDateText = ""
        endDateText = ""
    }
}
