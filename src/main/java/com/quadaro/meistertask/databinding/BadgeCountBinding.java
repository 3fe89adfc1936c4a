/*
 * Binds a single FrameLayout root to a badge count. setBadgeCount stores the Integer, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings reads and
 * clears the flags under the lock. If either bit is set, it passes the unboxed count to
 * setHeightFromDimen on the frame.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BadgeCountBinding extends BadgeCountBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is found by id; mapBindings fills one slot, the tagged root.
        sViewsWithIds = null;
    }

    // views
    private final FrameLayout frameLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public BadgeCountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BadgeCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 23 is the only one accepted. Its value must be an Integer, or the cast
        // throws ClassCastException.
        if (23 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Integer badgeCount = this.badgeCount;
        int badgeCountInt = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null count unboxes to 0, so clearing the badge passes 0 rather than skipping the
            // update. For example, setBadgeCount(null) sets bit 0x1, and 0x1 & 0x3 is nonzero, so
            // 0 is applied.
            badgeCountInt = ViewDataBinding.safeUnbox(badgeCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.quadaro.meistertask.view.BindingAdaptersKt.setHeightFromDimen(this.frameLayout, badgeCountInt);
        }
    }
}
