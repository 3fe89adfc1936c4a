/*
 * Declares the binding contract for an automations layout that exposes the automations list, its
 * surrounding content layout and emptyTextView as public fields, while a subclass implements
 * setViewModel and stores the ListAutomationsViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel;

public abstract class AbstractListAutomationsBinding extends ViewDataBinding {

    public final TextView emptyTextView;

    public final LinearLayout contentLayout;

    public final RecyclerView automationsList;

    protected ListAutomationsViewModel viewModel;

    /**
     * Of the six views passed in, arrowView, productText and headLineText are not stored; only the
     * last three become public fields.
     */
    protected AbstractListAutomationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowView, TextView productText, TextView headLineText, TextView emptyTextView, LinearLayout contentLayout
        , RecyclerView automationsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyTextView = emptyTextView;
        this.contentLayout = contentLayout;
        this.automationsList = automationsList;
    }

  public abstract void setViewModel(ListAutomationsViewModel viewModel);

}
