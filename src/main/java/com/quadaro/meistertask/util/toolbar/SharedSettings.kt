/*
 * Holds the app's default SharedPreferences, created lazily on first access, and reads and writes
 * the last used section id.
 */
package com.quadaro.meistertask.util.toolbar

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.quadaro.meistertask.Meistertask

/**
 * A class to get and set shared settings for app behavior
 */
object SharedSettings {

    val sharedSettingsPrefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(Meistertask.appContext)
    }

    val instance: SharedSettings get() = this

    fun sharedSettingsPrefs() = sharedSettingsPrefs

    fun setLastUsedSectionId(value: Long) {
        sharedSettingsPrefs.edit().putLong("lastUsedSectionId",value).apply()
    }
    /**
     * Returns -1 when no section id has been stored yet.
     */
    fun getLastUsedSectionId() = sharedSettingsPrefs.getLong("lastUsedSectionId",-1)


}
