/*
 * Shows the automations already set up for one section and reloads them when stored ObjectActions
 * change. loadAutomations fetches the section's actions into the adapter and then signals a
 * property change. It runs on start and from the table listener, which is registered in onStart
 * and removed in onStop. The listener reloads only for changes that concern this section or that
 * include deletions. The add button and row clicks go to the navigator with the section's id.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ModelChangeNotifier
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationsAdapter
import com.quadaro.meistertask.util.toolbar.asLongOrNull
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction.TriggerType
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel

class ListAutomationsViewModel(
    private val context: Context,
    bundle: Bundle?,
    sectionId: Long,
    private val navigator: AutomationsNavigator?,
) : RecyclerViewViewModel<Section>(bundle, sectionId, true),
    ModelChangeNotifier.TableChangeListener,
    AutomationRowViewModel.AutomationRowListener {
    /**
     * Adapter
     */
    private val adapter: AutomationsAdapter = AutomationsAdapter(this, false)

    private fun loadAutomations() {
        ObjectAction.getAutomationsForSection(modelId) { _, list ->
            // Update existing Automations
            adapter.setActions(list)

            if (list.isEmpty()) {
                notifyPropertyChanged(0)
            } else {
                notifyPropertyChanged(0)
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Whether the adapter currently holds no automations.
     */
    fun isAdapterEmpty() = adapter.itemCount == 0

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
        if (modelClass != null) {
            var loadNewList = false
            // Inserted, updated and deleted ids are merged into one set, so an id listed in more
            // than one set is checked only once.
            val keys = mutableSetOf<Long>()
            keys.addAll(idsInserted)
            keys.addAll(idsUpdated)
            keys.addAll(idsDeleted)
            if (modelClass == ObjectAction::class.java) {
                for (actionId in keys) {
                    // Ids that findModelWithId cannot resolve are skipped, which is why the
                    // deleted-ids check after the loop can still trigger a reload.
                    val action = BaseMeisterModel.findModelWithId(ObjectAction::class.java, actionId) ?: continue

                    // Only reload if the changed ObjectAction belongs to this section
                    if (action.triggerType == TriggerType.RecurringEvent.value) {
                        // Reload, if the recurring Action has the right sectionId in its params.
                        val params = action.paramsAsJson
                        // A recurring action names its section only in its params. For example,
                        // {"section_id": 7} reloads a view built for section 7, and the first
                        // match ends the scan.
                        if (params.has("section_id")) {
                            if (params.get("section_id").asLongOrNull() == modelId) {
                                loadAutomations()
                                break
                            }
                        }
                    }

                    // Reload, if new Automation uses the Section trigger and the right SectionId
                    if (action.triggerType.orEmpty().contains(TriggerType.Section.value) && action.triggerId == modelId) {
                        loadAutomations()
                        loadNewList = true
                        break
                    }
                }

                // Deletion of Items
                if (!loadNewList && idsDeleted.isNotEmpty()) {
                    loadAutomations()
                }
            }
        }
    }

    override fun createAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> {
        return adapter
    }

    // MARK: - Click-Events

    /**
     * On add click, forward to our parent.
     */
    fun onAddClick(view: View) {
        // modelId is forwarded as the section id; AutomationsViewModel ignores -1.
        navigator?.onAutomationSelected(modelId)
    }

    // MARK: - AutomationRowViewModel.AutomationRowListener

    /**
     * We forward this events to our parent view model
     */
    override fun onAutomationRowClick(objectAction: ObjectAction) {
        // The navigator decides whether the automation opens; for non-pro users it does not open.
        navigator?.onAutomationAction(modelId, objectAction)
    }
}
