/*
 * Binds the debug screen layout to a DebugViewModel. The constructor finds the views in the
 * inflated root, and executeBindings gives four text views click listeners that forward to the
 * view model. The same pass hands the recycler view and the toolbar to shared ViewModelBindings
 * helpers. A dirty-flag bitmask records pending work: bit 0x1 means the view model was replaced or
 * reported a change, and bit 0x2 means a full invalidation. executeBindings reads and clears the
 * mask under the lock, then reapplies every binding if either bit was set. The listener objects
 * are kept in fields and reused, and each rebind only changes the view model they point at.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.debug.viewmodel.DebugViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class ActivityDebugBinding extends DebugBinding  {

    /**
     * This layout has no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression, keyed by id, each with its slot in
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The app bar takes slot 7, the last of the 8 slots that the public constructor asks
        // mapBindings for.
        sViewsWithIds.put(R.id.app_bar, 7);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private ActivityDebugBinding.InitialSyncClickListener mViewModelOnInitialSyncClickAndro;
    /**
     * Each cached listener here, like the one above, is created on the first bind that sees a
     * non-null view model and reused afterwards, so a rebind allocates nothing new.
     */
    private ActivityDebugBinding.SendLogsClickListener mViewModelOnSendLogsClickAndroid;
    private ActivityDebugBinding.ResetLogsClickListener mViewModelOnResetLogsClickAndroid;
    private ActivityDebugBinding.ForceRatingClickListener mViewModelOnForceRatingClickAndroi;

    public ActivityDebugBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an 8-slot array: slots 0 to 6 are the
        // views that carry binding tags, and slot 7 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDebugBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves a single observable slot, index 0, which holds the view
        // model. The casts hand the array slots to the superclass in its parameter order.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[7]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
            );
        // mapBindings has already used the layout's binding tags to locate these views, so each
        // bound view's tag is reset to null.
        this.textView1.setTag(null);
        this.recyclerView.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        // Records this binding on the root view so the root can be traced back to it.
        setRootTag(root);
        // Schedules the first bind. Until it runs, no listeners are set on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: bit 0x2 alone already satisfies the 0x3 tests in
                // executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means a rebind is still queued. This layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id of the view model
        if (7 == variableId) {
            setViewModel((DebugViewModel) variable);
        }
        else {
            // Any id other than 7 returns false, so the caller knows this layout does not declare
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DebugViewModel ViewModel) {
        // Registers the view model in observable slot 0, so its change notifications reach
        // onFieldChange with localFieldId 0. Passing null drops the previous registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR happens under the lock because executeBindings reads and clears the same
            // field under it.
            mDirtyFlags |= 0x1L;
        }
        // 7 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DebugViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DebugViewModel ViewModel, int fieldId) {
        // Field id 0 stands for "all properties changed". This layout reads no single property of
        // the view model, so every other id returns false and schedules nothing.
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
        // Takes a copy of the mask and clears it in one locked step. Changes that arrive while
        // binding set fresh bits and cause another pass, and none of them are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityDebugBinding.InitialSyncClickListener viewModelOnInitialSyncClick = null;
        DebugViewModel viewModel = mViewModel;
        ActivityDebugBinding.SendLogsClickListener viewModelOnSendLogsClickAndroidCompon = null;
        ActivityDebugBinding.ResetLogsClickListener viewModelOnResetLogsClickAndroidCompo = null;
        ActivityDebugBinding.ForceRatingClickListener viewModelOnForceRatingClickAndroidCo = null;


        // 0x3 covers both the view-model bit and the invalidation bit. Example: a new binding has
        // 0x2 from invalidateAll, then setViewModel ORs in 0x1, giving 0x3, and this block runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model all four listener locals stay null. The block below then
                // passes null to setOnClickListener, which removes the click handlers.
                if (viewModel != null) {
                    // read viewModel::onInitialSyncClick
                    if (mViewModelOnInitialSyncClickAndro == null) {
                        mViewModelOnInitialSyncClickAndro = new ActivityDebugBinding.InitialSyncClickListener();
                    }
                    // setValue returns the listener itself when the view model is non-null, and
                    // null otherwise.
                    viewModelOnInitialSyncClick = mViewModelOnInitialSyncClickAndro.setValue(viewModel);
                    // read viewModel::onSendLogsClick
                    if (mViewModelOnSendLogsClickAndroid == null) {
                        mViewModelOnSendLogsClickAndroid = new ActivityDebugBinding.SendLogsClickListener();
                    }
                    viewModelOnSendLogsClickAndroidCompon = mViewModelOnSendLogsClickAndroid.setValue(viewModel);
                    // read viewModel::onResetLogsClick
                    if (mViewModelOnResetLogsClickAndroid == null) {
                        mViewModelOnResetLogsClickAndroid = new ActivityDebugBinding.ResetLogsClickListener();
                    }
                    viewModelOnResetLogsClickAndroidCompo = mViewModelOnResetLogsClickAndroid.setValue(viewModel);
                    // read viewModel::onForceRatingClick
                    if (mViewModelOnForceRatingClickAndroi == null) {
                        mViewModelOnForceRatingClickAndroi = new ActivityDebugBinding.ForceRatingClickListener();
                    }
                    viewModelOnForceRatingClickAndroidCo = mViewModelOnForceRatingClickAndroi.setValue(viewModel);
                }
        }
        // Same mask as the block above. That block computed the values and this one applies them
        // to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            // textView1 forwards to onForceRatingClick, textView2 to onSendLogsClick, textView3 to
            // onInitialSyncClick and textView4 to onResetLogsClick.
            this.textView1.setOnClickListener(viewModelOnForceRatingClickAndroidCo);
            // Both helpers receive the view model even when it is null.
            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, viewModel);
            this.textView2.setOnClickListener(viewModelOnSendLogsClickAndroidCompon);
            this.textView3.setOnClickListener(viewModelOnInitialSyncClick);
            this.textView4.setOnClickListener(viewModelOnResetLogsClickAndroidCompo);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }
    // Listener Stub Implementations
    public static class ResetLogsClickListener implements View.OnClickListener{
        /**
         * onClick calls through this field without a null check. The binding only installs a
         * listener whose setValue got a non-null view model.
         */
        private DebugViewModel value;
        public ResetLogsClickListener setValue(DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onResetLogsClick(arg0);
        }
    }
    public static class SendLogsClickListener implements View.OnClickListener{
        private DebugViewModel value;
        public SendLogsClickListener setValue(DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSendLogsClick(arg0);
        }
    }
    public static class ForceRatingClickListener implements View.OnClickListener{
        private DebugViewModel value;
        public ForceRatingClickListener setValue(DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onForceRatingClick(arg0);
        }
    }
    public static class InitialSyncClickListener implements View.OnClickListener{
        private DebugViewModel value;
        public InitialSyncClickListener setValue(DebugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onInitialSyncClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
