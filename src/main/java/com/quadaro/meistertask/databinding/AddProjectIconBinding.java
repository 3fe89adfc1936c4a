/*
 * Abstract binding base that holds only an AddProjectIconViewModel and exposes no views. The
 * concrete subclass decides in setModel how the model reaches the layout.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.avatar.viewmodel.AddProjectIconViewModel;

public abstract class AddProjectIconBinding extends ViewDataBinding {

    protected AddProjectIconViewModel model;

    protected AddProjectIconBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setModel(AddProjectIconViewModel model);

}
