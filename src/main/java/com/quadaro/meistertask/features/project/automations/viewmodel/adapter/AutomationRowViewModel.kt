package com.quadaro.meistertask.features.project.automations.viewmodel.adapter

import android.view.View
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.R
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction.Handler

/**
 * One automation row. In the add list a row stands for a handler type; a type the section already
 * uses is shown disabled and cannot be clicked. Template rows hide their detail line.
 */
class AutomationRowViewModel(
    val objectAction: ObjectAction,
    private val listener: AutomationRowListener?,
    val isDisabled: Boolean,
    val isDetailHidden: Boolean
) : BaseObservable() {

    interface AutomationRowListener {
        fun onAutomationRowClick(objectAction: ObjectAction)
    }

    val iconResId: Int
        get() = when (handlerOf(objectAction)) {
            Handler.AutoAssignHandler -> R.drawable.ic_user
            Handler.AutoStatusHandler -> R.drawable.ic_task_checkbox_checked
            Handler.AutoTaskMoveHandler -> R.drawable.ic_section
            Handler.AutoEmailHandler -> R.drawable.ic_mail
            Handler.AutoDueDateHandler -> R.drawable.ic_due_date
            Handler.AutoTagsHandler -> R.drawable.ic_tags
            Handler.AutoTimeTrackingHandler -> R.drawable.ic_time_tracking
            Handler.RecurringTaskHandler -> R.drawable.ic_repeat
            else -> 0
        }

    val isClickable: Boolean
        get() = !isDisabled

    fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onAutomationRowClick(objectAction)
    }

    companion object {
        private fun handlerOf(action: ObjectAction?): Handler =
            Handler.values().firstOrNull { it.value == action?.handler } ?: Handler.Unknown

        /**
         * The name of the action the automation runs.
         */
        @JvmStatic
        @BindingAdapter("actionText")
        fun setActionText(view: TextView, action: ObjectAction?) {
            val text = when (handlerOf(action)) {
                Handler.AutoAssignHandler -> R.string.action_assign_task
                Handler.AutoStatusHandler -> R.string.action_change_status
                Handler.AutoTaskMoveHandler -> R.string.action_move_task
                Handler.AutoEmailHandler -> R.string.action_send_email
                Handler.AutoDueDateHandler -> R.string.automations_due_date_title
                Handler.AutoTagsHandler -> R.string.automations_tags_title
                Handler.AutoTimeTrackingHandler -> R.string.title_time_tracking
                Handler.RecurringTaskHandler -> R.string.recurring_task
                else -> 0
            }
            if (text == 0) view.text = action?.handler else view.setText(text)
        }

        /**
         * The params of a stored automation; nothing for a template row.
         */
        @JvmStatic
        @BindingAdapter("actionDetail", "detailHidden")
        fun setActionDetail(view: TextView, action: ObjectAction?, detailHidden: Boolean) {
            view.text = if (detailHidden || action == null) null else action.params
        }
    }
}
