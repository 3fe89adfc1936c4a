/*
 * Screen for adding or editing one automation: the handler name stored in the arguments picks both
 * the layout and the matching view model, which also receives the section id, the automation id
 * and the navigator. For a due date automation the fragment also answers the model's day count
 * requests with a number picker dialog and writes the chosen count back to that model.
 */
package com.quadaro.meistertask.features.project.automations.view.handler

import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.automations.view.AutomationFragment
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationEmailViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationStatusViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTaskMoveViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel
import com.quadaro.shared.model.ObjectAction.Handler
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * Adds or edits one automation of a section; the handler picks the layout and the view model.
 * An automation id of -1 adds a new automation.
 */
class AutomationDetailFragment : AutomationFragment() {

    /**
     * The stored name comes from handler.name in newInstance and is turned back with valueOf;
     * without arguments the Unknown name is used. valueOf throws for a name that no Handler
     * constant has.
     */
    val handler: Handler
        get() = Handler.valueOf(arguments?.getString(KEY_HANDLER) ?: Handler.Unknown.name)

    /**
     * -1 when there are no arguments or no id among them.
     */
    private val automationId: Long
        get() = arguments?.getLong(KEY_AUTOMATION_ID, -1L) ?: -1L

    /**
     * Must stay in step with createViewModel, since each layout expects the view model of the same
     * branch; Unknown, AutoAssignHandler and every other handler fall to the assign layout.
     */
    override val layoutId: Int
        get() = when (handler) {
            Handler.AutoStatusHandler -> R.layout.fragment_automation_status
            Handler.AutoTaskMoveHandler -> R.layout.fragment_automation_taskmove
            Handler.AutoEmailHandler -> R.layout.fragment_automation_email
            Handler.AutoDueDateHandler -> R.layout.fragment_automation_duedate
            Handler.AutoTagsHandler -> R.layout.fragment_automation_tags
            Handler.AutoTimeTrackingHandler -> R.layout.fragment_automation_timetracking
            else -> R.layout.fragment_automation_assign
        }

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> = when (handler) {
        Handler.AutoStatusHandler -> AutomationStatusViewModel(savedInstanceState, sectionId, automationId, navigator)
        Handler.AutoTaskMoveHandler -> AutomationTaskMoveViewModel(savedInstanceState, sectionId, automationId, navigator)
        Handler.AutoEmailHandler -> AutomationEmailViewModel(savedInstanceState, sectionId, automationId, navigator)
        // also returns the model while registering the listener, and the listener captures that
        // model so the dialog's result goes back to it.
        Handler.AutoDueDateHandler -> AutomationDueDateViewModel(savedInstanceState, sectionId, automationId, navigator).also {
            it.setListener(object : AutomationDueDateViewModel.DaysChangeListener {
                override fun onDaysChanged(days: Int) = pickDays(it, days)
            })
        }
        Handler.AutoTagsHandler -> AutomationTagsViewModel(savedInstanceState, sectionId, automationId, navigator)
        Handler.AutoTimeTrackingHandler -> AutomationTimeTrackingViewModel(savedInstanceState, sectionId, automationId, navigator)
        else -> AutomationAssignViewModel(savedInstanceState, sectionId, automationId, navigator)
    }

    /** The "Due in" row asks for the day count, starting at the current one (1 while none is chosen). */
    private fun pickDays(model: AutomationDueDateViewModel, days: Int) {
        // The picker allows 1 to 365 days; a current count of 0 or less starts it at 1.
        val picker = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = 365
            value = days.coerceAtLeast(1)
        }
        // OK passes the picker's value to the model; cancel only closes the dialog and leaves the
        // count as it was.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.automations_due_date_title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> model.updateDays(picker.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val KEY_AUTOMATION_ID = "automationId"
        private const val KEY_HANDLER = "handler"

        @JvmStatic
        fun newInstance(sectionId: Long, automationId: Long, handler: Handler) = AutomationDetailFragment().apply {
            // The handler is stored by its name, a plain string the Bundle keeps across
            // recreation.
            arguments = bundleOf(
                KEY_SECTION_ID to sectionId,
                KEY_AUTOMATION_ID to automationId,
                KEY_HANDLER to handler.name
            )
        }
    }
}
