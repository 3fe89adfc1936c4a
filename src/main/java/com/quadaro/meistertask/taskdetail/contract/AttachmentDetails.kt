/*
 * Callbacks that the task detail rows call on their host. They cover taps on rows and attachments,
 * due date actions, changes to the task's state and the checklist, and requests to show a dialog
 * or a bottom sheet or to scroll. The host does the work itself.
 */
package com.quadaro.meistertask.taskdetail.contract

import android.view.View
import androidx.fragment.app.DialogFragment
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.shared.model.Attachment

/**
 * Actions the task detail rows hand to the screen that shows them: taps on rows, attachments and
 * dialogs to show.
 */
interface AttachmentDetails {
    fun onAddAttachment()
    fun onAddComment()
    fun onAssigneeClick()
    fun onLabelsClick()
    fun onSectionClick()
    fun onProjectClick()
    fun onSubscribersClick()
    fun onTimeTrackingClick()
    fun onDueDateAction(action: TaskDetailAdapter.FilterMode)
    /**
     * The view and the attachment may be null, so an implementation has to handle both.
     */
    fun onAttachmentClick(view: View?, attachment: Attachment?, position: Int)
    fun onAttachmentLongClick(view: View?, attachment: Attachment?)
    fun onItemDeleted()
    fun scrollBy(dy: Int)
    /**
     * The dialog and the tag may be null, as in showBottomSheet.
     */
    fun showDialog(dialog: DialogFragment?, tag: String?)
    fun showBottomSheet(dialog: DialogFragment?, tag: String?)
    fun completeTask()
    fun activateTask()
    fun archiveTask()
    fun deleteChecklist()
    fun openDescriptionEditor()
}
