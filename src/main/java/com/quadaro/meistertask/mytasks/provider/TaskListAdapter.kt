/*
 * RecyclerView adapter that shows one mixed list of sort headers, tasks, personal checklist rows,
 * add-checklist rows and an empty-state row. getItemViewType maps each item's runtime class to an
 * integer, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder
 * builds a fresh row view model on each bind with this adapter as its listener. Row clicks and
 * selections come back through the MyTasksItemListener callbacks and onClick, and are forwarded to
 * TaskListViewModel. onViewRecycled tears down row view models so they do not outlive their views.
 */
package com.quadaro.meistertask.mytasks.provider

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.PersonalChecklistItemBinding
import com.quadaro.meistertask.databinding.TaskAdapterBinding
import com.quadaro.meistertask.databinding.TaskHeaderBinding
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.TaskListViewModel
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem
import com.quadaro.meistertask.util.TaskViewStyle
import com.quadaro.meistertask.view.adapter.viewmodels.PersonalChecklistItemViewModel
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel
import com.quadaro.meistertask.view.adapter.viewmodels.TaskHeaderAdapterViewModel
import com.quadaro.meistertask.view.drag.ListItemBase
import com.quadaro.meistertask.view.viewholders.EmptyStateViewHolder
import com.quadaro.meistertask.view.viewholders.HeaderBindingViewHolder
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Task
import timber.log.Timber

class TaskListAdapter(private val viewModel: TaskListViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MyTasksItemListener {
    /**
     * Untyped on purpose: the class of each element picks its view type, id and binding. It is
     * replaced only as a whole by setItems.
     */
    private var items: List<Any> = emptyList()
    /**
     * One instance is handed to every task row, so all task rows bound since the last setItems
     * share the same view style.
     */
    private var expandedState = TaskViewStyle()
    private val isCompletedVisible: Boolean
        get() = viewModel.isCompletedVisible

    override fun onTaskSelected(task: Task) {
        viewModel.onTaskSelected(task)
    }

    init {
        // Needs getItemId to return stable values; it uses remote ids for tasks and checklist
        // items and the local id for headers.
        setHasStableIds(true)
    }

    fun setItems(value: List<Any>) {
        items = value
        // A new list starts again from a default style, so expand state from the previous list is
        // not carried over.
        expandedState = TaskViewStyle()
        // Rebinds every visible row; no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Any other item, such as an empty-state row, gets -1.
        return when (item) {
            is Task -> item.remoteId
            is PersonalChecklistItem -> item.remoteId
            is SortHeaderItem -> item.localId
            else -> -1L
        }
    }

    // View types: 0 header, 1 task, 2 checklist item, 3 add checklist item, -22 empty state
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is Task -> 1
            is PersonalChecklistItem -> 2
            is AddPersonalChecklistItem -> 3
            is SortHeaderItem -> 0
            is EmptyStateData -> -22
            else -> -1
        }
    }

    /**
     * No bounds check, so a position outside items throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // If the item at this position is not a SortHeaderItem, the row is left unbound.
            val headerItem = getItem(position) as? SortHeaderItem ?: return

            val binding: TaskHeaderBinding = holder.binding
            val model = TaskHeaderAdapterViewModel(
                null,
                headerItem.viewType,
                headerItem.header,
                headerItem,
                this
            )
            // Only checked headers react to clicks, and their loading flag mirrors whether
            // completed tasks are shown; a click reaches onClick, which flips that setting.
            if (headerItem.checked) {
                model.setClickListener(this)
                model.loading.set(isCompletedVisible)
            }
            binding.viewModel = model
            binding.executePendingBindings()
        } else if (holder is HeaderBindingViewHolder) {
            val task = getItem(position) as? Task

            if (task != null) {
                val binding: TaskAdapterBinding = holder.mAdapterTaskBinding
                // Passes the shared expandedState, so task rows stay consistent with one another.
                val model = TaskAdapterViewModel(
                    null,
                    task,
                    expandedState,
                    false,
                    false,
                    true,
                    this
                )
                binding.viewModel = model
                binding.executePendingBindings()
            }
        } else if (holder is PersonalChecklistViewHolder) {
            val checklist = getItem(position) as? PersonalChecklistItem ?: return
            val binding = holder.binding

            // The third argument is true only for the add row, which uses the same layout as an
            // existing checklist item.
            val model = PersonalChecklistItemViewModel(
                null,
                checklist,
                checklist is AddPersonalChecklistItem,
                this
            )
            binding.viewModel = model
            binding.executePendingBindings()
        } else if (holder is EmptyStateViewHolder) {
            // A -22 view type is produced only for EmptyStateData, so this cast matches what
            // getItemViewType decided.
            holder.bind(getItem(position) as EmptyStateData)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Inverts the current value: if completed tasks are visible, this asks the view model
            // to hide them, and the reverse.
            R.id.header_button_container -> viewModel.setIncludeCompleted(!this.isCompletedVisible)
        }
    }

    //region Create ViewHolders

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<TaskHeaderBinding>(
                    LayoutInflater.from(parent.context), R.layout.adapter_header_task, parent, false
                )
                return HeaderViewHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<TaskAdapterBinding>(
                    LayoutInflater.from(parent.context), R.layout.adapter_task, parent, false
                )
                return HeaderBindingViewHolder(binding)
            }
            // Both checklist view types share one layout; the bound view model decides whether the
            // row acts as the add row.
            3,
            2 -> {
                val binding = DataBindingUtil.inflate<PersonalChecklistItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.adapter_personal_checklist_item, parent, false
                )
                // Gives the keyboard a Done action and plain text input on the checklist edit
                // field.
                binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
                return PersonalChecklistViewHolder(binding)
            }
            -22 -> return EmptyStateViewHolder.FACTORY.create(parent)
            else -> {
                Timber.d("UNKNOWN TASKS TYPE $viewType")
                // Any type not listed here, including the -1 that getItemViewType returns for
                // unknown items, fails when the holder is created.
                throw Exception("UNKNOWN TASKS TYPE $viewType")
            }
        }
    }

    //endregion

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderBindingViewHolder) {
            // onDestroy runs before the reference is dropped so the view model can release what it
            // holds; checklist view models are only cleared, without onDestroy.
            holder.mAdapterTaskBinding.viewModel?.onDestroy()
            holder.mAdapterTaskBinding.viewModel = null
        } else if (holder is PersonalChecklistViewHolder) {
            holder.binding.viewModel = null
        } else if (holder is HeaderViewHolder) {
            holder.binding.viewModel?.onDestroy()
            holder.binding.viewModel = null
        }

        // The base call runs after the holder-specific teardown.
        super.onViewRecycled(holder)
    }

    private inner class HeaderViewHolder(val binding: TaskHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The holder's item view is the card view from the binding, not necessarily its root.
     */
    private inner class PersonalChecklistViewHolder(val binding: PersonalChecklistItemBinding) :
        RecyclerView.ViewHolder(binding.cardView)

    /**
     * Selection callbacks from rows go straight to the view model; the adapter adds no logic.
     */
    override fun onListItemSelected(listItem: ListItemBase) {
        viewModel.onListItemSelected(listItem)
    }

    override fun onChecklistItemSelected(item: PersonalChecklistItem) {
        viewModel.onChecklistItemSelected(item)
    }
}
