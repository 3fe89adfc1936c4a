/*
 * Abstract binding for a check-box list row tied to a RecurringCalendarDay. It exposes the check
 * box, a separator, a title and the container, and its static helpers inflate the row layout and
 * return the binding for it.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay;

public abstract class ItemCheckboxBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final View separator;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;

    protected RecurringCalendarDay viewModel;

    /**
     * The divider and text view parameters are stored as separator and titleView, so the field
     * names differ from the parameter names.
     */
    protected ItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCheckBox checkBox, View divider, TextView textView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.separator = divider;
        this.titleView = textView;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable RecurringCalendarDay viewModel);

    @Nullable
    public RecurringCalendarDay getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the fixed row layout through inflateInternal. attachToRoot decides whether the
        // row is added to root or only takes its layout parameters from it.
        return (ItemCheckboxBinding) ViewDataBinding.<ItemCheckboxBinding>inflateInternal(inflater, 2131558490, root, attachToRoot, bindingComponent);
    }
}
