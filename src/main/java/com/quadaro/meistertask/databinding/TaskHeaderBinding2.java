/*
 * Shows a task header's title and subtitle from an observable TaskHeaderAdapterViewModel. The
 * model is observed in slot 0. Its notifyChange sets bit 0x1, property 98 sets 0x2, property 75
 * sets 0x4, and invalidateAll sets 0x8. executeBindings clears the flags under the lock and
 * updates only the text views whose bits are dirty.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.view.adapter.viewmodels.TaskHeaderAdapterViewModel;

public class TaskHeaderBinding2 extends TaskHeaderBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id table, the root and both text views are found by their tags in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    // runtime
    private long mDirtyFlags = -1L;

    public TaskHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TaskHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value with only the invalidate-all bit, which both text
                // groups in executeBindings include.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setTaskHeaderViewModel((TaskHeaderAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Declared here and not in the base class, so a caller holding a TaskHeaderBaseBinding reaches
     * it only through setVariable with id 7.
     */
    public void setTaskHeaderViewModel(TaskHeaderAdapterViewModel taskHeaderViewModel) {
        updateRegistration(0, taskHeaderViewModel);
        this.taskHeaderViewModel = taskHeaderViewModel;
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
                return onChangeTaskHeaderViewModel((TaskHeaderAdapterViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty.
    private boolean onChangeTaskHeaderViewModel(TaskHeaderAdapterViewModel TaskHeaderViewModel, int fieldId) {
        // Unknown property ids return false and leave the flags untouched, so changes to other
        // model properties cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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

        TaskHeaderAdapterViewModel TaskHeaderViewModel = this.taskHeaderViewModel;
        String taskHeaderViewModelTitle = null;
        String taskHeaderViewModelLabel = null;
        // 0xf covers every known bit; when none is set, the model is not read at all.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is model, property 75 and all. The subtitle comes from getCountText().
                if ((dirtyFlags & 0xdL) != 0) {
                        if (TaskHeaderViewModel != null) {
                            taskHeaderViewModelLabel = TaskHeaderViewModel.getCountText();
                        }
                }
                // 0xb is the model, property 98 and invalidate-all. For example, a 98 change gives
                // 0x2, which matches 0xb but not 0xd, so only the title is refetched and set.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (TaskHeaderViewModel != null) {
                            taskHeaderViewModelTitle = TaskHeaderViewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null model the title is still set, to null.
            TextViewBindingAdapter.setText(this.titleView, taskHeaderViewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, taskHeaderViewModelLabel);
        }
    }
}
