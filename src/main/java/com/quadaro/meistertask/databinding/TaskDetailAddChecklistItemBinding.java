/*
 * Binding base for a checklist-entry row. It exposes the text input view and holds a
 * TaskDetailAdapterAddChecklistItemViewModel, which a concrete subclass stores through
 * setViewModel and getViewModel returns as last stored.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel;

public abstract class TaskDetailAddChecklistItemBinding extends ViewDataBinding {
    // views

    public final EditText textInput;
    // variables
    protected TaskDetailAdapterAddChecklistItemViewModel viewModel;

    protected TaskDetailAddChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText textInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textInput = textInput;
    }

    public abstract void setViewModel(TaskDetailAdapterAddChecklistItemViewModel viewModel);

    public TaskDetailAdapterAddChecklistItemViewModel getViewModel() {
        return viewModel;
    }
}
