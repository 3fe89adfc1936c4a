/*
 * Abstract base for the task detail title binding. It exposes one EditText and a
 * TaskDetailAdapterTitleViewModel variable, with the setter left to subclasses and a getter for
 * the stored value.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel;

public abstract class TaskDetailTitleBaseBinding extends ViewDataBinding {
    // views
    public final EditText taskDetailEtTitle;
    // variables
    protected TaskDetailAdapterTitleViewModel viewModel;

    protected TaskDetailTitleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , EditText titleEditText
        ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor parameter titleEditText is stored as taskDetailEtTitle.
        this.taskDetailEtTitle = titleEditText;
    }
    public abstract void setTaskDetailTitleViewModel(@Nullable TaskDetailAdapterTitleViewModel ViewModel);
    @Nullable
    public TaskDetailAdapterTitleViewModel getTaskDetailTitleViewModel() {
        return viewModel;
    }
}
