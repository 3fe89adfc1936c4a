package com.quadaro.meistertask.features.project.automations.view.handler

import android.os.Bundle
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

    val handler: Handler
        get() = Handler.valueOf(arguments?.getString(KEY_HANDLER) ?: Handler.Unknown.name)

    private val automationId: Long
        get() = arguments?.getLong(KEY_AUTOMATION_ID, -1L) ?: -1L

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
        Handler.AutoDueDateHandler -> AutomationDueDateViewModel(savedInstanceState, sectionId, automationId, navigator)
        Handler.AutoTagsHandler -> AutomationTagsViewModel(savedInstanceState, sectionId, automationId, navigator)
        Handler.AutoTimeTrackingHandler -> AutomationTimeTrackingViewModel(savedInstanceState, sectionId, automationId, navigator)
        else -> AutomationAssignViewModel(savedInstanceState, sectionId, automationId, navigator)
    }

    companion object {
        private const val KEY_AUTOMATION_ID = "automationId"
        private const val KEY_HANDLER = "handler"

        @JvmStatic
        fun newInstance(sectionId: Long, automationId: Long, handler: Handler) = AutomationDetailFragment().apply {
            arguments = bundleOf(
                KEY_SECTION_ID to sectionId,
                KEY_AUTOMATION_ID to automationId,
                KEY_HANDLER to handler.name
            )
        }
    }
}
