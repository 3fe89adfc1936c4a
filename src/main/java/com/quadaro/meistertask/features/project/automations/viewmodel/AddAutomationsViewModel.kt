/*
 * Lists the automation types that can be added to a section and marks which ones the section
 * already has. Each load fetches the section's automations and passes their handler types to the
 * adapter. It then refills the adapter with one blank ObjectAction per offered handler. A load
 * runs on start and again on every ObjectAction table change while started. The table listener is
 * added in onStart and removed in onStop, so those two calls must stay paired. Row clicks come
 * back here from the adapter and go to the navigator together with the section id.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ModelChangeNotifier
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationsAdapter
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction.Handler
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel

class AddAutomationsViewModel(
    private val context: Context,
    bundle: Bundle?,
    sectionId: Long,
    private val navigator: AutomationsNavigator?,
) : RecyclerViewViewModel<Section>(bundle, sectionId),
    ModelChangeNotifier.TableChangeListener,
    AutomationRowViewModel.AutomationRowListener {
    /**
     * Adapter
     */
    private val adapter: AutomationsAdapter = AutomationsAdapter(this, true)

    /**
     * Builds one unsaved placeholder per offered handler type, in the order listed. remoteId -1 is
     * what AutomationsViewModel later passes as the automation id when such a row is opened.
     */
    private fun buildHandlerActions(): List<ObjectAction> {
        return listOf(
            Handler.AutoAssignHandler,
            Handler.AutoStatusHandler,
            Handler.AutoTaskMoveHandler,
            Handler.AutoEmailHandler,
            Handler.AutoDueDateHandler,
            Handler.AutoTagsHandler,
            Handler.AutoTimeTrackingHandler,
            Handler.RecurringTaskHandler,
        )
            .map {
                ObjectAction().apply {
                    remoteId = -1
                    handler = it.value
                }
            }
    }

    private fun loadAutomations() {
        // The existing handlers are passed to the adapter before the placeholder list replaces its
        // rows. Actions with no handler string are dropped by mapNotNull.
        ObjectAction.getAutomationsForSection(modelId) { _, list ->
            // Update existing Automations
            adapter.setExistingHandlers(
                list.mapNotNull { it.handler?.let { handler -> Handler.valueOf(handler) } },
            )
            adapter.setActions(buildHandlerActions())
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Lifecycle
     */
    override fun onStart() {
        super.onStart()
        loadAutomations()

        ModelChangeNotifier.getInstance().addTableListener(this, ObjectAction::class.java)
    }

    override fun onStop() {
        super.onStop()
        ModelChangeNotifier.getInstance().removeTableListener(this, ObjectAction::class.java)
    }

    override fun onTableInserted(
        modelClass: Class<*>?,
        idsInserted: MutableSet<Long>,
        idsUpdated: MutableSet<Long>,
        idsDeleted: MutableSet<Long>,
    ) {
        // Any ObjectAction change triggers a reload, whatever section it belongs to.
        // ListAutomationsViewModel instead filters by section first.
        loadAutomations()
    }

    override fun createAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> = adapter

    override fun onAutomationRowClick(objectAction: ObjectAction) {
        navigator?.onAutomationAction(modelId, objectAction)
    }
}
