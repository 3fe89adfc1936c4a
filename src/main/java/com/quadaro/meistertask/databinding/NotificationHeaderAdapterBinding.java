/*
 * Binds a NotificationHeaderAdapterViewModel to a three-view layout: the root LinearLayout, a
 * TextView showing the model's title, and an ImageView whose click forwards to the model's
 * onHeaderClicked. Bit 0x1 marks a new or fully changed model, 0x2 a title change (property id
 * 98), and 0x4 a full refresh. executeBindings takes and clears those bits under lock and updates
 * only what they cover. The model is observed in slot 0, so its notifications reach
 * onChangeViewModel.
 */
package com.quadaro.meistertask.databinding;

import com.quadaro.meistertask.BR;

public class NotificationHeaderAdapterBinding extends NotificationHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is found by tag, in slots 0 to 2 of the array that mapBindings
     * fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.ImageView mboundView2;
    // listeners
    private NotificationHeaderAdapterBinding.HeaderClickListener mViewModelOnHeaderClickedAndroidViewViewOnClickListener;

    public NotificationHeaderAdapterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NotificationHeaderAdapterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 is the number of observer slots; only slot 0, holding the model, is used.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, which lies in both masks, so the first
        // pass sets the title and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both 0x7 and 0x5, so it refreshes the text and the click listener.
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
        // Only variable id 7 is accepted; any other id returns false.
        boolean variableSet = true;
        // binding variable id of the view model
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel ViewModel) {
        // Moves the slot-0 observer to the new model and drops the old one. Bit 0x1 lies in both
        // masks, so the title and the listener are both refreshed.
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
                return onChangeViewModel((com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any other property id returns false. Id 98 sets only 0x2, which is in mask 0x7 but not 0x5,
     * so only the title text is rebound and the listener stays.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // the title property changed
            case 98: {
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
        // The bits are taken and cleared under the lock, so a change during binding schedules
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel viewModel = mViewModel;
        com.quadaro.meistertask.databinding.NotificationHeaderAdapterBinding.HeaderClickListener viewModelOnHeaderClickedAndroidViewViewOnClickListener = null;

        // The title is read whenever any bit is set; with a null model the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            // The listener is only built when the model or a full refresh is pending. With a null
            // model it stays null, which removes the click handler.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {

                    // read viewModel::onHeaderClicked
                    viewModelOnHeaderClickedAndroidViewViewOnClickListener = (((mViewModelOnHeaderClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnHeaderClickedAndroidViewViewOnClickListener = new NotificationHeaderAdapterBinding.HeaderClickListener()) : mViewModelOnHeaderClickedAndroidViewViewOnClickListener).setValue(viewModel));
            }

                // read viewModel != null ? viewModel.getTitle() : null
                viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the ImageView is clickable; the title text has no listener.
            this.mboundView2.setOnClickListener(viewModelOnHeaderClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class HeaderClickListener implements android.view.View.OnClickListener{
        /**
         * The model the click forwards to; it is replaced on each rebind.
         */
        private com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel value;
        public HeaderClickListener setValue(com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel value) {
            this.value = value;
            // Returns null for a null model so no listener is installed; otherwise it returns this
            // reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onHeaderClicked on the model set last.
            this.value.onHeaderClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
