/*
 * Adds one checkbox per reminder offset from the values array below the static preferences loaded
 * from XML, and keeps them in reminderPreferences so ReminderChangeListener can reach them.
 * Checking a box stores its value as the notification offset and unchecks every box in the list.
 * The listener then returns true, so the tapped box is the only one left checked. Unchecking is
 * refused, so one option stays selected. At start, the checked box is the one whose value equals
 * the stored offset.
 */
package com.quadaro.meistertask.features.settings.f

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.DueDateNotificationUtil

/**
 * Fragment to list the options for the reminders.
 */
class ReminderSettingsFragment : PreferenceFragmentCompat() {
    internal val reminderPreferences = mutableListOf<CheckBoxPreference>()
    private val appContext = Meistertask.appContext

    /**
     * Summaries are paired with values by index, so this order must match the values array entry
     * for entry.
     */
    private val reminderLabels = arrayOf(appContext.getString(R.string.reminder_10mins), appContext.getString(R.string.reminder_automatic), appContext.getString(R.string.reminder_interval, 5), appContext.getString(R.string.reminder_interval, 15), appContext.getString(R.string.reminder_interval, 30), appContext.getString(R.string.due_date_reminder_same_day), appContext.getString(R.string.due_date_reminder_previous_day), appContext.getString(R.string.due_date_reminder_three_days))

    private fun addReminderPreferences() {
        val storedOption = DueDateNotificationUtil.getNotificationOffset(context)
        val reminderIntervalOptions = resources.getStringArray(R.array.due_date_reminders_values)
        for ((i, value) in reminderIntervalOptions.withIndex()) {
            val reminderPreference = CheckBoxPreference(requireContext())
            reminderPreference.widgetLayoutResource = R.layout.seekbar
            reminderPreference.title = getString(R.string.notifyme) + "-" + value
            reminderPreference.summary = reminderLabels[i]
            reminderPreference.setDefaultValue(false)
            reminderPreference.onPreferenceChangeListener = ReminderChangeListener(value, this, storedOption)
            reminderPreferences.add(reminderPreference)
            preferenceScreen.addPreference(reminderPreference)
            // Set after the box is added to the screen; with a stored offset of 15, only the box
            // whose value parses to 15 starts checked.
            reminderPreference.isChecked = value.toLong() == storedOption
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.reminder_settings)
        addReminderPreferences()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as AppCompatActivity?
        if (activity != null) {
            val actionBar = activity.supportActionBar
            actionBar?.title = activity.getString(R.string.reminders_title)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
