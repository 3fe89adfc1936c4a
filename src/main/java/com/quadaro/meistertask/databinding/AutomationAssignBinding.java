/*
 * Abstract binding for an automation assign field that exposes the leading icon, trailing icon and
 * autocomplete input view to callers and carries an AutomationAssignViewModel field for
 * subclasses.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel;

public abstract class AutomationAssignBinding extends ViewDataBinding {

    protected AutomationAssignViewModel viewModel;

    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final AutoCompleteTextView inputView;

    /**
     * Only the two icons and the input view become public fields; the other two views are passed
     * in but not stored.
     */
    protected AutomationAssignBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ImageView leadingIcon, ImageView trailingIcon, AutoCompleteTextView inputView, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.inputView = inputView;
    }
}
