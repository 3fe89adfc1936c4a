/*
 * Binds a ProjectActivitiesViewModel to a screen made of an app bar, a toolbar and a list. Setting
 * the model, or a whole-object notice from it, sets bit 0x1 and requests a rebind. executeBindings
 * then passes the model to ViewModelBindings for both the list and the toolbar in one step, since
 * both share mask 0x3.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProjectActivitiesBinding2 extends com.quadaro.meistertask.databinding.ProjectActivitiesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The appbar is found by id and placed at index 3; it is handed to the superclass but
        // bound to nothing here.
        sViewsWithIds.put(com.quadaro.meistertask.R.id.appbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public ProjectActivitiesBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 root, 1 toolbar, 2 list, 3 appbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProjectActivitiesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.list.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; mask 0x3 covers it and the model bit 0x1.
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
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setModel((com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel Model) {
        // Slot 0 now watches the new model; null only drops the registration.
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
                return onChangeModel((com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel Model, int fieldId) {
        // Only fieldId 0 marks the screen dirty; any other id from the model is ignored.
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
        com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {
            // Both calls receive the model as it is, including null after setModel(null).
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.attachRecyclerViewTo(this.list, model);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setToolbar(this.toolbar, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
