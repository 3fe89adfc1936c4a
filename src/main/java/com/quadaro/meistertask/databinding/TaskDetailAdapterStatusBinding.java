/*
 * Abstract binding that keeps a TaskDetailAdapterStatusViewModel in a protected field; subclasses
 * implement setViewModel, and getViewModel returns the field, which stays null until a subclass
 * assigns it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterStatusViewModel;

public abstract class TaskDetailAdapterStatusBinding extends ViewDataBinding {
    protected TaskDetailAdapterStatusViewModel viewModel;

    protected TaskDetailAdapterStatusBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(TaskDetailAdapterStatusViewModel ViewModel);

    public TaskDetailAdapterStatusViewModel getViewModel() {
        return viewModel;
    }

}
