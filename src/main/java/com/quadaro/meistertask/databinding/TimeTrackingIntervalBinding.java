/*
 * Holds the TimeTrackingWorkIntervalViewModel for a work interval row. The subclass supplies
 * setViewModel, and getViewModel returns the stored value, or null until the first set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel;

public abstract class TimeTrackingIntervalBinding extends androidx.databinding.ViewDataBinding {
    protected TimeTrackingWorkIntervalViewModel mViewModel;

    protected TimeTrackingIntervalBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(TimeTrackingWorkIntervalViewModel viewModel);

    public TimeTrackingWorkIntervalViewModel getViewModel() {
        return mViewModel;
    }

}
