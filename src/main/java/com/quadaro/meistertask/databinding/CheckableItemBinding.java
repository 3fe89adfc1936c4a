/*
 * Binds a recurring-calendar day to a checkbox row, showing the day text in the title and the
 * selected flag in the checkbox. The day is a plain variable, not an observable, so only
 * setViewModel and invalidateAll mark the binding dirty, and onFieldChange never reacts. A tap on
 * the container goes through a ClickListener that calls back into onItemClick, which flips the
 * checkbox.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quadaro.meistertask.listeners.ClickListener;
import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay;

public class CheckableItemBinding extends ItemCheckboxBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The one view that has an id but no binding expression sits at array position 4 and is
        // passed to the superclass.
        sViewsWithIds.put(2131362601, 4);
    }

    /**
     * Bit 1 tracks the day and bit 2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    // Item
    @NonNull
    private final LinearLayout container2;

    /**
     * Created once in the constructor with this binding as the callback target, and set on the
     * container only on a full rebind.
     */
    private final View.OnClickListener mCallback2;

    public CheckableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, since nothing here is registered for change events.
        super(bindingComponent, root, 0, (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        checkBox.setTag(null);
        container2 = (LinearLayout) bindings[0];
        container2.setTag(null);
        titleView.setTag(null);
        container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RecurringCalendarDay viewModel) {
        // The day object is not registered for changes, so a later change to its selected flag
        // shows only after setViewModel or invalidateAll runs again.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies in both masks in executeBindings, so a full rebind refreshes the text and
            // checkbox and also attaches the click listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false unconditionally because no observable slots exist.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDayIsSelected = false;
        // viewModel
        RecurringCalendarDay viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;

        // 0x3 is the day bit plus a full rebind. With a null day the checkbox is unchecked and the
        // title is null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.selected
                viewModelDayIsSelected = viewModel.isSelected();
                // read viewModel.day
                viewModelTitle = viewModel.getDay();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelDayIsSelected);
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // mCallback2 never changes, so it is attached only on a full rebind and not again on
            // each day change.
            this.container.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 173 is accepted; any other id returns false.
        if (173 == variableId) {
            setViewModel((RecurringCalendarDay) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        CheckBox localCheckBox = checkBox;
        // toggle changes only the checkbox view. The next executeBindings pass sets it from the
        // day's isSelected value again.
        if (localCheckBox != null) {
            localCheckBox.toggle();
        }
    }
}
