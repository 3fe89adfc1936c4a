/*
 * Abstract binding for a single text row tied to a RecurringCalendarDay and a click listener.
 * Subclasses store both through their setters, the getters return the last stored values, and
 * static helpers inflate the row layout.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay;

public abstract class ItemTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;

    protected RecurringCalendarDay viewModel;
    protected View.OnClickListener clickListener;

    protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setViewModel(@Nullable RecurringCalendarDay viewModel);

    @Nullable
    public RecurringCalendarDay getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, the same path the four-argument
        // overload takes with an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding that inflateInternal creates for this layout; the cast expects that
        // binding's class to extend ItemTextBinding.
        return (ItemTextBinding) ViewDataBinding.<ItemTextBinding>inflateInternal(inflater, 2131558476, root, attachToRoot, bindingComponent);
    }
}
