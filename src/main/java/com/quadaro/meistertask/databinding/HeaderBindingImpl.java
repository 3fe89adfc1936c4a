/*
 * Binds a HeaderItemViewModel to a header row made of a layout and one text view. setViewModel and
 * property changes from the observed view model set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and writes the header item's title into the text
 * view. All three bits fall inside mask 7, so any recorded change refreshes that single text.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.model.HeaderItem;
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;

public class HeaderBindingImpl extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout headerLayout;
    private final TextView mboundView1;
    // Bit flags marking which bindings still need to be refreshed.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the two tagged views, the root layout at index 0 and the title text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field gives the single observable slot 0 used for the view model.
        super(bindingComponent, root, 1);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ensures the first binding pass writes the title even before any view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is inside mask 7, which is the only mask executeBindings checks, so it forces
            // the title to refresh.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the only one handled; any other id returns false without changing
        // anything.
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(HeaderItemViewModel ViewModel) {
        // Re-registers slot 0 on the new view model, so its property notifications reach
        // onFieldChange; passing null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((HeaderItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(HeaderItemViewModel ViewModel, int fieldId) {
        // Field id 0 is the data-binding id for "all properties changed" and sets bit 1. Field id
        // 68 sets bit 2. Both lie within mask 7, so either one refreshes the title.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        } else if (fieldId == 68) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;

                return true;
            }
        } else {
            // Other field ids return false, so they do not cause a rebind.
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears under the lock, so changes made during this pass set bits for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HeaderItemViewModel ViewModel = this.viewModel;
        HeaderItem ViewModelHeaderItem = null;
        String headerItemGetTitle = null;
        // Walks view model to header item to title, stopping at the first null. A missing view
        // model or header item leaves the title null, which clears the text.
        if ((7L & dirtyFlags) != 0L) {
            if (ViewModel != null) {
                ViewModelHeaderItem = ViewModel.getHeaderItem();
            }

            if (ViewModelHeaderItem != null) {
                headerItemGetTitle = ViewModelHeaderItem.getTitle();
            }

        }

        if ((7L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, headerItemGetTitle);
        }

    }

}
