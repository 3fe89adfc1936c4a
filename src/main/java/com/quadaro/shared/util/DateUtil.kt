package com.quadaro.shared.util

import app.util.DateHelper
import java.util.Date

/**
 * Time helpers of the time-tracking screens; times are epoch milliseconds, as in DateHelper.
 */
object DateUtil {

    @JvmStatic
    fun currentTs(): Double = DateHelper.nowMillis()

    /**
     * A duration in milliseconds as "HH:mm:ss", for example 3,725,000 gives "01:02:05".
     */
    @JvmStatic
    fun getRelativeFormattedDurationString(millis: Long): String = DateHelper.formatDuration(millis)

    /**
     * Short weekday names for the seven days up to and including today, oldest first.
     */
    @JvmStatic
    fun weekdays(date: Date): List<String> = DateHelper.shortWeekdays(date)
}
