/*
 * Abstract base for a binding whose only variable is the add-attachment view model. It declares no
 * views, keeps the variable in a protected field that subclasses set in setViewModel, and returns
 * it from getViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddAttachmentViewModel;

public abstract class AddAttachmentBaseBinding extends ViewDataBinding {
    // variables
    protected TaskDetailAdapterAddAttachmentViewModel viewModel;

    protected AddAttachmentBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable TaskDetailAdapterAddAttachmentViewModel ViewModel);

    @Nullable
    public TaskDetailAdapterAddAttachmentViewModel getViewModel() {
        return viewModel;
    }
}
