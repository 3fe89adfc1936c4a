/*
 * Binds a ListCustomFieldTypesViewModel to a screen with a list, an add button and an empty-state
 * icon, title and subtitle. setModel stores the model and observes it in slot 0, and a
 * whole-object notice from it sets bit 0x1 and requests a rebind. executeBindings then shows or
 * hides the empty-state views from isEmptyState(), gives the add button a reused click stub that
 * calls onAddClick, and attaches the list through ViewModelBindings.attachRecyclerViewTo. All of
 * these are redone together, since every step uses the same mask 0x3.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListCustomFieldTypesBinding2 extends com.quadaro.meistertask.databinding.ListCustomFieldTypesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    // listeners
    private ListCustomFieldTypesClickListener clickListener;

    public ListCustomFieldTypesBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views: 0 root, 1 icon, 2 and 3 the two text views, 4 list, 5
        // addButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListCustomFieldTypesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used only for the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.addButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5];
        this.addButton.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; mask 0x3 covers it together with the model
                // bit 0x1.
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
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setModel((com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel Model) {
        // Moving slot 0 to the new model stops notices from the previous one; null only removes
        // the registration.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel Model, int fieldId) {
        // Only fieldId 0 from the model triggers a rebind; notices with any other id are ignored
        // and do not refresh this screen.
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
            mDirtyFlags = 0;
        }
        int modelEmptyViewVisibility = 0;
        com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel model = this.model;
        android.view.View.OnClickListener androidViewViewOnClickListenerModelListenerAndroidViewViewOnClickListener = null;
        boolean modelIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the click listener stays null, isEmptyState() is not called
                // and emptiness counts as false, so the three views are hidden and the button gets
                // no listener.
                if (model != null) {
                    // read model::onAddClick
                    androidViewViewOnClickListenerModelListenerAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ListCustomFieldTypesClickListener()) : clickListener).withModel(model));
                    // read model.isEmpty()
                    modelIsEmpty = model.isEmptyState();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read model.isEmpty() ? View.VISIBLE : View.GONE
                modelEmptyViewVisibility = ((modelIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setVisibility(modelEmptyViewVisibility);
            this.title.setVisibility(modelEmptyViewVisibility);
            this.subtitle.setVisibility(modelEmptyViewVisibility);
            this.addButton.setOnClickListener(androidViewViewOnClickListenerModelListenerAndroidViewViewOnClickListener);
            // Called with the model even when it is null; what happens then is decided inside
            // attachRecyclerViewTo.
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.attachRecyclerViewTo(this.list, model);
        }
    }
    // Listener Stub Implementations
    public static class ListCustomFieldTypesClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences value, so the stub must only be installed after withModel with a
            // non-null model, which executeBindings ensures by calling it only when the model is
            // set.
            this.value.onAddClick(arg0);
        }
        public ListCustomFieldTypesClickListener withModel(com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel value) {
            this.value = value;
            // Returning null for a null model lets setOnClickListener clear the button's listener
            // instead of installing a stub with nothing to call.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
