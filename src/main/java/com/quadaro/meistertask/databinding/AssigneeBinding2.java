/*
 * Declares the abstract data-binding base for an assignee row: it holds the current
 * AssigneeViewModel, and subclasses implement setViewModel to store it and schedule a rebind.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeViewModel;

public abstract class AssigneeBinding2 extends ViewDataBinding {

    protected AssigneeViewModel viewModel;

    protected AssigneeBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(AssigneeViewModel viewModel);
}
