/*
 * Binds a RecurringTaskPrefsLine and a click listener to a row holding an icon and a label inside
 * a clickable tinted layout. setItem and setClickListener each set their own dirty bit and request
 * a rebind; executeBindings then refreshes the item views, the listener, or both. The item is not
 * observed, so changes inside an item already set appear only after setItem is called again.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemIconTextBinding extends com.quadaro.meistertask.databinding.ItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The rootView id is looked up by id and stored at index 4, after the four tagged views;
        // it is passed to the superclass and has no binding expression here.
        sViewsWithIds.put(com.quadaro.meistertask.R.id.rootView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.LinearLayout tintedLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView labelText;

    public ItemIconTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 container, 1 tintedLayout, 2 iconView, 3 labelText, 4 the
        // rootView view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemIconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is registered with updateRegistration, which is why
        // onFieldChange returns false for every notice.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.tintedLayout = (android.widget.LinearLayout) bindings[1];
        this.tintedLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.labelText = (android.widget.TextView) bindings[3];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation bit and sits in both masks, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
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
        // Ids 174 and 178 are the only accepted variables; any other id returns false.
        if (174 == variableId) {
            setItem((com.quadaro.meistertask.recurring.entity.RecurringTaskPrefsLine) variable);
        }
        else if (178 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.quadaro.meistertask.recurring.entity.RecurringTaskPrefsLine Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x5, so a new item leaves the click listener as bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(178);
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
        com.quadaro.meistertask.recurring.entity.RecurringTaskPrefsLine item = this.item;
        java.lang.String itemTitle = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int itemLineId = 0;

        // With a null item the title stays null and the id stays 0, so setViewId gets 0,
        // bindIconEntity gets null and the label is emptied.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.lineId
                    itemLineId = item.getId();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.quadaro.meistertask.view.BindingAdaptersKt.setViewId(this.tintedLayout, itemLineId);
            com.quadaro.meistertask.view.BindingAdaptersKt.bindIconEntity(this.iconView, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener goes on tintedLayout, not on container, so taps outside the tinted
            // layout do not reach it; a null listener removes the previous one.
            this.tintedLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
