/*
 * Holds the settings for a tags automation: an add, remove or clear mode plus a set of chosen
 * label ids. The labels of the section's project are queried once and cached, and chip click
 * events update the id set. The companion binding adapter rebuilds the chips from the labels and
 * the selected ids. restoreFromParams reads the mode and ids from saved JSON and reloads labels,
 * putActionParams writes them back, and canSave blocks add or remove when no label is chosen.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.view.LabelChipView
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import app.common.base.data.json.IdListJson

class AutomationTagsViewModel(bundle: Bundle?, sectionId: Long, automationId: Long, navigator: AutomationsNavigator?) :
    AutomationBaseViewModel<ObjectAction>(bundle, automationId, sectionId, navigator) {

    /**
     * Null until the first query result arrives. Once it is set, loadLabels skips the database
     * query.
     */
    private var labels: List<Label>? = null

    val addSelected = ObservableBoolean(false)
    val removeSelected = ObservableBoolean(false)
    val clearSelected = ObservableBoolean(false)

    /**
     * Being a set, it keeps one entry per id however often that id is selected. Its iteration
     * order, and so the order of ids written to JSON, is not the click order.
     */
    private val selectedLabelIds = HashSet<Long>(0)


    /**
     * Removing an id that was never added leaves the set unchanged, but notifyChange still runs.
     */
    val labelClickListener: LabelChipView.LabelClickListener = object : LabelChipView.LabelClickListener {
        override fun onLabelSelected(labelId: Long, selected: Boolean) {
            if (selected) {
                selectedLabelIds.add(labelId)
            } else {
                selectedLabelIds.remove(labelId)
            }
            notifyChange()
        }
    }

    override fun getHandlerValue(): String {
        return ObjectAction.Handler.AutoTagsHandler.value
    }

    override fun onStart() {
        // Labels are requested before the base onStart runs.
        loadLabels()
        super.onStart()
    }

    private fun loadLabels() {
        // If the section has no project, nothing is queried and labels stays null, so the binding
        // adapter leaves the chip container as it was. Cached labels skip the query but raise the
        // same property change as a fresh result.
        if (labels == null) {
            val project = Project.getProjectBySectionId(sectionId)

            project?.let {
                Label.getLabelsOfProject(it.remoteId, object : QueryTransaction.QueryResultListCallback<Label> {
                    override fun onListQueryResult(transaction: QueryTransaction<*>, result: List<Label>) {
                        labels = result
                        notifyPropertyChanged(28)
                    }
                })
            }
        } else {
            notifyPropertyChanged(28)
        }
    }

    fun onAddClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectAddMode()
        notifyChange()
    }

    fun onRemoveClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectRemoveMode()
        notifyChange()
    }

    fun onClearClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectClearMode()
        notifyChange()
    }

    override fun canSave(): Boolean =
        if ((addSelected.get() || removeSelected.get()) && selectedLabelIds.isEmpty()) {
            false
        } else {
            super.canSave()
        }

    private fun selectAddMode() {
        addSelected.set(true)
        removeSelected.set(false)
        clearSelected.set(false)

        // refresh dependent bindings
        notifyPropertyChanged(20)
        notifyPropertyChanged(26)
    }

    fun isAddSelected(): Boolean {
        return addSelected.get()
    }

    private fun selectRemoveMode() {
        addSelected.set(false)
        removeSelected.set(true)
        clearSelected.set(false)

        notifyPropertyChanged(20)
        notifyPropertyChanged(26)
    }

    fun isRemoveSelected(): Boolean {
        return removeSelected.get()
    }

    private fun selectClearMode() {
        addSelected.set(false)
        removeSelected.set(false)
        clearSelected.set(true)

        notifyPropertyChanged(20)
        notifyPropertyChanged(26)
    }


    fun getLabels(): List<Label>? {
        // a copy of the loaded labels
        return labels?.toList()
    }

    fun getSelectedIdList(): List<Long> {
        return selectedLabelIds.toList()
    }

    override fun putActionParams(fillParams: JsonObject) {
        when {
            addSelected.get() -> {
                fillParams.addProperty("tags_action", "add")
                // The set is copied to a list before conversion. Clear mode writes no ids, even if
                // some are still selected.
                fillParams.add("selected_label_ids", IdListJson.toJsonArray(selectedLabelIds.toList()))
            }
            removeSelected.get() -> {
                fillParams.addProperty("tags_action", "remove")
                fillParams.add("selected_label_ids", IdListJson.toJsonArray(selectedLabelIds.toList()))
            }
            clearSelected.get() -> {
                fillParams.addProperty("tags_action", "clear")
            }
        }
    }

    override fun restoreFromParams(params: JsonObject) {
        when (params.get("tags_action")?.asString) {
            "add" -> {
                // Clearing first makes the restored ids replace any earlier selection instead of
                // merging with it. The loadLabels call then refreshes the chips, or starts the
                // query if none has run yet.
                selectedLabelIds.clear()
                selectedLabelIds.addAll(IdListJson.fromJsonArray(params.get("selected_label_ids").asJsonArray))
                selectAddMode()
                loadLabels()
            }
            "remove" -> {
                selectedLabelIds.clear()
                selectedLabelIds.addAll(IdListJson.fromJsonArray(params.get("selected_label_ids").asJsonArray))
                selectRemoveMode()
                loadLabels()
            }
            "clear" -> selectClearMode()
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("bindLabels", "bindSelectedIds", "bindLabelClickListener")
        fun bindLabelChips(
            container: FlexboxLayout, list: List<Label>?, selectedIds: List<Long>,
            labelClickedListener: LabelChipView.LabelClickListener
        ) {
            // A null list returns before removeAllViews, so any chips built earlier stay.
            // Otherwise every chip is rebuilt and marked selected when its label's remoteId is in
            // selectedIds.
            if (list == null) return
            container.removeAllViews()
            val context = container.context
            list.forEach {
                val chip = LabelChipView(context)
                chip.bind(it, selectedIds.contains(it.remoteId), labelClickedListener)
                container.addView(chip)
            }
        }
    }
}
