/*
 * Keeps a notes edit field in step with an observable TaskDetailAdapterNotesViewModel. The setter
 * observes the model as local field 0 and sets bit 0x1, and onChangeTaskDetailNotesViewModel turns
 * property notifications into bits 0x2, 0x4 and 0x8. executeBindings snapshots and clears the
 * flags under the lock and reads only the model values whose groups are dirty. It then applies
 * three independent groups: the listeners, editability with the hint, and the text with the focus
 * state.
 */
package com.quadaro.meistertask.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterNotesViewModel;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel;
import com.quadaro.meistertask.view.MultilineTouchEditText;

/**
 * Binds the notes editor. A watcher and focus listener come from the model, isEnabled() decides
 * whether the field is editable and which hint it shows, and the text comes from the model.
 */
public class TaskDetailNotesBinding extends TaskDetailNotesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, the edit field is the root and is found by its tag in the single slot.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final MultilineTouchEditText notesEditText;
    /**
     * Remembers the watcher currently attached, so a rebind can detach it before attaching the
     * model's new one.
     */
    private TextWatcher boundNotesWatcher;
    // runtime
    private long mDirtyFlags = -1L;

    public TaskDetailNotesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TaskDetailNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // The root view is itself the edit field; no layout wraps it.
        this.notesEditText = (MultilineTouchEditText) bindings[0];
        this.notesEditText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are: 0x1 the model, 0x2 property 228, 0x4 property 128, 0x8 property
                // 229, and 0x10 invalidate-all. 0x20 and 0x40 only record the isEnabled branch
                // within one pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted; the cast fails on any other type.
        if (7 == variableId) {
            setTaskDetailNotesViewModel((TaskDetailAdapterNotesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskDetailNotesViewModel(TaskDetailAdapterNotesViewModel taskDetailNotesViewModel) {
        // Moves observation to the new model, so notifications from a previous model stop dirtying
        // this binding.
        updateRegistration(0, taskDetailNotesViewModel);
        this.taskDetailNotesViewModel = taskDetailNotesViewModel;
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
                return onChangeTaskDetailNotesViewModel((TaskDetailAdapterNotesViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty.
    private boolean onChangeTaskDetailNotesViewModel(TaskDetailAdapterNotesViewModel taskDetailNotesViewModel, int fieldId) {
        // Id 0 is the notifyChange case. Setting bit 0x1 marks the whole model dirty, which every
        // group in executeBindings includes.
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
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults hold when the model is null: not enabled, no listeners, and a null text
        // and focus flag.
        boolean taskDetailNotesViewModelEnabled = false;
        TaskDetailAdapterNotesViewModel taskDetailNotesViewModel = this.taskDetailNotesViewModel;
        TextWatcher taskDetailNotesViewModelNotesWatcher = null;
        View.OnFocusChangeListener taskDetailNotesViewModelFocusListener = null;
        String stringNotesEditTextAndroidStringProjectEditDescriptionEditHint = null;
        CharSequence taskDetailNotesViewModelNotesText = null;
        Boolean taskDetailNotesViewModelIsFocused = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x11 is the model or invalidate-all bit, so the listeners are refetched only
                // when the model itself changes, not on a property change.
                if ((dirtyFlags & 0x11L) != 0) {
                        if (taskDetailNotesViewModel != null) {
                            taskDetailNotesViewModelNotesWatcher = taskDetailNotesViewModel.getNotesWatcher();
                            taskDetailNotesViewModelFocusListener = taskDetailNotesViewModel.getFocusChangeListener();
                        }
                }
                // 0x13 adds property 228. For example, a 228 change gives dirtyFlags 0x2, which
                // matches 0x13 but not 0x11 or 0x1d, so only editability and the hint are
                // refreshed.
                if ((dirtyFlags & 0x13L) != 0) {
                        if (taskDetailNotesViewModel != null) {
                            taskDetailNotesViewModelEnabled = taskDetailNotesViewModel.isEnabled();
                        }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(taskDetailNotesViewModelEnabled) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // The hint is one of two string resources, chosen by the enabled state; a
                        // null model picks the second.
                        stringNotesEditTextAndroidStringProjectEditDescriptionEditHint = ((taskDetailNotesViewModelEnabled) ? (notesEditText.getResources().getString(2131952287)) : (notesEditText.getResources().getString(2131952002)));
                }
                // 0x1d is model, property 128, property 229 and all. Either property refreshes
                // both the text and the focus flag.
                if ((dirtyFlags & 0x1dL) != 0) {
                        if (taskDetailNotesViewModel != null) {
                            taskDetailNotesViewModelNotesText = taskDetailNotesViewModel.getNotesText();
                            taskDetailNotesViewModelIsFocused = taskDetailNotesViewModel.isFocused();
                        }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Removing the old watcher first keeps at most one model watcher from this binding
            // attached, so an edit is not reported twice after a model swap.
            if (this.boundNotesWatcher != null) {
                this.notesEditText.removeTextChangedListener(this.boundNotesWatcher);
            }
            this.boundNotesWatcher = taskDetailNotesViewModelNotesWatcher;
            if (taskDetailNotesViewModelNotesWatcher != null) {
                this.notesEditText.addTextChangedListener(taskDetailNotesViewModelNotesWatcher);
            }
            // The focus listener is passed on every model change, even when it is null.
            TaskDetailAdapterTitleViewModel.setFocusListener(this.notesEditText, taskDetailNotesViewModelFocusListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // All four follow isEnabled(). When it is false, the field takes no focus and no
            // clicks, and shows no cursor.
            this.notesEditText.setClickable(taskDetailNotesViewModelEnabled);
            this.notesEditText.setCursorVisible(taskDetailNotesViewModelEnabled);
            this.notesEditText.setFocusable(taskDetailNotesViewModelEnabled);
            this.notesEditText.setFocusableInTouchMode(taskDetailNotesViewModelEnabled);
            this.notesEditText.setHint(stringNotesEditTextAndroidStringProjectEditDescriptionEditHint);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The text and the isFocused() result are passed together; both are null when
            // there is no model.
            TaskDetailAdapterNotesViewModel.setNotesText(this.notesEditText, taskDetailNotesViewModelNotesText, taskDetailNotesViewModelIsFocused);
        }
    }
}
