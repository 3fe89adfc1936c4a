/*
 * Applies date, time and clear actions from the due-date picker dialogs to a task, saving it with
 * or without a change entry depending on saveSilently. After a date or time is set, it may offer a
 * once-a-day prompt that leads to notification settings. For a task without an assignee, it either
 * assigns the project's only member or shows a one-time hint dialog. Dialogs and activity launches
 * are not shown here but handed to the onDialogShow and onStartActivity callbacks, so the owner
 * decides how to display them. Two preference files remember when the settings prompt last
 * appeared and whether the assignee hint was dismissed.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import app.util.DateHelper
import app.dialog.OkDialog
import app.dialog.YesNoDialog
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.util.DueDateNotificationUtil
import com.quadaro.meistertask.view.picker.DateDialog
import com.quadaro.meistertask.view.picker.TimeDialog
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import java.util.Calendar
import java.util.TimeZone
import timber.log.Timber

/**
 * Implements all three picker listener interfaces, so one instance can serve both the date dialog
 * and the time dialog of the same task.
 */
class DueDateSetter(
    private val task: Task,
    /**
     * When true the changes to the model are saved without a change entry
     */
    private val saveSilently: Boolean,
    private val onDialogShow: (dialog: DialogFragment) -> Unit,
    private val onStartActivity: (intent: Intent) -> Unit,
) : DateDialog.DateSetListener, DateDialog.ClearListener, TimeDialog.TimeSetListener {
    /**
     * Context used for the preference files, the notification checks and the package name in
     * settings intents.
     */
    private val context = Meistertask.getAppContext()

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        Timber.d("onDateSet %s, %s, %s", year, month, day)
        // Update task due date

        val newDate = Calendar.getInstance()
        newDate.timeZone = TimeZone.getDefault()

        // An existing due date keeps its time of day and only the calendar day changes, so 15:30
        // on March 3 becomes 15:30 on March 10. A task without a due date gets noon on the picked
        // day. The month goes to Calendar unchanged, so it stays zero-based as the picker delivers
        // it.
        if (task.dueDate != null) {
            newDate.timeInMillis = task.dueDate!!.toLong()
            newDate.set(year, month, day)
        } else {
            newDate.set(year, month, day, 12, 0, 0)
        }

        // The due date is stored as epoch milliseconds in a Double.
        task.dueDate = newDate.timeInMillis.toDouble()
        if (saveSilently) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }

        // Both follow-ups run after the save on every date pick, even when the picked day equals
        // the old one.
        showNotificationReminder()
        assignDefaultAssignee(task)
    }

    /**
     * Requires task.dueDate to be set already, because the !! throws on a null due date. Only hour
     * and minute are replaced and seconds are zeroed, so picking 09:05 on a task due at 15:30:42
     * on March 10 yields 09:05:00 on March 10.
     */
    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        Timber.d("onTimeSet %s, %s", hour, minute)
        // Update task due date

        val newDate = Calendar.getInstance()
        newDate.timeZone = TimeZone.getDefault()
        newDate.timeInMillis = task.dueDate!!.toLong()
        newDate.set(Calendar.HOUR_OF_DAY, hour)
        newDate.set(Calendar.MINUTE, minute)
        newDate.set(Calendar.SECOND, 0)
        task.dueDate = newDate.time.time.toDouble()

        if (saveSilently) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }

        showNotificationReminder()
        assignDefaultAssignee(task)
    }

    /**
     * Prompts at most once per day. The stored timestamp defaults to 0, so the first call always
     * passes the check. Later calls pass only once more than one day has elapsed since the last
     * recorded prompt.
     */
    private fun showNotificationReminder() {
        val preferences = context.getSharedPreferences(PREFS_DUE_DATE_NOTIFICATION_DATE_NAME, Context.MODE_PRIVATE)
        if (preferences.getLong(PREFS_DUE_DATE_NOTIFICATION_DATE_KEY, 0) < DateHelper.nowMillis().toLong() - DateHelper.oneDayMillis) {
            // System-level notification blocking is checked before the app's own due-date
            // notification setting, so the system screen is offered first when both are off.
            val intent: Intent? = when {
                !NotificationManagerCompat.from(context).areNotificationsEnabled() -> {
                    // Display actions to open notification settings
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    } else {
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:${context.packageName}"))
                    }
                }
                !DueDateNotificationUtil.isNotificationEnabled(context) -> {
                    SettingsActivity.getNotificationSettingsIntent(context)
                }
                else -> null
            }

            // With notifications fully enabled nothing is recorded, so the check repeats on the
            // next date or time change. Otherwise the timestamp is written before the dialog is
            // shown, so cancelling still suppresses the prompt for a day.
            if (intent == null) {
                return
            } else {
                preferences
                    .edit()
                    .putLong(PREFS_DUE_DATE_NOTIFICATION_DATE_KEY, DateHelper.nowMillis().toLong())
                    .apply()
            }

            val dialogBuilder = YesNoDialog.newBuilder()
            dialogBuilder.setMessageRes(R.string.dialog_due_notification_message)
            dialogBuilder.setPositiveRes(R.string.open_settings)
            dialogBuilder.setNegativeRes(R.string.cancel)
            // Only the positive button launches the chosen settings intent; no listener is set for
            // the negative button here.
            dialogBuilder.setPositiveListener { _, _ ->
                onStartActivity(intent)
            }
            val dialog = dialogBuilder.create()
            onDialogShow(dialog)
        }
    }

    /**
     * Clearing saves the null due date but triggers neither the notification prompt nor assignee
     * handling.
     */
    override fun onClear() {
        task.dueDate = null
        if (saveSilently) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }
    }

    /**
     * Runs only for an unassigned task that has a project. The member query reports back through a
     * callback, so the assignment or dialog can happen after onDateSet or onTimeSet has returned.
     */
    private fun assignDefaultAssignee(task: Task) {

        if (!task.hasAssignee()) {
            task.project?.let {
                Project.getMembers(it.remoteId, object : QueryTransaction.QueryResultListCallback<Person> {
                    override fun onListQueryResult(transaction: QueryTransaction<*>, tResult: List<Person>) {
                        // A project with a single member gets that member assigned automatically
                        if (tResult.size == 1) {
                            // The task is saved again because this assignment comes after the
                            // due-date save in the caller.
                            task.assignTo(tResult[0], saveSilently)
                            if (saveSilently) {
                                task.saveWithoutChangeEntry(true)
                            } else {
                                task.save()
                            }
                        } else if (tResult.size > 1) {
                            // With several members nothing is assigned; instead an informational
                            // dialog appears each time until its OK button sets the
                            // never-show-again flag. An empty member list does nothing.
                            val preferences = context.getSharedPreferences(PREFS_DUE_DATE_NAME, Context.MODE_PRIVATE)
                            if (!preferences.getBoolean(PREFS_DUE_DATE_KEY, false)) {
                                val dialogBuilder = OkDialog.newBuilder()
                                dialogBuilder.setMessageRes(R.string.dialog_due_assign_message)
                                dialogBuilder.setOkListener(NeverShowAgainListener(preferences))
                                val dialog = dialogBuilder.create()
                                onDialogShow(dialog)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * The assignee-hint file and key share one string, which works because keys are looked up
     * within the named file.
     */
    companion object {
        const val PREFS_DUE_DATE_NOTIFICATION_DATE_NAME = "com.quadaro.shared.NewDueDateSetter.DUE_DATE_SETTER_PREFS"
        const val PREFS_DUE_DATE_NOTIFICATION_DATE_KEY = "com.quadaro.shared.NewDueDateSetter.DUE_DATE_NOTIFICATION_DATE_KEY"
        const val PREFS_DUE_DATE_NAME = "com.quadaro.shared.TaskDetailActivityViewModel.PREFS_DUE_DATE"
        const val PREFS_DUE_DATE_KEY = "com.quadaro.shared.TaskDetailActivityViewModel.PREFS_DUE_DATE"
    }
}
