/*
 * Turns the person models into a flat list of rows, each a pair of view type and stable id, and
 * binds view models only to the chart, work interval and add-interval rows, leaving the others as
 * static layouts. The list is built by rebuildItems, so setPersons must be called before any
 * content rows appear. Only the first person's intervals are listed, sorted by start time, and
 * intervalStartIndex maps an adapter position back to its entry in intervals. When a holder is
 * detached, the chart and interval view models stop their timers.
 */
package com.quadaro.meistertask.timetracking.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.BaseTimeTrackingChartBinding
import com.quadaro.meistertask.databinding.TimeTrackingIntervalBinding
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingChartViewModel
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.view.viewholders.PlainViewHolder
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval

internal class TimeTrackingAdapter(
        private val workIntervalSelectedListener: TimeTrackingWorkIntervalViewModel.WorkIntervalClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The first entry supplies the listed intervals and the current-user checks; the remaining
     * entries go only to the chart.
     */
    private var persons: Array<PersonWorkIntervalModel> = arrayOf()
    /**
     * getItemViewType reads the first element of each pair and getItemId reads the second.
     */
    private var items: List<Pair<Int, Long>> = ArrayList()     // view type -> item id
    private var intervals: Array<WorkInterval> = arrayOf()
    /**
     * Adapter position of the first interval row, which is only updated when persons is non-empty.
     */
    private var intervalStartIndex: Int = 0

    init {
        // Ids come from the second element of each item pair, so rebuildItems has to give each row
        // its own id.
        setHasStableIds(true)
        // Even with no persons, the five layout rows are shown.
        rebuildItems()
    }

    fun setPersons(value: Array<PersonWorkIntervalModel>) {
        this.persons = value
        rebuildItems()
    }

    internal class StartedAtComparator : Comparator<WorkInterval> {
        override fun compare(left: WorkInterval, right: WorkInterval): Int {
            // compareValues orders null before any non-null value.
            return compareValues(left.startedAt, right.startedAt)
        }
    }

    /**
     * Rebuilds the work intervals of the first person and the whole item list, then notifies the adapter.
     */
    fun rebuildItems() {
        // Init work intervals of the first person - sorted by startedAt
        intervals = (persons.firstOrNull()?.workIntervals as Collection<WorkInterval>?)
                ?.sortedWith(StartedAtComparator())
                ?.toTypedArray() ?: arrayOf()

        // Each layout row uses its own index as its id, so these five rows get ids 0 to 4.
        val data = ArrayList<Pair<Int, Long>>()

        // ### Layout #################

        data.add(Pair(ITEM_SPACER_16DP, data.size.toLong()))

        data.add(Pair(ITEM_MONTH_SWITCH, data.size.toLong()))

        data.add(Pair(
                ITEM_CHART, data.size.toLong())
        )

        data.add(Pair(
                ITEM_HEADER, data.size.toLong())
        )

        data.add(Pair(
                ITEM_SPACER_16DP, data.size.toLong()
        ))

        // ### Content #################

        if (persons.isNotEmpty()) {
            // Here data.size is 5, so this row gets id 5 and intervalStartIndex becomes 6.
            data.add(Pair(
                    ITEM_MONTH_SWITCH, data.size.toLong())
            )

            // Create index of first work interval (aka. relative index of first interval)
            intervalStartIndex = data.size

            var containsRunning = false
            // Interval rows are offset by 1000 so they stay clear of the small fixed ids; for
            // example, remoteId 42 gives id 1042.
            for (interval in intervals) {
                data.add(Pair(
                        ITEM_WORK_INTERVAL, 1000L + interval.remoteId
                ))

                // An interval with no finish time counts as running.
                if (interval.finishedAt == null) {
                    containsRunning = true
                }
            }
            // Add "add interval" button
            if (isCurrentUserPerson() && !containsRunning) {
                // The add button appears only on the current user's own list, and only while none
                // of that user's intervals is running.
                data.add(Pair(ITEM_ADD_WORK_INTERVAL, 6L))
            }

            // ### Footer #################

            data.add(Pair(
                    ITEM_HEADER, 7L
            ))

            data.add(Pair(
                    ITEM_SPACER_16DP, 8L
            ))
        }

        items = data
        // The whole list is rebuilt and refreshed, with no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].second
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].first
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = layoutForViewType(viewType)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), layout,
                parent, false)

        // The binding class decides which holder is used. For any other layout, the binding is
        // dropped and the layout is inflated again as a plain view.
        return if (binding is BaseTimeTrackingChartBinding) {
            ChartViewHolder(binding)
        } else if (binding is TimeTrackingIntervalBinding) {
            WorkIntervalViewHolder(binding)
        } else {
            PlainViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is ChartViewHolder) {
            // When a holder leaves the window, its view model stops its timer. This is skipped
            // if none is bound yet.
            holder.binding.viewModel?.stopTimer()
        } else if (holder is WorkIntervalViewHolder) {
            // Interval rows and the add-interval row share this holder type, so both have a timer
            // to stop.
            holder.binding.run {
                viewModel?.stopTimer()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            ITEM_CHART -> {
                val chartViewHolder = holder as ChartViewHolder
                chartViewHolder.binding.run {
                    val context = root.context
                    // The chart gets the first person plus the rest as a separate array. With only
                    // one person, the range 1..0 is empty and so is the slice.
                    viewModel = TimeTrackingChartViewModel(
                            context,
                            persons.firstOrNull(),
                            persons.sliceArray(1..(persons.size - 1)),
                            false)
                    executePendingBindings()
                }
            }

            ITEM_WORK_INTERVAL -> {
                val intervalViewHolder = holder as WorkIntervalViewHolder
                // For example, with intervalStartIndex 6, position 8 binds intervals[2].
                val index = position - intervalStartIndex
                intervalViewHolder.binding.run {
                    val context = root.context
                    viewModel = TimeTrackingWorkIntervalViewModel(context, intervals[index], workIntervalSelectedListener, isIntervalEditable(index))
                    executePendingBindings()
                }
            }

            ITEM_ADD_WORK_INTERVAL -> {
                val intervalViewHolder = holder as WorkIntervalViewHolder
                intervalViewHolder.binding.run {
                    val context = root.context
                    // A null interval marks the add-interval button, which is never editable.
                    viewModel = TimeTrackingWorkIntervalViewModel(context, null, workIntervalSelectedListener, false)
                    executePendingBindings()
                }
            }
        }
    }

    // Checks if the interval at the index is editable: always for the current user, otherwise every interval but the last one.
    private fun isIntervalEditable(index: Int): Boolean {
        if (isCurrentUserPerson()) {
            return true
        }

        return index != (intervals.size - 1)
    }

    private fun isCurrentUserPerson(): Boolean {
        // Returns false when there is no first person, so that case is treated as not the current
        // user.
        val person = persons.firstOrNull()?.person ?: return false
        return person.remoteId == Person.getCurrentUserId()
    }

    private fun layoutForViewType(viewType: Int): Int {
        // An unknown view type falls back to the month-switch layout.
        return when (viewType) {
            ITEM_MONTH_SWITCH -> R.layout.vh_timetracking_monthswitch
            ITEM_HEADER -> R.layout.vh_timetracking_header
            ITEM_CHART -> R.layout.adapter_timetracking_chart
            ITEM_WORK_INTERVAL, ITEM_ADD_WORK_INTERVAL -> R.layout.adapter_timetracking_workinterval
            ITEM_SPACER_16DP -> R.layout.timetracking_vh_appearence_spacer
            else -> R.layout.vh_timetracking_monthswitch
        }
    }

    inner class ChartViewHolder(val binding: BaseTimeTrackingChartBinding) : RecyclerView.ViewHolder(binding.root)

    inner class WorkIntervalViewHolder(val binding: TimeTrackingIntervalBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // List item types
        const val ITEM_MONTH_SWITCH = 0
        const val ITEM_HEADER = 1
        const val ITEM_CHART = 10
        const val ITEM_ADD_WORK_INTERVAL = 21
        const val ITEM_WORK_INTERVAL = 20
        const val ITEM_SPACER_16DP = 3
    }
}
