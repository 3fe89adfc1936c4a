/*
 * Abstract binding base holding a TaskDetailAdapterAddCommentViewModel. Subclasses set it through
 * setModel, and getModel returns the stored field, which is null before any model is set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel;

public abstract class TaskDetailAddCommentBinding extends ViewDataBinding {

    protected TaskDetailAdapterAddCommentViewModel model;

    protected TaskDetailAddCommentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setModel(TaskDetailAdapterAddCommentViewModel model);

    public TaskDetailAdapterAddCommentViewModel getModel() {
        return model;
    }

}
