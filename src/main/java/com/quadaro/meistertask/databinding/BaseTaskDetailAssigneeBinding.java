/*
 * Abstract data-binding base for a task-detail assignee row: it exposes the row's AvatarView to
 * callers and holds the bound TaskDetailAdapterAssigneeViewModel, which concrete subclasses set
 * through setViewModel and getViewModel reads back.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAssigneeViewModel;
import com.quadaro.meistertask.view.AvatarView;

public abstract class BaseTaskDetailAssigneeBinding extends ViewDataBinding {
    public final AvatarView avatar;
    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it as is.
     */
    protected TaskDetailAdapterAssigneeViewModel mViewModel;

    protected BaseTaskDetailAssigneeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarView avatar, LinearLayout unassignText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }

    public abstract void setViewModel(TaskDetailAdapterAssigneeViewModel viewModel);

    public TaskDetailAdapterAssigneeViewModel getViewModel() {
        return mViewModel;
    }

}
