package com.quadaro.meistertask.view.drag

import com.quadaro.shared.model.PersonalChecklistItem

/**
 * Told when the user long-presses a personal checklist item.
 */
interface PersonalChecklistItemListener {
    fun onChecklistItemSelected(item: PersonalChecklistItem)
}
