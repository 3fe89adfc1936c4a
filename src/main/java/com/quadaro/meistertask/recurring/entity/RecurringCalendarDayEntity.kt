package com.quadaro.meistertask.recurring.entity

/**
 * selected is mutable so a day can be toggled in place.
 */
data class RecurringCalendarDayEntity(
    val day: String, var selected: Boolean,
    val recurringType: Int
)
