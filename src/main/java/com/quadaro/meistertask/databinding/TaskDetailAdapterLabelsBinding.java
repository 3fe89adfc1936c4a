/*
 * Binds a TaskDetailAdapterLabelsViewModel to a row whose RelativeLayout root opens label adding
 * on click and whose FlowLayout shows the labels. The static setLabels receives the list. Bit 0x1
 * marks a new or fully changed model, 0x2 the labels property (id 28), and 0x4 a full refresh.
 * executeBindings takes and clears these bits under lock, then sets the listener for mask 0x5 and
 * the labels for mask 0x7.
 */
package com.quadaro.meistertask.databinding;

import com.quadaro.meistertask.BR;
import com.quadaro.meistertask.R;

public class TaskDetailAdapterLabelsBinding extends TaskDetailLabelsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids label_icon and label_flow map to slots 2 and 3 for the superclass; slots 0 and 1 are
     * found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_icon, 2);
        sViewsWithIds.put(R.id.label_flow, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final org.apmem.tools.layouts.FlowLayout mboundView1;
    // listeners
    private TaskDetailAdapterLabelsBinding.LabelsClickListener mViewModelOnAddLabelClickAndroidViewViewOnClickListener;

    public TaskDetailAdapterLabelsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TaskDetailAdapterLabelsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observer slot, used for the model with id 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (org.apmem.tools.layouts.FlowLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 so the first pass sets both the listener
        // and the labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x7.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel ViewModel) {
        // Slot 0 now observes the new model. Bit 0x1 lies in both masks, so the labels and the
        // listener are both refreshed.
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
                return onChangeViewModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 28 sets 0x2, which is in 0x7 but not 0x5, so only the labels are pushed again. Unlisted
     * ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // the labels property changed
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so changes during binding trigger another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.quadaro.shared.model.Label> viewModelLabels = null;
        com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel viewModel = mViewModel;
        com.quadaro.meistertask.databinding.TaskDetailAdapterLabelsBinding.LabelsClickListener viewModelOnAddLabelClickAndroidViewViewOnClickListener = null;

        // Labels are read on any pending bit. A null model hands setLabels a null list.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel != null ? viewModel.getLabels() : null
                viewModelLabels = ((viewModel != null) ? viewModel.getLabels() : null);

            // The cached listener is built only for a model or full-refresh change. A null model
            // leaves null, which clears the root's click handler.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {

                // read viewModel::onAddLabelClick
                viewModelOnAddLabelClickAndroidViewViewOnClickListener = (((mViewModelOnAddLabelClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAddLabelClickAndroidViewViewOnClickListener = new TaskDetailAdapterLabelsBinding.LabelsClickListener()) : mViewModelOnAddLabelClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The whole root row is the click target.
            this.mboundView0.setOnClickListener(viewModelOnAddLabelClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The static setLabels decides how the FlowLayout is filled, including for a null
            // list.
            com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel.setLabels(this.mboundView1, viewModelLabels);
        }
    }
    // Listener Stub Implementations
    public static class LabelsClickListener implements android.view.View.OnClickListener{
        /**
         * The model the click forwards to; it is replaced on each rebind.
         */
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel value;
        public LabelsClickListener setValue(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel value) {
            this.value = value;
            // Returns null for a null model so no listener is set; otherwise it returns this same
            // instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onAddLabelClick on the model set last.
            this.value.onAddLabelClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
