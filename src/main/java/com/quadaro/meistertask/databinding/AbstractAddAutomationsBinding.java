/*
 * Declares the binding contract for a layout whose only retained view is a RecyclerView; a
 * subclass supplies setViewModel and keeps the model in viewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel;

public abstract class AbstractAddAutomationsBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected AddAutomationsViewModel viewModel;

    public final RecyclerView recyclerView;

    protected AbstractAddAutomationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

  public abstract void setViewModel(AddAutomationsViewModel viewModel);

}
