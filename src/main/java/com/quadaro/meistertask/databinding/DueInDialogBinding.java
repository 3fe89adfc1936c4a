/*
 * Abstract base for the due-in dialog binding. It holds two rows, two checkboxes, an input field,
 * a label, an error text and the dialog's DueInViewModel. setViewModel is left to subclasses, and
 * the stored variable can be read through getViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.recurringtasks.ui.dialogs.DueInDialogFragment.DueInViewModel;

public abstract class DueInDialogBinding extends ViewDataBinding {
    // views
    public final View customDaysRow;
    public final View immediateRow;
    public final AppCompatCheckBox customDaysCheckBox;
    public final EditText dueInEditText;
    public final TextView daysText;
    public final TextView error;
    public final AppCompatCheckBox immediateCheckBox;
    // variables
    protected DueInViewModel viewModel;

    protected DueInDialogBinding(Object bindingComponent, View root, int localFieldCount
        , View absolute
        , View bottomDivider
        , EditText dueInInput
        , AppCompatCheckBox customDaysCheckBox
        , AppCompatCheckBox immediateCheckBox
        , TextView labelTextView
        , TextView error
        , TextView topDivider
        ) {
        super(bindingComponent, root, localFieldCount);
        // Constructor parameters are stored under other names: absolute becomes customDaysRow,
        // bottomDivider becomes immediateRow, dueInInput becomes dueInEditText and labelTextView
        // becomes daysText. A subclass must pass the views in parameter order, not by field name.
        this.customDaysRow = absolute;
        this.immediateRow = bottomDivider;
        this.dueInEditText = dueInInput;
        this.daysText = labelTextView;
        this.customDaysCheckBox = customDaysCheckBox;
        this.immediateCheckBox = immediateCheckBox;
        this.error = error;
    }
    public abstract void setViewModel(@Nullable DueInViewModel ViewModel);
    @Nullable
    public DueInViewModel getViewModel() {
        return viewModel;
    }
}
