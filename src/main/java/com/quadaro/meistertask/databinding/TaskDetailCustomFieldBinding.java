/*
 * Binds a TaskDetailAdapterCustomFieldViewModel to a custom-field row made of an editable text
 * field, a dropdown inside a TextInputLayout and a separator. Each observed property of the model
 * has its own bit in dirtyFlags: 0x1 for the whole model, bits up to 0x100 for single properties,
 * and 0x200 for invalidateAll. onChangeModel sets a bit for each property id it receives, and
 * executeBindings takes a snapshot of the bits, reads only the properties whose masks match and
 * then applies each value to the views. The isDropdown() flag shows either the text field or the
 * dropdown layout, and static adapters on the view model and BindingAdaptersKt do the
 * field-specific work.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterCustomFieldViewModel;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel;
import com.quadaro.meistertask.view.BindingAdaptersKt;
import com.quadaro.meistertask.view.FocusControlEditText;

public class TaskDetailCustomFieldBinding extends CustomFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout rootLayout;
    private final TextInputLayout textInputLayout;
    private final View separator;

    /**
     * Bit layout: 0x1 whole model, 0x2 dropdown flag (id 10), 0x4 hint (96), 0x8 text (225), 0x10
     * dropdown text (30), 0x20 editable (228), 0x40 numeric (132), 0x80 editor action listener
     * (133), 0x100 separator (166), 0x200 invalidateAll. Each mask in executeBindings is 0x201
     * plus the bits of the properties that block reads.
     */
    private long dirtyFlags;

    public TaskDetailCustomFieldBinding(DataBindingComponent bindingComponent, View root) {
        // There are five binding slots: root layout at 0, text input layout at 1, dropdown at 2,
        // text field at 3 and separator at 4.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TaskDetailCustomFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 3 (FocusControlEditText) and slot 2 (AutoCompleteTextView) are passed to the base
        // class constructor, while the other three views are kept in this class's own fields.
        super(bindingComponent, root, 1,

                  ((FocusControlEditText)bindings[3]),
                  ((AutoCompleteTextView)bindings[2]));

        this.dirtyFlags = -1L;

        this.customFieldText.setTag(null);

        this.customFieldDropdown.setTag(null);

        this.rootLayout = ((LinearLayout)bindings[0]);
        this.rootLayout.setTag(null);

        this.textInputLayout = ((TextInputLayout)bindings[1]);
        this.textInputLayout.setTag(null);

        this.separator = ((View)bindings[4]);
        this.separator.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            // Any set bit, including 0x200 from invalidateAll, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bit 0x200 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x200L;
        }

        requestRebind();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (7 == variableId) {

            setViewModel(((TaskDetailAdapterCustomFieldViewModel)variable));
            variableSet = true;
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(TaskDetailAdapterCustomFieldViewModel viewModel) {

        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {

            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(7);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelNumeric = false;
        int viewModelTextInputType = 0;
        android.view.View.OnFocusChangeListener viewModelFocuschange = null;
        java.lang.String viewModelText = null;
        int viewModelDropdownTextColor = 0;
        boolean viewModelDropdown = false;
        int viewModelDropdownViewGONEViewVISIBLE = 0;
        int viewModelDropdownViewVISIBLEViewGONE = 0;
        boolean viewModelHasSeparator = false;
        int viewModelHasSeparatorViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelHint = null;
        boolean viewModelEditable = false;
        java.lang.String viewModelDropdownText = null;
        java.lang.String viewModelDropdownTextOrPlaceholder = null;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterCustomFieldViewModel viewModel = this.viewModel;

        // When isNumeric() changes (id 132, bit 0x40) this block re-reads it and picks the input
        // type; with a null model the flag stays false and the multi-line text type is chosen.
        if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNumeric()
                    viewModelNumeric = viewModel.isNumeric();
                }
                if((dirtyFlags & 0x241L) != 0) {
                    if(viewModelNumeric) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // signed decimal number input, otherwise multi-line text
                viewModelTextInputType = ((viewModelNumeric) ? (12290) : (131072));
        }
        if ((dirtyFlags & 0x201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFocusChangeListener()
                    viewModelFocuschange = viewModel.getFocusChangeListener();
                }
        }
        // The dropdown's text color depends on the text field's getText(), not on
        // getDropdownText(), so it is recomputed whenever the text bit 0x8 is set.
        if ((dirtyFlags & 0x209L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getText()
                    viewModelText = viewModel.getText();
                }
                if((dirtyFlags & 0x209L) != 0) {
                    if(viewModelText != null) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // black once a value is present, otherwise the placeholder color
                viewModelDropdownTextColor = getColorFromResource(customFieldDropdown, (viewModelText != null) ? android.R.color.black : 2131099665);
        }
        // Both visibility values come from the one flag as opposites, so after binding exactly one
        // of the text field and the dropdown's TextInputLayout is visible.
        if ((dirtyFlags & 0x203L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDropdown()
                    viewModelDropdown = viewModel.isDropdown();
                }
                if((dirtyFlags & 0x203L) != 0) {
                    if(viewModelDropdown) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModelDropdown ? View.GONE : View.VISIBLE
                viewModelDropdownViewGONEViewVISIBLE = ((viewModelDropdown) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read viewModelDropdown ? View.VISIBLE : View.GONE
                viewModelDropdownViewVISIBLEViewGONE = ((viewModelDropdown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // INVISIBLE rather than GONE keeps the separator's space in the layout when hasSeparator()
        // is false.
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasSeparator()
                    viewModelHasSeparator = viewModel.hasSeparator();
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelHasSeparator) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModelHasSeparator ? View.VISIBLE : View.INVISIBLE
                viewModelHasSeparatorViewVISIBLEViewINVISIBLE = ((viewModelHasSeparator) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Hint and editable are read together because bindHint needs both, so a change to either
        // one (bit 0x4 or 0x20) re-reads the pair.
        if ((dirtyFlags & 0x225L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getHint()
                    viewModelHint = viewModel.getHint();
                    // read viewModel.isEditable()
                    viewModelEditable = viewModel.isEditable();
                }
        }
        // Example: a dropdown-text change (id 30) sets 0x10; 0x10 & 0x211 is nonzero, so the text
        // is re-read here, the placeholder fallback below is recomputed and setTextWithoutFilter
        // writes the result.
        if ((dirtyFlags & 0x211L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDropdownText()
                    viewModelDropdownText = viewModel.getDropdownText();
                }
                if((dirtyFlags & 0x211L) != 0) {
                    if(viewModelDropdownText != null) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
        }
        if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEditorActionListener()
                    viewModelEditorActionListener = viewModel.getEditorActionListener();
                }
        }
        if ((dirtyFlags & 0x211L) != 0) {

                // fall back to the placeholder string when there is no dropdown text
                viewModelDropdownTextOrPlaceholder = (viewModelDropdownText != null) ? (viewModelDropdownText) : (customFieldDropdown.getResources().getString(2131952281));
        }
        // When editable is false, the text field becomes non-clickable and non-focusable and its
        // cursor is hidden; this mask holds only the editable bit 0x20, not the hint bit.
        if ((dirtyFlags & 0x221L) != 0) {

            this.customFieldText.setClickable(viewModelEditable);
            this.customFieldText.setCursorVisible(viewModelEditable);
            this.customFieldText.setFocusable(viewModelEditable);
            this.customFieldText.setFocusableInTouchMode(viewModelEditable);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The input type is set only when the build SDK int is at least 3, whereas
            // setNumericInput runs on every build.
            if(getBuildSdkInt() >= 3) {

                this.customFieldText.setInputType(viewModelTextInputType);
            }
            TaskDetailAdapterCustomFieldViewModel.setNumericInput(this.customFieldText, viewModelNumeric);
        }
        // A null model leaves the local null, which clears the editor action listener.
        if ((dirtyFlags & 0x281L) != 0) {

            this.customFieldText.setOnEditorActionListener(viewModelEditorActionListener);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.customFieldText, viewModelText);
            this.customFieldDropdown.setTextColor(viewModelDropdownTextColor);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            this.customFieldText.setVisibility(viewModelDropdownViewGONEViewVISIBLE);
            this.textInputLayout.setVisibility(viewModelDropdownViewVISIBLEViewGONE);
        }
        // The focus listener and dropdown setup are redone only on a whole-model change or
        // invalidateAll, and bindDropdown receives the model itself, which may be null.
        if ((dirtyFlags & 0x201L) != 0) {

            TaskDetailAdapterTitleViewModel.setFocusListener(this.customFieldText, viewModelFocuschange);
            TaskDetailAdapterCustomFieldViewModel.bindDropdown(this.customFieldDropdown, viewModel);
        }
        if ((dirtyFlags & 0x225L) != 0) {

            TaskDetailAdapterCustomFieldViewModel.bindHint(this.customFieldText, viewModelHint, viewModelEditable);
        }
        // The dropdown hint uses mask 0x205, so an editable-only change (0x20) leaves it untouched
        // while bindHint above still runs.
        if ((dirtyFlags & 0x205L) != 0) {

            this.customFieldDropdown.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The value is always non-null here, because it is computed under the same 0x211 mask
            // and falls back to the placeholder string.
            BindingAdaptersKt.setTextWithoutFilter(this.customFieldDropdown, viewModelDropdownTextOrPlaceholder);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.separator.setVisibility(viewModelHasSeparatorViewVISIBLEViewINVISIBLE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterCustomFieldViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Unknown property ids return false and leave the flags, and therefore the views, unchanged.
     */
    private boolean onChangeModel(TaskDetailAdapterCustomFieldViewModel TaskDetailAdapterCustomFieldViewModel, int fieldId) {
        // field ids of the generated BR class; 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 228) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

}
