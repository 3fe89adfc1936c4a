/*
 * Abstract binding for a time tracking edit layout with three rows of labels and two image
 * buttons, driven by a TimeTrackingEditViewModel and a shared click listener. The constructor
 * receives the views a subclass found and keeps the rows, labels and buttons as public final
 * fields. Callers set the model and the listener through the abstract setters, and the getters
 * return what was last stored.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel;

public abstract class TimeTrackingEditBaseBinding extends ViewDataBinding {
    // views
    public final RelativeLayout firstRow;
    public final RelativeLayout secondRow;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ImageButton firstButton;
    public final TextView middleLabel;
    public final ImageButton secondButton;
    public final RelativeLayout thirdRow;
    public final TextView lastLabel;
    // variables
    protected TimeTrackingEditViewModel timeTrackingEditViewModel;
    /**
     * Null until a subclass sets it; getClickListener returns it unchanged.
     */
    protected View.OnClickListener clickListener;

    protected TimeTrackingEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerLabel
        , RelativeLayout firstRow
        , RelativeLayout secondRow
        , TextView firstLabel
        , TextView secondLabel
        , ImageButton firstButton
        , TextView middleLabel
        , ImageButton secondButton
        , ConstraintLayout constraintLayout
        , TextView extraLabel
        , TextView totalLabel
        , RelativeLayout thirdRow
        , TextView lastLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each view argument is stored as given, so a null argument stays null in its field.
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstButton = firstButton;
        this.middleLabel = middleLabel;
        this.secondButton = secondButton;
        this.thirdRow = thirdRow;
        this.lastLabel = lastLabel;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setTimeTrackingEditViewModel(TimeTrackingEditViewModel timeTrackingEditViewModel);

    /**
     * Returns null until a model has been stored.
     */
    public TimeTrackingEditViewModel getTimeTrackingEditViewModel() {
        return timeTrackingEditViewModel;
    }
}
