/*
 * Binds a checklist add-item row to a TaskDetailAdapterAddChecklistItemViewModel: an icon, an
 * EditText and a button. The view model sits in observable slot 0. Replacing it or field 0 raises
 * 0x1, field 66 raises 0x2, field 84 raises 0x4, and invalidateAll raises 0x8. executeBindings
 * splits its work by mask: listeners, hint, text watcher and button visibility follow only 0x1 and
 * 0x8, the icon margins follow isEnabled() on 0x2, and the input text follows getName() on 0x4.
 * Three listener objects are cached and re-pointed at the current view model on each rebuild.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel;

public class TaskDetailAddChecklistItemBinding2 extends TaskDetailAddChecklistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root, icon and button are held only here; executeBindings gives the icon a click listener
     * and margins, and the button a click listener and a visibility.
     */
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final ImageView mImage;
    @NonNull
    private final ImageButton mButton;
    // ImageClickListener
    private ImageClickListener mImageClickListener;
    // EditorActionListener
    private EditorActionListener mEditorActionListener;
    // ButtonClickListener
    private ButtonClickListener mButtonClickListener;
    // Text watcher currently added to textInput
    private android.text.TextWatcher mBoundTextWatcher;
    /**
     * Starts fully dirty; the constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public TaskDetailAddChecklistItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots from mapBindings: 0 is the root, 1 the icon, 2 the EditText and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TaskDetailAddChecklistItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
        );
        this.textInput.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mImage = (ImageView) bindings[1];
        this.mImage.setTag(null);
        this.mButton = (ImageButton) bindings[3];
        this.mButton.setTag(null);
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
            // Replaces pending bits with 0x8, a bit that no view-model event raises and that every
            // mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel ViewModel) {
        // Moves observation to the new view model, so that fields 66 and 84 from the old one stop
        // marking this row dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel Model, int fieldId) {
        // Example: field 66 raises 0x2, which meets only the 0xb mask. A change there re-reads
        // isEnabled() and resets the icon margins, while the text, listeners and watcher stay as
        // they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock; bits raised while binding runs stay for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsEditingAddChecklistNewItem = false;
        com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel Model = viewModel;
        java.lang.String modelName = null;
        int modelSaveButtonVisibility = 0;
        float Image10f = 0;
        android.text.TextWatcher modelTextWatcher = null;
        java.lang.CharSequence modelCreateHeaderText1 = null;
        ButtonClickListener modelShowChecklistMenuMModelAndroidViewViewOnClickListener = null;
        float Image0f = 0;
        boolean modelEnabled = false;
        EditorActionListener modelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        ImageClickListener modelOnClickAndroidViewViewOnClickListener = null;

        if (((dirtyFlags & 0xfL) != 0)) {
            if (((dirtyFlags & 0x9L) != 0)) {
                    // All reads below need a non-null view model. With a null one the watcher,
                    // hint and listeners stay null and the flag stays false, so the button is
                    // hidden.
                    if (Model != null) {
                        // read model.getTextWatcher
                        modelTextWatcher = Model.getTextWatcher();
                        // read model.isEditingAddChecklistNewItem
                        modelIsEditingAddChecklistNewItem = Model.isEditingAddChecklistNewItem();
                        // read model.createHeaderText(getRoot().getContext())
                        modelCreateHeaderText1 = Model.createHeaderText(getRoot().getContext());


                        // Each listener is created once per binding and after that only re-pointed
                        // by withModel.
                        if (mImageClickListener == null) {
                            mImageClickListener = new ImageClickListener();
                        }
                        modelOnClickAndroidViewViewOnClickListener = mImageClickListener.withModel(Model);
                    if (mEditorActionListener == null) {
                        mEditorActionListener = new EditorActionListener();
                    }
                    modelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = mEditorActionListener.withModel(Model);
                        if (mButtonClickListener == null) {
                            mButtonClickListener = new ButtonClickListener();
                        }
                        modelShowChecklistMenuMModelAndroidViewViewOnClickListener = mButtonClickListener.withModel(Model);
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(modelIsEditingAddChecklistNewItem) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read model.isEditingAddChecklistNewItem ? VISIBLE : GONE
                    modelSaveButtonVisibility = (modelIsEditingAddChecklistNewItem) ? View.VISIBLE : View.GONE;
            }

            if (((dirtyFlags & 0xbL) != 0)) {
                    // 0xb = 0x8 | 0x2 | 0x1, so margins are recomputed for field 66, a new view
                    // model or invalidateAll. With a null view model the flag is false, so the
                    // false-branch dimensions are used.
                    if (Model != null) {
                        // read model.isEnabled()
                        modelEnabled = Model.isEnabled();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(modelEnabled) {
                            dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                    // Both margins come from dimension resources, chosen by the boolean from
                    // isEnabled(). Start and end each use their own pair.
                    Image0f = (modelEnabled) ? mImage.getResources().getDimension(2131165383) : mImage.getResources().getDimension(2131165375);
                    Image10f = (modelEnabled) ? mImage.getResources().getDimension(2131165374) : mImage.getResources().getDimension(2131165376);
            }

            if (((dirtyFlags & 0xdL) != 0)) {
                    // 0xd = 0x8 | 0x4 | 0x1, so the name is re-read for field 84, a new view model
                    // or invalidateAll; it is null when the view model is null.
                    if (Model != null) {
                        // read model.getName()
                        modelName = Model.getName();
                    }
            }
        }
        if ((0x9L & dirtyFlags) != 0) {
            // Removes the watcher added on the previous pass before adding the new one, so
            // textInput does not keep the watcher of an earlier view model; mBoundTextWatcher
            // records the watcher currently attached.
            if (mBoundTextWatcher != null) {
                this.textInput.removeTextChangedListener(mBoundTextWatcher);
            }
            mBoundTextWatcher = modelTextWatcher;
            // A null watcher leaves textInput with no watcher from this binding.
            if (modelTextWatcher != null) {
                this.textInput.addTextChangedListener(modelTextWatcher);
            }
            // The hint comes from createHeaderText with the root view's context and is read on the
            // same 0x9 passes.
            this.textInput.setHint(modelCreateHeaderText1);
            this.textInput.setOnEditorActionListener(modelOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
            this.mImage.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
            this.mButton.setOnClickListener(modelShowChecklistMenuMModelAndroidViewViewOnClickListener);
            this.mButton.setVisibility(modelSaveButtonVisibility);
        }
        if ((0xdL & dirtyFlags) != 0) {
            // Runs after the watcher block, so on a pass that sets both, the newly attached
            // watcher is already in place when the text is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, modelName);
        }
        if ((0xbL & dirtyFlags) != 0) {
            // The two static helpers receive the dimension values in pixels, as getDimension
            // returns them.
            TaskDetailAdapterAddChecklistItemViewModel.setViewMarginStart(this.mImage, Image0f);
            TaskDetailAdapterAddChecklistItemViewModel.setViewMarginEnd(this.mImage, Image10f);
        }
    }
/**
 * Forwards icon clicks to the view model's onClick. withModel returns null for a null view model,
 * so the icon is left without a listener.
 */
public static class ImageClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel mModel;

        public ImageClickListener withModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel Model) {
            this.mModel = Model;
            return Model == null ? null : this;
        }
        @Override
        public void onClick( android.view.View view) {
            this.mModel.onClick(view);
        }
    }
public static class EditorActionListener implements android.widget.TextView.OnEditorActionListener{
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel mModel;

        public EditorActionListener withModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel Model) {
            this.mModel = Model;
            return Model == null ? null : this;
        }
        @Override
        public boolean onEditorAction( android.widget.TextView textView,  int actionID,  android.view.KeyEvent event) {
            // The view model's return value decides whether the editor action counts as handled.
            return this.mModel.onEditorAction(textView, actionID, event);
        }
    }
public static class ButtonClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel mModel;

        public ButtonClickListener withModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddChecklistItemViewModel Model) {
            this.mModel = Model;
            return Model == null ? null : this;
        }
        @Override
        public void onClick( android.view.View view) {
            // Button clicks call showChecklistMenu on the current view model, passing the clicked
            // view.
            this.mModel.showChecklistMenu(view);
        }
    }
}
