/*
 * Base binding for a due-date filter row that holds its FilterDueDateViewModel; subclasses store
 * it in setViewModel, and getViewModel returns whatever was last stored, possibly null.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.filter.ui.FilterDueDateViewModel;

public abstract class FilterDueDateBinding extends ViewDataBinding {

    protected FilterDueDateViewModel mViewModel;

    protected FilterDueDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable FilterDueDateViewModel viewModel);

    @Nullable
    public FilterDueDateViewModel getViewModel() {
        return mViewModel;
    }
}
