/*
 * Abstract binding base that keeps a HeaderItemViewModel in mViewModel for subclasses;
 * getViewModel returns that field, and setViewModel is left for subclasses to implement.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;

public abstract class AdapterViewModelBinding extends ViewDataBinding {

    protected HeaderItemViewModel mViewModel;

    protected AdapterViewModelBinding(Object o, View view, int i) {
        super(o, view, i);
    }

    public abstract void setViewModel(HeaderItemViewModel viewModel);

    public HeaderItemViewModel getViewModel() {
        return mViewModel;
    }
}
