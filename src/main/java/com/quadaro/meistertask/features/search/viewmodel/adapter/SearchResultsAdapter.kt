/*
 * Feeds a RecyclerView either the searched tasks or, for an empty result, a single empty-state
 * item. Two view types choose between a data-bound task row and an empty-state holder. Each bind
 * builds a fresh TaskAdapterViewModel from the task, the shared style helper and the click
 * listener.
 */
package com.quadaro.meistertask.features.search.viewmodel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.util.TaskViewStyle
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel
import com.quadaro.meistertask.view.drag.TaskListener
import com.quadaro.meistertask.view.viewholders.EmptyStateViewHolder
import com.quadaro.meistertask.view.viewholders.HeaderBindingViewHolder
import com.quadaro.shared.model.Task

class SearchResultsAdapter(private val mOnTaskClickListener: TaskListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<Any> = mutableListOf()
    private val helper = TaskViewStyle()

    fun setTasks(tasks: List<Task>) {
        items.clear()

        // An empty result still yields one row, so getItemCount is never zero after setTasks.
        if (tasks.isNotEmpty()) {
            items.addAll(tasks)
        } else {
            // The flag passed here is always true, because this branch runs only for an empty
            // list.
            items.add(EmptyStateData(R.drawable.art_empty_inbox, R.string.section_default_empty_title, R.string.section_default_empty_subtitle, ObservableBoolean(tasks.isEmpty())))
        }
        // Refreshes the whole list without diffing, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // -1 marks the empty state, every other item is a task
    override fun getItemViewType(position: Int): Int = if (items[position] is EmptyStateData) -1 else 1

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = when (type) {
        -1 -> EmptyStateViewHolder.FACTORY.create(parent)
        else -> HeaderBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_task, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val data = items[position]) {
            is Task -> {
                // The cast holds because getItemViewType maps every item that is not
                // EmptyStateData to type 1, and type 1 creates a HeaderBindingViewHolder.
                val binder = (holder as HeaderBindingViewHolder).binding
                binder?.viewModel = TaskAdapterViewModel(null, data, helper, true, true, true, mOnTaskClickListener)
                binder?.executePendingBindings()
            }
            is EmptyStateData -> {
                (holder as EmptyStateViewHolder).bind(data)
            }
        }
    }
}
