/*
 * Binds a section icon list view model to a toolbar and a recycler view under a LinearLayout root.
 * The view model is passed to the ViewModelBindings helpers whenever it is set, changes as a
 * whole, or the binding is invalidated. Bit 1 covers the first two cases and bit 2 the last, and
 * mask 3 in executeBindings reacts to either. Changes to single properties of the view model are
 * ignored.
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
import com.quadaro.meistertask.features.project.editsection.viewmodel.SectionIconListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class SectionIconListBinding2 extends SectionIconListBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * The toolbar is held here because the base class receives only the app bar and the recycler
     * view. The constructor takes it from slot 1.
     */
    private final Toolbar toolbar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Puts the view with this resource id into slot 3, which the constructor casts to the
        // AppBarLayout.
        sparseIntArray.put(2131361915, 3);
    }

    public SectionIconListBinding2(DataBindingComponent bindingComponent, View view) {
        // 4 slots: the root at 0, the toolbar at 1, the recycler view at 2 and the app bar at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        // Snapshot and clear under the lock, so a bit set during the pass waits for the next one.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SectionIconListViewModel sectionIconListViewModel = this.mViewModel;
        // Mask 3 is bits 1 and 2: a new or wholly changed view model, or invalidateAll. Either one
        // reruns both helpers with the current, possibly null, view model.
        if ((j2 & 3) != 0) {
            ViewModelBindings.setToolbar(this.toolbar, sectionIconListViewModel);
            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, sectionIconListViewModel);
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
            // Bit 2 alone satisfies mask 3, so this assignment drops no needed work.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, Object obj) {
        // Only variable id 7 is accepted, and other ids return false.
        if (7 != i2) {
            return false;
        }
        setViewModel((SectionIconListViewModel) obj);
        return true;
    }

    private SectionIconListBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 is the single observer slot, the view model at index 0.
        super(bindingComponent, view, 1, (AppBarLayout) objArr[3], (RecyclerView) objArr[2]);
        // -1 marks every bit dirty, and invalidateAll below then replaces it with bit 2.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        Toolbar toolbar = (Toolbar) objArr[1];
        this.toolbar = toolbar;
        toolbar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.SectionIconListBinding
    public void setViewModel(SectionIconListViewModel sectionIconListViewModel) {
        // Moves the slot-0 observer to the new view model, so its notifications reach
        // onFieldChange with index 0.
        updateRegistration(0, sectionIconListViewModel);
        this.mViewModel = sectionIconListViewModel;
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
        return onChangeViewModel((SectionIconListViewModel) obj, i3);
    }

    /**
     * Only id 0, a whole-object change, sets bit 1. Property-specific ids return false since
     * neither helper call depends on them.
     */
    private boolean onChangeViewModel(SectionIconListViewModel sectionIconListViewModel, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
