/*
 * Binds a DueInViewModel both ways to a due-in dialog: a number field, a custom-days checkbox and
 * row, an immediate checkbox and row, and a plural days label. View-model notifications arrive
 * through slot 0 and set one dirty bit per property, and executeBindings updates only the views
 * whose masks hit. User edits flow back through three inverse listeners that call the view-model
 * setters. A click on either row toggles its checkbox through the ClickCallback stub, and a check
 * change on the custom-days box also calls setFocused. All listeners are attached only on a full
 * rebind.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.listeners.CheckedChangeListener;
import com.quadaro.meistertask.listeners.ClickListener;
import com.quadaro.meistertask.features.project.recurringtasks.ui.dialogs.DueInDialogFragment.DueInViewModel;

public class RecurringTaskDetailBindingImpl extends DueInDialogBinding
        implements CheckedChangeListener.CheckedChangeCallback,
        ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_devider, 7);
        // Both dividers have ids but no binding tags, so they are located by id into slots 7 and
        // 8.
        sViewsWithIds.put(R.id.second_devider, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Attached through the edit text's text watcher. It writes the current text back with
     * setDueInText and does nothing while no view model is set.
     */
    private InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDueInText()
            //         is viewModel.setDueInText((java.lang.String) callbackArg_0)
            String viewModelDueInText = TextViewBindingAdapter.getTextString(RecurringTaskDetailBindingImpl.this.dueInEditText);
            DueInViewModel viewModel = RecurringTaskDetailBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setDueInText(((java.lang.String) (viewModelDueInText)));
            }
        }
    };
    /**
     * Attached to the custom-days box. It copies the box's checked state into setCustomDays
     * whenever that state changes.
     */
    private InverseBindingListener firstCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isCustomDays()
            //         is viewModel.setCustomDays((boolean) callbackArg_0)
            boolean firstCheckedJavaLangObjectNull = RecurringTaskDetailBindingImpl.this.customDaysCheckBox.isChecked();
            DueInViewModel viewModel = RecurringTaskDetailBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setCustomDays(firstCheckedJavaLangObjectNull);
            }
        }
    };
    /**
     * Attached to the immediate box. It copies the box's checked state into setImmediate whenever
     * that state changes.
     */
    private InverseBindingListener secondCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isImmediate()
            //         is viewModel.setImmediate((boolean) callbackArg_0)
            boolean secondCheckedJavaLangObjectNull = RecurringTaskDetailBindingImpl.this.immediateCheckBox.isChecked();
            DueInViewModel viewModel = RecurringTaskDetailBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setImmediate(secondCheckedJavaLangObjectNull);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public RecurringTaskDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root ConstraintLayout, and 7 and 8 are the dividers found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RecurringTaskDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (View) bindings[1]
                , (EditText) bindings[5]
                , (AppCompatCheckBox) bindings[4]
                , (AppCompatCheckBox) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.customDaysRow.setTag(null);
        this.immediateRow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dueInEditText.setTag(null);
        this.customDaysCheckBox.setTag(null);
        this.immediateCheckBox.setTag(null);
        this.daysText.setTag(null);
        setRootTag(root);
        // listeners
        this.checkedChangeListener = new CheckedChangeListener(this, 3);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 marks a full rebind, and it is the only bit under which listeners are attached.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 236 is accepted, and it sets the view model.
        if (236 == variableId) {
            setViewModel((DueInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DueInViewModel RecurringTask) {
        // Slot 0 observes the view model so that its property notifications reach
        // onChangeRecurringTask.
        updateRegistration(0, RecurringTask);
        this.viewModel = RecurringTask;
        synchronized (this) {
            // 0x1 is in every value mask (0x23, 0x25, 0x29 and 0x31), so a new view model re-reads
            // every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecurringTask((DueInViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRecurringTask(DueInViewModel RecurringTask, int fieldId) {
        // Each property id sets its own bit: 157 for immediate, 146 for custom days, 16 for the
        // due-in text and 183 for the raw count. Id 0 sets 0x1, which refreshes them all.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 146) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 183) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear under the lock, so bits set during this pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        DueInViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelDueInRaw = null;
        boolean viewModelDueInRawNotNull = false;
        boolean viewModelCustomDays = false;
        int viewModelCustomDaysViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDueInText = null;
        boolean viewModelImmediate = false;
        java.lang.String viewModelDueInPlural = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                // A null view model gives a null raw count, which is handled below as quantity 1.
                viewModelDueInRaw = ((viewModel) != (null)) ? (viewModel.getDueInRaw()) : (null);
                viewModelDueInRawNotNull = (viewModelDueInRaw) != (null);

                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelDueInRawNotNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {


                // A null view model leaves the immediate box unchecked.
                viewModelImmediate = ((viewModel) == (null)) ? (false) : (viewModel.isImmediate());
            }
            if ((dirtyFlags & 0x25L) != 0) {


                viewModelCustomDays = ((viewModel) == (null)) ? (false) : (viewModel.isCustomDays());

                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelCustomDays) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // Custom days shows both the edit text and the days label. Otherwise both are
                // GONE.
                viewModelCustomDaysViewVISIBLEViewGONE = (viewModelCustomDays) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x29L) != 0) {

                // read viewModel.getDueInText()
                viewModelDueInText = ((viewModel) == (null)) ? (null) : (viewModel.getDueInText());
            }
        }
        // Example: a raw count of 3 asks the plurals resource for the quantity-3 string.
        if ((dirtyFlags & 0x200L) != 0) {
            // dueInRaw is set whenever this flag is
            viewModelDueInPlural = this.daysText.getResources().getQuantityString(2131820544, viewModelDueInRaw.intValue());
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // With no raw count, the label falls back to quantity 1. This cannot overwrite the
            // 0x200 result, because the two cases exclude each other.
            if (!viewModelDueInRawNotNull) {
                viewModelDueInPlural = this.daysText.getResources().getQuantityString(2131820544, 1);
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {

            // The custom-days row gets stub 2 and the immediate row stub 1, which matches the
            // boxes that onItemClick toggles for those ids.
            this.customDaysRow.setOnClickListener(secondClickListener);
            this.immediateRow.setOnClickListener(firstClickListener);
            TextViewBindingAdapter.setTextWatcher(this.dueInEditText, null, null, null, textChangedListener);

            // The custom-days box carries both the focus callback and its inverse listener. The
            // immediate box has only its inverse listener.
            CompoundButtonBindingAdapter.setListeners(this.customDaysCheckBox, checkedChangeListener, firstCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.immediateCheckBox, (CompoundButton.OnCheckedChangeListener) null, secondCheckedListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Runs for a new view model, field 16 or a full rebind, and shows null while no view
            // model is set.
            TextViewBindingAdapter.setText(this.dueInEditText, viewModelDueInText);
        }
        // Custom-days changes update the visibility of the edit text and the days label together
        // with the box's checked state.
        if ((dirtyFlags & 0x25L) != 0) {

            this.dueInEditText.setVisibility(viewModelCustomDaysViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(this.customDaysCheckBox, viewModelCustomDays);
            this.daysText.setVisibility(viewModelCustomDaysViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.immediateCheckBox, viewModelImmediate);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The days label is refreshed for a new view model, field 183 or a full rebind.
            TextViewBindingAdapter.setText(this.daysText, viewModelDueInPlural);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemChecked(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Passes the new checked state and the due-in edit text to setFocused, and does nothing
        // while no view model is set.
        boolean viewModelJavaLangObjectNull = false;
        DueInViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setFocused(callbackArg_1, this.dueInEditText);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Toggling a box fires its inverse listener, which writes the new checked state back to
        // the view model.
        switch (sourceId) {
            case 2: {
                boolean checkBoxJavaLangObjectNull = false;
                final CheckBox checkBox;
                checkBox = this.customDaysCheckBox;


                checkBoxJavaLangObjectNull = (checkBox) != (null);
                if (checkBoxJavaLangObjectNull) {


                    checkBox.toggle();
                }
                break;
            }
            case 1: {
                boolean checkBoxJavaLangObjectNull = false;
                final CheckBox checkBox;
                checkBox = this.immediateCheckBox;


                checkBoxJavaLangObjectNull = (checkBox) != (null);
                if (checkBoxJavaLangObjectNull) {


                    checkBox.toggle();
                }
                break;
            }
        }
    }
}
