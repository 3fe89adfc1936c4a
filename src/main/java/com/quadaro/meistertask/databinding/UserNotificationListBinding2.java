/*
 * Binds a list screen with a LinearLayout root to a UserNotificationListViewModel by handing the
 * view model and the RecyclerView to ViewModelBindings.attachRecyclerViewTo. Setting the view
 * model, or a whole-object change on it, sets 0x1, and a full invalidation sets 0x2. Either bit
 * makes the next executeBindings repeat that call.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class UserNotificationListBinding2 extends UserNotificationListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id-only views: both views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        UserNotificationListViewModel viewModel = mViewModel;

        // Also runs with a null view model when none has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, viewModel);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public UserNotificationListBinding2(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root layout at 0 and the RecyclerView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UserNotificationListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, holds the view model.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; the single update mask 0x3 includes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onChangeViewModel(UserNotificationListViewModel ViewModel, int fieldId) {
        // Only whole-object changes (field id 0) cause a rebind; property-specific notifications
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserNotificationListViewModel) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 7 is the only variable id handled; others return false.
            if (7 == variableId) {
                setViewModel((UserNotificationListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(UserNotificationListViewModel ViewModel) {
        // Moves the slot 0 observation to the new view model before storing it and setting 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
