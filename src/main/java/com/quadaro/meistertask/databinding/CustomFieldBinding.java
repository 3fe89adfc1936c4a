/*
 * Abstract base for a custom field row. It holds a FocusControlEditText and an
 * AutoCompleteTextView, plus a TaskDetailAdapterCustomFieldViewModel variable that is written
 * through the abstract setViewModel and read back through getViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterCustomFieldViewModel;
import com.quadaro.meistertask.view.FocusControlEditText;

abstract public class CustomFieldBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FocusControlEditText customFieldText;
    @NonNull
    public final AutoCompleteTextView customFieldDropdown;
    // variables
    protected TaskDetailAdapterCustomFieldViewModel viewModel;
    protected CustomFieldBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , FocusControlEditText customFieldText, AutoCompleteTextView customFieldDropdown) {
        super(bindingComponent, root, localFieldCount);
        this.customFieldText = customFieldText;
        this.customFieldDropdown = customFieldDropdown;
    }
    public abstract void setViewModel(@Nullable TaskDetailAdapterCustomFieldViewModel viewModel);

    /**
     * Returns the protected field directly; null until it is assigned.
     */
    @Nullable
    public TaskDetailAdapterCustomFieldViewModel getViewModel() {
        return viewModel;
    }
}
