package com.quadaro.meistertask.features.settings.f

import androidx.preference.Preference
import com.quadaro.meistertask.util.DueDateNotificationUtil

/**
 * Implementation of Preference.OnPreferenceChangeListener to store the selected offset
 * in SharedPreferences with the help of DueDateNotificationUtil, will also reset the other CheckboxPrefereces
 */
internal class ReminderChangeListener(private val value: String, private val fragment: ReminderSettingsFragment, storedOption: Long) : Preference.OnPreferenceChangeListener {

    /**
     * Stores this box's offset and clears every box. Returning true lets the preference then apply
     * newValue, so the tapped box's state is set last.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any): Boolean {
        if (newValue == false) {
            return false
        }
        val context = fragment.context
        DueDateNotificationUtil.setNotificationOffset(context, value.toLong())
        for (checkBox in fragment.reminderPreferences) {
            checkBox.isChecked = false
        }

        return true
    }
}
