/*
 * Abstract binding for a task-detail attachment row that holds a
 * TaskDetailAdapterAttachmentViewModel; subclasses implement setViewModel to store it, and
 * getViewModel returns the stored instance, possibly null.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAttachmentViewModel;

public abstract class AttachmentItemBinding extends ViewDataBinding {

    protected TaskDetailAdapterAttachmentViewModel viewModel;

    protected AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TaskDetailAdapterAttachmentViewModel viewModel);

    @Nullable
    public TaskDetailAdapterAttachmentViewModel getViewModel() {
        return viewModel;
    }
}
