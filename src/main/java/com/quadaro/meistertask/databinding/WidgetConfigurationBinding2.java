/*
 * Binds a WidgetConfigurationViewModel to a configuration screen with two spinners, a save button
 * and a root layout that acts as cancel. The model is observed in slot 0, and onChangeModel turns
 * each known field id into its own dirty bit, so such a notice refreshes only the spinner adapter
 * or listener tied to that id. A whole-object notice, setModel or invalidateAll instead redoes
 * everything. Clicks go through two cached stubs: one calls onSaveClicked, the other
 * onCancelClicked.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WidgetConfigurationBinding2 extends com.quadaro.meistertask.databinding.WidgetConfigurationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The progressOverlay is found by id at index 4 and handed to the superclass; nothing is
        // bound to it here.
        sViewsWithIds.put(com.quadaro.meistertask.R.id.progressOverlay, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layout;
    // listeners
    private WidgetSecondClickListener secondClickListener;
    /**
     * Stub for taps on the root layout, which call onCancelClicked.
     */
    private WidgetFirstClickListener firstClickListener;

    public WidgetConfigurationBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 layout, 1 firstSpinner, 2 secondSpinner, 3 button, 4
        // progressOverlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetConfigurationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Spinner) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.button.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.firstSpinner.setTag(null);
        this.secondSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-invalidation bit; each of the five masks in executeBindings
                // contains it.
                mDirtyFlags = 0x20L;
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
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setModel((com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel Model) {
        // Slot 0 now watches the new model, so its notices reach onChangeModel; null only drops
        // the registration.
        updateRegistration(0, Model);
        this.model = Model;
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
                return onChangeModel((com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel Model, int fieldId) {
        // Bit map: fieldId 0 sets 0x1, 212 sets 0x2, 63 sets 0x4, 52 sets 0x8, 91 sets 0x10; any
        // other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps notices that arrive
            // during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel model = this.model;
        com.quadaro.meistertask.features.widget.spinner.WidgetSpinnerAdapter modelTopFragment = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerModelSaveClickedAndroidViewViewCamViewModelListenerAndroidViewViewOnClickListener = null;
        android.widget.AdapterView.OnItemSelectedListener modelSectionSelectionListener = null;
        android.widget.AdapterView.OnItemSelectedListener modelProjectSelectionListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerModelCancelClickedAndroidViewViewCamViewModelListenerAndroidViewViewOnClickListener = null;
        com.quadaro.meistertask.features.widget.spinner.WidgetSpinnerAdapter modelBuildSectionAdapter = null;

        // 0x3f is the union of all six bits; when none is set nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {
            // fieldId 91 (bit 0x10) reaches only this read, which feeds the listener of
            // secondSpinner.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.sectionSelectionListener()
                        modelSectionSelectionListener = model.sectionSelectionListener();
                    }
            }
            // fieldId 63 (bit 0x4) reaches only this read, which feeds the listener of
            // firstSpinner.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.projectSelectionListener()
                        modelProjectSelectionListener = model.projectSelectionListener();
                    }
            }
            // Mask 0x21 has no field-id bit, so the click stubs are repointed only for a new
            // model, a whole-object notice or a full invalidation.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (model != null) {
                        // read model::onSaveClicked
                        androidViewViewOnClickListenerModelSaveClickedAndroidViewViewCamViewModelListenerAndroidViewViewOnClickListener = (((secondClickListener == null) ? (secondClickListener = new WidgetSecondClickListener()) : secondClickListener).withModel(model));
                        // read model::onCancelClicked
                        androidViewViewOnClickListenerModelCancelClickedAndroidViewViewCamViewModelListenerAndroidViewViewOnClickListener = (((firstClickListener == null) ? (firstClickListener = new WidgetFirstClickListener()) : firstClickListener).withModel(model));
                    }
            }
            // Example: a notice with fieldId 52 sets 0x8; only 0x29 matches, so
            // buildSectionAdapter() is called again and its result is set on secondSpinner, while
            // firstSpinner, both listeners and the click handlers stay as they are.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.buildSectionAdapter()
                        modelBuildSectionAdapter = model.buildSectionAdapter();
                    }
            }
            // fieldId 212 (bit 0x2) reaches only this read, which feeds the adapter of
            // firstSpinner.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (model != null) {
                        // read model.topFragment
                        modelTopFragment = model.getTopFragment();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.button.setOnClickListener(androidViewViewOnClickListenerModelSaveClickedAndroidViewViewCamViewModelListenerAndroidViewViewOnClickListener);
            // The whole layout carries the cancel listener and the button carries save; with a
            // null model both get null and lose any earlier listener.
            this.layout.setOnClickListener(androidViewViewOnClickListenerModelCancelClickedAndroidViewViewCamViewModelListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // For each spinner the adapter is set before its selection listener when both are
            // dirty in the same pass.
            com.quadaro.meistertask.features.widget.spinner.SpinnerViewKt.setAdapter(this.firstSpinner, modelTopFragment);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setSpinnerListener(this.firstSpinner, modelProjectSelectionListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            com.quadaro.meistertask.features.widget.spinner.SpinnerViewKt.setAdapter(this.secondSpinner, modelBuildSectionAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setSpinnerListener(this.secondSpinner, modelSectionSelectionListener);
        }
    }
    // Listener Stub Implementations
    public static class WidgetSecondClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is on the button, since withModel returns null
            // for a null model and the button then gets no listener.
            this.value.onSaveClicked(arg0);
        }
        public WidgetSecondClickListener withModel(com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class WidgetFirstClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Same contract as the save stub, calling onCancelClicked instead.
            this.value.onCancelClicked(arg0);
        }
        public WidgetFirstClickListener withModel(com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
