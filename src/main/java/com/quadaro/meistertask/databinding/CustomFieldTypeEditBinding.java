/*
 * Binds an AddCustomFieldTypesViewModel to a name field (input) and a description field in both
 * directions, and also gives the model's text watcher and editor-action listener to those views.
 * setModel and change notices only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose mask overlaps them. Text
 * the user types flows back through the two InverseBindingListeners into the model's
 * ObservableFields, whose notices set bit 0x1 or 0x2 and refresh the matching view. The inverse
 * watchers themselves are attached only during a full invalidation.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Two-way binds model.name to input and the field from model.getDescription() to descriptionEdit.
 * Observed slots: 0 is the getDescription() field, 1 the name field, 2 the model.
 */
public class CustomFieldTypeEditBinding extends com.quadaro.meistertask.databinding.AddCustomFieldTypesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText descriptionEdit;
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * The watcher last added to input from the model, kept so the next rebind can remove it before
     * adding a new one; without it, each new model would stack another watcher on the field.
     */
    private android.text.TextWatcher boundTextWatcher;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.name.get()
            //         is model.name.set((java.lang.String) callbackArg_0)
            @Nullable
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(CustomFieldTypeEditBinding.this.input);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel model = CustomFieldTypeEditBinding.this.model;
            // model.name != null
            boolean modelNameJavaLangObjectNull = false;
            // model.name
            androidx.databinding.ObservableField<java.lang.String> modelName_1 = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelName_1 = model.getName();

                modelNameJavaLangObjectNull = (modelName_1) != (null);
                if (modelNameJavaLangObjectNull) {
                    // Setting the field notifies slot 1, which sets bit 0x2; the next
                    // executeBindings writes the same text back through
                    // TextViewBindingAdapter.setText, which returns without touching the view when
                    // the text is unchanged.
                    modelName_1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as above for descriptionEdit. getDescription() is called again on every change, so if it
     * returns a new field per call, typed text lands in one that is neither shown nor observed.
     */
    private androidx.databinding.InverseBindingListener descriptionAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getDescription().get()
            //         is model.getDescription().set((java.lang.String) callbackArg_0)
            @Nullable
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(CustomFieldTypeEditBinding.this.descriptionEdit);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel model = CustomFieldTypeEditBinding.this.model;
            // model.getDescription() != null
            boolean modelDescriptionJavaLangObjectNull = false;
            // model.getDescription()
            androidx.databinding.ObservableField<java.lang.String> modelDescription = null;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelDescription = model.getDescription();

                modelDescriptionJavaLangObjectNull = (modelDescription) != (null);
                if (modelDescriptionJavaLangObjectNull) {
                    modelDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects this layout's 3 views into an array: 0 container, 1
     * input, 2 descriptionEdit. No view is looked up by id because sViewsWithIds is null.
     */
    public CustomFieldTypeEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomFieldTypeEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, 0 to 2, that this binding fills with
        // updateRegistration.
        super(bindingComponent, root, 3
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.descriptionEdit = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.descriptionEdit.setTag(null);
        this.input.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first full binding; the all-ones start value of mDirtyFlags is replaced
        // here by 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means everything: every mask in executeBindings contains it, and it
                // alone enables attaching the two inverse text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, between a change or setModel and the next
        // executeBindings that clears the bits.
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
        // Only variable id 7 is accepted and routed to setModel; any other id returns false and
        // leaves this binding unchanged. A value of the wrong type for id 7 fails the cast with
        // ClassCastException.
        if (7 == variableId) {
            setModel((com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel Model) {
        // Points slot 2 at the new model, dropping whatever object it watched before, so the
        // model's own notices reach onChangeModel; null only removes the registration.
        updateRegistration(2, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 lies in masks 0x14, 0x15, 0x16 and 0x1c, so a new model refreshes the
            // watcher, both texts and the editor-action listener, but does not reattach the
            // inverse watchers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters so a rebind is requested; false
        // means the notice is ignored.
        switch (localFieldId) {
            case 0 :
                // Slot ids must match the updateRegistration calls in executeBindings: 0 is the
                // getDescription() field and 1 the name field.
                return onChangeDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModel((com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        // Only fieldId 0 on the name field counts; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel Model, int fieldId) {
        // Example: the model reporting fieldId 22 sets 0x8, which only mask 0x1c contains, so the
        // next pass re-reads editorActionListener() and leaves the texts and watchers as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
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
        // Taking and zeroing the flags in one locked step means a change that arrives while this
        // pass runs sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel model = this.model;
        android.text.TextWatcher modelTextWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        android.widget.TextView.OnEditorActionListener modelEditorActionListener = null;
        java.lang.String modelDescriptionGet = null;
        java.lang.String modelNameGet = null;

        // 0x1f is the union of all five bits; when none is set nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                    if (model != null) {
                        // read model.textWatcher
                        modelTextWatcher = model.getTextWatcher();
                    }
            }
            // Example: after the user edits the description only bit 0x1 is set; 0x15 matches, so
            // the description field is re-read and re-registered, while 0x14, 0x16 and 0x1c do not
            // match and the watcher, name and listener stay as bound.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (model != null) {
                        // read model.getDescription()
                        modelDescription = model.getDescription();
                    }
                    // Moves slot 0 to the current getDescription() field. When that is null, including
                    // with a null model, the slot is cleared.
                    updateRegistration(0, modelDescription);

                    if (modelDescription != null) {
                        // read model.getDescription().get()
                        modelDescriptionGet = modelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
                    // Keeps slot 1 on the current name field, so a model that swaps in a new field
                    // object is still followed; null unregisters the slot.
                    updateRegistration(1, modelName);

                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (model != null) {
                        // read model.editorActionListener()
                        modelEditorActionListener = model.editorActionListener();
                    }
            }
        }
        // Because this block runs before the name text is written below, a newly attached model
        // watcher also sees that write if it changes the text.
        if ((dirtyFlags & 0x14L) != 0) {
            if (this.boundTextWatcher != null) {
                this.input.removeTextChangedListener(this.boundTextWatcher);
            }
            this.boundTextWatcher = modelTextWatcher;
            if (modelTextWatcher != null) {
                this.input.addTextChangedListener(modelTextWatcher);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, modelNameGet);
        }
        // Only a full invalidation reaches this block, since no other bit is in mask 0x10; it
        // attaches the watchers that call nameAttrChanged and descriptionAttrChanged.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null listener, as with a null model, replaces any listener set before.
            this.descriptionEdit.setOnEditorActionListener(modelEditorActionListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null text, from a null model or a null field, is passed to setText as null and
            // empties the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEdit, modelDescriptionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
