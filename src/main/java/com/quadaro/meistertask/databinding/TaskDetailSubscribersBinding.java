/*
 * Declares the abstract data-binding base for the subscribers row of a task detail screen; it
 * keeps a TaskDetailAdapterSubscribersViewModel that subclasses set through setViewModel and
 * callers read back through getViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterSubscribersViewModel;

public abstract class TaskDetailSubscribersBinding extends ViewDataBinding {
    protected TaskDetailAdapterSubscribersViewModel viewModel;

    protected TaskDetailSubscribersBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(TaskDetailAdapterSubscribersViewModel viewModel);

    /**
     * Returns null until a subclass's setViewModel has stored a value.
     */
    public TaskDetailAdapterSubscribersViewModel getViewModel() {
        return viewModel;
    }
}
