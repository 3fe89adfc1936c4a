/*
 * Abstract holder for a layout with a source Spinner, a target Spinner and an
 * AutomationTaskMoveViewModel variable. A subclass finds the two spinners and passes them to the
 * constructor, which stores them as public final fields that callers use directly.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTaskMoveViewModel;

public abstract class AutomationTaskMoveBaseBinding extends ViewDataBinding {
    // views
    public final Spinner sourceSpinner;
    public final Spinner targetSpinner;
    // variables
    protected AutomationTaskMoveViewModel viewModel;

    protected AutomationTaskMoveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner sourceSpinner
        , Spinner targetSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sourceSpinner = sourceSpinner;
        this.targetSpinner = targetSpinner;
    }
}
