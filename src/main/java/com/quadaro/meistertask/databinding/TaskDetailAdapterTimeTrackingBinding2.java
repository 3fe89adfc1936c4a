/*
 * Binds a time-tracking row to a TaskDetailAdapterTimeTrackingViewModel: the title text, and the
 * click listener and clickability of the root view. The view model is observed at slot 0.
 * setViewModel sets bit 0x1, the model's property ids 228 and 101 set 0x2 and 0x4, and
 * invalidateAll sets 0x8. executeBindings takes and clears that mask, reads only the values whose
 * bits are set, and then updates the root's click handling under mask 0xb and the title under 0xd.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTimeTrackingViewModel;

public class TaskDetailAdapterTimeTrackingBinding2 extends com.quadaro.meistertask.databinding.TaskDetailAdapterTimeTrackingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The handle image and the check layout have ids but no bindings, so they are mapped to
        // slots 2 and 3 and passed to the superclass.
        sViewsWithIds.put(R.id.handleImageView, 2);
        sViewsWithIds.put(R.id.timeTrackingCheckImageView, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView mTitleText;
    // variables
    @Nullable
    private TimeTrackingClickListener mListener;

    public TaskDetailAdapterTimeTrackingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: index 0 is the root RelativeLayout, 1 is the bound title text,
        // and 2 and 3 are the views mapped by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TaskDetailAdapterTimeTrackingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[1];
        // Clears the tags mapBindings used to find the root and title, which are the only views
        // here with binding expressions.
        this.mTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask (0xf, 0xb, 0xd), so setting it alone refreshes both
                // outputs.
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
        // Only the viewModel id is handled. Any other id returns false.
        if (7 == variableId) {
            setViewModel((TaskDetailAdapterTimeTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskDetailAdapterTimeTrackingViewModel ViewModel) {
        // Registers the model at observed slot 0, replacing any earlier one, so its property
        // changes call onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((TaskDetailAdapterTimeTrackingViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the view model to its dirty flag bit
    private boolean onChangeViewModel(TaskDetailAdapterTimeTrackingViewModel viewModel, int fieldId) {
        // fieldId 0 marks the whole model dirty. 228 touches only the click handling, and 101 only
        // the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 228) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 101) {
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
            // The mask is taken and cleared under the lock, so a change that arrives mid-pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsTracking = false;
        com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTimeTrackingViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleText = null;
        TimeTrackingClickListener viewModelOnTrackingClickViewModelAndroidViewView;

        if ((dirtyFlags & 0xfL) != 0) {

                // For example, fieldId 228 sets 0x2. Since 0x2 & 0xb is nonzero, the click
                // handling is rebound, and since 0x2 & 0xd is zero, the title is left alone. With
                // a null model, the clickable flag stays false and the listener stays null.
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.isTracking()
                    viewModelIsTracking = viewModel.isEnabled();
                    // read viewModel.onTrackingClick
                    TimeTrackingClickListener listener = mListener;
                    // The listener is created once and reused, and setValue points it at the
                    // current model.
                    if (listener == null) {
                        listener = new TimeTrackingClickListener();
                        mListener = listener;
                    }
                    viewModelOnTrackingClickViewModelAndroidViewView = listener.setValue(viewModel);
                } else {
                    viewModelOnTrackingClickViewModelAndroidViewView = null;
                }
                // With a null model, the title text stays null.
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    viewModelTitleText = viewModel.getTitleText();
                }
        } else {
            viewModelOnTrackingClickViewModelAndroidViewView = null;
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // ViewBindingAdapter.setOnClick attaches the listener and then sets clickability from
            // the flag. Setting the listener alone would make the view clickable, so the flag has
            // the final say.
            ViewBindingAdapter.setOnClick(this.mRoot, viewModelOnTrackingClickViewModelAndroidViewView, viewModelIsTracking);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, viewModelTitleText);
        }
    }
    // Listener Stub Implementations
    public static class TimeTrackingClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTimeTrackingViewModel value;
        public TimeTrackingClickListener setValue(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTimeTrackingViewModel value) {
            this.value = value;
            // Returning null for a null model lets the binding clear the row's listener. Here,
            // setValue is only called with a non-null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTrackingClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
