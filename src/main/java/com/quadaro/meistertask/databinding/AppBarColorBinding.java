/*
 * Binds the same app bar layout as a ToolbarBinding and tints the root container from a loading
 * flag. setLoading stores the Boolean, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. When
 * either bit is set, it resolves a color and applies it as the container background.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;

public class AppBarColorBinding extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    // runtime
    private long mDirtyFlags = -1L;

    public AppBarColorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, passed up as the container that executeBindings paints.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (Toolbar) bindings[2]
            );
        // Clears the layout tag that mapBindings used to find this view.
        this.container.setTag(null);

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
        // Any other variable id is refused with false, so the caller can tell the variable is not
        // part of this layout.
        if (188 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        synchronized(this) {
            // Marks the loading binding dirty before the rebind is requested, so executeBindings
            // sees bit 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(188);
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
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int backgroundColorLoadingContainerAndroidColorTransparentContainer = 0;
        Boolean loading = this.loading;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null loading unboxes to false, so a missing value gives the transparent
                // background. For example, null on the first pass leaves dirtyFlags at 0x2, adds
                // 0x4, and the transparent color is applied.
                boolean loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x3L) != 0) {
                if (loadingUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        // Bits 0x4 and 0x8 only record which branch ran, on the local copy; they
                        // never reach mDirtyFlags.
                        dirtyFlags |= 0x4L;
                }
            }

                // highlight color while loading, transparent otherwise
                backgroundColorLoadingContainerAndroidColorTransparentContainer = loadingUnboxed ?
                        ViewDataBinding.getColorFromResource(container, 2131099682) :
                        ViewDataBinding.getColorFromResource(container, android.R.color.transparent);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(backgroundColorLoadingContainerAndroidColorTransparentContainer));
        }
    }
}
