/*
 * Keeps one label row's views in step with a LabelItemViewModel using a bit set of pending
 * changes. setViewModel and the model's property notices, routed through onFieldChange, only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes the bits, reads only the
 * model properties whose bits are set and pushes them into the matching views. invalidateAll sets
 * a bit that nearly every step tests, forcing a full refresh. Every read or write of mDirtyFlags
 * is done under the object's lock, so a change signalled while binding runs is kept for the next
 * pass.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel;
import com.quadaro.meistertask.label.adapter.LabelItemViewModel;

public class EditSectionBindingImpl extends EditSectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views looked up by id. The guideline lands in slot 6 of the array handed to the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.verticalGuideline, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single click-listener instance is reused across rebinds; only the model it forwards to is
     * swapped.
     */
    private OnClickListenerImpl mOldViewModelOnClickListener;

    public EditSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array (slots 0 to 6), which the private constructor casts to
        // each view's type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 holds the view model, registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[3]
            , (com.quadaro.meistertask.view.ColorPickerView) bindings[5]
            , (com.quadaro.meistertask.view.FocusControlEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            );
        // Clears the tags of the views found during lookup. setRootTag then marks the root so the
        // binding can be recovered from it.
        this.checkBox.setTag(null);
        this.colorPickerView.setTag(null);
        this.titleEditText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageButton.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200 alone already passes every mask tested in
                // executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, means the views lag behind the model.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted. For any other id, false tells the caller it was
        // not handled here.
        if (7 == variableId) {
            setViewModel((LabelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LabelItemViewModel ViewModel) {
        // Registers the model in observed slot 0 so its property notices reach onFieldChange. This
        // replaces any previous model's registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings except the picker-size step, so a new
            // model refreshes nearly every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LabelItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the model reports to its own bit. Field id 0 means all properties
     * changed, so it sets the model bit 0x1. Unknown ids return false and trigger nothing.
     */
    private boolean onChangeViewModel(LabelItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock. A change signalled during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every step in this pass uses the same model.
        LabelItemViewModel viewModel = this.viewModel;
        int colorPickerVisibility = 0;
        OnClickListenerImpl viewModelStartEditingListener;
        Drawable viewModelColorDrawable;
        String viewModelName;
        int checkBoxVisibility;
        int imageButtonVisibility;
        boolean viewModelChecked;
        View.OnFocusChangeListener viewModelFocusChangeListener;
        int viewModelColor;
        LabelItemViewModel viewModelColorPickerListener;
        boolean viewModelEditing;

        // 0x3ff covers the model bit, the nine property bits and the full-refresh bit. Every later
        // mask lies inside it, so when this test fails no view step runs at all.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each value is read only when its own property bit, the model bit or the full-refresh
            // bit is set. It falls back to null, false or 0 when the model is null.
            viewModelColorDrawable = (dirtyFlags & 0x203L) != 0 && viewModel != null ? viewModel.getColorDrawable() : null;
            long editableFlags = dirtyFlags & 0x241L;
            if (editableFlags != 0) {
                boolean viewModelIsEditable;
                if (viewModel != null) {
                    viewModelIsEditable = viewModel.isEditable();
                } else {
                    viewModelIsEditable = false;
                }
                if (editableFlags != 0) {
                    if (viewModelIsEditable) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // An editable row shows the image button and hides the check box while keeping its
                // space (INVISIBLE). A non-editable row shows the check box and removes the button
                // (GONE). A null model counts as not editable.
                imageButtonVisibility = viewModelIsEditable ? View.VISIBLE : View.GONE;
                checkBoxVisibility = viewModelIsEditable ? View.INVISIBLE : View.VISIBLE;
            } else {
                // Zero equals View.VISIBLE, but these values are applied only under the 0x241
                // test, which cannot pass on this branch.
                checkBoxVisibility = 0;
                imageButtonVisibility = 0;
            }
            viewModelChecked = (dirtyFlags & 0x221L) != 0 && viewModel != null ? viewModel.isChecked() : false;
            viewModelFocusChangeListener = (dirtyFlags & 0x205L) != 0 && viewModel != null ? viewModel.getFocusChangeListener() : null;
            viewModelColor = (dirtyFlags & 0x281L) != 0 && viewModel != null ? viewModel.getColor() : 0;
            // Reuses the cached listener and points it at the current model. With a null model the
            // listener stays null, so the row root's click handler is cleared.
            if ((dirtyFlags & 0x201L) != 0 && viewModel != null) {
                OnClickListenerImpl listener = mOldViewModelOnClickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    mOldViewModelOnClickListener = listener;
                }
                viewModelStartEditingListener = listener.setValue(viewModel);
            } else {
                viewModelStartEditingListener = null;
            }
            // Bits 0x1, 0x10 and 0x200 decide whether the editing state is re-read. Example: with
            // flags 0x10 and the model editing, the picker becomes VISIBLE and configureInput
            // receives true.
            long editingFlags = dirtyFlags & 0x211L;
            if (editingFlags != 0) {
                if (viewModel != null) {
                    viewModelEditing = viewModel.isEditing();
                } else {
                    viewModelEditing = false;
                }
                if (editingFlags != 0) {
                    dirtyFlags |= viewModelEditing ? 0x2000L : 0x1000L;
                }
                colorPickerVisibility = viewModelEditing ? View.VISIBLE : View.GONE;
            } else {
                viewModelEditing = false;
            }
            // The model object itself is what gets passed to the picker as its color listener.
            if ((dirtyFlags & 0x301L) != 0 && viewModel != null) {
                viewModel.getColorPickerListener();
                viewModelColorPickerListener = viewModel;
            } else {
                viewModelColorPickerListener = null;
            }
            viewModelName = (dirtyFlags & 0x209L) != 0 && viewModel != null ? viewModel.getName() : null;
        } else {
            viewModelStartEditingListener = null;
            viewModelColorPickerListener = null;
            viewModelFocusChangeListener = null;
            viewModelName = null;
            viewModelColorDrawable = null;
            viewModelChecked = false;
            checkBoxVisibility = 0;
            imageButtonVisibility = 0;
            viewModelColor = 0;
            colorPickerVisibility = 0;
            viewModelEditing = false;
        }
        if ((dirtyFlags & 0x221L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The check box and image button use the model directly as their click listener, while
            // the row root uses the wrapper that calls startEditing.
            this.checkBox.setOnClickListener(viewModel);
            this.mboundView0.setOnClickListener(viewModelStartEditingListener);
            this.imageButton.setOnClickListener(viewModel);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
            this.imageButton.setVisibility(imageButtonVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.colorPickerView.setVisibility(colorPickerVisibility);
            // The title field's input setup follows the same editing flag as the picker's
            // visibility.
            LabelItemViewModel.configureInput(this.titleEditText, viewModelEditing);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full refresh, because no model property bit is in this mask.
            EditSectionViewModel.setPickerSizeDp(this.colorPickerView, 25f);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // Receives 0 when the model is null.
            EditSectionViewModel.setColorPosition(this.colorPickerView, viewModelColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            EditSectionViewModel.setColorListener(this.colorPickerView, viewModelColorPickerListener);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.titleEditText.setOnFocusChangeListener(viewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEditText, viewModelName);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            LabelItemViewModel.setImage(this.imageView, viewModelColorDrawable);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LabelItemViewModel value;
        /**
         * Returns null for a null model so that assigning the result clears the view's listener
         * rather than installing one that forwards to null.
         */
        public OnClickListenerImpl setValue(LabelItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's startEditing.
            this.value.startEditing(arg0);
        }
    }
    // dirty flag: 0x1 viewModel, 0x2 to 0x100 its properties, 0x200 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
