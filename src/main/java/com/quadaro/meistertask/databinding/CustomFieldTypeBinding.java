/*
 * Abstract binding base for one custom field type row. It keeps a CustomFieldTypeViewModel that
 * subclasses set through setModel, and getModel returns that same field, which is null until a
 * model is set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.adapter.CustomFieldTypeViewModel;

public abstract class CustomFieldTypeBinding extends ViewDataBinding {

    protected CustomFieldTypeViewModel model;

    protected CustomFieldTypeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setModel(CustomFieldTypeViewModel model);

    public CustomFieldTypeViewModel getModel() {
        return model;
    }

}
