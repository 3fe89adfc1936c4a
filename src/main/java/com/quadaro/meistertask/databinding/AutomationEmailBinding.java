/*
 * Abstract base for an email automation layout. It holds three icon views, an email input field
 * and an AutomationEmailViewModel variable.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationEmailViewModel;

abstract public class AutomationEmailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final EditText emailField;
    // variables
    protected AutomationEmailViewModel viewModel;
    /**
     * Only firstIcon, secondIcon, thirdIcon and emailField are stored; the three TextView
     * arguments are passed in but not kept.
     */
    protected AutomationEmailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView bottomText, android.widget.ImageView firstIcon, android.widget.ImageView secondIcon, android.widget.ImageView thirdIcon, android.widget.EditText emailField, android.widget.TextView inDaysText, android.widget.TextView todayText) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.emailField = emailField;
    }
}
