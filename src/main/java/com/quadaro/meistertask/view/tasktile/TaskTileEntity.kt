/*
 * Value holder for one task tile's display data; TaskTileView stores an instance in its binding
 * and passes that same instance back to click listeners.
 */
package com.quadaro.meistertask.view.tasktile

import com.quadaro.meistertask.model.TaskAttribute
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TaskLabel

data class TaskTileEntity(
    val title: String?,
    val notes: String?,
    val tags: List<TaskLabel>,
    val taskAttachment: Attachment?,
    val taskAttributes: List<TaskAttribute>,
    val withNoteOrAttachment: Boolean,
    val attachmentsCount: Int,
    val checklistItemsCount: Int,
    val assignee: Person?
)
