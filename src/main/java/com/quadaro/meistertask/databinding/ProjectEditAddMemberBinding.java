/*
 * Binds a clickable row: the root LinearLayout forwards clicks to a ProjectEditAddMemberViewModel,
 * and the model decides whether the hint TextView is shown. setProjectEditAddMemberViewModel
 * observes the model in slot 0, sets bit 0x1 and requests a rebind; a notifyChange from the model
 * sets the same bit. executeBindings reuses one memberClickListener and points it at the current
 * model. It then applies the click listener and the hint visibility in one pass.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditAddMemberViewModel;

public class ProjectEditAddMemberBinding extends ProjectEditAddMemberBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id table, both views are found through layout tags: the root in slot 0 and the hint
     * in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView memberHintView;
    // listeners
    private memberClickListener memberClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    public ProjectEditAddMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProjectEditAddMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberHintView = (TextView) bindings[1];
        this.memberHintView.setTag(null);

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
        if (7 == variableId) {
            setProjectEditAddMemberViewModel((ProjectEditAddMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProjectEditAddMemberViewModel(ProjectEditAddMemberViewModel projectEditAddMemberViewModel) {
        updateRegistration(0, projectEditAddMemberViewModel);
        this.projectEditAddMemberViewModel = projectEditAddMemberViewModel;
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
                return onChangeProjectEditAddMemberViewModel((ProjectEditAddMemberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProjectEditAddMemberViewModel(ProjectEditAddMemberViewModel projectEditAddMemberViewModel, int fieldId) {
        // Only the notifyChange id 0 is handled; a single property change is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Stays null when the model is null, which removes any click listener from the root.
        Object projectEditAddMemberViewModelOnClickInt = null;
        ProjectEditAddMemberViewModel projectEditAddMemberViewModel = this.projectEditAddMemberViewModel;
        // 0 is View.VISIBLE, the value kept when the model is null or shouldShowAddButton()
        // returns false.
        int memberHintViewVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                boolean hasMember;
                if (projectEditAddMemberViewModel != null) {
                    projectEditAddMemberViewModelOnClickInt = (((memberClickListener == null) ? (memberClickListener = new memberClickListener()) : memberClickListener).setValue(projectEditAddMemberViewModel));
                    // A null model counts as false. A model whose shouldShowAddButton() returns
                    // true has its hint set to GONE below, while a null model leaves the hint
                    // VISIBLE.
                    hasMember = projectEditAddMemberViewModel.shouldShowAddButton();
                }
                else {
                    hasMember = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasMember) {
                        // Bits 0x8 and 0x4 only record which branch was taken in this pass. They
                        // live on the local copy and never reach mDirtyFlags.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the hint is hidden once there is a member
                if (hasMember) {
                    memberHintViewVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both setters run under the same mask, so the click target and the hint come from the
            // same snapshot of the model.
            this.rootLayout.setOnClickListener((View.OnClickListener) projectEditAddMemberViewModelOnClickInt);
            this.memberHintView.setVisibility(memberHintViewVisibility);
        }
    }

    public static class memberClickListener implements View.OnClickListener {
        private ProjectEditAddMemberViewModel value;
        public memberClickListener setValue(ProjectEditAddMemberViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller clears the root's listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Expects value to be non-null; the binding installs this listener only after setValue
            // has returned it for a model.
            this.value.onClick(arg0);
        }
    }
}
