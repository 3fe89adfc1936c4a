/*
 * Binds a PersonItemViewModel to a row with an avatar, a name and a check box, registering the
 * model as observable local field 0 through setTaskItemViewModel. Property changes map field ids
 * to dirty bits, and executeBindings reads only the getters whose masks overlap the pending bits.
 * It then pushes the person to the avatar through TaskTileView.bindAssignee, the name as text, and
 * the check box's checked state, visibility and click handler. One reusable ClickListener forwards
 * check box clicks to onCheckBoxClicked.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ui.list.person.viewmodel.PersonItemViewModel;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileView;
import com.quadaro.shared.model.Person;

public class PersonItemBinding extends TaskItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final AvatarView avatarView;
    private final TextView nameView;
    private final CheckBox checkBox;

    private ClickListener clickListener;

    /**
     * Starts all-set; the constructor's invalidateAll narrows it to 0x20, a bit in every mask
     * below.
     */
    private long dirtyFlags = -1L;

    public PersonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four views, found by tag: 0 the root container, 1 the avatar, 2 the name, 3 the check
        // box.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PersonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching the single registration in setTaskItemViewModel.
        super(bindingComponent, root, 1);

        container = (LinearLayout) bindings[0];
        container.setTag(null);
        avatarView = (AvatarView) bindings[1];
        avatarView.setTag(null);
        nameView = (TextView) bindings[2];
        nameView.setTag(null);
        checkBox = (CheckBox) bindings[3];
        checkBox.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; others return false.
        if (7 == variableId) {
            setTaskItemViewModel((PersonItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTaskItemViewModel(PersonItemViewModel TaskItemViewModel) {
        // updateRegistration replaces the previous model's listener at slot 0, and bit 0x1,
        // present in every mask, refreshes all views even when the new model is null.
        updateRegistration(0, TaskItemViewModel);
        super.taskItemViewModel = TaskItemViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PersonItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PersonItemViewModel TaskItemViewModel, int fieldId) {
        // Bits: 0x1 whole object, 0x2 field 207, 0x4 field 98, 0x8 field 197, 0x10 field 228;
        // unlisted ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 197) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 228) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock so changes arriving mid-pass set new bits for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Person taskItemViewModelPerson = null;
        int taskItemViewModelNamePersonOne = 0;
        boolean taskItemViewModelCheckBoxVisible = false;
        View.OnClickListener taskItemViewModelAndroidViewViewOnClickListener = null;
        boolean taskItemViewModelISelected = false;
        // With a null model the avatar gets a null person and the name null text, and the check
        // box ends up unchecked, hidden and without a click listener.
        PersonItemViewModel taskItemViewModel = super.taskItemViewModel;
        String taskItemViewModelName = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x23: field 207 or a model change re-reads the person for the avatar.
            if ((dirtyFlags & 0x23L) != 0) {
                if (taskItemViewModel != null) {
                    // read taskItemViewModel.getPerson()
                    taskItemViewModelPerson = taskItemViewModel.getPerson();
                }
            }
            // 0x21: the click listener depends only on the model, so no property change enters
            // this block.
            if ((dirtyFlags & 0x21L) != 0) {
                if (taskItemViewModel != null) {
                    // read taskItemViewModel.onCheckBoxClicked(android.view.View)
                    if (this.clickListener == null) {
                        // Created once, then rebound to whichever model is current.
                        this.clickListener = new ClickListener();
                    }
                    this.clickListener.bind(taskItemViewModel);
                    taskItemViewModelAndroidViewViewOnClickListener = this.clickListener;
                }
            }
            // 0x31: field 228; the check box is VISIBLE when isCheckBoxVisible is true, otherwise
            // GONE.
            if ((dirtyFlags & 0x31L) != 0) {

                if (taskItemViewModel != null) {
                    // read taskItemViewModel.isCheckBoxVisible()
                    taskItemViewModelCheckBoxVisible = taskItemViewModel.isCheckBoxVisible();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (taskItemViewModelCheckBoxVisible) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read : ? View.VISIBLE : View.GONE
                taskItemViewModelNamePersonOne = taskItemViewModelCheckBoxVisible ? View.VISIBLE : View.GONE;
            }
            // 0x29: field 197. Example: that field alone gives dirtyFlags 0x8, which matches only
            // this mask, so the pass just calls setChecked.
            if ((dirtyFlags & 0x29L) != 0) {
                if (taskItemViewModel != null) {
                    // read taskItemViewModel.isChecked()
                    taskItemViewModelISelected = taskItemViewModel.isChecked();
                }
            }
            // 0x25: field 98 re-reads the name.
            if ((dirtyFlags & 0x25L) != 0) {
                if (taskItemViewModel != null) {
                    // read taskItemViewModel.getName()
                    taskItemViewModelName = taskItemViewModel.getName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x23L) != 0) {

            TaskTileView.bindAssignee(this.avatarView, taskItemViewModelPerson);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, taskItemViewModelName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, taskItemViewModelISelected);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Null here, when no model is bound, removes the click handler.
            this.checkBox.setOnClickListener(taskItemViewModelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.checkBox.setVisibility(taskItemViewModelNamePersonOne);
        }
    }
    // Listener Stub Implementations

    public static class ClickListener implements android.view.View.OnClickListener {
        private PersonItemViewModel value;

        /**
         * Returns null for a null model; executeBindings ignores the result.
         */
        public ClickListener bind(PersonItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCheckBoxClicked(view);
        }
    }
}
