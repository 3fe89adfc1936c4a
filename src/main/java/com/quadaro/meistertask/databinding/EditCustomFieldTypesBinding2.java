/*
 * Two-way binds a custom field type edit form to an EditCustomFieldTypesViewModel. executeBindings
 * copies the view model's name and description ObservableFields into the two text inputs and wires
 * the view model's text watcher, cancel click and editor action. Two InverseBindingListeners copy
 * user edits back into the same ObservableFields. Each ObservableField is observed through its own
 * local slot, so setting it from the view model marks only the matching input dirty. The inverse
 * listeners are attached on full invalidation and read whichever view model is current when the
 * text changes.
 */
package com.quadaro.meistertask.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.EditCustomFieldTypesViewModel;

public class EditCustomFieldTypesBinding2 extends EditCustomFieldTypesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views in slots 4 to 7, passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.description_input, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.name_hint, 7);
    }
    /**
     * A reused cancel-click adapter, created when first needed in executeBindings and repointed at
     * each new view model.
     */
    private ClickListener clickListener;
    /**
     * The watcher last added to the name input, kept so it can be removed before a new one is
     * added.
     */
    private TextWatcher mOldViewModelTextWatcher;
    private final ConstraintLayout root;
    private final TextInputEditText nameInput;
    /**
     * Copies the name input's text into viewModel.getName() and does nothing when the view model
     * or that field is null. The set fires onChangeName, and the rebind writes the same text back.
     * TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so edits do
     * not loop.
     */
    private InverseBindingListener
            nameTextWatcher = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.name
                    String nameInputtext = TextViewBindingAdapter.getTextString(EditCustomFieldTypesBinding2.this.nameInput);
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    EditCustomFieldTypesViewModel viewModel = EditCustomFieldTypesBinding2.this.mViewModel;
                    // viewModel.name != null
                    boolean viewModelName = false;
                    // viewModel.name
                    ObservableField<String> viewModelName1 = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        viewModelName1 = viewModel.getName();

                        viewModelName = (viewModelName1) != (null);
                        if (viewModelName) {

                            viewModelName1.set(nameInputtext);
                        }
                    }
                }
            };
    /**
     * Works like the name watcher, but for the description input and the field returned by
     * getDescription.
     */
    private InverseBindingListener
            descriptionTextWatcher = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.description
                    String descriptionInputText = TextViewBindingAdapter.getTextString(EditCustomFieldTypesBinding2.this.descriptionInput);
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.description != null
                    boolean viewModelDescriptionJavaLangObjectNull = false;

                    EditCustomFieldTypesViewModel viewModel = EditCustomFieldTypesBinding2.this.mViewModel;
                    // viewModel.description
                    ObservableField<String> viewModelDescription = null;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        viewModelDescription = viewModel.getDescription();

                        viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                        if (viewModelDescriptionJavaLangObjectNull) {

                            viewModelDescription.set(descriptionInputText);
                        }
                    }
                }
            };
    /**
     * Filled from slots 2 and 3; the title view carries the cancel click.
     */
    private final TextInputEditText descriptionInput;
    private final TextView titleView;

    /**
     * Bits: 0x1 description field changed, 0x2 name field changed, 0x4 view model replaced or
     * fully changed, 0x8 view model field 22, 0x10 full invalidation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.textWatcher
        TextWatcher viewModelTextWatcher = null;
        // viewModel::onCancelClick
        View.OnClickListener viewModelOnCancelClick = null;
        // viewModel.description
        ObservableField<String> viewModelDescription = null;
        // viewModel.description.get()
        String viewModelDescription1 = null;
        // viewModel.name
        ObservableField<String> viewModelName1 = null;
        // viewModel.name.get()
        String viewModelName2 = null;
        // viewModel.onEditorAction
        TextView.OnEditorActionListener viewModelOnEditorAction = null;
        // viewModel
        EditCustomFieldTypesViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x14 means the view model was replaced or a full invalidation happened.
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                // read viewModel.textWatcher
                viewModelTextWatcher = viewModel.getTextWatcher();
                // read viewModel::onCancelClick
                viewModelOnCancelClick = (((clickListener == null) ? (clickListener = new ClickListener()) : clickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                // Registers slot 0 on the current description field, so a new view model's field
                // is observed in place of the old one. This runs even for null.
                updateRegistration(0, viewModelDescription);

                    if ((viewModelDescription) != (null)) {
                        // read viewModel.description.get()
                        viewModelDescription1 = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName1 = viewModel.getName();
                    }
                updateRegistration(1, viewModelName1);

                    if ((viewModelName1) != (null)) {
                        // read viewModel.name.get()
                        viewModelName2 = viewModelName1.get();
                    }
            }
            // 0x1c adds field 22, so the editor action listener is refreshed when that property
            // changes without a new view model.
            if ((dirtyFlags & 0x1cL) != 0 && viewModel != null) {
                // read viewModel.onEditorAction
                viewModelOnEditorAction = viewModel.editorActionListener();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Removing the previous watcher first stops a replaced view model's watcher from
            // staying on the name input. A null new watcher leaves none attached.
            if (mOldViewModelTextWatcher != null) {
                this.nameInput.removeTextChangedListener(mOldViewModelTextWatcher);
            }
            if (viewModelTextWatcher != null) {
                this.nameInput.addTextChangedListener(viewModelTextWatcher);
            }
            mOldViewModelTextWatcher = viewModelTextWatcher;
            // This is null when the view model is null, because ClickListener.setValue returns
            // null, which clears the title's click listener.
            this.titleView.setOnClickListener(viewModelOnCancelClick);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelName2);
        }
        // 0x10 is set only by invalidateAll, so the inverse listeners are installed only on a full
        // invalidation. They read mViewModel at change time, so they need no reinstall when it is
        // replaced.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptionTextWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.descriptionInput.setOnEditorActionListener(viewModelOnEditorAction);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelDescription1);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener {
        private EditCustomFieldTypesViewModel value;
        /**
         * Returns null for a null view model, so no click listener is installed for it.
         */
        public ClickListener setValue(EditCustomFieldTypesViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : (this);
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the view model's onCancelClick.
            this.value.onCancelClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public EditCustomFieldTypesBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 to 3 are tagged views, and 4 to 7 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EditCustomFieldTypesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields: 0 description field, 1 name field, 2 view model.
        super(bindingComponent, root, 3
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[5]
            , (View) bindings[6]
            , (Guideline) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nameInput = (TextInputEditText) bindings[1];
        this.nameInput.setTag(null);
        this.descriptionInput = (TextInputEditText) bindings[2];
        this.descriptionInput.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x10 and schedules the first pass, which also
        // installs the inverse listeners.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough because each update mask includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 22 sets 0x8, which only refreshes the editor action listener; other ids return false.
     */
    private boolean onChangeViewModel(EditCustomFieldTypesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 description, 1 name, 2 view model.
        switch (localFieldId) {
            case 0 :
                return onChangeDescription((ObservableField<String>) observable, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) observable, fieldId);
            case 2 :
                return onChangeViewModel((EditCustomFieldTypesViewModel) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 7 is the only variable id handled; others return false.
            if (7 == variableId) {
                setViewModel((EditCustomFieldTypesViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(EditCustomFieldTypesViewModel ViewModel) {
        // Moves the slot 2 observation to the new view model before storing it. Bit 0x4 then
        // re-reads every property on the next pass.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
