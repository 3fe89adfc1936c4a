/*
 * The status row of an existing task. Completion and archiving are read from the task's status set
 * on each call. The status shows for a completed or archived task, with archived taking precedence
 * in the text, and only a completed task that is not archived is highlighted. The button is hidden
 * for an archived task or when actions are disabled; a click reopens a completed task and
 * completes an open one through the listener, and bindActionButton labels it to match.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Task;

/**
 * Status row of an existing task: shows whether it is completed or archived, and a button that
 * completes an open task or reopens a completed one.
 */
public class TaskDetailAdapterStatusViewModel extends TaskDetailAdapterViewModel {
    private final Task task;
    private final Context context;
    private final boolean actionEnabled;
    private final AttachmentDetails listener;

    TaskDetailAdapterStatusViewModel(Task task, Context context, boolean actionEnabled, AttachmentDetails listener) {
        // The row keeps no saved state, so none is passed on.
        super(null);
        this.task = task;
        this.context = context;
        this.actionEnabled = actionEnabled;
        this.listener = listener;
    }

    public Task getTask() {
        return task;
    }

    private boolean isCompleted() {
        return task.getStatus().contains(Task.TaskStatus.Completed);
    }

    private boolean isArchived() {
        return task.getStatus().contains(Task.TaskStatus.Archived);
    }

    public boolean getShowStatus() {
        return isCompleted() || isArchived();
    }

    public String getStatusText() {
        if (isArchived()) {
            return context.getString(R.string.task_state_archived);
        }
        // An open task has no status text, and getShowStatus is false for it.
        return isCompleted() ? context.getString(R.string.task_state_completed) : null;
    }

    public String getSubtitleText() {
        return null;
    }

    public boolean isHighlighted() {
        // A task both completed and archived shows the archived text and is not highlighted.
        return isCompleted() && !isArchived();
    }

    public boolean getShowAction() {
        return actionEnabled && !isArchived();
    }

    public void onActionButtonClick(View view) {
        if (isCompleted()) {
            listener.activateTask();
        } else {
            listener.completeTask();
        }
    }

    /**
     * The button offers to reopen a completed task and to complete an open one.
     */
    public static void bindActionButton(MaterialButton button, Task task) {
        if (task == null) {
            // Without a task the button keeps its current label.
            return;
        }
        button.setText(task.getStatus().contains(Task.TaskStatus.Completed) ? R.string.task_action_reopen : R.string.task_action_complete);
    }
}
