/*
 * Keeps a member row in step with its model through a dirty-flag mask. Bit 0x1 marks a new model
 * and 0x8 a full invalidate; of the two property bits, 0x2 refreshes the avatar and 0x4 refreshes
 * the name. setModel and onFieldChange only set bits and schedule a rebind. executeBindings clears
 * the mask under the lock, calls getPerson or getTitle only when their masks are hit, and hands
 * the results to TaskTileView.bindAssignee and the text adapter.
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

import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel;

/**
 * Binds a MemberViewModel to a row: the avatar from getPerson() and the name text. No click
 * handling is attached.
 */
public class MemberBindingImpl2 extends MemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final AvatarView avatar;
    @NonNull
    private final TextView name;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public MemberBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the root at index 0, the avatar at 1 and the name at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MemberBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (AvatarView) bindings[1];
        this.avatar.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xb and 0xd, so the avatar and the name are both
                // refreshed.
                mDirtyFlags = 0x8L;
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
        // Variable id 7 is the only one accepted; others return false.
        if (7 == variableId) {
            setModel((MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MemberViewModel Model) {
        // Moves observation to the new model under local field 0.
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
                return onChangeModel((MemberViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the model to its dirty flag bit
    private boolean onChangeModel(MemberViewModel Model, int fieldId) {
        // Id 0 sets the model bit, so both the avatar and the name are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Reset inside the lock, so later changes schedule a fresh pass.
            mDirtyFlags = 0;
        }
        com.quadaro.shared.model.Person modelPerson = null;
        java.lang.String modelName = null;
        // 0xb is 0x8 | 0x2 | 0x1. For example, a change flagged 0x4 gives 0x4 & 0xb = 0, so
        // getPerson is not called and the avatar is left alone, while 0x4 & 0xd = 0x4 refreshes
        // the name.
        if ((dirtyFlags & 0xbL) != 0) {

            if (model != null) {
                // read model.getPerson()
                modelPerson = model.getPerson();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The name text comes from getTitle().
            if (model != null) {
                // read model.name
                modelName = model.getTitle();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model, bindAssignee receives a null person.
            com.quadaro.meistertask.view.tasktile.TaskTileView.bindAssignee(this.avatar, modelPerson);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null model the name view receives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelName);
        }
    }
}
