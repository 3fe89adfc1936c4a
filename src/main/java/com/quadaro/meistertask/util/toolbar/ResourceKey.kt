package com.quadaro.meistertask.util.toolbar

import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.settings.SettingsValue

/**
 * ResourceKeys are used to reference configuration from a resource.
 *
 * @param resourceKey used directly with context.getString(resourceKey) to get the true String value
 * @param value is the value associated with the resourceKey
 */
sealed class ResourceKey(val resourceKey: Int, val value: Any) {
    val default: Any get() = value

    // Task-tile appearance settings of res/xml/preferences.xml; keys and defaults as in SettingsValue.
    object Tags: ResourceKey(SettingsValue.BooleanB.resourceKey, SettingsValue.BooleanB.value)
    object Indicators: ResourceKey(SettingsValue.BooleanA.resourceKey, SettingsValue.BooleanA.value)
    object Attachment: ResourceKey(SettingsValue.BooleanC.resourceKey, SettingsValue.BooleanC.value)
    object Description: ResourceKey(SettingsValue.StringSetting.resourceKey, SettingsValue.StringSetting.value)
    object NotesLines: ResourceKey(R.string.pref_key_notes_lines, value = "Four lines") // text of settings_tile_lines_four
    object Backdrop: ResourceKey(R.string.pref_key_backdrop, value = "")
    object NavigateToReferrerAfterArchive: ResourceKey(R.string.navigateToReferrerAfterArchive, value = true)
    object NavigateToReferrerAfterDelete: ResourceKey(R.string.navigateToReferrerAfterDelete, value = true)
    object NavigateToReferrerAfterRestore: ResourceKey(R.string.navigateToReferrerAfterRestore, value = true)

    object MigrationCompleted: ResourceKey(R.string.migrationCompleted, value = 0)
    object MigrationShouldPerform: ResourceKey(R.string.migrationShouldPerform, value = "ignored")
    object UserRevision: ResourceKey(R.string.userRevision, value = "1")
}
