/*
 * Backs one member row in the time tracking list. The title and person come from the model, the
 * subtitle shows total tracked time as hh:mm:ss, and a click passes the whole model to the
 * listener. If the person had an active interval at construction, a timer signals a change every
 * second. The subtitle is then re-read with fresh elapsed time until stopTimer is called.
 */
package com.quadaro.meistertask.features.task.timetracking.adapter

import android.view.View
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import com.quadaro.shared.util.DateUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class TimeTrackingMemberViewModel(
    private val personWorkInterval: PersonWorkIntervalModel,
    private val listener: MemberClickListener,
    private val highlighted: Boolean
) : BaseViewModel<BaseMeisterModel>() {

    /**
     * Read once at construction, so the timer below keeps ticking until stopTimer is called.
     */
    private var activeWorkInterval: WorkInterval? = personWorkInterval.activeWorkInterval
    private var totalMillis: Long = 0
    private var timer: Timer? = null

    init {
        if (activeWorkInterval != null) {
            timer = Timer()
            timer?.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        notifyPropertyChanged(101)
                    }
                },
                0,
                1000
            )
        }
        // The total is truncated to a whole Long. The subtitle treats it, and the live elapsed
        // time added to it, as milliseconds.
        totalMillis = personWorkInterval.getTotalDuration(false).toLong()
    }

    override fun getTitle(): String = personWorkInterval.person.displayName

    fun stopTimer() {
        timer?.cancel()
        timer?.purge()
    }
    val subtitle: String
        get() {
            var millis: Long = totalMillis
            if (activeWorkInterval != null) {
                val now: Double = DateUtil.currentTs()
                // If startedAt is missing, the code falls back to now, which adds zero.
                millis += (now - (activeWorkInterval?.startedAt ?: now)).toLong()
            }
            // Splits the milliseconds into clock parts: 3,723,000 gives 1 hour, 62 minus 60 = 2
            // minutes, and 3723 minus 3600 minus 120 = 3 seconds, so "01:02:03". Hours are not
            // capped at 24.
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(hours) -
                    TimeUnit.MINUTES.toSeconds(minutes)

            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    val person: Person
        get() = personWorkInterval.person

    val isActive: Boolean
        get() = activeWorkInterval != null

    val isHighlighted: Boolean
        get() = highlighted

    fun onClick(v: View) {
        listener.onMemberClicked(personWorkInterval)
    }

    interface MemberClickListener {
        fun onMemberClicked(personWorkInterval: PersonWorkIntervalModel)
    }
}
