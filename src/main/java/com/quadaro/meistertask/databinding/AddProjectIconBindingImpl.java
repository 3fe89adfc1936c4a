/*
 * Binds an AddProjectIconViewModel to a layout whose only bound view is the root LinearLayout, so
 * that a click on the root calls the model's onClick. Pending work is tracked in a dirty-flag
 * mask. setModel and model property changes set 0x1, and invalidateAll sets 0x2. executeBindings
 * reads and clears the mask under the object lock, then attaches the listener when either bit was
 * set. A single ClickListenerImpl is created on first use and reused, with its model swapped on
 * each rebind.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.avatar.viewmodel.AddProjectIconViewModel;

public class AddProjectIconBindingImpl extends AddProjectIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout root;
    private ClickListenerImpl mModelOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    public AddProjectIconBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has one slot. With no includes and no id map, only index 0, the root,
        // is filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AddProjectIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        // Clears the tag that the layout carried for binding lookup.
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the root's click handler even before any
        // model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. executeBindings tests the mask 0x3, so this bit
                // alone forces the listener to be re-applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted. Any other id leaves the binding unchanged and
        // reports false.
        if (7 == variableId) {
            setModel((AddProjectIconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AddProjectIconViewModel Model) {
        // Observes the new model under local field 0 and replaces the previous registration, so
        // the new model's property changes arrive in onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Records the new model in bit 0x1, then notifies id 7 and schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, and setModel is what registers it.
                return onChangeModel((AddProjectIconViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(AddProjectIconViewModel Model, int fieldId) {
        // Property id 0 marks the model dirty. Any other id touches nothing bound here, so false
        // is returned and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and reset inside the lock. A change that arrives during binding
            // therefore sets a fresh bit for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.databinding.AddProjectIconBindingImpl.ClickListenerImpl modelOnClickAndroidViewViewOnClickListener = null;
        AddProjectIconViewModel model = this.model;
        // 0x3 covers both the model bit and the full-invalidate bit. With a null model the
        // listener local stays null, and passing null to setOnClickListener clears the root's
        // handler.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model::onClick
                    if (mModelOnClickListener == null) {
                        // Built once and kept across rebinds; only the model it points at changes.
                        mModelOnClickListener = new ClickListenerImpl();
                    }
                    // Returns the same listener instance retargeted at the current model. For
                    // example, after setModel(vm) and a rebind, the root keeps this one
                    // ClickListenerImpl, now calling vm.onClick.
                    modelOnClickAndroidViewViewOnClickListener = mModelOnClickListener.setModel( model );
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.root.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class ClickListenerImpl implements android.view.View.OnClickListener{
        private AddProjectIconViewModel model;

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the model.
            this.model.onClick(arg0); 
        }

        public ClickListenerImpl setModel(AddProjectIconViewModel model) {
            this.model = model;
            // A null model yields a null listener, so the caller clears the click handler instead
            // of attaching one with no target.
            return model == null ? null : this;
        }
    }
}
