/*
 * Dialog click listener that sets the PREFS_DUE_DATE_KEY flag in the given preferences whichever
 * button is pressed, so the assignee hint stops appearing.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.content.DialogInterface
import android.content.SharedPreferences

internal class NeverShowAgainListener(private val preferences: SharedPreferences) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        preferences.edit().putBoolean(DueDateSetter.PREFS_DUE_DATE_KEY, true).apply()
    }
}
