/*
 * Abstract data-binding base for a time-tracking chart item that exposes the LineChartView and the
 * title and subtitle TextViews, and holds the TimeTrackingChartViewModel that subclasses set and
 * bind. The constructor also receives the chart's icon, title and time-change views, but keeps
 * only chart, titleText and subtitleText as fields.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingChartViewModel;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartView;

public abstract class BaseTimeTrackingChartBinding extends ViewDataBinding {
    public final LineChartView chart;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    protected TimeTrackingChartViewModel mViewModel;

    protected BaseTimeTrackingChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LineChartView chart, TextView titleText, ImageView chartTitleIcon, TextView chartTitle, ImageView timeChangeIcon,
        TextView timeChangeText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public TimeTrackingChartViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(TimeTrackingChartViewModel viewModel);

}
