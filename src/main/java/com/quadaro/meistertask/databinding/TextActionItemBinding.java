/*
 * Binding for a text action row that exposes its AppCompatTextView, holds a RecurringCalendarDay
 * as view model along with a click listener, and can inflate the row itself. The subclass supplies
 * both setters. The getters return the last stored values, or null until they are set.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay;

public abstract class TextActionItemBinding extends ViewDataBinding {
    public final AppCompatTextView textView;
    protected RecurringCalendarDay mViewModel;
    protected View.OnClickListener mClickListener;

    protected TextActionItemBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(RecurringCalendarDay viewModel);

    public RecurringCalendarDay getViewModel() {
        return mViewModel;
    }
    public static TextActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout given by the constant and returns its binding, which
        // is cast here. With attachToRoot true, the new view is added to root.
        return (TextActionItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558477, root, attachToRoot, bindingComponent);
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

}
