/*
 * Binds one BackdropAdapterViewModel to a list item made of a container, a background thumbnail, a
 * progress bar, an icon and a divider. setViewModel and the model's property notifications set
 * bits in dirtyFlags, and requestRebind later leads to executeBindings, which calls only the
 * getters whose bits are dirty and pushes the results to the matching views. Two listener stubs
 * forward clicks and long clicks from the container to the current model. Outside its initializer,
 * dirtyFlags is only changed inside synchronized(this).
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel;
import com.quadaro.meistertask.model.background.Background;

public class BackdropAdapterBindingImpl extends BackdropAdapterBinding  {

    /**
     * Both are null: the layout has no included layouts and no views to look up by id alone, so
     * mapBindings finds all five views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViews;
    static {
        sIncludes = null;
        sViews = null;
    }
    // views
    private final android.widget.FrameLayout container;
    private final android.widget.ImageView backgroundImage;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.ImageView iconImage;
    private final android.view.View divider;
    // variables
    private BackdropClickListener clickListener;
    private BackdropLongClickListener longClickListener;

    @Override
    public void setViewModel(com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel viewModel) {
        // Registers the model as observable local field 0, replacing any earlier registration
        // there, so its property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 means the whole model changed; every view-update mask in executeBindings
            // contains it, so all six view updates run on the next pass.
            dirtyFlags |= 0x1L;
        }
        // Announces a change to variable id 7, the same id setVariable routes to setViewModel.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public BackdropAdapterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the five tagged views into an array indexed 0 to 4, in the order
        // the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViews));
    }
    private BackdropAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.backgroundImage = (android.widget.ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x40 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate bit; since each view-update mask contains it, the next
                // pass refreshes every view even with no model set, leaving listeners null, the
                // thumbnail loaded with null and all three visibilities GONE.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning executeBindings has not yet consumed a pending
            // change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // An unknown id returns false so the caller can tell this binding has no such
            // variable; a value of the wrong type fails the cast.
            if (7 == variableId) {
                setViewModel((com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel Model, int fieldId) {
        // Field id 0 means all properties changed and is treated like a new model with bit 0x1;
        // the other ids each map to one getter: 197 to isSelected, 208 to getBackground, 195 to
        // isInUse, 202 to isNotUploaded and 230 to isProLocked, through bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Returning false tells the framework the change does not concern this binding, so no
        // rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BackdropAdapterViewModel model = viewModel;
        BackdropClickListener modelOnClickListener = null;
        BackdropLongClickListener modelOnLongClickListener = null;
        boolean modelSelected = false;
        Background modelBackground = null;
        int modelNotUploadedViewVISIBLEViewGONE = 0;
        int modelInUseViewVISIBLEViewGONE = 0;
        int modelProLockedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a notification for field 202 sets only 0x10; 0x51 matches, isNotUploaded is
            // read, and of the later view updates only the icon visibility runs.
            if ((dirtyFlags & 0x51L) != 0) {
                    boolean modelNotUploaded = false;
                    if (model != null) {
                        modelNotUploaded = model.isNotUploaded();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(modelNotUploaded) {
                            // Bits 0x80 and above are set only on this local copy and are not
                            // written back to the field.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    modelNotUploadedViewVISIBLEViewGONE = ((modelNotUploaded) ? (View.VISIBLE) : (View.GONE));
            }
            // With a null model this block is skipped, both listener locals stay null, and the
            // container's click and long-click listeners are cleared below.
            if ((dirtyFlags & 0x41L) != 0 && model != null) {
                    // listener stubs are created once and then reused for every model
                    if (clickListener == null) {
                        clickListener = new BackdropClickListener();
                    }
                    modelOnClickListener = clickListener.setValue(model);
                    if (longClickListener == null) {
                        longClickListener = new BackdropLongClickListener();
                    }
                    modelOnLongClickListener = longClickListener.setValue(model);
            }
            if ((dirtyFlags & 0x43L) != 0 && model != null) {
                    modelSelected = model.isSelected();
            }
            if ((dirtyFlags & 0x45L) != 0 && model != null) {
                    modelBackground = model.getBackground();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    boolean modelProLocked = false;
                    if (model != null) {
                        modelProLocked = model.isProLocked();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(modelProLocked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    modelProLockedViewVISIBLEViewGONE = ((modelProLocked) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    boolean modelInUse = false;
                    if (model != null) {
                        modelInUse = model.isInUse();
                    }
                if((dirtyFlags & 0x49L) != 0) {
                    if(modelInUse) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    modelInUseViewVISIBLEViewGONE = ((modelInUse) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Runs only for a new model or a full invalidation, because the listeners capture the
        // model object itself rather than any single property.
        if ((dirtyFlags & 0x41L) != 0) {
            this.container.setOnClickListener(modelOnClickListener);
            this.container.setOnLongClickListener(modelOnLongClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            BackdropAdapterViewModel.setSelectedState(this.container, modelSelected);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            BackdropAdapterViewModel.loadThumbnail(this.backgroundImage, modelBackground);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The progress bar is shown only while isInUse() returns true; a null model hides it.
            this.progressBar.setVisibility(modelInUseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The icon follows isNotUploaded() and the divider follows isProLocked().
            this.iconImage.setVisibility(modelNotUploadedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.divider.setVisibility(modelProLockedViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class BackdropClickListener implements android.view.View.OnClickListener{
        /**
         * setValue overwrites this reference, so the container's existing listener follows
         * whichever model was bound last.
         */
        private com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel value;
        public BackdropClickListener setValue(com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to the view
            // and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }

    }
    public static class BackdropLongClickListener implements android.view.View.OnLongClickListener{
        private com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel value;
        public BackdropLongClickListener setValue(com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View view) {
            // The model's boolean goes back to Android, which treats true as the long click being
            // consumed.
            return this.value.onBackgroundLongClick(view); 
        }

    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
