/*
 * Abstract binding that keeps a FilterTagViewModel in a protected field for subclasses to fill
 * through setViewModel; getViewModel returns that field, null until a subclass assigns it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.filter.ui.FilterTagViewModel;

public abstract class FilterTagBinding extends ViewDataBinding {
    protected FilterTagViewModel viewModel;

    protected FilterTagBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(FilterTagViewModel ViewModel);

    public FilterTagViewModel getViewModel() {
        return viewModel;
    }

}
