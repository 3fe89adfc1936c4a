/*
 * Declares the abstract data-binding base for the screen that edits custom field types; it keeps
 * the EditCustomFieldTypesViewModel for subclasses, which implement setViewModel to store it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.EditCustomFieldTypesViewModel;

public abstract class EditCustomFieldTypesBinding extends ViewDataBinding {
    /**
     * Set only through the subclass's setViewModel; this class offers no getter for it.
     */
    protected EditCustomFieldTypesViewModel mViewModel;

    protected EditCustomFieldTypesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout inputCustomFieldName, TextInputLayout inputCustomFieldTag, View listBackground, Guideline splitHalfGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(EditCustomFieldTypesViewModel viewModel);
}
