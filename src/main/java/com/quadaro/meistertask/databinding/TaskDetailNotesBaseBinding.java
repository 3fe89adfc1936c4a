/*
 * Abstract binding for the task detail notes editor that holds a TaskDetailAdapterNotesViewModel.
 * Subclasses implement the setter, and getTaskDetailNotesViewModel returns the last stored model,
 * or null before one is set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterNotesViewModel;

public abstract class TaskDetailNotesBaseBinding extends ViewDataBinding {
    // variables
    protected TaskDetailAdapterNotesViewModel taskDetailNotesViewModel;

    protected TaskDetailNotesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public TaskDetailAdapterNotesViewModel getTaskDetailNotesViewModel() {
        return this.taskDetailNotesViewModel;
    }

    public abstract void setTaskDetailNotesViewModel(TaskDetailAdapterNotesViewModel taskDetailNotesViewModel);
}
