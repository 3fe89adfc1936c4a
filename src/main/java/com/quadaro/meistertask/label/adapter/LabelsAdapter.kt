package com.quadaro.meistertask.label.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.text.TextWatcherAdapter
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.EditSectionBinding
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel
import com.quadaro.shared.model.Label

class LabelsAdapter(labelViewModel: LabelsViewModel) : RecyclerView.Adapter<LabelsAdapter.LabelViewHolder>(), LabelItemViewModel.LabelEditListener {

    private var inEditMode: Boolean = false
    private val viewModel: LabelsViewModel = labelViewModel
    var labels: MutableList<Label> = mutableListOf()
        set(value) {
            // Assigning an equal list skips the notify. sortLabels returns the same instance, so
            // setEditMode must notify itself.
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }
    private var selectedPosition = -1

    init {
        // Stable ids come from internalOrRemoteId, so each label needs a distinct value.
        setHasStableIds(true)
    }

    // sorts the given list in place by the lower-cased label name
    private fun sortLabels(list: MutableList<Label>): MutableList<Label> {
        // Lists with zero or one label are already sorted.
        if (list.isNotEmpty() && list.size > 1) {
            list.sortWith(LabelNameComparator())
        }
        return list
    }

    private fun finishSelectedEdit() {
        // -1 means no selection. The bounds check covers a list that shrank after the row was
        // selected.
        if (selectedPosition != -1 && labels.size > selectedPosition) {
            val label = labels[selectedPosition]
            // Revalidates with the current name. A duplicate or empty name removes the label from
            // both the list and the view model.
            updateLabel(label, label.name, false)
        }
    }

    /**
     * set the edit mode, leaving the edit mode finishes the edit of the selected label
     */
    fun setEditMode(editMode: Boolean) {
        if (!editMode) {
            // Must run before the reset below, since it reads selectedPosition.
            finishSelectedEdit()
            selectedPosition = -1
        }

        inEditMode = editMode
        // Sorting happens only on mode switches, so rows do not move while a name is being typed.
        labels = sortLabels(labels)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = labels.size

    override fun getItemId(position: Int): Long = labels[position].internalOrRemoteId

    /**
     * @param label label, from the list, that is going to be validated
     * @return true if label name is OK, false if name is empty or duplicated
     */
    private fun validateLabel(label: Label): Boolean {
        // Case-insensitive, e.g. "Bug" matches "bug". The label itself is excluded by equality.
        val matchingLabel = labels.firstOrNull { it.name.toLowerCase() == label.name.toLowerCase() && it != label }
        val labelWithEmptyName = label.name.isEmpty()

        // if we have some other label with the same name (not null) then reset
        if (matchingLabel != null || labelWithEmptyName) {
            // don't want to keep this label
            viewModel.removeLabel(label)
            //reset
            labels.remove(label)
            // A false result keeps updateLabel from saving the removed label.
            return false
        } else if (label.name.isNullOrEmpty()) {
            // don't want to keep this label
            viewModel.removeLabel(label)
            //reset
            labels.remove(label)
            return false
        }

        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val binding = DataBindingUtil.inflate<EditSectionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_label,
            parent,
            false
        )
        return LabelViewHolder(binding)
    }

    /**
     * Resets the selected position when a label was added
     */
    fun onLabelAdded(addedLabel: Label) {
        timber.log.Timber.d("addedLabel: $addedLabel")
        selectedPosition = -1
    }

    override fun onViewRecycled(holder: LabelViewHolder) {
        holder.binding.titleEditText.clearWatchers()

        super.onViewRecycled(holder)
    }

    /**
     * Binds each label in the list to a view
     *
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the RecyclerView.ViewHolder.itemView to reflect the item at
     * the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: LabelViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.binding

        binding.titleEditText.clearWatchers()
        binding.titleEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(text: String) {
                // The position is read at each text change because rows can move after binding.
                // NO_POSITION (-1) and stale indexes are ignored.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition >= 0 && adapterPosition < labels.size) {
                    labels[adapterPosition].name = text
                }
            }
        })
        val label = labels[position]
        //TODO this is not optimal to call for each position
        val labelIsSelectedForTask = viewModel.isLabelOnTask(label)
        // At most one row is marked selected, the one at selectedPosition.
        binding.viewModel = LabelItemViewModel(
            holder.binding.root.context,
            label,
            inEditMode,
            selectedPosition == position,
            position,
            this,
            labelIsSelectedForTask
        )

        binding.executePendingBindings()
    }

    //region implementation of the LabelItemViewModel.LabelEditListener interface.
    override fun onEditModeChanged(position: Int) {
        // Rebinds every row so the previously selected row loses its selection.
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(holder: LabelViewHolder) {
        holder.binding.titleEditText.clearWatchers()

        super.onViewDetachedFromWindow(holder)
    }

    override fun onColorChanged(color: String, label: Label) {
        // The color is saved without validating the name.
        label.color = color
        viewModel.saveLabelToDb(label)
    }

    override fun onColorIndexPicked(colorIndex: Int, label: Label) {
        // In edit mode, picking a color also commits the name and saves the title immediately.
        if (!labels.isEmpty() && inEditMode) {
            updateLabel(label, label.name, true)
        }
    }

    private fun updateLabel(label: Label, name: String, saveTitleImmediatly: Boolean) {
        // The name is assigned and saved only if validation keeps the label.
        if (validateLabel(label)) {
            label.name = name
            viewModel.saveLabelToDb(label, saveTitleImmediatly)
        }
    }

    /**
     * Adds or remove the bounding of the label with the task
     * @param isChecked - if True then set the task<->label relationship, if False remove it
     * @param label - the label
     */
    override fun onCheckedChanged(isChecked: Boolean, label: Label) {
        viewModel.setLabelSelected(isChecked, label)
    }

    override fun onDeleteClicked(label: Label) {
        viewModel.removeLabel(label)
    }
    //endregion

    inner class LabelNameComparator : Comparator<Label> {

        override fun compare(label1: Label, label2: Label): Int =
                label1.name.toLowerCase().compareTo(label2.name.toLowerCase())
    }

    class LabelViewHolder(val binding: EditSectionBinding) : RecyclerView.ViewHolder(binding.root)
}
