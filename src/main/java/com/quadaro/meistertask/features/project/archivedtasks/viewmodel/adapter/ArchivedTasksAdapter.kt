/*
 * Shows archived tasks in a RecyclerView, grouped under week headers, with a loading footer after
 * the last row. updateTasks builds one flat list off the main thread, where each header String is
 * followed by that week's Task objects. It then swaps the list in on the main thread. View types,
 * binding and findTask all read that single list. Each update cancels and waits for the one before
 * it, and cancel() stops the scope for good.
 */
package com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ArchivedTasksHeaderBinding
import com.quadaro.meistertask.databinding.LoadingBinding
import com.quadaro.meistertask.databinding.TaskAdapterBinding
import com.quadaro.meistertask.util.TaskViewStyle
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel
import com.quadaro.meistertask.view.drag.TaskListener
import com.quadaro.meistertask.view.viewholders.ContentViewHolder
import com.quadaro.shared.model.Task
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter is its own coroutine scope on the IO dispatcher, tied to job, so cancel() ends every
 * pending update.
 */
class ArchivedTasksAdapter(private val onTaskClickListener: TaskListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {
    /**
     * Null until the first update finishes; holds String headers and Task rows in display order
     * and is only assigned on the main thread.
     */
    private var items: ArrayList<Any>? = null
    private val job = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job
    private var updateJob: Job? = null

    //Setup week title stuff
    private val weekHeaders = ArrayList<String>()
    private val safeContext: Context = Meistertask.appContext
    private val displayOptions: TaskViewStyle = TaskViewStyle()
    /**
     * Indexed by Calendar.MONTH, which counts from zero.
     */
    private val monthNames: Array<String> = DateFormatSymbols(Locale.getDefault()).months
    private val weekAbbreviation: String = safeContext.getString(R.string.calendar_week_abbreviation)

    /**
     * The footer binding holds this same instance, so a later set() reaches the bound view through
     * data binding without notifying the adapter.
     */
    val loadingState = ObservableBoolean(false)
    /**
     * Skips headers, sorts the tasks by updatedAt ascending and passes the last index to position,
     * which must return an index in range. For example, with five tasks position receives 4, so {
     * it } picks the most recently updated task and { 0 } the oldest. Returns null before the
     * first update or when there are no tasks.
     */
    fun findTask(position: (Int) -> Int): Task? {
        val items = items
        if (items != null) {
            val groupedTasks = ArrayList<Task>()
            items.forEach { item ->
                if (item is Task) {
                    groupedTasks.add(item)
                }
            }

            val taskList = groupedTasks.sortedWith(TaskUpdatedAtComparator())
            return if (taskList.isEmpty()) null else taskList[position(taskList.size - 1)]
        }
        return null
    }

    /**
     * Updates the list with the given tasks, grouped by week
     */
    fun updateTasks(tasks: List<Task>) {
        val previousUpdate = updateJob
        updateJob = launch {
            // Waiting for the older run keeps it from publishing its list after this one and
            // overwriting newer data.
            previousUpdate?.cancelAndJoin()
            // LinkedHashMap keeps weeks in the order their first task appears in tasks; tasks are
            // not sorted here, so the input order decides header order.
            val groupedTasks = LinkedHashMap<String, ArrayList<Any>>()
            tasks.forEach {
                val groupTitle = formatWeekTitle(it.updatedAt)
                groupedTasks.getOrPut(groupTitle) { arrayListOf() }.add(it)
            }

            val taskList = arrayListOf<Any>()
            groupedTasks.forEach {
                // Each week becomes its header string followed directly by its tasks.
                taskList.addAll(arrayListOf<Any>(it.key).apply { addAll(it.value) })
            }

            // Adapter data and notifyDataSetChanged must only be touched on the main thread.
            withContext(Dispatchers.Main) {
                this@ArchivedTasksAdapter.items = ArrayList(taskList)

                notifyDataSetChanged()
            }
        }
    }

    fun cancel() {
        // Once the parent job is cancelled, later updateTasks calls launch into a cancelled scope
        // and never run.
        job.cancel()
    }

    //region - RecyclerView override functions

    override fun getItemCount(): Int {
        //As we add header titles as objects in the model list we know that the last item is the footer
        return items?.let { it.size + 1 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer check comes first because position itemCount - 1 equals items.size, and
            // indexing items there would be out of bounds.
            position == itemCount - 1 -> VIEW_TYPE_FOOTER
            items?.get(position) is String -> VIEW_TYPE_HEADER //Check if the position is a header
            else -> VIEW_TYPE_TASK
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val item = items?.get(position)
            if (item is String) {
                holder.binding.viewModel = ArchivedTasksHeaderViewModel(item)
                holder.binding.executePendingBindings()
            }
        } else if (holder is TaskViewHolder) {
            val item = items?.get(position)
            if (item is Task) {
                // A fresh viewmodel is made on each bind and destroyed in onViewRecycled.
                holder.binding.viewModel = TaskAdapterViewModel(null, item, displayOptions, false, false, false, onTaskClickListener)
                holder.binding.executePendingBindings()
            }
        } else if (holder is ContentViewHolder) {
            holder.binding.loadingState = loadingState
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding: ArchivedTasksHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_archivedtasks_header, parent, false)
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_FOOTER -> {
                val binding: LoadingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_loading_indicator, parent, false)
                binding.progressBar.background = null
                ContentViewHolder(binding)
            }
            else -> {
                val binding: TaskAdapterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_task, parent, false)
                TaskViewHolder(binding)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TaskViewHolder) {
            // Each viewmodel created in onBindViewHolder is torn down here when its row is
            // recycled, so the binding keeps no stale model.
            holder.binding.viewModel?.onDestroy()
            holder.binding.viewModel = null
        } else if (holder is HeaderViewHolder) {
            holder.binding.viewModel?.onDestroy()
            holder.binding.viewModel = null
        }
    }

    //endregion

    //region - View Holders

    inner class TaskViewHolder(mAdapterTaskBinding: TaskAdapterBinding) : RecyclerView.ViewHolder(mAdapterTaskBinding.cardView) {
        val binding: TaskAdapterBinding = mAdapterTaskBinding
    }

    inner class HeaderViewHolder(mAdapterArchivedTasksHeaderBinding: ArchivedTasksHeaderBinding) : RecyclerView.ViewHolder(mAdapterArchivedTasksHeaderBinding.root) {
        val binding: ArchivedTasksHeaderBinding = mAdapterArchivedTasksHeaderBinding
    }
    //endregion

    //region Extensions

    /**
     * Formats a date to a week title and remembers it in the week headers
     */
    private fun formatWeekTitle(updatedAt: Double): String {
        // updatedAt is read as epoch milliseconds, and any fraction is dropped.
        val calendar = Calendar.getInstance().apply { timeInMillis = updatedAt.toLong() }

        // Read before the calendar is moved to the start of the week, so they describe the task's
        // own date.
        val weekInYear = calendar.get(Calendar.WEEK_OF_YEAR)
        val year = calendar.get(Calendar.YEAR)

        // Moving to the locale's first day of the week, then six days on, spans the week that
        // WEEK_OF_YEAR counts, but the two days can fall in different months.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        val firstDayOfTheWeek = calendar.get(Calendar.DAY_OF_MONTH)
        val monthIndexFirstDayOfTheWeek = calendar.get(Calendar.MONTH)

        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val lastDayOfTheWeek = calendar.get(Calendar.DAY_OF_MONTH)
        val monthIndexLastDayOfTheWeek = calendar.get(Calendar.MONTH)

        // For example, a week running from day 28 to day 3 of the next month takes the second
        // format and names both months; a week inside one month names it once.
        val title = if (monthIndexFirstDayOfTheWeek == monthIndexLastDayOfTheWeek) {
            String.format("%s %d, %s %d - %d, %d", weekAbbreviation, weekInYear, monthNames[monthIndexFirstDayOfTheWeek], firstDayOfTheWeek, lastDayOfTheWeek, year)
        } else {
            String.format("%s %d, %s %d - %s %d, %d", weekAbbreviation, weekInYear, monthNames[monthIndexFirstDayOfTheWeek], firstDayOfTheWeek, monthNames[monthIndexLastDayOfTheWeek], lastDayOfTheWeek, year)
        }

        if (!weekHeaders.contains(title)) weekHeaders.add(title)

        return title
    }

    /**
     * Ascending order, so the most recently updated task sorts last.
     */
    private class TaskUpdatedAtComparator : Comparator<Task> {
        override fun compare(task1: Task, task2: Task): Int {
            return compareValues(task1.updatedAt, task2.updatedAt)
        }
    }

    //endregion

    companion object {
        /**
         * Distinct ids that getItemViewType returns and onCreateViewHolder switches on.
         */
        const val VIEW_TYPE_TASK: Int = 2
        const val VIEW_TYPE_HEADER: Int = 1
        const val VIEW_TYPE_FOOTER: Int = 3
    }
}
