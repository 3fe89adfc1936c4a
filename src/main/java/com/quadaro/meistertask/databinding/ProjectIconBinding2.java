/*
 * The view model is observed, so later changes are picked up as well as replacements. setViewModel
 * registers the model as observed field 0 and sets bit 0x1, a change notification for property 169
 * sets bit 0x2, and invalidateAll sets 0x4. executeBindings reloads the icon URL on any of these
 * bits but rebuilds the click listener only on 0x1 or 0x4, so a property-only change leaves the
 * listener as it is.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ImageViewUrlKt;
import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconViewModel;

/**
 * Binds a project icon: the image comes from the view model's iconUrl, and icon clicks are
 * forwarded to the model.
 */
public class ProjectIconBinding2 extends ProjectIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private ProjectIconBinding2.ProjectIconClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Begins with all bits set; the constructor's invalidateAll resets it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ProjectIconBinding2(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root layout and index 1 the icon handed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProjectIconBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the view model observed through updateRegistration.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
        );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taken and cleared under the lock so bits set by a concurrent change wait for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProjectIconViewModel viewModel = this.mViewModel;
        ProjectIconBinding2.ProjectIconClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        String viewModelIconUrl = null;

        // 0x7 covers all three bits. Example: a property-169 change alone gives 0x2, which enters
        // this block and the URL load below but fails both 0x5 tests, so the existing listener
        // stays attached.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the listener stays null, and setOnClickListener(null) below
                // removes any earlier click handling.
                if (viewModel != null) {
                    // Reuse the cached listener and point it at the current view model
                    viewModelOnClickAndroidViewViewOnClickListener = ((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new ProjectIconBinding2.ProjectIconClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
            }

            // A null model leaves the URL null, and that null is still passed to loadUrl.
            if (viewModel != null) {
                viewModelIconUrl = viewModel.getIconUrl();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewUrlKt.loadUrl(this.icon, viewModelIconUrl);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.icon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((ProjectIconViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProjectIconViewModel ViewModel) {
        // Registering first ties the new model's change notifications to onFieldChange under slot
        // 0 in place of the previous model's.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProjectIconViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 is treated like a replaced model and refreshes both outputs, 169 refreshes
     * only the icon URL; other ids return false and set no bit.
     */
    private boolean onChangeViewModel(ProjectIconViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 169: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * One instance is kept and reused across rebinds; setValue retargets it and returns null for a
     * null model, so no listener is attached then. onClick forwards the clicked view to the
     * model's onClick.
     */
    public static class ProjectIconClickListener implements View.OnClickListener {
        private ProjectIconViewModel value;

        public ProjectIconClickListener setValue(ProjectIconViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
