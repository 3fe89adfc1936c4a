/*
 * Binds a BackdropPickerViewModel to a coordinator layout holding an app bar, a toolbar and a
 * recycler view. setBackdropPickerViewModel registers the model as observable local field 0 and
 * flags bit 0x1; afterwards only a whole-object change (field id 0) flags it again, and other
 * property changes are ignored. executeBindings then hands the model, possibly null, to
 * ViewModelBindings for both the recycler view and the toolbar.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class BackdropPickerBinding extends BackdropPickerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The app bar is located by its id at index 3 rather than by a tag, which is why it alone
        // gets no setTag(null) below.
        sViewsWithIds.put(R.id.app_bar_layout, 3);
    }

    private final CoordinatorLayout coordinatorLayout;

    private long dirtyFlags = -1L;

    public BackdropPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the coordinator root, 1 the toolbar, 2 the recycler view, 3 the app bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BackdropPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );

        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidate; together with 0x1 it forms mask 0x3, so either bit
            // reruns both bindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted; other ids return false.
        if (7 == variableId) {
            setBackdropPickerViewModel((BackdropPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackdropPickerViewModel(BackdropPickerViewModel BackdropPickerViewModel) {
        updateRegistration(0, BackdropPickerViewModel);
        super.backdropPickerViewModel = BackdropPickerViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BackdropPickerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BackdropPickerViewModel BackdropPickerViewModel, int fieldId) {
        // Any property id other than 0 returns false and schedules no rebind, so the views react
        // only to a new model or a whole-object change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock so bits set during this pass trigger
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BackdropPickerViewModel backdropPickerViewModel = this.backdropPickerViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, backdropPickerViewModel);
            ViewModelBindings.setToolbar(this.toolbar, backdropPickerViewModel);
        }
    }
}
