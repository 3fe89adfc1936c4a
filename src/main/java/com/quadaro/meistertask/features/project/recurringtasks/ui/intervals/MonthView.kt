/*
 * Shows the days of a month as a five-column grid of selectable cells and reports the picked day
 * for a monthly recurrence. MonthView creates a MonthAdapter and a GridLayoutManager once, at
 * construction. Later changes to the day count or the listener are passed on to that adapter, and
 * a new day count also rebuilds the spacing decoration. The adapter holds one RecurringCalendarDay
 * model per cell and keeps a single selection. A cell click goes through selectDay, which moves
 * the selection and sends the day number, or "-1" for the last-day cell, to the
 * RecurringTypeListener.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.intervals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay
import com.quadaro.meistertask.databinding.ItemTextBinding
import com.quadaro.meistertask.databinding.TextActionItemBinding
import com.quadaro.meistertask.util.SpacingItemDecoration
import com.quadaro.meistertask.view.viewholders.BindingViewHolder2
import com.quadaro.shared.model.RecurringEvent

/**
 * selectedDay is the day number to preselect, and -1 means the last-day cell. populateDays reads
 * it again on every day-count change, so assigning numberOfDaysInMonth resets any clicked
 * selection back to this value.
 */
class MonthView(
    context: Context,
    private val selectedDay: Int? = null,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    /**
     * The decoration is kept so updateDecoration can remove the old one before adding a new one.
     * Without that removal, each day-count change would stack another spacing pass.
     */
    private var decoration: SpacingItemDecoration? = null
    /**
     * The listener is passed to the adapter on every assignment, because the adapter, not the
     * view, fires it from selectDay.
     */
    var onDateChangeListener: RecurringTypeListener? = null
        set(value) {
            field = value
            (adapter as? MonthAdapter)?.setDateChangeListener(value)
        }

    /**
     * 32 means days 1 to 31 plus the extra last-day cell. With fewer days there is no position 31,
     * so no wide cell exists and every item takes one column.
     */
    var numberOfDaysInMonth: Int = 32
        set(value) {
            field = value
            updateDecoration()
            (adapter as? MonthAdapter)?.setNumberOfDays(value)
        }

    var month = -1
        set(value) { field = value }

    /**
     * The init block comes after the property declarations. So setUp sees numberOfDaysInMonth
     * already at 32 and decoration still null.
     */
    init {
        setUp()
    }

    fun clearSelection() {
        (adapter as? MonthAdapter)?.clearSelection()
    }

    private fun updateDecoration() {
        decoration?.let {
            removeItemDecoration(it)
        }

        // The flag given to the decoration is true only in the 32-item layout, where position 31
        // spans four columns.
        val spanSizeLookup = numberOfDaysInMonth == 32

        decoration = SpacingItemDecoration(context, R.dimen.ei_small, spanSizeLookup)

        addItemDecoration(decoration!!)
    }

    private fun setUp() {
        // The adapter is built from the constructor's selectedDay and the default of 32 days. The
        // setters above reach it through a cast to MonthAdapter.
        adapter = MonthAdapter(context, selectedDay, numberOfDaysInMonth)
        layoutManager = GridLayoutManager(context, 5).apply {
            spanSizeLookup = DaySpanSizeLookup()
        }

        val padding = context.resources.getDimensionPixelSize(R.dimen.ei_half)
        setPadding(padding, padding, padding, padding)
        // Cells are drawn into the padded area instead of being clipped at it, so they can scroll
        // under the padding edge.
        clipToPadding = false
        updateDecoration()
    }

    /**
     * Five columns hold days 1 to 30 in six rows, and day 31 sits in the first column of the
     * seventh row. Giving position 31, the last-day cell, 4 spans fills that row exactly: 1 + 4 =
     * 5.
     */
    private class DaySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 31) {
                4
            } else {
                1
            }
        }
    }

    class MonthAdapter(
        private val context: Context,
        private val selectedDay: Int?,
        private var numberOfDays: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var dateChangeListener: RecurringTypeListener? = null
        private var days: List<RecurringCalendarDay> = listOf()
        /**
         * The handler defaults to a no-op, so selectDay can call it without a check. It runs
         * before the selection changes.
         */
        private var dayClickHandler: (day: RecurringCalendarDay?) -> Unit = NoOpDayClickHandler

        init {
            populateDays()
        }

        fun setDateChangeListener(listener: RecurringTypeListener?) {
            dateChangeListener = listener
        }

        fun setDayClickHandler(handler: (day: RecurringCalendarDay?) -> Unit) {
            dayClickHandler = handler
        }

        fun setNumberOfDays(value: Int) {
            numberOfDays = value
            populateDays()
        }

        /**
         * Only rows that were selected are redrawn, and the date-change listener is not called.
         */
        fun clearSelection() {
            days.forEachIndexed { index, calendarDay ->
                if (calendarDay.isSelected) {
                    calendarDay.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }

        private fun populateDays() {
            val list = mutableListOf<RecurringCalendarDay>()
            var number: String
            for (i in 1..numberOfDays) {
                number =
                    if (i == 32) {
                        // "Last day"
                        context.getString(R.string.last_day_of_month)
                    } else {
                        i.toString()
                    }

                // With 32 days, selectedDay -1 selects the last-day cell, and selectedDay 15
                // selects the model at position 14. With 31 days or fewer, -1 selects nothing.
                val day = RecurringCalendarDay(
                    day = number,
                    isSelected = selectedDay == i || (i == 32 && selectedDay == -1),
                    recurringType = RecurringEvent.RecurringType.MONTH.value
                )
                list.add(day)
            }
            days = list
            // The whole list is replaced, so the full data set is refreshed.
            notifyDataSetChanged()
        }

        private fun selectDay(day: RecurringCalendarDay?) {
            dayClickHandler(day)

            // The old selection is cleared before the clicked day is toggled. So clicking the day
            // that is already selected first clears it, then toggles it back on: it stays selected
            // and the listener still fires.
            val selectedDayIndex = days.indexOfFirst { it.isSelected }
            days.getOrNull(selectedDayIndex)?.isSelected = false
            notifyItemChanged(selectedDayIndex)

            if (day != null) {
                val itemIndex = days.indexOfFirst { it == day }
                day.isSelected = !day.isSelected

                // The last-day cell is recognised by matching its text against the same localized
                // string populateDays used, and it is reported as "-1". Other cells report their
                // own number, such as "15".
                val value =
                    if (day.day == context.getString(R.string.last_day_of_month)) {
                        "-1"
                    } else {
                        day.day
                    }
                dateChangeListener?.onRecurringTypeSelected(value, RecurringEvent.RecurringType.MONTH)
                notifyItemChanged(itemIndex)
            }
        }

        override fun getItemCount(): Int {
            return days.size
        }

        /**
         * Both layouts bind the same model type. Holders of any other type are left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? BindingViewHolder2)?.binding?.let {
                when (it) {
                    is ItemTextBinding -> {
                        it.viewModel = days[position]
                        it.executePendingBindings()
                    }
                    is TextActionItemBinding -> {
                        it.viewModel = days[position]
                        it.executePendingBindings()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: ViewDataBinding =
                when (viewType) {
                    1 -> {
                        TextActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                            // The click reads the binding's current viewModel. So a recycled
                            // holder reports the day it is bound to now, not the one it showed
                            // when created.
                            this.clickListener = object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    selectDay(viewModel)
                                }
                            }
                        }
                    }
                    else -> {
                        ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                            this.clickListener = object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    selectDay(viewModel)
                                }
                            }
                        }
                    }
                }
            return BindingViewHolder2(binding)
        }

        /**
         * This must agree with DaySpanSizeLookup. Only position 31, the last-day cell, uses the
         * wide TextActionItemBinding layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 31) {
                1
            } else {
                0
            }
        }

        private object NoOpDayClickHandler : (RecurringCalendarDay?) -> Unit {
            override fun invoke(day: RecurringCalendarDay?) = Unit
        }
    }
}
