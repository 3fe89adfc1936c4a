/*
 * Binds a checklist item layout to its view model: setting the view model, or a change to one of
 * its tracked properties, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values to the views. The enabled,
 * completed, name, focused and selected states drive the title editor's clickability and text, the
 * check box state, and the visibility of two images and a plain view. Text typed into the title
 * flows back to the view model through an inverse binding listener, and click listeners are cached
 * and pointed at each new view model.
 */
package com.quadaro.meistertask.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChecklistItemBinding2 extends com.quadaro.meistertask.databinding.ChecklistItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // cached click listeners, rebound to the current view model
    private ChecklistItemBinding2CheckClickListener mCheckClickListener;
    private ChecklistItemBinding2TitleClickListener mTitleClickListener;
    // two-way binding: writes the edited text back to the view model's name
    private androidx.databinding.InverseBindingListener mviewModelNameAndroidDatabindingInverseBindingAdapterEditTextBindingToInputEvent = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(itemText);
            boolean viewModelJavaLangObjectNull = false;
            com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setName(text);
            }
        }
    };

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x40. Bits 0x1 to
     * 0x20 mark the view model or one tracked property as stale, and 0x40 asks for a full rebind.
     * Bits from 0x80 up are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChecklistItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root) {
        // mapBindings gathers the six tagged views under root into an array, and the private
        // constructor reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChecklistItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setViewModel uses for the view model.
        // bindings[3] is the title editor, which the base class keeps as itemText.
        super(bindingComponent, root, 1
            , (com.quadaro.meistertask.view.FocusControlEditText) bindings[3]
            );
        // Each mapped view has its tag cleared, and setRootTag then ties this binding to the root
        // view.
        this.itemText.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Queues the first full bind; the views stay untouched until executeBindings runs.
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
            // This assigns rather than ORs. 0x40 alone is enough because every mask tested in
            // executeBindings (0x7f, 0x43, 0x45, 0x49, 0x41, 0x51, 0x61, 0x40) contains it, so all
            // views refresh and the text watcher is installed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel ViewModel) {
        // Moves slot 0 from any earlier view model to this one, so property changes on the old
        // object stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask except the lone 0x40 test, so a new view model refreshes
            // all views but does not reinstall the text watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed and is handled like a new view model. Each other
        // known id sets one bit, and returning true lets the base class schedule a rebind. For
        // example, 192 sets 0x4, which only the 0x45 block reads, so only the check box state is
        // refreshed. Unknown ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 228) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during the bind
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCompleted = false;
        boolean viewModelEditable = false;
        com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel viewModel = mViewModel;
        int viewModelEditableViewVISIBLEViewGONE = 0;
        ChecklistItemBinding2CheckClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelSelectedViewVISIBLEViewINVISIBLE = 0;
        ChecklistItemBinding2TitleClickListener viewModelOnDeleteClickAndroidViewViewOnClickListener = null;
        int viewModelFocusedViewVISIBLEViewINVISIBLE = 0;
        android.view.View.OnFocusChangeListener androidDatabindingInverseBindingAdapterEditTextOnFocusChangeeditTextFocusChange = null;
        java.lang.String viewModelName = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Each property is read only when its own bit, 0x1 or 0x40 is set. With no view model
            // the defaults stand: false for the booleans and null for the text and listeners.
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                    viewModelCompleted = viewModel.isCompleted();
            }
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // A single cached listener instance is reused and repointed at the current
                        // view model, so each rebind does not allocate a new one.
                        viewModelOnClickAndroidViewViewOnClickListener = (((mCheckClickListener == null) ? (mCheckClickListener = new ChecklistItemBinding2CheckClickListener()) : mCheckClickListener).setValue(viewModel));
                        viewModelEditable = viewModel.isEnabled();
                    }
                    if ((dirtyFlags & 0x43L) != 0) {
                        if(viewModelEditable) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // When disabled, mboundView2 is set to GONE and gives up its space. The
                    // selected and focused views below use INVISIBLE, which keeps the layout size.
                    viewModelEditableViewVISIBLEViewGONE = ((viewModelEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                    viewModelName = viewModel.getName();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    boolean viewModelSelected = false;
                    if (viewModel != null) {
                        viewModelSelected = viewModel.isSelected();
                    }
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelSelected) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    viewModelSelectedViewVISIBLEViewINVISIBLE = ((viewModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The focus listener and the delete listener are refreshed only for a new view model
            // or a full rebind. No property bit alone reaches this block.
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                    androidDatabindingInverseBindingAdapterEditTextOnFocusChangeeditTextFocusChange = viewModel.getFocusChangeListener();
                    viewModelOnDeleteClickAndroidViewViewOnClickListener = (((mTitleClickListener == null) ? (mTitleClickListener = new ChecklistItemBinding2TitleClickListener()) : mTitleClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    boolean viewModelFocused = false;
                    if (viewModel != null) {
                        viewModelFocused = viewModel.isFocused();
                    }
                    if((dirtyFlags & 0x51L) != 0) {
                        if(viewModelFocused) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    viewModelFocusedViewVISIBLEViewINVISIBLE = ((viewModelFocused) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Bit 0x2, a new view model or a full rebind applies the enabled state. With no view
        // model, editable is false: the title becomes unclickable and unfocusable with no cursor,
        // mboundView2 is GONE, and the check box gets a null listener and is made unclickable.
        if ((dirtyFlags & 0x43L) != 0) {

            this.itemText.setClickable(viewModelEditable);
            this.itemText.setCursorVisible(viewModelEditable);
            this.itemText.setFocusable(viewModelEditable);
            this.itemText.setFocusableInTouchMode(viewModelEditable);
            this.mboundView2.setVisibility(viewModelEditableViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView3, viewModelOnClickAndroidViewViewOnClickListener, viewModelEditable);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, viewModelName);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Passes the view model's focus listener to a static adapter method, which attaches it
            // to the title editor.
            com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel.setFocusListener(this.itemText, androidDatabindingInverseBindingAdapterEditTextOnFocusChangeeditTextFocusChange);
            this.mboundView4.setOnClickListener(viewModelOnDeleteClickAndroidViewViewOnClickListener);
        }
        // Runs only on a full rebind, so the text watcher that feeds the inverse listener is
        // attached once rather than after every property change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.itemText, null, null, null, mviewModelNameAndroidDatabindingInverseBindingAdapterEditTextBindingToInputEvent);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Pushes the completed state to the check box for bit 0x4, a new view model or a full
            // rebind.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelCompleted);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView4.setVisibility(viewModelFocusedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView5.setVisibility(viewModelSelectedViewVISIBLEViewINVISIBLE);
        }
    }
    // forwards check box clicks to the bound view model; null when no view model is set
    public static class ChecklistItemBinding2CheckClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
        /**
         * Returns null for a null view model, so executeBindings hands the view a null listener
         * and clears it.
         */
        public ChecklistItemBinding2CheckClickListener setValue(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // forwards delete icon clicks to the bound view model; null when no view model is set
    public static class ChecklistItemBinding2TitleClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onDeleteClick(view);
        }
        public ChecklistItemBinding2TitleClickListener setValue(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterChecklistItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
