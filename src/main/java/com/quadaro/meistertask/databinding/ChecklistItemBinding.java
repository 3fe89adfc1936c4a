/*
 * Exposes the checklist row's FocusControlEditText and the row's view model. The subclass supplies
 * setViewModel, and getViewModel returns whatever it last stored in mViewModel, or null before the
 * first set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel;
import com.quadaro.meistertask.view.FocusControlEditText;

public abstract class ChecklistItemBinding extends androidx.databinding.ViewDataBinding {
    public final FocusControlEditText itemText;
    protected TaskDetailAdapterChecklistItemViewModel mViewModel;

    protected ChecklistItemBinding(Object bindingComponent, View root, int localFieldCount
        , FocusControlEditText itemText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemText = itemText;
    }

    public abstract void setViewModel(TaskDetailAdapterChecklistItemViewModel viewModel);

    public TaskDetailAdapterChecklistItemViewModel getViewModel() {
        return mViewModel;
    }

}
