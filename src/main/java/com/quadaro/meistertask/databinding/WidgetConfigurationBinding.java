/*
 * Abstract binding base for a widget configuration layout. It exposes a button and two spinners as
 * public final views and holds a WidgetConfigurationViewModel, which subclasses set through
 * setModel and callers read through getModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel;

public abstract class WidgetConfigurationBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final Spinner firstSpinner;
    /**
     * The spinners keep their constructor order: the first Spinner argument becomes firstSpinner
     * and the second becomes secondSpinner.
     */
    @NonNull
    public final Spinner secondSpinner;

    protected WidgetConfigurationViewModel model;

    protected WidgetConfigurationBinding(Object bindingComponent, View root, int localFieldCount, Button button, Spinner firstSpinner, Spinner secondSpinner, LinearLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;

    }

    public abstract void setModel(WidgetConfigurationViewModel model);

    /**
     * Returns null until a subclass stores a model.
     */
    public WidgetConfigurationViewModel getModel() {
        return model;
    }

}
