/*
 * Binds a time-tracking overview screen to a click listener and its view model. A Boolean LiveData
 * returned by the view model's isEmpty decides whether itemContainer or recyclerView is shown. The
 * view model's hasActiveWorkInterval result styles the spinner button, and the click listener is
 * attached to that same button. The LiveData is observed under local id 0 and the view model under
 * id 1. Their callbacks and the two setters only set dirty bits, which executeBindings takes and
 * clears to choose the views it rewrites.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel;

public class TimeTrackingOverviewBindingImpl extends TimeTrackingOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without tags fill slots 4 to 7 of the mapped array through this table. They only
        // go to the base class.
        sViewsWithIds.put(2131362664, 4);
        sViewsWithIds.put(R.id.ok, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }

    /**
     * Bit 0x1 means the LiveData value changed, 0x2 the view model was set or fully changed, 0x4
     * the click listener was set, 0x8 view model property 215 changed, and 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TimeTrackingOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        TimeTrackingOverviewViewModel model = this.viewModel;
        boolean viewModelRunningIntervalExists = false;
        int modelIsLoadingValueViewVISIBLEViewGONE = 0;
        int modelIsLoadingValueViewGONEViewVISIBLE = 0;

        // 0x1b includes every input bit except the listener's, because the listener needs no
        // computed value.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Visibility depends on the LiveData value (0x1), the view model (0x2) or invalidation
            // (0x10).
            if ((dirtyFlags & 0x13L) != 0) {
                java.lang.Boolean modelIsLoadingValue = null;
                LiveData<java.lang.Boolean> modelIsLoading = null;
                    if (model != null) {
                        modelIsLoading = model.isEmpty();
                    }
                    // Registers local id 0 again on the current LiveData. As with any LiveData in
                    // a binding, its updates are delivered only while a lifecycle owner is set on
                    // the binding.
                    updateLiveDataRegistration(0, modelIsLoading);

                    if (modelIsLoading != null) {
                        modelIsLoadingValue = modelIsLoading.getValue();
                    }

                // safeUnbox turns a null value, as seen before the LiveData is first set, into
                // false. For example, null becomes false, so itemContainer is GONE and
                // recyclerView is VISIBLE.
                boolean modelIsLoadingValueUnboxed = safeUnbox(modelIsLoadingValue);
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelIsLoadingValueUnboxed) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // The two visibilities are opposite, so exactly one of itemContainer and
                    // recyclerView is shown.
                    modelIsLoadingValueViewGONEViewVISIBLE = ((modelIsLoadingValueUnboxed) ? (View.GONE) : (View.VISIBLE));
                    modelIsLoadingValueViewVISIBLEViewGONE = ((modelIsLoadingValueUnboxed) ? (View.VISIBLE) : (View.GONE));
            }
            // Property 215 (0x8) re-reads hasActiveWorkInterval without touching the LiveData.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (model != null) {
                        // With a null view model, false is passed to styleButton.
                        viewModelRunningIntervalExists = model.hasActiveWorkInterval();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.itemContainer.setVisibility(modelIsLoadingValueViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(modelIsLoadingValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The button's listener changes only through setClickListener or invalidation. A null
            // listener clears it.
            this.spinner.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs whenever 0x1a hits, including when the view model is replaced, so the button's
            // style follows the current view model.
            TimeTrackingOverviewViewModel.styleButton(this.spinner, viewModelRunningIntervalExists);
        }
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
                // Assigns 0x10, which every mask contains, so the next pass recomputes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 148 and 7 return false and change nothing.
        boolean variableSet = true;
        // 148 and 7 are the data binding ids of the clickListener and viewModel variables
        if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setViewModel((TimeTrackingOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @SuppressWarnings("UnusedAssignment")
    private TimeTrackingOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the LiveData and 1 for the view model. Slots 3, 1, 4, 2, 5, 7
        // and 6 of the mapped array become the base class's view fields.
        super(bindingComponent, root, 2
            ,(LinearLayout) bindings[3]
            ,(RecyclerView) bindings[1]
            ,(FrameLayout) bindings[4]
            ,(MaterialButton) bindings[2]
            ,(ImageView) bindings[5]
            ,(TextView) bindings[7]
            ,(TextView) bindings[6]
                );
        this.itemContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Not observed. For example, calling only this setter gives bits 0x4, which hit only the
        // 0x14 mask, so just the button's listener is reset.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TimeTrackingOverviewViewModel viewModel) {
        // Registers under id 1. Bit 0x2 is in the 0x13 mask, so the next pass also registers id 0
        // on the new view model's LiveData.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModel((TimeTrackingOverviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(LiveData<java.lang.Boolean> IsLoading, int fieldId) {
        // fieldId 0 means the LiveData has a new value. Bit 0x1 reaches only the visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // 0 means all properties of the view model changed
    private boolean onChangeModel(TimeTrackingOverviewViewModel MODEL, int fieldId) {
        // Property 215 sets 0x8, which appears only in mask 0x1a, so only the button style is
        // refreshed. Other non-zero ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
