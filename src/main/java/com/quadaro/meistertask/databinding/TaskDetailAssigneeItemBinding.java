/*
 * Binds a TaskDetailAdapterAssigneeViewModel to an assignee row: the avatar shows the model's
 * Person, a TextView shows its display name, and the root layout gets a click listener forwarding
 * to onAssigneeClick, clickable only when the model reports itself enabled. The model is observed
 * under slot 0: setViewModel and property 0 set bit 0x1, properties 228, 207 and 231 set 0x2, 0x4
 * and 0x8, and invalidateAll sets 0x10. executeBindings reads and clears these bits and refreshes
 * only the outputs tied to them.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAssigneeViewModel;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.binding.AvatarViewBindings;
import com.quadaro.shared.model.Person;

public class TaskDetailAssigneeItemBinding extends BaseTaskDetailAssigneeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Places the view with id assignee_text at index 3 of the mapped array, where the
        // constructor hands it to the base as unassignText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.assignee_text, 3);
    }

    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    /**
     * Kept and reused across rebinds; setValue retargets it at the current model.
     */
    private TaskDetailAssigneeItemBinding.AssigneeClickListener mViewModelOnAssigneeClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    public TaskDetailAssigneeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root at 0, the avatar at 1, the name text at 2 and
        // assignee_text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TaskDetailAssigneeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the observed view model.
        super(bindingComponent, root, 1
            , (AvatarView) bindings[1]
            , (LinearLayout) bindings[3]
        );
        this.avatar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copied and cleared under the lock so a change arriving meanwhile waits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Person person;
        // With a null model this stays false and the listener stays null, so the row loses its
        // click handling.
        boolean viewModelCanBeClicked = false;
        TaskDetailAdapterAssigneeViewModel viewModel = this.mViewModel;
        TaskDetailAssigneeItemBinding.AssigneeClickListener viewModelOnAssigneeClickAndroidViewViewOnClickListener;
        String viewModelLevelUpText = null;

        // 0x1f means some bit is set; otherwise nothing below is applied.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 covers a replaced model, property 207 or a full refresh. Example: a
            // property-207 notification alone gives 0x4, so only the avatar is updated.
            person = ((dirtyFlags & 0x15L) != 0 && viewModel != null) ? viewModel.getPerson() : null;

            // 0x13 covers a replaced model, property 228 or a full refresh; clickability and
            // listener are taken from the model together.
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                viewModelCanBeClicked = viewModel.isEnabled();
                // Reuse the cached listener and point it at the current view model
                viewModelOnAssigneeClickAndroidViewViewOnClickListener = ((mViewModelOnAssigneeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAssigneeClickAndroidViewViewOnClickListener = new TaskDetailAssigneeItemBinding.AssigneeClickListener()) : mViewModelOnAssigneeClickAndroidViewViewOnClickListener).setValue(viewModel);
            } else {
                viewModelOnAssigneeClickAndroidViewViewOnClickListener = null;
            }

            // 0x19 covers a replaced model, property 231 or a full refresh; the display name is
            // held in viewModelLevelUpText.
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                viewModelLevelUpText = viewModel.getDisplayName();
            }
        } else {
            person = null;
            viewModelOnAssigneeClickAndroidViewViewOnClickListener = null;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            AvatarViewBindings.setPerson(this.avatar, person);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Attaches the listener and uses the enabled flag as the root's clickable state.
            ViewBindingAdapter.setOnClick(this.mboundView0, viewModelOnAssigneeClickAndroidViewViewOnClickListener, viewModelCanBeClicked);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelLevelUpText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((TaskDetailAdapterAssigneeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TaskDetailAdapterAssigneeViewModel ViewModel) {
        // Registering first links the new model's notifications to onFieldChange under slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TaskDetailAdapterAssigneeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 counts as a replaced model; 228 refreshes click state, 207 the avatar and 231 the
     * name. Other ids return false and set no bit.
     */
    private boolean onChangeViewModel(TaskDetailAdapterAssigneeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 228: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
            }
            case 207: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                return true;
            }
            case 231: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * setValue returns null for a null model so no listener is attached; onClick passes the
     * clicked view to the model's onAssigneeClick.
     */
    public static class AssigneeClickListener implements View.OnClickListener {
        private TaskDetailAdapterAssigneeViewModel value;

        public TaskDetailAssigneeItemBinding.AssigneeClickListener setValue(TaskDetailAdapterAssigneeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAssigneeClick(arg0);
        }
    }
}
