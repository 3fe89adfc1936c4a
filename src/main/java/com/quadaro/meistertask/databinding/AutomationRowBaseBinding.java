/*
 * Abstract base for an automation row binding that holds two image views, two text views and an
 * AutomationRowViewModel variable, and leaves setViewModel to subclasses.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel;

public abstract class AutomationRowBaseBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final TextView actionTextView;
    public final ImageView iconView;
    public final TextView detailTextView;
    // variables
    protected AutomationRowViewModel viewModel;

    protected AutomationRowBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView description
        , TextView title
        , ImageView action
        , ImageView trigger
        ) {
        super(bindingComponent, root, localFieldCount);
        // Parameters are stored under different names: description goes to actionTextView, title
        // to detailTextView, action to imageView and trigger to iconView. Subclasses must pass
        // views in parameter order.
        this.actionTextView = description;
        this.detailTextView = title;
        this.imageView = action;
        this.iconView = trigger;
    }
    public abstract void setViewModel(@Nullable AutomationRowViewModel ViewModel);
}
