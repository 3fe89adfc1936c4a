/*
 * One settings row: integer icon, title and id, compared field by field.
 */
package com.quadaro.meistertask.features.settings

data class SettingsItem(
        val icon: Int,
        val title: Int,
        val id: Int)
