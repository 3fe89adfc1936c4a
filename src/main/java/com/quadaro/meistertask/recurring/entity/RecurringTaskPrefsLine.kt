/*
 * Describes one preferences row with an icon, an editable title and an optional icon colour.
 */
package com.quadaro.meistertask.recurring.entity

data class RecurringTaskPrefsLine(
    val id: Int, val icon: Int, var title: String, val iconColor: Int? = null,
    val isSectionIcon: Boolean = false
)
