/*
 * Shows one checkbox row per weekday, in the locale's week order, and reports the checked days for
 * a weekly recurrence. Names come from DateFormatSymbols; if the calendar's week starts on Monday,
 * Sunday is moved to the end. indexOfDay maps each name back to a Sunday-based index from 0 to 6,
 * which is the form initialDays holds and the form that is reported. Each checkbox feeds
 * setDaySelected through WeekCheckedChangeListener, which updates selectedDays and sends the set
 * to the RecurringTypeListener unless clearSelection has turned callbacks off.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.intervals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay
import com.quadaro.meistertask.databinding.ItemCheckboxBinding
import com.quadaro.shared.model.RecurringEvent
import app.util.setVisible
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.LinkedHashSet

class WeekView(
    context: Context,
    listOfSelectedDays: List<Int> = listOf(),
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
    var onDateChangeListener: RecurringTypeListener? = null

    /**
     * These are Sunday-based indices, 0 to 6, for the rows that start checked. They are read only
     * while the rows are built.
     */
    private val initialDays = listOfSelectedDays
    /**
     * The calendar uses the default locale, so startsOnMonday depends on the device's settings.
     */
    private val calendar = Calendar.getInstance()
    /**
     * The set keeps insertion order, so the reported list follows the order in which days were
     * checked. For example, checking Friday then Monday sends "[5, 1]". Each day appears only
     * once.
     */
    private val selectedDays = LinkedHashSet<Int>()
    /**
     * This flag is set while clearSelection unchecks the boxes, so the listener is not called once
     * per box. selectedDays is still updated in the meantime.
     */
    private var suppressCallbacks = false

    /**
     * The weekdays array has an empty entry before Sunday. Dropping blanks leaves seven names,
     * Sunday first.
     */
    private val dayNames: MutableList<String> =
        DateFormatSymbols.getInstance().weekdays
            .filter { it.isNotBlank() }
            .map { it.capitalize() }
            .toMutableList()

    fun clearSelection() {
        suppressCallbacks = true
        // The set is emptied directly because the unchecking below runs with callbacks turned off.
        selectedDays.clear()
        for (index in 0 until childCount) {
            getChildAt(index)
                .findViewById<LinearLayout>(R.id.week_checkbox_text_item)
                .findViewById<MaterialCheckBox>(R.id.checkbox)
                .isChecked = false
        }
        suppressCallbacks = false
    }

    init {
        if (startsOnMonday()) {
            // The week starts on Monday, so Sunday moves to the end of the list
            val s = dayNames[0]
            dayNames.removeAt(0)
            dayNames.add(s)
        }
        orientation = LinearLayout.VERTICAL
        addDayViews()
    }

    private fun startsOnMonday(): Boolean {
        return calendar.firstDayOfWeek == Calendar.MONDAY
    }

    /**
     * With a Monday-first week: Sunday, now last, gives 0; Monday at list position 0 gives 1;
     * Saturday at position 5 gives 6. With a Sunday-first week, the list position is already the
     * index.
     */
    private fun indexOfDay(string: String): Int {
        return if (startsOnMonday()) {
            if (string == dayNames.last()) {
                0
            } else {
                dayNames.indexOf(string) + 1
            }
        } else {
            dayNames.indexOf(string)
        }
    }

    private fun addDayViews() {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.ei_background))
        dayNames.forEachIndexed { index, string ->
            val day = indexOfDay(string)
            val selected = initialDays.contains(day)
            val model = RecurringCalendarDay(
                day = string,
                isSelected = selected,
                recurringType = RecurringEvent.RecurringType.WEEK.value
            )

            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Each row is inflated without being attached. addView below appends it, so rows
            // appear in dayNames order.
            val binding = ItemCheckboxBinding.inflate(inflater, this, false)
            binding.viewModel = model
            binding.checkBox.apply {
                setOnCheckedChangeListener(
                    WeekCheckedChangeListener(model, this@WeekView)
                )
            }

            // The last row shows no separator below it.
            if (index == dayNames.size - 1) {
                binding.separator.setVisible(false)
            }

            // Execute the binding immediately
            binding.executePendingBindings()

            addView(binding.root)
        }
    }

    private fun setDaySelected(day: RecurringCalendarDay, selected: Boolean) {
        // The day is matched by its row's name text, so the index is the same Sunday-based value
        // used for initialDays.
        val dayIndex = indexOfDay(day.day)
        if (selected) {
            selectedDays += dayIndex
        } else {
            selectedDays -= dayIndex
        }
        if (!suppressCallbacks) {
            // The whole current set is sent in list string form, such as "[1, 3]", not just the
            // day that changed.
            onDateChangeListener?.onRecurringTypeSelected(selectedDays.toList().toString(), RecurringEvent.RecurringType.WEEK)
        }
    }

    private class WeekCheckedChangeListener(
        private val day: RecurringCalendarDay,
        private val weekView: WeekView
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            weekView.setDaySelected(day, isChecked)
        }
    }
}
