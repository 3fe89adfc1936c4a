/*
 * Keeps the three icon views of an automation due-date layout for direct access, plus a field for
 * its AutomationDueDateViewModel. The constructor stores the icons after handing the binding
 * component, root and slot count to ViewDataBinding.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel;

public abstract class AutomationDueDateBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    protected AutomationDueDateViewModel viewModel;

    protected AutomationDueDateBinding(Object bindingComponent, View root, int localFieldCount
        , TextView daysText
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , TextView todayText
        , TextView removeText
        , TextView confirmText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

}
