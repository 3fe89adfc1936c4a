/*
 * Binds one int count to a TextView inside a frame layout. setCount stores the value, sets bit 0x1
 * and requests a rebind. executeBindings then passes the int to the text view whenever bit 0x1 or
 * the full-rebind bit 0x2 is set. No observable fields are registered, so onFieldChange always
 * returns false.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CountTextBinding extends CountBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null map: both views are located by mapBindings without id entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView countText;
    /**
     * All bits set until invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;
    public CountTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CountTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, since count is a plain int.
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[1];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the first pass to write the count even if setCount was never called,
                // in which case the count is 0.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            // The cast unboxes an Integer, so a null variable for id 85 throws a
            // NullPointerException here.
            setCount(((int) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int count = this.count;
        if ((dirtyFlags & 0x3L) != 0) {

            this.countText.setText(count);
        }
    }
    /**
     * Marks the binding dirty and rebinds on every call, even when the value has not changed.
     */
    public void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies with id 85, the same id that setVariable accepts.
        notifyPropertyChanged(85);
        super.requestRebind();
    }
}
