/*
 * Binds a section list item to its view model: the name goes to a text view, and the icon resource
 * and color are loaded into an image. The view model's section click handler is attached to the
 * inner layout mboundView2. setViewModel and two tracked property ids set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits and applies only the views that
 * the bits select.
 */
package com.quadaro.meistertask.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SectionItemBinding extends com.quadaro.meistertask.databinding.SectionAdapterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // cached click listener, rebound to the current view model
    private SectionItemBindingModelClickSectionClickAndroidViewViewOnClickListener mModelClickSectionClickAndroidViewViewOnClickListener;

    /**
     * The constructor's invalidateAll replaces this start value with 0x8, the full-rebind bit. 0x1
     * marks a new view model, and 0x2 and 0x4 mark the two tracked property ids.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SectionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Reserves one observable slot, which setViewModel fills with the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[3];
        this.mboundView4.setTag(null);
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
            // 0x8 lies in both masks that executeBindings tests, 0x9 and 0xf, so it alone
            // refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel ViewModel) {
        // Moves observation slot 0 to the new view model, so the old one no longer triggers
        // rebinds.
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
                return onChangeViewModel((com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel ViewModel, int fieldId) {
        // fieldId 37 sets 0x2 and 25 sets 0x4. Both fall only within mask 0xf, so either change
        // reloads the icon and color but leaves the name and click listener untouched. Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel viewModel = mViewModel;
        SectionItemBindingModelClickSectionClickAndroidViewViewOnClickListener viewModelOnSectionClickAndroidViewViewOnClickListener = null;
        int viewModelColor = 0;
        int viewModelIconRes;
        java.lang.String viewModelName;
        // Color and icon id are read whenever any bit is set. With no view model both stay 0, and
        // loadIcon receives 0 and 0.
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        viewModelColor = viewModel.getColor();
                        viewModelIconRes = viewModel.getIconResourceId();
                    }
                    else {
                        viewModelIconRes = 0;
                    }
            // The name and listener are read only for a new view model or a full rebind (0x9).
            // After a property-only change the name is left null here, but the setText below is
            // then skipped, so the old text remains.
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    viewModelOnSectionClickAndroidViewViewOnClickListener = (((mModelClickSectionClickAndroidViewViewOnClickListener == null) ? (mModelClickSectionClickAndroidViewViewOnClickListener = new SectionItemBindingModelClickSectionClickAndroidViewViewOnClickListener()) : mModelClickSectionClickAndroidViewViewOnClickListener).setValue(viewModel));
                    viewModelName = viewModel.getName();
            }
            else {
                viewModelName = null;
            }
        }
        else {
            viewModelName = null;
            viewModelIconRes = 0;
        }
        // With a null view model the layout's click listener and the text are both cleared.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView2.setOnClickListener(viewModelOnSectionClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelName);
        }
        // Icon and color are reapplied on any dirty bit, including the two tracked property bits.
        if ((dirtyFlags & 0xfL) != 0) {

            com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel.loadIcon(this.mboundView3, viewModelIconRes, viewModelColor);
        }
    }
    // forwards clicks to the bound view model; null when no view model is set
    public static class SectionItemBindingModelClickSectionClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onSectionClick(view);
        }
        /**
         * Returning null for a null view model lets executeBindings clear the click listener
         * instead of keeping a stale target.
         */
        public SectionItemBindingModelClickSectionClickAndroidViewViewOnClickListener setValue(com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
