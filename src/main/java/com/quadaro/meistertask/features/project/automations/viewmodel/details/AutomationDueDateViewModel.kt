/*
 * Holds the state of a due-date automation's settings: one of three mutually exclusive modes
 * (today, in_x_days, remove) and a day count. Click handlers and updateDays switch the mode
 * through private helpers and then call notifyChange so bound views refresh. restoreFromParams
 * reads saved JSON into this state, and putActionParams writes it back under the same keys.
 * onConfirmClicked passes the current count to the registered DaysChangeListener.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.shared.model.ObjectAction

class AutomationDueDateViewModel(bundle: Bundle?, sectionId: Long, automationId: Long, navigator: AutomationsNavigator?) :
    AutomationBaseViewModel<ObjectAction>(bundle, automationId, sectionId, navigator) {

    val todayEnabled = ObservableBoolean(false)
    val inDaysEnabled = ObservableBoolean(false)
    /**
     * Starts at -1, which bindDaysText treats specially. Only updateDays or a restored in_x_days
     * action replace it, and it keeps its value when the mode later changes to today or remove.
     */
    val daysUntil = ObservableInt(-1)
    val removeEnabled = ObservableBoolean(false)

    /**
     * There is a single listener slot. setListener replaces any earlier listener, and passing null
     * detaches it.
     */
    private var listener: DaysChangeListener? = null

    interface DaysChangeListener {
        fun onDaysChanged(days: Int)
    }

    fun setListener(listener: DaysChangeListener?) {
        this.listener = listener
    }

    fun onTodayClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectTodayMode()
        notifyChange()
    }

    fun onRemoveClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectRemoveMode()
        notifyChange()
    }

    override fun getHandlerValue(): String {
        return ObjectAction.Handler.AutoDueDateHandler.value
    }

    /**
     * Each select helper sets one flag and clears the other two, so at most one branch of
     * putActionParams matches. The helpers do not notify, so the click handlers follow them with
     * notifyChange.
     */
    private fun selectTodayMode() {
        todayEnabled.set(true)
        inDaysEnabled.set(false)
        removeEnabled.set(false)
    }

    private fun selectInDaysMode() {
        todayEnabled.set(false)
        inDaysEnabled.set(true)
        removeEnabled.set(false)
    }

    private fun selectRemoveMode() {
        todayEnabled.set(false)
        inDaysEnabled.set(false)
        removeEnabled.set(true)
    }

    fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Reports daysUntil as it stands, which is still -1 if no count was chosen. Without a
        // listener the click has no effect.
        listener?.onDaysChanged(daysUntil.get())
    }

    override fun restoreFromParams(params: JsonObject) {
        // A missing key or an unknown action matches no branch and leaves the flags and the count
        // untouched.
        when (params.get("due_date_action")?.asString) {
            "today" -> selectTodayMode()
            "in_x_days" -> {
                selectInDaysMode()
                daysUntil.set(params.get("in_how_many_days").asInt)
            }
            "remove" -> selectRemoveMode()
        }
    }

    fun updateDays(i: Int) {
        // Zero and negative counts are ignored. For example, updateDays(3) stores 3 and switches
        // to in-days mode, while updateDays(0) changes neither the count nor the mode.
        if (i > 0) {
            daysUntil.set(i)
            selectInDaysMode()
            notifyChange()
        }
    }

    override fun putActionParams(fillParams: JsonObject) {
        // Nothing is written when no mode is selected. The count is written only for in_x_days, so
        // a count left over from an earlier choice is dropped in today or remove mode.
        when {
            todayEnabled.get() -> {
                fillParams.addProperty("due_date_action", "today")
            }
            inDaysEnabled.get() -> {
                fillParams.addProperty("due_date_action", "in_x_days")
                fillParams.addProperty("in_how_many_days", daysUntil.get())
            }
            removeEnabled.get() -> {
                fillParams.addProperty("due_date_action", "remove")
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        @BindingAdapter("bindResource")
        fun bindDaysText(textView: TextView, i: Int) {
            val resources = textView.context.resources
            // A count of 1 gets its own fixed text, and -1 gets its own text and a different
            // color. Any other value, such as 5, is formatted into a string resource together with
            // the number.
            when (i) {
                1 -> {
                    textView.setText(2131952250)
                    textView.setTextColor(ContextCompat.getColor(textView.context, 2131099658))
                }
                // -1 means no day count has been chosen yet
                -1 -> {
                    textView.setText(2131952651)
                    textView.setTextColor(ContextCompat.getColor(textView.context, 2131099660))
                }
                else -> {
                    textView.text = resources.getString(2131952740, i)
                    textView.setTextColor(ContextCompat.getColor(textView.context, 2131099658))
                }
            }
        }
    }
}
