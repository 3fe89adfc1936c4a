/*
 * Binds the automations screen: an AutomationsViewModel is observed and, on each rebind, handed to
 * ViewModelBindings to fill the frame and set up the toolbar. setViewModel registers the model as
 * observed field 0, sets bit 0x1 and requests a rebind. A whole-object change notification from
 * the model sets the same bit through onFieldChange. invalidateAll sets bit 0x2, and
 * executeBindings acts when either bit is set.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class AutomationsBinding2 extends AutomationsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the app bar is found by id, into slot 3. The toolbar and frame take slots 1 and 2
        // and are found by their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.app_bar, 3);
    }

    // views
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public AutomationsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AutomationsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setViewModel registers
        // the model in.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.frame.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);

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
        if (232 == variableId) {
            setViewModel((AutomationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AutomationsViewModel viewModel) {
        // Moves observation to the new object in slot 0, so change events from a replaced model no
        // longer reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AutomationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AutomationsViewModel viewModel, int fieldId) {
        // Only fieldId 0, the notifyChange case, dirties the bindings. A change to a single
        // property returns false and triggers no rebind.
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

        AutomationsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
                // Both calls receive the model even when it is null; the toolbar call needs it
                // typed as BaseViewModel.
                ViewModelBindings.showFragmentIn(this.frame, viewModel);
                ViewModelBindings.setToolbar(this.toolbar, (BaseViewModel) viewModel);
        }
    }
}
