/*
 * Binds the new-task widget layout to a NewTaskWidgetViewModel, and the task title is edited in
 * both directions. Two observable slots are used: slot 1 holds the view model, whose field ids
 * each map to their own dirty bit, and slot 0 holds its taskTitle ObservableField, registered
 * again on each pass that reads it. executeBindings tests a separate mask for each view, so a
 * property change touches only the views fed by that property, while replacing the view model
 * (0x2) or invalidateAll (0x40) refreshes all of them. Edits in titleInput flow back through
 * mTextAttrChanged into taskTitle, and the change notice from taskTitle rebinds the input's text.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel;
import com.quadaro.meistertask.features.widget.view.EditTextBackEvent;

public class NewTaskWidgetBinding extends AbstractNewTaskWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root FrameLayout; executeBindings gives it the listener that calls onDoneClicked.
     */
    @NonNull
    private final FrameLayout mRoot;
    // PrimaryClickListener
    private PrimaryClickListener mPrimaryClickListener;
    // SecondaryClickListener
    private SecondaryClickListener mSecondaryClickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x40.
     */
    private long mDirtyFlags = -1L;
    public NewTaskWidgetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewTaskWidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the taskTitle field and 1 for the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (EditTextBackEvent) bindings[4]
            , (FrameLayout) bindings[1]
        );
        this.closeButton.setTag(null);
        this.sendButton.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.hintText.setTag(null);
        this.titleInput.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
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
            // Sets rather than ORs: a full rebind replaces whatever bits were pending with 0x40,
            // which every per-view mask in executeBindings includes.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel ViewModel) {
        // Slot 1, not 0, because slot 0 is kept for the taskTitle field read in executeBindings.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTaskTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModel((com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTaskTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTaskTitle, int fieldId) {
        // Only id 0 is acted on; it raises 0x1, which re-reads the title and resets the text of
        // titleInput.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel Model, int fieldId) {
        // Each view-model field id gets its own bit: 163 to 0x4, 106 to 0x8, 88 to 0x10 and 83 to
        // 0x20. Each of these bits appears in exactly one per-view mask. For example, 0x10 appears
        // only in 0x52, so a field-88 change updates hintText alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits raised during binding wait for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelTaskSectionLabel = null;
        com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel Model = viewModel;
        int modelIsSelectedSectionContainerAndroidViewVisibilityVISIBLECONTAINER = 0;
        boolean modelHasSection = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTaskTitle = null;
        java.lang.String modelProjectIconUrl = null;
        java.lang.String modelAddTaskText = null;
        PrimaryClickListener modelOnAddClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTaskTitleG = null;
        SecondaryClickListener modelOnDoneClickedAndroidViewViewOnClickListener = null;

        if (((dirtyFlags & 0x7fL) != 0)) {
                // 0x4a = 0x40 | 0x8 | 0x2, so the icon URL is re-read only for field 106, a new
                // view model or invalidateAll.
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (Model != null) {
                        // read model.getProjectIconUrl()
                        modelProjectIconUrl = Model.getProjectIconUrl();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (Model != null) {
                        // read model.getProjectName()
                        modelAddTaskText = Model.getProjectName();
                    }
                }
                // Listeners depend only on the view model reference, so they are rebuilt only for
                // 0x2 and 0x40, and both cached instances are re-pointed at the current view
                // model.
                if ((dirtyFlags & 0x42L) != 0) {
                        if (Model != null) {
                            // read model::onAddClicked
                            if (mPrimaryClickListener == null) {
                                mPrimaryClickListener = new PrimaryClickListener();
                            }
                            modelOnAddClickedAndroidViewViewOnClickListener = mPrimaryClickListener.withModel(Model);
                            // read model::onDoneClicked
                            if (mSecondaryClickListener == null) {
                                mSecondaryClickListener = new SecondaryClickListener();
                            }
                            modelOnDoneClickedAndroidViewViewOnClickListener = mSecondaryClickListener.withModel(Model);
                        }
                }

                if ((dirtyFlags & 0x43L) != 0) {
                            if (Model != null) {
                                // read model.taskTitle
                                viewModelTaskTitle = Model.getTaskTitle();
                            }
                        // Re-registers slot 0 on the current taskTitle field, so a view model that
                        // returns a different field moves observation to it. When the view model
                        // is null this registers null, and observation of any earlier field stops.
                        updateRegistration(0, viewModelTaskTitle);


                            if (viewModelTaskTitle != null) {
                                // read model.taskTitle.get()
                                viewModelTaskTitleG = viewModelTaskTitle.get();
                            }
                }
                if ((dirtyFlags & 0x46L) != 0) {
                        if (Model != null) {
                            // read model.hasSection()
                            modelHasSection = Model.hasSection();
                        }
                    if((dirtyFlags & 0x46L) != 0) {
                        if(modelHasSection) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // Example: hasSection() true gives VISIBLE for the container; a null view
                        // model leaves the flag false and hides it.
                        modelIsSelectedSectionContainerAndroidViewVisibilityVISIBLECONTAINER = (modelHasSection)  ?  View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        if (Model != null) {
                            // read model.taskSectionLabel
                            modelTaskSectionLabel = Model.getSectionName();
                        }
                }
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // The URL is null here when the view model is null.
            NewTaskWidgetViewModel.loadProjectIcon(this.closeButton, modelProjectIconUrl);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.sendButton.setOnClickListener(modelOnAddClickedAndroidViewViewOnClickListener);
            this.mRoot.setOnClickListener(modelOnDoneClickedAndroidViewViewOnClickListener);
            // Both static helpers receive the view model even when it is null, on every pass that
            // has 0x2 or 0x40.
            NewTaskWidgetViewModel.setEditorListener(this.titleInput, Model);
            EditTextBackEvent.attachImeBackListener(this.titleInput, Model);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, modelTaskSectionLabel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.titleInput.setHint(modelAddTaskText);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // On a pass with only 0x1, such as after an edit written back through
            // mTextAttrChanged, this is the only view update, since 0x1 appears in no other mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, viewModelTaskTitleG);
        }
        // Tests 0x40 alone, so the watcher that feeds mTextAttrChanged is installed on full
        // rebinds and not on property changes.
        if ((dirtyFlags & 0x40L) != 0) {
            // two-way binding of the title input back into model.taskTitle
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, mTextAttrChanged);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            this.container.setVisibility(modelIsSelectedSectionContainerAndroidViewVisibilityVISIBLECONTAINER);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        /**
         * The same instance is set on sendButton, and withModel overwrites this field, so clicks
         * reach the view model from the most recent rebuild.
         */
        private com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel mModel;

        public PrimaryClickListener withModel(com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel Model) {
            this.mModel = Model;
            // Null for a null view model, which clears the button's listener instead of installing
            // one.
            return Model == null ? null : this;
        }
        @Override
        public void onClick( android.view.View view) {
            this.mModel.onAddClicked(view);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel mModel;

        public SecondaryClickListener withModel(com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel Model) {
            this.mModel = Model;
            return Model == null ? null : this;
        }
        @Override
        public void onClick( android.view.View view) {
            // Clicks on the root FrameLayout end here and call onDoneClicked.
            this.mModel.onDoneClicked(view);
        }
    }
    /**
     * Called when the text of titleInput changes, through the watcher installed on a 0x40 pass; it
     * copies the text into viewModel.taskTitle.
     */
    private androidx.databinding.InverseBindingListener mTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
            public void onChange() {
                // Inverse of viewModel.taskTitle.get()
                //         is viewModel.taskTitle.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleInput);
                // Reads the binding's current view model at call time, not the one present when
                // the watcher was installed.
                com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel viewModel = NewTaskWidgetBinding.this.viewModel;
                // viewModel.taskTitle != null
                boolean viewModelTaskTitleJavaLangObjectNull = false;
                // viewModel.taskTitle
                androidx.databinding.ObservableField<java.lang.String> viewModelTaskTitle = null;



                viewModelTaskTitleJavaLangObjectNull = (viewModel != null) ? true : false;
                if (viewModelTaskTitleJavaLangObjectNull) {



                    viewModelTaskTitle = viewModel.getTaskTitle();

                    // With no view model or no title field, the edit is dropped and nothing is
                    // written.
                    viewModelTaskTitleJavaLangObjectNull = (viewModelTaskTitle != null) ? true : false;
                    if (viewModelTaskTitleJavaLangObjectNull) {




                        // set() notifies the field's observers with id 0. Since slot 0 observes
                        // this field, that raises 0x1 and schedules a pass that writes the same
                        // text back into titleInput.
                        viewModelTaskTitle.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
}
