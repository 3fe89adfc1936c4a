/*
 * Binds a TaskDetailViewModel to a FrameLayout holding an image, a RecyclerView and a
 * LinearLayout, driven by two Boolean LiveData values from the model. isLoading is observed in
 * slot 0, isError in slot 1, and the model in slot 2. Loading shows the image and makes the list
 * invisible; the error value decides whether the LinearLayout shows. Bits 0x1 loading, 0x2 error,
 * 0x4 model and 0x8 full refresh feed masks 0xd and 0xe. LiveData changes reach the binding only
 * while a lifecycle owner is set on it.
 */
package com.quadaro.meistertask.databinding;

import com.quadaro.meistertask.BR;
import com.quadaro.meistertask.R;

public class TaskDetailBinding2 extends TaskDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * header_include maps to slot 4 and is handed to the superclass; slots 0 to 3 are found by
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_include, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public TaskDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TaskDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 is the observer-slot count, matching ids 0 to 2. Note that the FrameLayout is slot 0,
        // while the field named mboundView0 holds the LinearLayout from slot 3.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
        );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[3];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass sets all three
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe.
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
        // Only variable id 7 is accepted; other ids return false.
        boolean variableSet = true;
        // binding variable id of the view model
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel ViewModel) {
        // Slot 2 observes the model. Bit 0x4 is in both masks, so a new model re-reads both
        // LiveData values.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers must match those used with updateRegistration and
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A loading update sets 0x1, which only mask 0xd contains, so only the image and the list
     * change.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * An error update sets 0x2, which only mask 0xe contains, so only the LinearLayout changes.
     */
    private boolean onChangeViewModelError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The model itself only triggers a rebind on BR._all; other property ids return false.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock so updates during binding schedule another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel viewModel = mViewModel;
        // Starts at 0 (VISIBLE) and turns GONE unless the error value is true. A null model or
        // null value therefore hides the LinearLayout.
        int mboundView0Visibility = 0;
        int imageVisibility;
        int recyclerViewVisibility;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelLoading = viewModel.isLoading();
                    }
                    // Slot 0 now follows the current isLoading LiveData, or observes nothing when
                    // the model is null.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read viewModel.isLoading().getValue()
                    boolean viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelLoadingGetValue) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // the image shows while loading, the list is hidden meanwhile
                    imageVisibility = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // Loading true gives image VISIBLE and list INVISIBLE, so the list keeps its
                    // space. Loading false gives image GONE and list VISIBLE.
                    recyclerViewVisibility = ((viewModelLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            else {
                    // These zeros are never applied, because the setters below run only under mask
                    // 0xd.
                    recyclerViewVisibility = 0;
                    imageVisibility = 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelError = null;
                    if (viewModel != null) {
                        // read viewModel.isError()
                        viewModelError = viewModel.isError();
                    }
                    // Slot 1 now follows the current isError LiveData.
                    updateLiveDataRegistration(1, viewModelError);

                    // read viewModel.isError().getValue()
                    boolean viewModelErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelError != null ? viewModelError.getValue() : null);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelErrorGetValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    if (!viewModelErrorGetValue) {
                            mboundView0Visibility = android.view.View.GONE;
                    }
            }
        }
        else {
            recyclerViewVisibility = 0;
            imageVisibility = 0;
        }
        // Both views depend only on the loading value, so they are updated together.
        if ((dirtyFlags & 0xdL) != 0) {

            this.image.setVisibility(imageVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Applied on an error change, a new model, or a full refresh.
            this.mboundView0.setVisibility(mboundView0Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
