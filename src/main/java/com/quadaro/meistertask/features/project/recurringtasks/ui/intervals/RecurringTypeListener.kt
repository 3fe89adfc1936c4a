/*
 * Callback that receives a selected recurring type together with a name string.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.intervals

import com.quadaro.shared.model.RecurringEvent

interface RecurringTypeListener {
    fun onRecurringTypeSelected(name: String, type: RecurringEvent.RecurringType)
}
