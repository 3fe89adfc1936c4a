/*
 * Binds an assignee view model to a layout with a toolbar and a recycler view inside a
 * LinearLayout root. Setting the view model, or a whole-object change reported by it, sets dirty
 * bit 1, and invalidateAll sets bit 2. Either bit (mask 3) makes executeBindings pass the view
 * model to the ViewModelBindings helpers for the list and the toolbar. Dirty flags are read and
 * cleared under the object lock, so a change that arrives during a pass sets fresh bits for the
 * next pass.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.assignee.viewmodel.AssigneeViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class AssigneeListBinding extends AssigneeBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 1 means the view model was replaced or changed as a whole, and 2 means a
     * full refresh was requested.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps one resource id to slot 3 of the bindings array, which the private constructor
        // casts to the AppBarLayout.
        sparseIntArray.put(2131361915, 3);
    }

    public AssigneeListBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 4-slot array with the root and the views that have bindings or ids,
        // and the private constructor reads slots 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        // Taking a snapshot and clearing it in one locked step keeps any bit set by another thread
        // during this pass for the next rebind.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssigneeViewModel assigneeViewModel = this.mViewModel;
        // Mask 3 covers bits 1 and 2, so both a new view model and invalidateAll run the helpers
        // again. A null view model is passed on unchanged.
        if ((j2 & 3) != 0) {
            ViewModelBindings.attachRecyclerViewTo(((AssigneeBinding) this).recyclerView, assigneeViewModel);
            ViewModelBindings.setToolbar(((AssigneeBinding) this).toolbar, assigneeViewModel);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, but bit 2 alone already satisfies mask 3, so no
            // pending work is lost.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, Object obj) {
        // Only variable id 7 is accepted, and any other id returns false so the caller knows it
        // was not consumed. A value of the wrong type throws ClassCastException.
        if (7 != i2) {
            return false;
        }
        setViewModel((AssigneeViewModel) obj);
        return true;
    }

    private AssigneeListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 tells the base class that one observer slot is used, the view model at index 0.
        super(bindingComponent, view, 1, (AppBarLayout) objArr[3], (RecyclerView) objArr[2], (Toolbar) objArr[1]);
        // -1 marks every bit dirty, and invalidateAll below then replaces it with bit 2.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        ((AssigneeBinding) this).recyclerView.setTag(null);
        ((AssigneeBinding) this).toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.AssigneeBinding
    public void setViewModel(AssigneeViewModel assigneeViewModel) {
        // Moves the slot-0 observer to the new view model, so its later notifications arrive in
        // onFieldChange with index 0.
        updateRegistration(0, assigneeViewModel);
        ((AssigneeBinding) this).mViewModel = assigneeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        if (i2 != 0) {
            return false;
        }
        return onChangeViewModel((AssigneeViewModel) obj, i3);
    }

    /**
     * Only property id 0, a whole-object change, schedules work. Single-property ids return false
     * because nothing here reads individual properties.
     */
    private boolean onChangeViewModel(AssigneeViewModel assigneeViewModel, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
