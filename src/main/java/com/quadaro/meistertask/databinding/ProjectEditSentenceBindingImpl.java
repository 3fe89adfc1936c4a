/*
 * Makes a whole LinearLayout row clickable and forwards taps to the bound
 * ProjectEditSentenceViewModel's onClick. setViewModel registers the model for change notices and
 * sets bit 0x1, while invalidateAll sets 0x2. executeBindings runs its one step when either bit is
 * set and installs or clears the row's click listener. From the model's notices only field id 0
 * (all properties changed) causes a rebind.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditSentenceViewModel;

public class ProjectEditSentenceBindingImpl extends ProjectEditSentenceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view needs lookup by id. The only bound view is the root, in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * A single listener instance is reused across rebinds; only its target model changes.
     */
    private OnClickListenerImpl mOldViewModelOnClickListener;

    public ProjectEditSentenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProjectEditSentenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which holds the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass installs the listener.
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
        // Only variable id 7 is accepted. Any other id returns false.
        if (7 == variableId) {
            setViewModel((ProjectEditSentenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProjectEditSentenceViewModel ViewModel) {
        // Registration routes the model's change notices to onFieldChange under slot 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((ProjectEditSentenceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectEditSentenceViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a change during this pass schedules
            // a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl viewModelOnClickListener = null;
        ProjectEditSentenceViewModel viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x3L;

        // With a null model the listener stays null, so the setOnClickListener call below clears
        // the row's click handler.
        if (viewModelFlags != 0 && viewModel != null) {
            OnClickListenerImpl listener = mOldViewModelOnClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                mOldViewModelOnClickListener = listener;
            }
            viewModelOnClickListener = listener.setValue(viewModel);
        }
        if (viewModelFlags != 0) {
            this.mboundView0.setOnClickListener(viewModelOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditSentenceViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditSentenceViewModel value) {
            this.value = value;
            // The null result lets the caller clear the listener instead of installing one bound
            // to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the model's own onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag: 0x1 viewModel, 0x2 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
