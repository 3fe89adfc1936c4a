package com.quadaro.meistertask.features.task.timetracking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.BaseTimeTrackingChartBinding
import com.quadaro.meistertask.databinding.TimeTrackingMemberBinding
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.view.viewholders.PlainViewHolder
import java.lang.ref.WeakReference

/**
 * Recycler view adapter for the work log members list with header and footer
 */
class TimeTrackingAdapter(private val workIntervalSelectedListener: TimeTrackingMemberViewModel.MemberClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids double as the first element of each `items` pair; PREHEADER is also the
     * fallback layout for unknown types.
     */
    companion object {
        private const val VIEW_TYPE_PREHEADER = 0

        private const val VIEW_TYPE_HEADER = 1

        private const val VIEW_TYPE_SUMMARY = 3

        private const val VIEW_TYPE_CHART = 10

        private const val VIEW_TYPE_MEMBER = 20
    }

    // region members
    /**
     * All cells and there types for the current data state
     */
    private var items: List<Pair<Int, Long>> = mutableListOf()

    /**
     * Array of all visible work intervals
     */
    private var workIntervals: Array<PersonWorkIntervalModel> = emptyArray()

    /**
     * Index of the first member cell in [items]
     */
    private var memberStartIndex: Int = 0

    init {
        setHasStableIds(true)
    }

    /**
     * Composes the [items] list from current [workIntervals]
     */
    private fun rebuildItems() {
        // Structural cells use fixed ids 0–7; member ids are offset by 1000 so non-negative ids
        // can't collide with them, as stable ids require.
        val builtItems = mutableListOf<Pair<Int, Long>>()
        builtItems.add(Pair(VIEW_TYPE_SUMMARY, 0))
        builtItems.add(Pair(VIEW_TYPE_PREHEADER, 1))

        // Chart
        builtItems.add(Pair(VIEW_TYPE_CHART, 2))

        // Header for Team member list
        builtItems.add(Pair(VIEW_TYPE_HEADER, 3))
        builtItems.add(Pair(VIEW_TYPE_SUMMARY, 4))

        // With no intervals, only the first five cells exist, and `memberStartIndex` keeps its
        // previous value.
        if (workIntervals.size > 0) {
            builtItems.add(Pair(VIEW_TYPE_PREHEADER, 5))

            // Members with detailed data
            memberStartIndex = builtItems.size

            // `memberStartIndex` is always 6 here; e.g. 3 intervals give 6 + 3 + 2 = 11 cells.
            workIntervals.forEach {
                builtItems.add(Pair(VIEW_TYPE_MEMBER, it.id + 1000))
            }
            // Header and summary after the members
            builtItems.add(Pair(VIEW_TYPE_HEADER, 6))
            builtItems.add(Pair(VIEW_TYPE_SUMMARY, 7))
        }
        items = builtItems
        // A full refresh; because ids are stable, RecyclerView can match existing holders to cells
        // by id.
        notifyDataSetChanged()
    }

    fun setWorkIntervals(personWorkIntervals: Array<PersonWorkIntervalModel>) {
        workIntervals = personWorkIntervals
        rebuildItems()
    }

    /**
     * Reloads all [TimeTrackingChartViewModel]s of the currently bound [ChartViewHolder]s.
     */
    fun refreshChartViewModels() {
        // If the weakly held set has been collected, nothing is refreshed.
        boundHolders.get()?.filter { it is ChartViewHolder }?.forEach {
            (it as ChartViewHolder).binding.viewModel?.stopTimer()
        }
    }

    // endregion

    // region RecyclerView
    override fun getItemCount(): Int =
        items.size

    /**
     * Returns the second element of the pair: a fixed id for structural cells and the member id
     * plus 1000 for members.
     */
    override fun getItemId(position: Int): Long {
        return items[position].second
    }

    override fun getItemViewType(position: Int): Int =
        items[position].first

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_CHART -> {
                val binding = (holder as ChartViewHolder).binding
                // The previous view model, if any, gets `stopTimer()` before it is replaced.
                binding.viewModel?.stopTimer()
                // The first interval is used as the sums and the rest as chart values; e.g. 4
                // entries give sums = [0] and values = [1..3]. With 1 entry, 1..0 is empty, so
                // values is empty.
                val sums = workIntervals.firstOrNull()
                val values = workIntervals.sliceArray(1..workIntervals.size - 1)
                binding.viewModel = sums?.let { TimeTrackingChartViewModel(binding.root.context, it, values) }
                binding.executePendingBindings()
            }
            VIEW_TYPE_MEMBER -> {
                val binding = (holder as MemberViewHolder).binding
                binding.viewModel?.stopTimer()
                // Position 6 maps to interval 0. The first interval also gets its own member row.
                val workIntervalIndex = position - memberStartIndex
                // The third argument is false only for the last member.
                binding.viewModel =
                    TimeTrackingMemberViewModel(
                        workIntervals[workIntervalIndex],
                        workIntervalSelectedListener,
                        workIntervalIndex != workIntervals.size - 1
                    )
                binding.executePendingBindings()
            }
        }

        // Adding the bound holders to later update them if chart data changes
        boundHolders.get()?.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Load the layout resource for that ViewType
        val layoutId = getLayoutForViewType(viewType)
        // Inflate the resource
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)

        // Create correct viewHolder type
        return when (binding) {
            is TimeTrackingMemberBinding -> MemberViewHolder(binding)
            is BaseTimeTrackingChartBinding -> ChartViewHolder(binding)
            else -> {
                // Layouts whose binding is neither member nor chart are inflated again as plain
                // views, and the binding result is discarded.
                val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                PlainViewHolder(v)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Detached member and chart rows have their view models reloaded.
        when (holder) {
            is MemberViewHolder -> holder.binding.viewModel?.stopTimer()
            is ChartViewHolder -> holder.binding.viewModel?.stopTimer()
        }
    }

    /**
     * Removed before the super call, so a later chart refresh cannot reach a holder that is about
     * to be reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Remove elements, that might be recycled soon (--> not to be updated by the binder)
        boundHolders.get()?.remove(holder)

        super.onViewRecycled(holder)
    }

    // endregion

    // region helper methods
    /**
     * Maps the correct ViewType id to an layout resource
     * @param viewType int which defines the cell type
     */
    private fun getLayoutForViewType(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_CHART -> R.layout.adapter_timetracking_chart
            VIEW_TYPE_MEMBER -> R.layout.adapter_timetracking_member
            VIEW_TYPE_PREHEADER -> R.layout.time_tracking_preheader
            VIEW_TYPE_HEADER -> R.layout.time_tracking_header
            VIEW_TYPE_SUMMARY -> R.layout.time_tracking_summary
            else -> R.layout.time_tracking_preheader
        }
    }

    /**
     * ViewHolder for work interval view binding, wrapping the view and the viewModel in it (for later rebinding)
     */
    inner class MemberViewHolder(val binding: TimeTrackingMemberBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * ViewHolder for chart view binding, wrapping the view and the viewModel in it (for later rebinding)
     */
    inner class ChartViewHolder(val binding: BaseTimeTrackingChartBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * [WeakReference] to the currently bound [RecyclerView.ViewHolder]s.
     * Remember to check for null before using them!
     */
    private val boundHolderSet: HashSet<RecyclerView.ViewHolder> = hashSetOf()

    private val boundHolders: WeakReference<HashSet<RecyclerView.ViewHolder>> = WeakReference(boundHolderSet)

    // endregion
}
