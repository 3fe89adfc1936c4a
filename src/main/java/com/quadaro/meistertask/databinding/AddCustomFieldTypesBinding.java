/*
 * Abstract binding base for a layout with one text input. It exposes that TextInputEditText as a
 * public field and keeps an AddCustomFieldTypesViewModel, which a subclass sets through setModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel;

public abstract class AddCustomFieldTypesBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and never reassigned, so callers can read or edit the input
     * through it directly.
     */
    @NonNull
    public final TextInputEditText input;

    protected AddCustomFieldTypesViewModel model;

    protected AddCustomFieldTypesBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText input) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;

    }

    public abstract void setModel(AddCustomFieldTypesViewModel model);

}
