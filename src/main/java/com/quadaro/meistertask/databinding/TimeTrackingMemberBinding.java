/*
 * Abstract binding for a time-tracking member row that holds a TimeTrackingMemberViewModel;
 * subclasses store it through setViewModel, and getViewModel returns the last stored instance or
 * null.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel;

public abstract class TimeTrackingMemberBinding extends ViewDataBinding {

    protected TimeTrackingMemberViewModel viewModel;

    protected TimeTrackingMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TimeTrackingMemberViewModel viewModel);

    @Nullable
    public TimeTrackingMemberViewModel getViewModel() {
        return viewModel;
    }
}
