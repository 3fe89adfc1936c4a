package com.quadaro.shared.model

import android.content.res.Resources
import com.quadaro.shared.R

/**
 * The interval of a recurring event as text, for example "Every 2 weeks". Null for an event whose
 * type is none of [RecurringEvent.RecurringType].
 */
fun RecurringEvent.generateIntervalString(resources: Resources): String? {
    val unit = when (recurringType) {
        RecurringEvent.RecurringType.WEEK.value -> R.plurals.weeks_plurals
        RecurringEvent.RecurringType.MONTH.value -> R.plurals.months_plurals
        RecurringEvent.RecurringType.YEAR.value -> R.plurals.years_plurals
        else -> return null
    }
    return resources.getString(R.string.recurring_interval_every, interval, resources.getQuantityString(unit, interval))
}
