/*
 * Binds the recurring-interval view to a RecurringIntervalViewModel. It shows the view model's
 * label and interval string, and keeps the interval number in sync with an EditText in both
 * directions. The view model is observed in slot 0, and its property ids 156, 233 and 64 set dirty
 * bits 0x2, 0x4 and 0x8; bit 0x1 marks a new view model and 0x10 a full invalidation. Each text
 * view is rewritten only when its own bit, the view-model bit or the invalidation bit is set. The
 * text watcher, the focus behavior and the container's click listener are installed once, in the
 * first full bind, and a container click animates the input field.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.recurringtasks.ui.intervals.RecurringIntervalView.RecurringIntervalViewModel;
import com.quadaro.meistertask.listeners.ClickListener;
import com.quadaro.meistertask.view.BetterViewPager;
import com.quadaro.meistertask.view.BindingAdaptersKt;

import app.util.view.ViewAnimationUtils;

public class ViewRecurringCalendarIntervalBinding extends RecurringTasksBinding implements ClickListener.ClickCallback {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 12 hold views that have ids but no expressions, including the tabs, the pager
        // and the edit text.
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.tab_monthly, 6);
        sViewsWithIds.put(R.id.tab_weekly, 7);
        sViewsWithIds.put(R.id.tab_daily, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.center_guideline, 10);
        sViewsWithIds.put(R.id.dialog_enter_name_edittext, 11);
        sViewsWithIds.put(R.id.description_textview, 12);
    }
    // views
    private final NestedScrollView mboundView0;
    // listeners
    private final View.OnClickListener mboundView0androidAttrClickAndroid;
    // Inverse Binding Event Handlers
    private InverseBindingListener dialogEnterNameEdittextandroidTextAttrCha = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getInterval()
            //         is viewModel.setInterval((int) newValue)
            String diallogEnterNameEditText = TextViewBindingAdapter.getTextString(dialogEnterNameEdittext);
            RecurringIntervalViewModel ViewModel = mViewModel;
            // With no view model bound, typed text is not written anywhere.
            if (ViewModel != null) {
                ViewModel.setInterval(ViewDataBinding.parse(diallogEnterNameEditText, ViewModel.getInterval()));
            }
        }
    };

    public ViewRecurringCalendarIntervalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots: 0 to 4 from views with binding tags, 5 to 12 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewRecurringCalendarIntervalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (EditText) bindings[2]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[12]
            , (View) bindings[10]
            , (TabItem) bindings[7]
            , (TabItem) bindings[6]
            , (TabItem) bindings[8]
            , (TabLayout) bindings[5]
            , (BetterViewPager) bindings[9]
            );
        this.sectionTitleTextview.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.dialogEnterNameEdittext.setTag(null);
        this.inputContainer.setTag(null);
        this.summaryTextview.setTag(null);
        setRootTag(root);
        // listeners
        mboundView0androidAttrClickAndroid = new ClickListener(this, 1);
        // Sets bit 0x10, so the first bind installs the one-time listeners and fills all three
        // text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask tested in executeBindings (0x19, 0x13, 0x15 and the
                // one-time 0x10 block).
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable id of the view model
        if (199 == variableId) {
            setViewModel((RecurringIntervalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecurringIntervalViewModel ViewModel) {
        // Registers the view model in slot 0, so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 199 as setVariable.
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RecurringIntervalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RecurringIntervalViewModel ViewModel, int fieldId) {
        // Id 0 means every property changed and sets the view-model bit 0x1, which is part of all
        // three text masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // interval
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == 233) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // interval string
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so changes made during binding, such as
        // setInterval from the text watcher, schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInterval = 0;
        RecurringIntervalViewModel viewModel = mViewModel;
        String viewModelTitle;
        String viewModelIntervalString;
        String stringViewModelInterval;

        if ((dirtyFlags & 0x1fL) != 0) {
                // The label goes to summaryTextview, and the interval string goes to
                // sectionTitleTextview. Both become null when their bit is clear or the view model
                // is null.
                viewModelTitle = (dirtyFlags & 0x15L) != 0 && viewModel != null ? viewModel.getLabel() : null;
                viewModelIntervalString = (dirtyFlags & 0x19L) != 0 && viewModel != null ? viewModel.getIntervalString() : null;
                // Concatenation turns the int into text. Example: an interval of 7 gives "7", and
                // a null view model gives "0" from the local default.
                stringViewModelInterval = (dirtyFlags & 0x13L) != 0 ? "" + (viewModel != null ? viewModel.getInterval() : viewModelInterval) : null;
        } else {
                stringViewModelInterval = null;
                viewModelTitle = null;
                viewModelIntervalString = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.sectionTitleTextview, viewModelIntervalString);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // After the watcher calls setInterval, this same text comes back from the view model.
            // TextViewBindingAdapter.setText skips text that has not changed, so the round trip
            // does not keep rewriting the field.
            TextViewBindingAdapter.setText(this.dialogEnterNameEdittext, stringViewModelInterval);
        }
        // Runs only on a full invalidation, so the watcher and the click listener are installed
        // once and not added again on every rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdaptersKt.setSelectEndOnFocus(this.dialogEnterNameEdittext, true);
            // Only the after-change callback is given. It is the inverse listener that writes
            // parsed text back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.dialogEnterNameEdittext, null, null, null, dialogEnterNameEdittextandroidTextAttrCha);
            this.inputContainer.setOnClickListener(mboundView0androidAttrClickAndroid);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.summaryTextview, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Any click on the input container animates the edit text, whatever the source id.
        ViewAnimationUtils.animateInput(dialogEnterNameEdittext);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
