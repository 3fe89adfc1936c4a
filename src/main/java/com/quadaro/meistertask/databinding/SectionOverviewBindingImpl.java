/*
 * Concrete binding whose single view is a SectionOverviewView. When the model changes, the view
 * gets a click listener that forwards to the model and is filled by
 * SectionOverviewAdapterViewModel.bind. Only two dirty bits are used: 1 for a new model or a
 * field-id-0 notification, and 2 for invalidateAll. executeBindings clears them and rebinds when
 * either is set, so the listener and the content are always refreshed together.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAdapterViewModel;
import com.quadaro.meistertask.features.project.detail.ui.view.SectionOverviewView;

public class SectionOverviewBindingImpl extends SectionOverviewAdapterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final SectionOverviewView sectionOverview;
    /**
     * Created on the first pass that has a model and reused afterwards; only its model reference
     * is replaced.
     */
    private SectionOverviewClickListener clickListener;
    private long mDirtyFlags = -1;

    public SectionOverviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects one view, which the private constructor reads at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener modelOnClickAndroidViewViewOnClick;
        SectionOverviewAdapterViewModel model;
        synchronized (this) {
            // Takes and clears the flags under the lock the setters use, so a bit set meanwhile
            // survives to the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SectionOverviewAdapterViewModel viewModel = this.viewModel;
        // With no pending bits or a null model, both the listener and the model become null. When
        // bits are pending and the model is null, this clears the view's click listener and passes
        // null to bind.
        if ((3 & dirtyFlags) == 0 || viewModel == null) {
            modelOnClickAndroidViewViewOnClick = null;
            model = null;
        } else {
            SectionOverviewClickListener modelOnClickAndroidViewViewOnClick2 = this.clickListener;
            if (modelOnClickAndroidViewViewOnClick2 == null) {
                modelOnClickAndroidViewViewOnClick2 = new SectionOverviewClickListener();
                this.clickListener = modelOnClickAndroidViewViewOnClick2;
            }
            // setModel returns the listener itself for a non-null model, so the same object serves
            // every rebind.
            modelOnClickAndroidViewViewOnClick = modelOnClickAndroidViewViewOnClick2.setModel(viewModel);
            model = viewModel;
        }
        if ((3 & dirtyFlags) != 0) {
            this.sectionOverview.setOnClickListener(modelOnClickAndroidViewViewOnClick);
            SectionOverviewAdapterViewModel.bind(this.sectionOverview, model);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, which together with bit 1 makes up mask 3, so the next pass rebinds
            // the view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; other ids return false.
        if (7 != variableId) {
            return false;
        }
        setViewModel((SectionOverviewAdapterViewModel) variable);
        return true;
    }

    private SectionOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.sectionOverview = (SectionOverviewView) bindings[0];
        this.sectionOverview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.SectionOverviewBinding
    public void setViewModel(SectionOverviewAdapterViewModel viewModel) {
        // Moves the slot-0 listener to the new model so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel((SectionOverviewAdapterViewModel) object, fieldId);
    }

    private boolean onChangeModel(SectionOverviewAdapterViewModel sectionOverviewAdapterViewModel, int fieldId) {
        // Only field id 0 counts as a change. A notification with any other id returns false and
        // leaves the flags untouched, so it does not rebind this view.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Click adapter that forwards taps on the section view to the model's onClick. setModel
     * returns null when given a null model.
     */
    public static class SectionOverviewClickListener implements View.OnClickListener {
        private SectionOverviewAdapterViewModel value;

        public SectionOverviewClickListener setModel(SectionOverviewAdapterViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
