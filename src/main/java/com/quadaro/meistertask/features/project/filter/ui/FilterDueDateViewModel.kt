/*
 * Wraps one due date range for a filter row and sends clicks back to the callback.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.view.View
import com.quadaro.meistertask.duedate.mapping.TaskFilter.DueDateRange
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class FilterDueDateViewModel(
    private val dueDate: DueDateRange,
    private val showDivider: Boolean,
    private val callback: FilterDueDateCallback
) : BaseViewModel<BaseMeisterModel>() {
    /**
     * A string resource id rather than text, so the binding resolves it.
     */
    val name: Int
        get() = dueDate.labelRes

    fun shouldShowDivider(): Boolean {
        return showDivider
    }

    fun onItemClick(v: View) {
        callback.onDueDateClick(dueDate)
    }

    interface FilterDueDateCallback {
        fun onDueDateClick(dueDate: DueDateRange)
    }
}
