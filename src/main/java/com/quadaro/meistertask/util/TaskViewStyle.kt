/*
 * Reads the colors, labels, divider size and preference keys that task views need, plus four
 * display preferences from the shared settings, all once at construction. The values are fixed
 * after that, so a change to resources or settings shows only in a newly built instance. Without
 * an argument, the context comes from Meistertask.instance().
 */
package com.quadaro.meistertask.util

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.settings.SettingsValue
import com.quadaro.meistertask.util.toolbar.SharedSettings

class TaskViewStyle(context: Context = Meistertask.instance()) {
    val dimensionPixelSize: Int
    val primaryColor: Int
    val secondaryColor: Int
    val tertiaryColor: Int
    val completedColor: Int
    val completedLabel: String
    val archivedLabel: String
    val dueLabel: String
    val overdueLabel: String
    val isShowingAttributes: Boolean
    val settingString: String
    val isShowingLabels: Boolean
    val isShowingAttachments: Boolean
    val hideDescriptionKey: String
    val firstLinesDescriptionKey: String
    val fullDescriptionKey: String

    init {
        val res: Resources = context.resources

        dimensionPixelSize = res.getDimensionPixelSize(R.dimen.task_view_divider_height)
        primaryColor = ContextCompat.getColor(context, R.color.meister_DarkBlue)
        secondaryColor = ContextCompat.getColor(context, R.color.meister_MediumGrey)
        tertiaryColor = ContextCompat.getColor(context, R.color.calendar_task_view_checklist_color)
        completedColor = ContextCompat.getColor(context, R.color.meister_LightGrey)
        completedLabel = res.getString(R.string.task_state_completed)
        archivedLabel = res.getString(R.string.task_state_archived)
        dueLabel = res.getString(R.string.due)
        overdueLabel = res.getString(R.string.overdue)

        // Each preference is read under the key named by the setting's resourceKey, and the
        // setting's value is the default when that key is unset; these casts throw if BooleanA,
        // BooleanB or BooleanC holds a value that is not a Boolean.
        isShowingAttributes = SettingsValue.BooleanA.let {
            SharedSettings.sharedSettingsPrefs.getBoolean(
                context.getString(it.resourceKey),
                it.value as Boolean
            )
        }
        // The as String cast turns the platform's nullable result into a non-null value and throws
        // if that result is null.
        settingString = SettingsValue.StringSetting.let {
            SharedSettings.sharedSettingsPrefs.getString(
                context.getString(it.resourceKey),
                it.value as String
            ) as String
        }
        isShowingLabels = SettingsValue.BooleanB.let {
            SharedSettings.sharedSettingsPrefs.getBoolean(
                context.getString(it.resourceKey),
                it.value as Boolean
            )
        }
        isShowingAttachments = SettingsValue.BooleanC.let {
            SharedSettings.sharedSettingsPrefs.getBoolean(
                context.getString(it.resourceKey),
                it.value as Boolean
            )
        }

        // Unlike the settings above, these keys are only loaded from resources and are not looked
        // up in the preferences.
        hideDescriptionKey = res.getString(R.string.key_inline_task_desc_hide)
        firstLinesDescriptionKey = res.getString(R.string.key_inline_task_desc_first_lines)
        fullDescriptionKey = res.getString(R.string.key_inline_task_desc_full)
    }
}
