/*
 * Declares the abstract data-binding base for a list header row; it holds a HeaderItemViewModel
 * for subclasses, which implement setViewModel to store it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;

public abstract class HeaderBinding extends ViewDataBinding {

    protected HeaderItemViewModel viewModel;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(HeaderItemViewModel viewModel);
}
