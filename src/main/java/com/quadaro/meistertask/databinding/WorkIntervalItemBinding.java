/*
 * Binds one time-tracking interval item to its view model. The date text, a text color chosen by
 * the running state, the duration text, a marker shown by the selectable state, and a switch
 * between two layouts by the no-interval flag all come from the view model. A single click
 * listener forwards clicks from mboundView0 and mboundView4. As in the other bindings,
 * setViewModel and six tracked property ids set bits in mDirtyFlags, and executeBindings consumes
 * them and updates only the matching views.
 */
package com.quadaro.meistertask.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WorkIntervalItemBinding extends com.quadaro.meistertask.databinding.TimeTrackingIntervalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // cached click listener, rebound to the current view model
    private WorkIntervalItemBindingModelClickAndroidViewViewOnClickListener mModelClickAndroidViewViewOnClickListener;

    /**
     * The constructor's invalidateAll replaces this start value with 0x40. 0x1 is a new view model
     * and 0x2 to 0x20 are the tracked properties. Higher bits are set only on the local copy in
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WorkIntervalItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WorkIntervalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Reserves one observable slot, used for the view model in setViewModel.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies in every mask executeBindings tests, so it alone refreshes all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel ViewModel) {
        // Moves observation slot 0 to the new view model, so property changes on the old one no
        // longer rebind this item.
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
                return onChangeViewModel((com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel ViewModel, int fieldId) {
        // fieldId 0 counts as a new view model. 217 sets 0x2, which only the layout switch reads.
        // 101 sets 0x4, so just the date text is refreshed. 27 sets 0x8 for the running color, 177
        // sets 0x10 for the duration, and 123 sets 0x20 for the selectable marker. Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 217) {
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
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so bits set during the bind start a new
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel viewModel = mViewModel;
        WorkIntervalItemBindingModelClickAndroidViewViewOnClickListener viewModelClickAndroidViewViewOnClickListener = null;
        int viewModelHasNoIntervalViewVISIBLEViewGONE = 0;
        int viewModelHasNoIntervalViewGONEViewVISIBLE = 0;
        int viewModelSelectableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitle = null;
        int viewModelIsRunningColor_acceptAndroidColorText_cloudy = 0;
        java.lang.String viewModelTaskSummation = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                boolean viewModelIsRunning = false;
                if (viewModel != null) {
                    viewModelIsRunning = viewModel.isRunning();
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(viewModelIsRunning) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // Picks one of two color resources by the running flag, resolved against
                // mboundView2.
                viewModelIsRunningColor_acceptAndroidColorText_cloudy = viewModelIsRunning ? getColorFromResource(mboundView2, 2131099677) : getColorFromResource(mboundView2, 2131099658);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                boolean viewModelSelectable = false;
                if (viewModel != null) {
                    viewModelSelectable = viewModel.isSelectable();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelSelectable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                viewModelSelectableViewVISIBLEViewGONE = ((viewModelSelectable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With no view model hasNoInterval is false, so mboundView1 is shown and mboundView4
            // is GONE.
            if ((dirtyFlags & 0x43L) != 0) {
                boolean viewModelHasNoInterval = false;
                if (viewModel != null) {
                    viewModelHasNoInterval = viewModel.getHasNoInterval();
                }
                if((dirtyFlags & 0x43L) != 0) {
                    if(viewModelHasNoInterval) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // These two values are always opposite, so exactly one of mboundView1 and
                // mboundView4 takes up space.
                viewModelHasNoIntervalViewVISIBLEViewGONE = ((viewModelHasNoInterval) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelHasNoIntervalViewGONEViewVISIBLE = ((viewModelHasNoInterval) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                viewModelTaskSummation = viewModel.getDuration();
            }
            // The cached listener is repointed only for a new view model or a full rebind;
            // property changes never reach it.
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                viewModelClickAndroidViewViewOnClickListener = (((mModelClickAndroidViewViewOnClickListener == null) ? (mModelClickAndroidViewViewOnClickListener = new WorkIntervalItemBindingModelClickAndroidViewViewOnClickListener()) : mModelClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getDateText();
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The root and mboundView4 share one listener instance. With no view model both get
            // null and stop responding.
            this.mboundView0.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView1.setVisibility(viewModelHasNoIntervalViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelHasNoIntervalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView2.setTextColor(viewModelIsRunningColor_acceptAndroidColorText_cloudy);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The duration text goes to mboundView3. It is null when no view model is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTaskSummation);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView5.setVisibility(viewModelSelectableViewVISIBLEViewGONE);
        }
    }
    // forwards clicks to the bound view model; null when no view model is set
    public static class WorkIntervalItemBindingModelClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
        public WorkIntervalItemBindingModelClickAndroidViewViewOnClickListener setValue(com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel value) {
            this.value = value;
            // Returning null for a null view model clears the click listeners set in
            // executeBindings.
            return value == null ? null : this;
        }
    }
}
