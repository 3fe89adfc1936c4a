/*
 * Binds a single RecyclerView to an AddAutomationsViewModel. The view model is observed in slot 0.
 * Setting it, or a change it reports with field id 0, raises dirty bit 0x1, and invalidateAll
 * raises 0x2. executeBindings hands the list and the current view model to
 * ViewModelBindings.attachRecyclerViewTo whenever either bit is set. Every read or write of
 * mDirtyFlags is done under the instance lock.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class AddAutomationsBinding extends AbstractAddAutomationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public AddAutomationsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view, and the array it returns holds the RecyclerView at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AddAutomationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, matching the single local id 0 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel ViewModel) {
        // Moves observation to the new view model, so field changes from a previous one no longer
        // mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeModel((com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel Model, int fieldId) {
        // Only field id 0 counts; any other id from the view model returns false and so reports no
        // change.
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
        com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel Model = viewModel;


        // 0x3 covers both the view-model bit and the invalidateAll bit, and a null view model is
        // passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, Model);
        }
    }
}
