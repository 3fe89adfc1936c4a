/*
 * Binding base for a layout with no exposed views and one variable, a BackdropAdapterViewModel. A
 * concrete subclass stores it through setViewModel, and no getter is offered here.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel;

public abstract class BackdropAdapterBinding extends ViewDataBinding {
    // variables
    protected BackdropAdapterViewModel viewModel;

    protected BackdropAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(BackdropAdapterViewModel viewModel);
}
