/*
 * Binds a TimeTrackingChartViewModel to a chart row: the line chart gets the model's chart model,
 * the title TextView its person display name, and the subtitle its status text. The model is
 * observed under slot 0: setViewModel and property 0 set bit 0x1, properties 101, 231 and 110 set
 * 0x2, 0x4 and 0x8, and invalidateAll sets 0x10. executeBindings refreshes the chart on 0x19, the
 * title on 0x15 and the subtitle on 0x13, so a single property change touches only one view.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingChartViewModel;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartModel;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartView;

public class TimeTrackingChartItemBinding extends BaseTimeTrackingChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Registers chart_title, chart_title_icon, time_change_icon and time_change_text so
        // mapBindings places them at indexes 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_title, 4);
        sViewsWithIds.put(R.id.chart_title_icon, 5);
        sViewsWithIds.put(R.id.time_change_icon, 6);
        sViewsWithIds.put(R.id.time_change_text, 7);
    }

    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    public TimeTrackingChartItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped: root 0, subtitle 1, title 2, chart 3, and the four registered
        // views at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TimeTrackingChartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot for the observed model; the base keeps only chart, titleText and
        // subtitleText as fields.
        super(bindingComponent, root, 1
            , (LineChartView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
        );
        this.chart.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copied and cleared under the lock so a change arriving meanwhile waits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimeTrackingChartViewModel viewModel = this.mViewModel;
        LineChartModel viewModelChartData = null;
        String viewModelStatusText = null;
        String viewModelTitleText = null;

        // 0x1f means some bit is set; with none, no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a property-110 change alone gives 0x8, which passes only this test, so just
            // the chart is rebound; a null model leaves the data null, and that null still goes to
            // bindChart.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelChartData = viewModel.getChartModel();
                }
            }

            // 0x15 covers a replaced model, property 231 or a full refresh.
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    viewModelTitleText = viewModel.getPersonDisplayName();
                }
            }

            // 0x13 covers a replaced model, property 101 or a full refresh.
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    viewModelStatusText = viewModel.getStatusText();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TimeTrackingChartViewModel.bindChart(this.chart, viewModelChartData);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelStatusText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((TimeTrackingChartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TimeTrackingChartViewModel ViewModel) {
        // Registering first links the new model's notifications to onFieldChange under slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeTrackingChartViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 counts as a replaced model; 101 refreshes the subtitle, 231 the title and 110 the
     * chart. Other ids return false and set no bit.
     */
    private boolean onChangeViewModel(TimeTrackingChartViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 101: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
            }
            case 231: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                return true;
            }
            case 110: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }

}
