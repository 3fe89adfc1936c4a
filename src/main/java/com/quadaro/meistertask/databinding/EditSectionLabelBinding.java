/*
 * Binds a label-editing layout to three variables: an isEnabled flag, a LabelsViewModel and a
 * colour-change listener. Each setter, and each observed property change of the view model, ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings then takes those bits under the
 * lock, clears them, and touches only the views whose inputs changed. Bit 0x1 stands for the view
 * model itself, 0x2 for isEnabled, 0x4 for the listener, 0x8 for the view model's check drawable,
 * 0x10 for its label colour, and 0x20 for the full refresh set by invalidateAll. The variable
 * values sit in fields inherited from LabelBinding, and the only state kept here is the dirty mask
 * and the root view.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel;
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel;
import com.quadaro.meistertask.label.adapter.LabelItemViewModel;
import com.quadaro.meistertask.view.ColorPickerView;

/**
 * The superclass LabelBinding holds the variable fields and the view references. This class adds
 * the dirty mask and the root view.
 */
public class EditSectionLabelBinding extends com.quadaro.meistertask.databinding.LabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The name EditText has an id but no binding expression, so it is mapped by id to slot 4
        // of the bindings array, where mapBindings can still find it.
        sViewsWithIds.put(R.id.labelEditName, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public EditSectionLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: index 0 is the root ConstraintLayout, 1 to 3 are the tagged views
        // that carry bindings, and 4 is the name field mapped by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditSectionLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots this binding keeps, matching the single
        // registration slot 0 used for the view model.
        super(bindingComponent, root, 1
            , (com.quadaro.meistertask.view.ColorPickerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views while building the bindings
        // array.
        this.colorPickerView.setTag(null);
        this.titleTextView.setTag(null);
        this.colorImageView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies every value, including the
        // picker size that is set only once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x20 alone is enough, because every update
                // check in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setter call or property change until the next executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (41 == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else if (7 == variableId) {
            setViewModel((LabelsViewModel) variable);
        }
        else if (180 == variableId) {
            setColorPickerListener((ColorPickerView.OnColorChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEnabled(@Nullable Boolean selected) {
        // The value is stored in the inherited selected field, which executeBindings reads back as
        // isEnabled.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LabelsViewModel ViewModel) {
        // Registers the new model at observed slot 0 and drops any earlier one, so that the
        // model's property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setColorPickerListener(@Nullable ColorPickerView.OnColorChangeListener ColorPickerListener) {
        this.mColorPickerListener = ColorPickerListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LabelsViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the view model to its dirty flag bit
    private boolean onChangeViewModel(LabelsViewModel viewModel, int fieldId) {
        // fieldId 0 means all properties changed, so it marks the whole model dirty. fieldId 24
        // marks only the check drawable and 117 only the label colour, as the masks 0x29 and 0x31
        // in executeBindings show.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change arriving during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelCheckDrawable = null;
        java.lang.Boolean isEnabled = selected;
        com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel viewModel = mViewModel;
        ColorPickerView.OnColorChangeListener colorPickerListener = mColorPickerListener;
        int viewModelLabelColor = 0;
        int isEnabledViewVISIBLEViewGONE;

        // Mask 0x22 is a full refresh or an isEnabled change. A null isEnabled unboxes to false,
        // which makes the title GONE.
        if ((dirtyFlags & 0x22L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isEnabled)
                    boolean androidxDatabindingViewDataBindingSafeUnboxIsEnabled = ViewDataBinding.safeUnbox(isEnabled);
                if((dirtyFlags & 0x22L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isEnabled) ? View.VISIBLE : View.GONE
                    isEnabledViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxIsEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            isEnabledViewVISIBLEViewGONE = 0;
        }

        // Mask 0x39 covers the model bit, its two property bits and the full refresh. With a null
        // model, both values keep their defaults: a null drawable and colour 0.
        if ((dirtyFlags & 0x39L) != 0) {

            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                // read viewModel.checkDrawable
                viewModelCheckDrawable = viewModel.getCheckDrawable();
            }
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                // read viewModel.labelColor
                viewModelLabelColor = viewModel.getLabelColor();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // The picker size is a constant, so it is applied only on the full refresh from
            // invalidateAll.
            com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel.setPickerSizeDp(this.colorPickerView, 25f);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // For example, if only the label colour changes, dirtyFlags is 0x10. Since 0x10 & 0x31
            // is nonzero, the colour position is set, while the drawable under mask 0x29 is left
            // alone.
            com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel.setColorPosition(this.colorPickerView, viewModelLabelColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Bit 0x4 is independent of the model, so replacing the listener rebinds nothing else.
            com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel.setColorListener(this.colorPickerView, colorPickerListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.titleTextView.setVisibility(isEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.quadaro.meistertask.label.adapter.LabelItemViewModel.setImage(this.colorImageView, viewModelCheckDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
