/*
 * Lets the user choose a day in one of twelve month pages and reports it as a yearly recurrence.
 * MonthPickerView inflates the pager layout and wires a MonthPagerAdapter to it. It registers
 * itself as the listener that the adapter copies into every MonthView it builds. A picked day
 * arrives in onRecurringTypeSelected, which stores the month/day pair, refreshes the pages and
 * forwards a one-entry JSON object to onDateChangeListener. The title text and the arrow
 * visibility follow the page currently shown.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.intervals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util.setVisibleAnimated
import com.quadaro.meistertask.R
import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay
import com.quadaro.meistertask.view.BetterViewPager
import com.quadaro.shared.model.RecurringEvent
import java.text.DateFormatSymbols
import java.util.Calendar

class MonthPickerView constructor(
    context: Context,
    private var initialMonth: Pair<Int, Int>? = null,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), RecurringTypeListener {

    /**
     * Receives the final month/day value; while null, picks are only stored in initialMonth.
     */
    var onDateChangeListener: RecurringTypeListener? = null

    companion object {

        /**
         * Returns 0..11 unchanged and -1 for any other index.
         */
        private fun normalizeMonth(i: Int): Int = when (i) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            10 -> 10
            11 -> 11
            else -> -1
        }

        /**
         * Gives the lowercase key used in the emitted JSON, e.g. 1 gives "february"; an index
         * outside 0..11 throws.
         */
        private fun monthName(i: Int): String = when (i) {
            0 -> "january"
            1 -> "february"
            2 -> "march"
            3 -> "april"
            4 -> "may"
            5 -> "june"
            6 -> "july"
            7 -> "august"
            8 -> "september"
            9 -> "october"
            10 -> "november"
            11 -> "december"
            else -> throw IllegalArgumentException("Incorrect Month number! $i")
        }

        /**
         * February always gets 29 days, whatever the year; indices outside 0..11 give 0.
         */
        private fun daysInMonth(i: Int): Int = when (i) {
            0, 2, 4, 6, 7, 9, 11 -> 31
            1 -> 29
            3, 5, 8, 10 -> 30
            else -> 0
        }

        private fun toMonthIndex(i: Int): Int = when (i) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            10 -> 10
            11 -> 11
            else -> -1
        }
    }

    /**
     * The adapter keeps its own reference to the pair passed to the constructor.
     */
    private val adapter = MonthPagerAdapter(context, initialMonth)

    /**
     * DateFormatSymbols returns a blank thirteenth entry, which the filter drops, leaving twelve
     * default-locale names indexed like the pages.
     */
    private val monthNames: List<String> = DateFormatSymbols.getInstance()
        .months
        .filter { it.isNotBlank() }
        .map { it.capitalize() }

    /**
     * Runs after the property initializers above, so adapter and monthNames already exist when the
     * setup methods run.
     */
    init {
        inflateLayout()
    }

    private fun setupNavigationButtons() {
        findViewById<ImageButton?>(R.id.previous)?.setOnClickListener {
            findViewById<BetterViewPager>(R.id.viewPager).run { currentItem = currentItem - 1 }
        }

        findViewById<ImageButton?>(R.id.next)?.setOnClickListener {
            findViewById<BetterViewPager>(R.id.viewPager).run { currentItem = currentItem + 1 }
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_week_view_pager, this)

        setupViewPager()
        setupNavigationButtons()
    }

    private fun setupViewPager() {
        // This must be set before the pager gets the adapter, because instantiateItem copies
        // listener into each MonthView when the view is created.
        adapter.listener = this
        // A day click in any month clears the selections on all pages.
        adapter.onDateSelected = {
            clearSelections()
        }
        findViewById<BetterViewPager?>(R.id.viewPager)?.apply {
            this.adapter = this@MonthPickerView.adapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = setMonthName(position)
            })

            // Calendar.MONTH is zero-based like the page index, so March starts on page 2.
            currentItem = initialMonth?.first ?: Calendar.getInstance().get(Calendar.MONTH)
            // Called directly so that the title and arrows match the start page without relying on
            // a page-change callback.
            setMonthName(initialMonth?.first ?: Calendar.getInstance().get(Calendar.MONTH))
            // With a limit of 12, every month stays attached as a pager child, so clearSelections
            // reaches all pages.
            offscreenPageLimit = 12
        }
    }

    private fun setMonthName(position: Int) {
        findViewById<TextView?>(R.id.monthName)?.text = monthNames[position]
        updateNavigationArrows(position)
    }

    fun clearSelections() {
        initialMonth = null
        findViewById<BetterViewPager?>(R.id.viewPager)?.run {
            (0 until childCount).forEach { position ->
                (getChildAt(position) as? MonthView)?.clearSelection()
            }
        }
    }

    /**
     * Page 0 hides "previous" and page 11 (count - 1) hides "next"; every other page shows both
     * arrows.
     */
    private fun updateNavigationArrows(position: Int) {
        when (position) {
            0 -> {
                findViewById<ImageButton?>(R.id.next)?.setVisibleAnimated(true)
                findViewById<ImageButton?>(R.id.previous)?.setVisibleAnimated(false)
            }

            adapter.count - 1 -> {
                findViewById<ImageButton?>(R.id.previous)?.setVisibleAnimated(true)
                findViewById<ImageButton?>(R.id.next)?.setVisibleAnimated(false)
            }

            else -> {
                findViewById<ImageButton?>(R.id.previous)?.setVisibleAnimated(true)
                findViewById<ImageButton?>(R.id.next)?.setVisibleAnimated(true)
            }
        }
    }

    override fun onRecurringTypeSelected(
        daysParam: String,
        recurringType: RecurringEvent.RecurringType
    ) {
        val month = monthName(findViewById<BetterViewPager>(R.id.viewPager).currentItem)
        // daysParam must be a decimal integer, or toInt throws NumberFormatException.
        val day = daysParam.toInt()
        initialMonth = findViewById<BetterViewPager>(R.id.viewPager).currentItem to day
        adapter.notifyDataSetChanged()
        // For example, page 1 with "29" sends {"february":29} as YEAR, whatever recurringType came
        // in.
        onDateChangeListener?.onRecurringTypeSelected(
            "{\"$month\":$day}",
            RecurringEvent.RecurringType.YEAR
        )
    }

    /**
     * Always builds twelve pages, one MonthView per zero-based month.
     */
    class MonthPagerAdapter(
        private val context: Context,
        private val initialMonth: Pair<Int, Int>?
    ) : PagerAdapter() {

        var listener: RecurringTypeListener? = null

        var onDateSelected: (RecurringCalendarDay?) -> Unit = {}

        override fun getCount(): Int = 12

        /**
         * Matches a page to its key by month number, so two distinct views for the same month
         * count as equal.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean =
            (view as? MonthView)?.month == (obj as? MonthView)?.month

        override fun instantiateItem(container: ViewGroup, i: Int): Any {

            val monthView =
                if (initialMonth != null && i == toMonthIndex(initialMonth.first)) {
                    // Only the page for the stored month receives the preselected day.
                    MonthView(context, initialMonth.second)
                } else MonthView(context)

            monthView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            monthView.numberOfDaysInMonth = daysInMonth(i)
            monthView.month = normalizeMonth(i)
            // Every page reports its picks to the same listener, which is the enclosing
            // MonthPickerView.
            monthView.onDateChangeListener = listener
            (monthView.adapter as? MonthView.MonthAdapter?)?.setDayClickHandler(onDateSelected)
            container.addView(monthView)
            // The view itself is the page key that isViewFromObject and destroyItem receive.
            return monthView
        }

        override fun destroyItem(container: ViewGroup, i: Int, view: Any) {
            (view as? View)?.let { container.removeView(it) }
        }
    }
}
