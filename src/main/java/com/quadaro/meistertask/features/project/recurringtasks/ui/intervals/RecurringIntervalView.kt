/*
 * Builds a three-page tabbed editor for a recurring event's schedule, with week, month and year
 * pages in a ViewPager and a data-bound view model that supplies the interval text and unit label.
 * On construction it inflates the binding and parses the event's stored days string according to
 * its type. It preselects the matching page and wires tab taps both to paging and to the view
 * model's label. Each page reports edits back through onRecurringTypeSelected, which clears the
 * other two pages, writes days, type and interval into the shared RecurringEvent and binds a fresh
 * view model. The three page views must exist before the pager adapter is built, so inflateLayout
 * calls initIntervalViews first.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.intervals

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.RecurringTasksBinding
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.generateIntervalString
import java.util.Locale
import timber.log.Timber

/**
 * The RecurringEvent passed in is changed in place by onRecurringTypeSelected, so the caller
 * holding the same object sees the edited days, type and interval.
 */
class RecurringIntervalView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val recurringEvent: RecurringEvent? = null
) : FrameLayout(context, attrs, defStyleAttr), RecurringTypeListener {

    private lateinit var binding: RecurringTasksBinding
    /**
     * Set by the create methods during init; every branch of initIntervalViews creates all three,
     * so the adapter and onRecurringTypeSelected find them assigned.
     */
    private lateinit var weekView: WeekView
    private lateinit var monthView: MonthView
    private lateinit var yearView: MonthPickerView

    /**
     * Only week selections post here, through postValue, so observers receive the value
     * asynchronously.
     */
    private val visibilityData = MutableLiveData<Boolean>()
    val visibilityLiveData: LiveData<Boolean>
        get() = visibilityData

    /**
     * Runs after the constructor properties are assigned, so recurringEvent is already available
     * to inflateLayout.
     */
    init {
        inflateLayout()
    }

    private fun initIntervalViews() {
        if (recurringEvent != null) {
            when (recurringEvent.recurringType) {
                RecurringEvent.RecurringType.WEEK.value -> {
                    // Week days are stored as a JSON array of ints, e.g. "[1,3]" gives [1, 3]; a
                    // blank or unparsable string gives null, which is logged and reported instead
                    // of thrown, and the week page starts empty.
                    val days = if (recurringEvent.days.isNotBlank()) {
                        kotlin.runCatching {
                            JsonParser.parseString(recurringEvent.days).asJsonArray.map { it.asInt }.toList()
                        }.getOrElse { t ->
                            Timber.d("Parsing days in RecurringEvent WEEK type, with ID: ${recurringEvent.remoteId} and days: ${recurringEvent.days} throws exception")
                            app.core.util.ErrorReporter.report(t)
                            null
                        }
                    } else null

                    createWeekView(days)
                    createMonthView()
                    createYearView()
                }

                RecurringEvent.RecurringType.MONTH.value -> {
                    createWeekView()
                    // Month days are a single number, e.g. "15" gives 15; anything non-numeric
                    // gives null and no preselected day.
                    createMonthView(recurringEvent.days.toIntOrNull())
                    createYearView()
                }

                RecurringEvent.RecurringType.YEAR.value -> {
                    // Year days are a JSON object whose first entry is month name to number, e.g.
                    // {"March": 12} gives ("March", 12), which createYearView turns into (2, 12).
                    val date = if (recurringEvent.days.isNotBlank()) {
                        kotlin.runCatching {
                            val obj = JsonParser.parseString(recurringEvent.days)
                            obj.asJsonObject.entrySet().first().let { (key, value) -> key to value.asInt }
                        }.getOrElse { t ->
                            Timber.d("Parsing days in RecurringEvent YEAR type, with ID: ${recurringEvent.remoteId} and days: ${recurringEvent.days} throws exception")
                            app.core.util.ErrorReporter.report(t)
                            null
                        }
                    } else null

                    createWeekView()
                    createMonthView()
                    createYearView(date)
                }
            }
        } else {
            createWeekView()
            createMonthView()
            createYearView()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun inflateLayout() {
        // Attaches the layout to this FrameLayout; executePendingBindings applies the view model's
        // values now rather than on the next frame.
        binding = RecurringTasksBinding.inflate(LayoutInflater.from(context), this, true)
        binding.viewModel = RecurringIntervalViewModel(recurringEvent, context)
        binding.executePendingBindings()

        initIntervalViews()

        val pager = binding.pager
        pager.adapter = IntervalPagerAdapter(weekView, monthView, yearView)
        // Event type to page index; a null event or an unknown type opens page 0.
        val initialMode = when (recurringEvent?.recurringType) {
            RecurringEvent.RecurringType.WEEK.value -> 0
            RecurringEvent.RecurringType.MONTH.value -> 1
            RecurringEvent.RecurringType.YEAR.value -> 2
            else -> 0
        }
        pager.currentItem = initialMode
        // The tab is selected before the listener is added, so this initial selection does not
        // call setRecurringType and the label keeps coming from the event's own type.
        val tab = findViewById<TabLayout>(R.id.tabs)
            .also {
                it.selectTab(it.getTabAt(initialMode))
            }
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { tab ->
                    val pos = tab.position
                    if (pos in 0..3) {
                        pager.setCurrentItem(pos, true)
                        // A tab tap only changes the page and the view model's label; the event's
                        // stored type changes only when a page reports a selection.
                        val recurringType = when (pos) {
                            0 -> RecurringEvent.RecurringType.WEEK
                            1 -> RecurringEvent.RecurringType.MONTH
                            2 -> RecurringEvent.RecurringType.YEAR
                            else -> null
                        }

                        recurringType?.let {
                            binding.viewModel?.setRecurringType(it)
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Called by whichever page the user edits, with that page's encoded days and its type.
     */
    override fun onRecurringTypeSelected(daysParam: String, recurringType: RecurringEvent.RecurringType) {
        when (recurringType) {
            RecurringEvent.RecurringType.WEEK -> {
                monthView.clearSelection()
                yearView.clearSelections()
                // A days string of two characters or fewer, such as "[]", posts false; "[2]" posts
                // true.
                visibilityData.postValue(daysParam.length > 2)
            }

            RecurringEvent.RecurringType.MONTH -> {
                weekView.clearSelection()
                yearView.clearSelections()
            }

            RecurringEvent.RecurringType.YEAR -> {
                weekView.clearSelection()
                monthView.clearSelection()
            }
        }

        // With no event, the other pages are still cleared but nothing is stored or rebound.
        recurringEvent?.let { event ->
            event.days = daysParam
            event.recurringType = recurringType.value
            // Keeps any interval edited through the bound model; falls back to the event's own
            // value when no model is bound.
            event.interval = binding.viewModel?.interval ?: event.interval
            // A new model starts with intervalLabel null, so the label again follows the stored
            // type instead of the last tapped tab.
            binding.viewModel = RecurringIntervalViewModel(event, context)
            binding.executePendingBindings()
        }
    }

    private fun createWeekView(days: List<Int>? = null) {
        // An empty list is treated like null and gives an unselected week page.
        weekView = if (days.isNullOrEmpty()) {
            WeekView(context)
        } else WeekView(context, days)
        weekView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        weekView.setBackgroundColor(ContextCompat.getColor(weekView.context, R.color.background))
        weekView.onDateChangeListener = this
    }

    private fun createMonthView(date: Int? = null) {
        monthView = MonthView(context, date)
        monthView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        monthView.setBackgroundColor(ContextCompat.getColor(monthView.context, R.color.background))
        monthView.onDateChangeListener = this
    }

    private fun createYearView(date: Pair<String, Int>? = null) {
        yearView = if (date != null) {
            // parseMonthName lowercases the name before matching, and a name it does not recognize
            // throws IllegalArgumentException.
            val parsedDate = parseMonthName(date.first) to date.second
            MonthPickerView(context, parsedDate)
        } else MonthPickerView(context)
        yearView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        yearView.setBackgroundColor(ContextCompat.getColor(yearView.context, R.color.background))
        yearView.onDateChangeListener = this
    }

    /**
     * Serves the three prebuilt views rather than creating pages, so the same instances are added
     * and removed as the pager scrolls.
     */
    class IntervalPagerAdapter(
        private val weekView: WeekView,
        private val monthView: MonthView,
        private val yearView: MonthPickerView
    ) : androidx.viewpager.widget.PagerAdapter() {

        override fun getCount(): Int {
            return 3
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = when (position) {
                0 -> weekView
                1 -> monthView
                2 -> yearView
                else -> throw IllegalArgumentException("Incorrect position for viewPager: $position")
            }
            // destroyItem removes the view before it can be added again; adding a child that still
            // has a parent throws.
            container.addView(itemView)
            return itemView
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the view itself as the key, so identity with the page view
            // is enough.
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }
    }

    companion object {
        // Maps an English month name to its zero-based index
        private fun parseMonthName(month: String): Int = when (month.lowercase(Locale.ENGLISH)) {
            "january" -> 0
            "february" -> 1
            "march" -> 2
            "april" -> 3
            "may" -> 4
            "june" -> 5
            "july" -> 6
            "august" -> 7
            "september" -> 8
            "october" -> 9
            "november" -> 10
            "december" -> 11
            else -> throw IllegalArgumentException("Incorrect String representation of month! $month")
        }
    }

    class RecurringIntervalViewModel(private var recurringEvent: RecurringEvent?, private val context: Context) : androidx.databinding.BaseObservable() {

        /**
         * Falls back to 1 when there is no event.
         */
        private var recurringType: Int = recurringEvent?.recurringType ?: 1

        /**
         * Starts from the event's interval or 1, and the setter writes each new value back into
         * the event as well.
         */
        var interval: Int = recurringEvent?.interval ?: 1
            set(value) {
                field = value
                recurringEvent?.interval = value
                // notify the bound properties that depend on the interval
                this.notifyPropertyChanged(233)
                this.notifyPropertyChanged(64)
            }

        val intervalString: String
            get() = recurringEvent?.let {
                // Empty when there is no event or when generateIntervalString returns null.
                it.generateIntervalString(context.resources) ?: ""
            } ?: ""

        /**
         * Set only by a tab tap; while it is null, label uses the type held at construction.
         */
        private var intervalLabel: String? = null

        val label: String
            get() = intervalLabel ?: getUnitString(recurringType)

        fun setRecurringType(recurringType: RecurringEvent.RecurringType) {
            intervalLabel = getUnitString(recurringType.value)
            this.notifyPropertyChanged(233)
        }

        /**
         * Uses interval as the plural quantity, so an interval of 1 and one of 3 pick different
         * forms; any type outside week, month and year gives an empty label.
         */
        private fun getUnitString(type: Int): String {
            return when (type) {
                RecurringEvent.RecurringType.WEEK.value -> context.resources.getQuantityString(
                    R.plurals.weeks_plurals,
                    interval
                )

                RecurringEvent.RecurringType.MONTH.value -> context.resources.getQuantityString(
                    R.plurals.months_plurals,
                    interval
                )

                RecurringEvent.RecurringType.YEAR.value -> context.resources.getQuantityString(
                    R.plurals.years_plurals,
                    interval
                )

                else -> {
                    ""
                }
            }
        }
    }
}
