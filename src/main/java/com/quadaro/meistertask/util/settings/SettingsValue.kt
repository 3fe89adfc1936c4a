package com.quadaro.meistertask.util.settings

import com.quadaro.meistertask.R

/**
 * The task-tile appearance settings of res/xml/preferences.xml: each is stored under the text of
 * its string resource, and value is used while nothing is stored (the preference defaults).
 */
sealed class SettingsValue(val resourceKey: Int, val value: Any) {
    /** Assignment and details indicators. */
    object BooleanA : SettingsValue(R.string.pref_key_indicators, true)

    /** How much of the description shows: one of the key_inline_task_desc_* texts. */
    object StringSetting : SettingsValue(R.string.pref_key_description, "inline_task_desc_first_lines")

    /** Tags. */
    object BooleanB : SettingsValue(R.string.pref_key_tags, true)

    /** Attachments. */
    object BooleanC : SettingsValue(R.string.pref_key_attachment, true)
}
