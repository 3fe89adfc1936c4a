/*
 * Hosts one section's automation screens and switches between them. It starts on the list and
 * swaps to the new-automation or detail fragment when asked through AutomationsNavigator,
 * signalling a property change after each swap. onTopFragmentChanged also resets the held fragment
 * from the back stack, and getTitle derives the action bar title from whichever fragment is held.
 * Opening an automation requires a pro account; otherwise only the close listener is told.
 * Recurring-task automations open RecurringTasksActivity instead of a fragment.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.util.ErrorReporter
import app.util.LoginManager
import com.quadaro.meistertask.features.project.automations.view.AutomationFragment
import com.quadaro.meistertask.features.project.automations.view.AutomationListFragment
import com.quadaro.meistertask.features.project.automations.view.AutomationNewFragment
import com.quadaro.meistertask.features.project.automations.view.handler.AutomationDetailFragment
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction.Handler
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.viewmodel.FragmentViewModel
import app.logging.Logger

/**
 * ViewModel for managing Automations and Automation detail fragments.
 */
class AutomationsViewModel(
    private val activity: AppCompatActivity,
    bundle: Bundle?,
    sectionId: Long,
) : FragmentViewModel<Section>(bundle, sectionId),
    AutomationsNavigator {
    /**
     * The current automation fragment to display
     */
    private var fragment: AutomationFragment? = null

    // Automations Close Listener
    private var listener: AutomationsCloseListener? = null

    /**
     * The list fragment is created here so that getFragmentToShow has a fragment before any
     * navigation. The list fragment gets this object as its navigator.
     */
    init {
        fragment = AutomationListFragment.newInstance(modelId)
        (fragment as? AutomationListFragment)?.setNavigator(this)
    }

    override val hostActivity: AppCompatActivity get() {
        return activity
    }

    override fun getFragmentToShow(): Fragment? {
        return fragment
    }

    override fun getFragmentManager(): FragmentManager {
        return hostActivity.supportFragmentManager
    }

    /**
     * Helper to determine if current fragment is a AutomationListFragment
     */
    fun isListFragment(): Boolean {
        return fragment is AutomationListFragment
    }

    override fun getTitle(): String {
        var result: String = ""
        // apply runs on the nullable field, so a null fragment falls to the else branch and gets
        // the same title as the list.
        fragment.apply {
            when (this) {
                is AutomationListFragment -> result = hostActivity.getString(2131952581)
                is AutomationNewFragment -> result = hostActivity.getString(2131951668)
                is AutomationDetailFragment -> {
                    // A detail fragment's title depends on its handler type, not only on the
                    // fragment class.
                    when (this.handler) {
                        Handler.Unknown -> result = hostActivity.getString(2131952581)
                        Handler.AutoStatusHandler -> result = hostActivity.getString(2131951686)
                        Handler.AutoTaskMoveHandler -> result = hostActivity.getString(2131951735)
                        Handler.AutoEmailHandler -> result = hostActivity.getString(2131951757)
                        Handler.AutoDueDateHandler -> result = hostActivity.getString(2131951834)
                        Handler.AutoTagsHandler -> result = hostActivity.getString(2131951836)
                        Handler.AutoTimeTrackingHandler -> result = hostActivity.getString(2131952697)
                        Handler.AutoAssignHandler -> result = hostActivity.getString(2131951684)
                        // These handlers keep an empty title
                        Handler.RecurringTaskHandler,
                        Handler.Office365groupsWebhookHandler,
                        Handler.SlackApiHandler -> {}
                    }
                }
                else -> result = hostActivity.getString(2131952581)
            }
        }
        return result
    }

    fun setListener(newListener: AutomationsCloseListener?) {
        listener = newListener
    }

    // MARK: - AutomationsNavigator

    override fun onAutomationSelected(sectionId: Long) {
        // A section id of -1 is ignored; any other id replaces the held fragment with a
        // new-automation fragment for that section.
        if (sectionId != -1L) {
            fragment = AutomationNewFragment.newInstance(sectionId)
            (fragment as? AutomationNewFragment)?.setNavigator(this)
            notifyPropertyChanged(0)
        }
    }

    override fun onNavigateBack() {
        // Pops only while more than one entry is on the back stack; with one entry or none, the
        // activity itself closes.
        if (getFragmentManager().backStackEntryCount > 1) {
            getFragmentManager().popBackStack()
        } else {
            hostActivity.finish()
        }
    }

    override fun onTopFragmentChanged(fragment: Fragment?) {
        // Keeps the field in step with the visible fragment after back navigation, so getTitle and
        // isListFragment describe what is shown. Fragments of other types change neither the field
        // nor the title.
        if (fragment != null && fragment is AutomationFragment) {
            this.fragment = fragment
            hostActivity.supportActionBar?.title = getTitle()
        }
    }

    override fun isAddToBackStack(): Boolean = true

    override fun hasHomeButton(): Boolean = true

    // MARK: - AutomationNavigator
    override fun onAutomationAction(
        sectionId: Long,
        objectAction: ObjectAction,
    ) {
        // Is User Pro?
        if (LoginManager.isPro()) {
            // Office365groupsWebhookHandler and SlackApiHandler automations have no screen here,
            // so the call returns without any effect.
            val handler = Handler.valueOf(objectAction.handler ?: "")
            if (handler == Handler.Office365groupsWebhookHandler || handler == Handler.SlackApiHandler) {
                return
            }

            // Is Automation a Time based automation
            if (handler == Handler.RecurringTaskHandler) {
                // The trigger id is passed as the project id. The section id starts from the
                // argument and the task id from -1.
                val projectId = objectAction.triggerId ?: -1L
                // Get SectionId & TaskId from the Action.Params
                var objectActionSectionId = sectionId
                var taskId: Long = -1

                // With params present, both ids are read from the JSON: params {"section_id": 12,
                // "task_id": 34} launch with section 12 and task 34. With null or empty params,
                // the launch uses the passed section id and task -1.
                if (!objectAction.params.isNullOrEmpty()) {
                    try {
                        val jsonParams = objectAction.paramsAsJson
                        jsonParams.get("section_id").asLong.let {
                            objectActionSectionId = it
                        }
                        jsonParams.get("task_id").asLong.let {
                            taskId = it
                        }
                    } catch (e: Exception) {
                        // Any exception while reading the params aborts the launch after it is
                        // logged and reported. If section_id was read before the failure, the
                        // logged section id is the parsed one.
                        Logger.log("Parsing ObjectAction in SectionID: $objectActionSectionId " +
                            "with ID: ${objectAction.remoteId} parameters " +
                            "went wrong. Params: ${objectAction.params}")
                        ErrorReporter.report(e)
                        return
                    }
                }
                RecurringTasksActivity.launch(hostActivity, projectId, objectActionSectionId, taskId, objectAction.remoteId)
            } else {
                // Every other handler opens in a detail fragment. For placeholder rows from the
                // add screen, remoteId is -1.
                fragment = AutomationDetailFragment.newInstance(sectionId, objectAction.remoteId, handler)
                (fragment as? AutomationDetailFragment)?.setNavigator(this)
                notifyPropertyChanged(0)
            }
        } else {
            // Non-pro users get no screen; only the close listener, if one is set, is notified.
            listener?.onClosed()
        }
    }

    // MARK: - Listener

    /** Listener notified when a user without a pro account opens an automation */
    interface AutomationsCloseListener {
        fun onClosed()
    }
}
