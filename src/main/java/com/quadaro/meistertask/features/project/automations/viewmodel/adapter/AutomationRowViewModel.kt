/*
 * Row view model and binding adapters for automation rows: each row wraps one ObjectAction, and
 * its handler string is matched against the Handler constants to choose the icon, the action title
 * and the detail line. The detail line is read from the action's JSON params, with one set of keys
 * per handler, and stays empty when a key is missing, holds an unknown value or points to a
 * section or person that cannot be found. A row click hands the wrapped action to the listener.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.R
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction.Handler
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Section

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

    /**
     * 0 is never a valid resource id, so a row with an unknown handler gets no icon.
     */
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

    /**
     * False for disabled rows, which are the handlers already used in the add list.
     */
    val isClickable: Boolean
        get() = !isDisabled

    fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener?.onAutomationRowClick(objectAction)
    }

    companion object {
        /**
         * Compares the action's handler string with each Handler's value; a null action, a null
         * handler string or no match gives Unknown.
         */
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
            // For an unrecognised handler the raw handler string is shown, or nothing when the
            // action is null, instead of looking up a string resource with id 0.
            if (text == 0) view.text = action?.handler else view.setText(text)
        }

        /**
         * What a stored automation does, read from its params (the status, section, person, recipient,
         * due date, tags or timer it sets); nothing for a template row.
         */
        @JvmStatic
        @BindingAdapter("actionDetail", "detailHidden")
        fun setActionDetail(view: TextView, action: ObjectAction?, detailHidden: Boolean) {
            // Setting null clears any text the view held before.
            view.text = if (detailHidden || action == null) null else detailOf(view.context, action)
        }

        private fun detailOf(context: Context, action: ObjectAction): String? {
            val params = action.paramsAsJson
            // Reads a param as text only when it is a JSON primitive, so a missing key, JSON null,
            // an object or an array give null; a number gives its digits, so {"status": 16} reads
            // "16" and maps to completed and archived.
            fun param(name: String) = params.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            return when (handlerOf(action)) {
                Handler.AutoStatusHandler -> when (param("status")) {
                    "1" -> R.string.task_state_open
                    "2" -> R.string.task_state_completed
                    "16" -> R.string.task_state_completed_and_archived
                    else -> null
                }?.let { context.getString(R.string.automation_description_task_status, context.getString(it)) }
                // The id must parse as a Long and name a stored section; otherwise the row has no
                // detail.
                Handler.AutoTaskMoveHandler -> param("section_id")?.toLongOrNull()?.let { Section.getSectionById(it)?.name }
                    ?.let { context.getString(R.string.automation_description_move_task_to_section, it) }
                // "#unassign" stands for removing the assignee; any other value is read as a
                // person id, and an id that does not parse or finds no person gives no detail.
                Handler.AutoAssignHandler -> when (val assignee = param("assignee_id")) {
                    null -> null
                    "#unassign" -> context.getString(R.string.action_unassign)
                    else -> assignee.toLongOrNull()?.let { BaseMeisterModel.findModelWithId(Person::class.java, it)?.displayName }
                        ?.let { context.getString(R.string.automation_assign_to, it) }
                }
                // "#team" and "#owner" are shown by their titles; any other recipient value is
                // inserted as written.
                Handler.AutoEmailHandler -> when (val recipient = param("recipient")) {
                    null -> null
                    "#team" -> context.getString(R.string.automation_email_to, context.getString(R.string.title_whole_team))
                    "#owner" -> context.getString(R.string.automation_email_to, context.getString(R.string.title_task_owner))
                    else -> context.getString(R.string.automation_email_to, recipient)
                }
                // For "in_x_days" the count comes from in_how_many_days: 1 uses the singular text,
                // while 3, for example, is formatted into the plural text; a count that is not a
                // number gives no detail.
                Handler.AutoDueDateHandler -> when (param("due_date_action")) {
                    "today" -> context.getString(R.string.automation_due_today)
                    "remove" -> context.getString(R.string.automation_remove_due_date)
                    "in_x_days" -> param("in_how_many_days")?.toIntOrNull()?.let {
                        if (it == 1) context.getString(R.string.automation_due_one_days) else context.getString(R.string.automation_due_x_days, it)
                    }
                    else -> null
                }
                // Only the kind of tag change is shown, not which tags it affects.
                Handler.AutoTagsHandler -> when (param("tags_action")) {
                    "add" -> context.getString(R.string.automation_add_tags)
                    "remove" -> context.getString(R.string.automation_remove_tags)
                    "clear" -> context.getString(R.string.automation_remove_all_tags)
                    else -> null
                }
                Handler.AutoTimeTrackingHandler -> when (param("time_tracking_action")) {
                    "start" -> context.getString(R.string.action_start_time_tracking)
                    "stop" -> context.getString(R.string.action_stop_time_tracking)
                    else -> null
                }
                else -> null
            }
        }
    }
}
