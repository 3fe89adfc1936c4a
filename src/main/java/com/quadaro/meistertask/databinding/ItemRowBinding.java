/*
 * Binds a row of text views to three plain variables: a click handler, a long-click handler and a
 * footer text. None of them is observable (zero local fields), so views change only when a setter
 * runs. Each setter ORs its bit (0x1, 0x2, 0x4), notifies its variable id and requests a rebind;
 * executeBindings then applies only the dirty parts, and 0x8 is the full-refresh bit.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRowBinding extends TextItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // One id-only view goes to slot 7 and is passed to the superclass as the LinearLayout.
        viewsWithIds.put(2131362706, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // state
    private long dirtyFlags = -1;

    public ItemRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 is the root, 1 to 6 are the tagged text views and 7 is the
        // id-only layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange handles no cases.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            );
        this.detailView.setTag(null);
        this.dueView.setTag(null);
        this.footerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView.setTag(null);
        this.subtitleView.setTag(null);

        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask (0x9, 0xa, 0xc), so this rebinds all three variables.
                dirtyFlags = 0x8L;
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
        // Variable ids 148, 214 and 153 map to the three setters; any other id returns false.
        if (148 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (214 == variableId) {
            setLongClickHandler((android.view.View.OnLongClickListener) variable);
        }
        else if (153 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setLongClickHandler(@Nullable android.view.View.OnLongClickListener longClickHandler) {
        this.longClickHandler = longClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        android.view.View.OnLongClickListener longClickHandler = this.longClickHandler;
        java.lang.String text = this.text;
        // Example: after setClickHandler alone the snapshot is 0x1. 0x1 & 0x9 is nonzero, so the
        // five text views get the listener; 0x1 & 0xa and 0x1 & 0xc are zero, so the footer is
        // left untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            this.detailView.setOnClickListener(clickHandler);
            this.dueView.setOnClickListener(clickHandler);
            this.statusView.setOnClickListener(clickHandler);
            this.subtitleView.setOnClickListener(clickHandler);
            this.titleView.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The footer view is the only target of the long-click handler and the text; it gets
            // no click handler.
            this.footerView.setOnLongClickListener(longClickHandler);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, text);
        }
    }
}
