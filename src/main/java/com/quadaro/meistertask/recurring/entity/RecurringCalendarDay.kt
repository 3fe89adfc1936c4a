/*
 * Holds one day entry whose selection flag can change after creation.
 */
package com.quadaro.meistertask.recurring.entity

data class RecurringCalendarDay(
    val day: String, var isSelected: Boolean,
    val recurringType: Int
)
