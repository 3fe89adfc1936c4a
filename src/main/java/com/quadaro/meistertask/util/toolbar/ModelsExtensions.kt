/*
 * Extension functions that turn task, comment and action records into display values and pending
 * changes. Comment text gets its <here/> or <all/> tags replaced by a bold, localized mention.
 * Template tasks find their recurring ObjectAction with a SQLite query on its JSON params, and its
 * due_in day count becomes the due label. Other tasks split their formatted due date in two. The
 * change builder collects create changes for a task and its children in one LocalChangeSaver and
 * refreshes the task's counters.
 */
package com.quadaro.meistertask.util.toolbar

import app.util.LocalChangeSaver
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailCustomFieldDropDownAdapter
import com.quadaro.meistertask.model.TaskAttribute
import com.quadaro.meistertask.taskdetail.data.DueDateData
import com.quadaro.meistertask.view.tasktile.TaskTileEntity
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.DropdownItem
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction_Table
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TimelineItem
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun Comment.getFormattedTextWithTranslatedTags(): String {
    // Read through the getter, which builds the text on first use; the public field alone may still be empty.
    val formattedText = getFormattedText()
    var previewText = formattedText

    val context = Meistertask.appContext
    if (formattedText.contains("<here/>") || formattedText.contains("<all/>")) {
        val pattern = Pattern.compile("<([a-z]*)/>")
        val matcher = pattern.matcher(formattedText)
        // One replacement text is picked for the whole comment, so if both tags appear the here
        // translation is used for every match.
        val repString = when {
            formattedText.contains("<here/>") -> context.getString(R.string.task_detail_todo_comment_tag_translation_here)
            formattedText.contains("<all/>") -> context.getString(R.string.task_detail_todo_comment_tag_translation_all)
            else -> null
        }

        // Matching runs on the unchanged text, and each match is replaced everywhere in the
        // result, so "Hi <all/> <all/>" becomes "Hi **@X** **@X**". Any empty lowercase tag
        // matches the pattern and is rewritten too.
        while (matcher.find()) {
            val replace = matcher.group()
            previewText = previewText.replace(replace, "**@$repString**")
        }
    }
    return previewText
}


/**
 * Get a Due Date value using the "due_in" parameter
 */
fun ObjectAction.getDueDateValueForRecurring(): Int? = try {
    // Any failure reading the parameter, such as a missing key, yields null.
    paramsAsJson.get("due_in").asInt
} catch (exception: Exception) {
    null
}

fun Task.getObjectActionForRecurringTaskBlocking(): ObjectAction? {
    // Only template tasks have a recurring action, and the database query runs on the calling
    // thread.
    if (status != Task.TaskStatus.Template.value) return null
    val objectActions = SQLite.select()
        .from(ObjectAction::class.java)
        .where(ObjectAction_Table.triggerType.eq(ObjectAction.TriggerType.RecurringEvent.value))
        .and(ObjectAction_Table.handler.eq(ObjectAction.Handler.RecurringTaskHandler.value))
        .and(ObjectAction_Table.params.like("%\"task_id\":${this.remoteId}%"))
        .queryList()

    return objectActions
        .filter {
            try {
                it.paramsAsJson.get("task_id").asLong == this.remoteId
            } catch (exception: Throwable) {
                false
            }
        }
        .getOrNull(0)
}

fun Task.getDueDateData(): DueDateData? =
    if (status == Task.TaskStatus.Template.value) {
        val objectAction = getObjectActionForRecurringTaskBlocking()
        DueDateData(objectAction?.getDueDateStringForRecurring() ?: "", "", false)
    } else {
        // Yields null when there is no due date, when formatting returns null, or when the pair's
        // text is null.
        dueDate?.let { dateString ->
            getFormattedDueDate(true)?.let { formattedDueDate ->
                val rangeIndex = formattedDueDate.second ?: 10
                formattedDueDate.first?.let { rangeText ->
                    val dueDateString = rangeText.substring(0, rangeIndex)
                    val buildIdString = rangeText.substring(rangeIndex, rangeText.length)
                    // A task due today is flagged the same as one already past.
                    val isDueDatePassed = isDueDatePassed() || isDueDateToday()
                    DueDateData(dueDateString, buildIdString, isDueDatePassed)
                }
            }
        }
    }

/**
 * Creates a collection of Local Changes / ObjectAction for handling the required creation of a [Task],
 * its collections and deletion for any associated PersonalChecklistItem.
 *
 * @param personalChecklistItem if given, a delete change for this [PersonalChecklistItem] is added as well.
 */

fun Task.createChangesForTaskAndSubEntities(personalChecklistItem: PersonalChecklistItem? = null): LocalChangeSaver {
    val localChanges = LocalChangeSaver()
    // The task's own create change goes first, followed by checklists, checklist items,
    // subscriptions, custom fields, labels and the timeline item.
    localChanges.addChange(getCreateChange())
    checklists.forEach {
        localChanges.addChange(it.getCreateChange())
    }

    val checklistItems = checklistItems
    var numberOfCompletedChecklistItems = 0
    checklistItems.forEach {
        localChanges.addChange(it.getCreateChange())

        if (it.status == ChecklistItem.ChecklistStatus.Completed.value) {
            numberOfCompletedChecklistItems++
        }
    }
    // Both counters are overwritten on this task; for example, 5 items with 2 completed set 5 and
    // 2.
    this.numberOfTotalItems = checklistItems.size
    this.numberOfCompletedChecklistItems = numberOfCompletedChecklistItems

    subscriptions.forEach {
        localChanges.addChange(it.getCreateChange())
    }

    customFields.forEach {
        localChanges.addChange(it.getCreateChange())
    }

    taskLabels.forEach {
        localChanges.addChange(it.getCreateChange())
    }

    // Looked up by remoteId with a blocking query, and skipped if absent.
    TimelineItem.getTimeLineItemByTaskIdBlocking(remoteId)?.let {
        localChanges.addChange(it.getCreateChange())
    }

    attachmentsCount = attachments.size

    personalChecklistItem?.let {
        localChanges.addChange(personalChecklistItem.getDeleteChange())
    }

    return localChanges
}

suspend fun Task.getObjectActionForRecurringTask(): ObjectAction? = withContext(Dispatchers.IO) {
    // Moves the blocking lookup onto the IO dispatcher.
    getObjectActionForRecurringTaskBlocking()
}

fun ObjectAction.getDueDateStringForRecurring(): String {
    val dueDateValue = getDueDateValueForRecurring() ?: return ""
    val resources = Meistertask.appContext.resources
    // 0 gives the same-day label, and 3 gives "<due in> 3 <days>" with the plural chosen for 3.
    // Negative values, values above 999 or a missing due_in give "".
    return when (dueDateValue) {
        0 -> resources.getString(R.string.recurring_event_label_due_same)
        in 1..999 -> "${resources.getString(R.string.action_due_in)} $dueDateValue ${resources.getQuantityString(R.plurals.days, dueDateValue)}"
        else -> ""
    }
}

fun Task.createTaskTileEntity(): TaskTileEntity {
    val taskName = this.name
    val taskDescription = this.notes
    val labels = taskLabels
    val attachment = attachments.getOrNull(0)
    val attachmentsCount = attachmentsCount
    val subtasksCount = checklistItems.size
    // The tile's attachment is simply the first one, but any attachment with a thumbnail also sets
    // the description flag, even when the notes are empty.
    val attachmentWithRemoteUrl = attachments.firstOrNull { it.hasThumbnail() }
    val hasDescription = attachmentWithRemoteUrl != null || !taskDescription.isNullOrEmpty()
    val assignee = assignee
    val taskAttributes = TaskAttribute.generateTaskAttributesForTask(this)

    return TaskTileEntity(
            taskName,
            taskDescription,
            labels,
            attachment,
            taskAttributes,
            hasDescription,
            attachmentsCount,
            subtasksCount,
            assignee
    )
}

fun List<DropdownItem>.toStringable(): List<TaskDetailCustomFieldDropDownAdapter.DropDownItemStringable> =
    this.map {
        TaskDetailCustomFieldDropDownAdapter.DropDownItemStringable().apply {
            remoteId = it.remoteId
            customFieldTypeId = it.customFieldTypeId
            name = it.name
            createdAt = it.createdAt
            updatedAt = it.updatedAt
        }
    }
