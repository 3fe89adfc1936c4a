/*
 * Binds a TaskListViewModel's title, subtitle and placeholder LiveData onto two text views, a
 * content layout and the recycler view. onFieldChange turns each change into bits of mDirtyFlags.
 * executeBindings then takes and clears those bits and updates only the views whose mask they hit.
 * Bit 0x1 is the placeholder LiveData, 0x2 is the whole view model, 0x4 and 0x8 are single fields,
 * and 0x10 is a full refresh.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.TaskListViewModel;

public class TaskListBinding extends BaseTaskListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mFrame;
    private final LinearLayout mContentLayout;
    private final TextView mSubtitle;
    private final TextView mTitle;

    private long mDirtyFlags = -1L;

    public TaskListBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0x0L;
        }

        String viewModelCustomTitle = null;
        String viewModelSubtitleText = null;
        Boolean dataLiveDataValue = null;
        int viewModelCustomViewPlaceholderVisibilityViewVISIBLE0ViewGONE8 = 0;
        int viewModelCustomViewPlaceholderVisibilityViewGONE8ViewVISIBLE0 = 0;
        TaskListViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelCustomViewPlaceholderVisibilityToView = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x1a is the full refresh, a replaced view model, or field bit 0x8 (field id
            // 103); any of these rereads the title.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.customTitle
                    viewModelCustomTitle = viewModel.getCustomTitle();
                }
            }
            // Mask 0x16 pairs the same two bits with 0x4 (field id 152) to reread the subtitle.
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
            }
            // Mask 0x13 adds bit 0x1, so a new LiveData value reruns only this block. A null view
            // model or null value unboxes to false, which makes the content layout VISIBLE and the
            // recycler GONE; true swaps them.
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.customViewPlaceholderVisibility
                    viewModelCustomViewPlaceholderVisibilityToView = viewModel.getCustomViewPlaceholderVisibility();
                }
                // Registering the LiveData as local field 0 routes its changes to
                // onChangeDataLiveData and bit 0x1. The call happens even when the LiveData is
                // null.
                updateLiveDataRegistration(0, viewModelCustomViewPlaceholderVisibilityToView);


                if (viewModelCustomViewPlaceholderVisibilityToView != null) {
                    // read viewModel.customViewPlaceholderVisibility.getValue()
                    dataLiveDataValue = viewModelCustomViewPlaceholderVisibilityToView.getValue();
                }

            // read viewModel.customViewPlaceholderVisibility.getValue() ? View.VISIBLE : View.GONE
            viewModelCustomViewPlaceholderVisibilityViewVISIBLE0ViewGONE8 = ((androidx.databinding.ViewDataBinding.safeUnbox(dataLiveDataValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.customViewPlaceholderVisibility.getValue() ? View.GONE : View.VISIBLE
            viewModelCustomViewPlaceholderVisibilityViewGONE8ViewVISIBLE0 = ((androidx.databinding.ViewDataBinding.safeUnbox(dataLiveDataValue)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }


    // Each view is written under the same mask that was used to read its value, so no view gets a
    // value that was skipped in this pass.
    if ((dirtyFlags & 0x13L) != 0) {

        this.mContentLayout.setVisibility(viewModelCustomViewPlaceholderVisibilityViewGONE8ViewVISIBLE0);
        this.recyclerView.setVisibility(viewModelCustomViewPlaceholderVisibilityViewVISIBLE0ViewGONE8);
    }
        if ((dirtyFlags & 0x16L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitle, viewModelSubtitleText);
    }
        if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, viewModelCustomTitle);
    }
}
@Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0x0) {
        return true;
    }
    }
        return false;
}
@Override
public void invalidateAll() {
        synchronized (this) {
        // 0x10 is part of all three masks. Because the constructor calls this method, it also
        // replaces the initial -1.
        mDirtyFlags = 0x10L;
    }
        requestRebind();
}

@Override
public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (7 == variableId) {

                setViewModel((TaskListViewModel) variable);
            return true;
            } else {
            variableSet = false;
            }
            return variableSet;
    }

private TaskListBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 2
    , (RecyclerView) bindings[4]
            );
        // Slots 0 to 3 are the root frame, content layout, subtitle and title; slot 4, the
        // recycler, goes to the base class.
        this.mFrame = (FrameLayout) bindings[0];
    this.mFrame.setTag(null);
    this.mContentLayout = (LinearLayout) bindings[1];
    this.mContentLayout.setTag(null);
    this.mSubtitle = (TextView) bindings[2];
    this.mSubtitle.setTag(null);
    this.mTitle = (TextView) bindings[3];
    this.mTitle.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(view);
        invalidateAll();
}
    @Override
    public void setViewModel(TaskListViewModel ViewModel) {
        // Local field 1 routes the model's property changes to onChangeViewModel. Bit 0x2 then
        // hits all three masks.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((TaskListViewModel) object, fieldId);
        }
        return false;
}
private boolean onChangeDataLiveData(LiveData<Boolean> DataLiveData, int fieldId) {
        if (fieldId == 0) {
    synchronized(this) {
    mDirtyFlags |= 0x1L;
}
    return true;
    }
    return false;
    }
private boolean onChangeViewModel(TaskListViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty, 152 sets only the subtitle bit and 103 only the
        // title bit; any other id is ignored.
        if (fieldId == 0) {
        synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
    }
        else if (fieldId == 152) {
        synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    return true;
    }
        else if (fieldId == 103) {
        synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    return true;
    }
    return false;
}
    }
