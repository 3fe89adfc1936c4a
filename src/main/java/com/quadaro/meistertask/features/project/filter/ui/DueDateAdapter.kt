/*
 * Lists every DueDateRange value as a row and keeps at most one selected. Each bind builds a
 * FilterDueDateViewModel pointing back to this adapter, so row clicks land in onDueDateClick. That
 * method tells the listener what was cleared or selected and rebinds only the affected rows.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.duedate.mapping.TaskFilter.DueDateRange
import com.quadaro.meistertask.databinding.FilterDueDateBinding

class DueDateAdapter(private val listener: DueDateListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    FilterDueDateViewModel.FilterDueDateCallback {
    /**
     * Rows follow the enum's declaration order, so a position maps straight to a range.
     */
    private val dueDates: Array<DueDateRange> = DueDateRange.values()

    private var selectedDueDate: DueDateRange? = null

    /**
     * Only stores the value; rows show it on their next bind.
     */
    fun setSelectedDueDate(selectedDueDate: DueDateRange?) {
        this.selectedDueDate = selectedDueDate
    }

    /**
     * With A selected and B clicked, the listener gets cleared(A) then selected(B), and rows A and
     * B are rebound.
     */
    override fun onDueDateClick(dueDate: DueDateRange) {
        // Clicking the selected due date again clears the selection
        if (selectedDueDate === dueDate) {
            listener.onDueDateCleared(dueDate)
            selectedDueDate?.apply {
                val i = dueDates.indexOf(this)
                // Reset before rebinding so the row draws unselected.
                selectedDueDate = null
                notifyItemChanged(i)
            }
        } else {
            selectedDueDate?.apply {
                listener.onDueDateCleared(this)
                notifyItemChanged(dueDates.indexOf(this))
            }

            dueDate.apply {
                listener.onDueDateSelected(this)

                selectedDueDate = dueDate
                notifyItemChanged(dueDates.indexOf(this))
            }
        }
    }

    override fun getItemCount(): Int {
        return dueDates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as DueDateViewHolder).binding
        val dueDate = dueDates.get(position)
        binding.viewModel = FilterDueDateViewModel(
            dueDate,
            selectedDueDate === dueDate,
            this
        )
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<FilterDueDateBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_duedate,
            parent,
            false
        )

        return DueDateViewHolder(binding)
    }

    inner class DueDateViewHolder(val binding: FilterDueDateBinding) : RecyclerView.ViewHolder(binding.root)

    interface DueDateListener {
        fun onDueDateSelected(dueDate: DueDateRange)
        fun onDueDateCleared(dueDate: DueDateRange)
    }
}
