/*
 * Binds a task's title to a single EditText from a TaskDetailAdapterTitleViewModel, covering its
 * text watcher, focus listener, enabled state, hint and text. The setter and property callbacks
 * set bits in dirtyFlags. executeBindings snapshots and clears them, reads only the values whose
 * bits are set and applies each to the field. The text watcher is swapped rather than stacked
 * across rebinds by remembering the one last attached.
 */
package com.quadaro.meistertask.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel;

public class TaskDetailTitleBinding extends TaskDetailTitleBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 new view model, 2 enabled state, 4 saved-name hint, 8 title text, 16 full
     * invalidate. The -1 set in the constructor is narrowed to 16 by invalidateAll.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    /**
     * This is the watcher last added to the title field. addTextChangedListener keeps earlier
     * watchers, so this one must be removed before a new one is added.
     */
    private TextWatcher boundTextWatcher;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((TaskDetailAdapterTitleViewModel) object, fieldId);
    }

    public TaskDetailTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        TextWatcher textWatcher;
        View.OnFocusChangeListener onFocusChangeListener;
        String title;
        boolean editable;
        String hintValue;
        String resolvedHint;
        int hasHint;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TaskDetailAdapterTitleViewModel taskDetailAdapterTitleViewModel = this.viewModel;
        String hint = null;
        // 31 is all five bits; values fall back to null or false when their mask is clean or the
        // model is null.
        if ((31 & dirty) != 0) {
            // Watcher and focus listener depend only on bits 1 and 16 (mask 17). They are rebound
            // for a new model or a full invalidate, never for a single property change.
            if ((dirty & 17) == 0 || taskDetailAdapterTitleViewModel == null) {
                onFocusChangeListener = null;
                textWatcher = null;
            } else {
                textWatcher = taskDetailAdapterTitleViewModel.getNameWatcher();
                onFocusChangeListener = taskDetailAdapterTitleViewModel.getFocusChangeListener();
            }
            if ((dirty & 25) == 0 || taskDetailAdapterTitleViewModel == null) {
                title = null;
            } else {
                title = taskDetailAdapterTitleViewModel.getName();
            }
            // isEnabled controls editability, and a null model leaves the field disabled.
            if ((dirty & 19) != 0) {
                editable = taskDetailAdapterTitleViewModel != null ? taskDetailAdapterTitleViewModel.isEnabled() : false;
            } else {
                editable = false;
            }
            if ((dirty & 21) != 0) {
                if (taskDetailAdapterTitleViewModel != null) {
                    hintValue = taskDetailAdapterTitleViewModel.getSavedName();
                } else {
                    hintValue = null;
                }
                if (hintValue != null) {
                    hasHint = 1;
                } else {
                    hasHint = 0;
                }
                if ((dirty & 21) != 0) {
                    if (hasHint != 0) {
                        dirty |= 64;
                    } else {
                        dirty |= 32;
                    }
                }
            } else {
                hintValue = null;
                hasHint = 0;
            }
        } else {
            hintValue = null;
            title = null;
            hasHint = 0;
            editable = false;
            onFocusChangeListener = null;
            textWatcher = null;
        }
        // A non-null saved name is the hint, and null falls back to the hint_task_edit_title
        // string. For example, savedName "Write report" shows that text, while savedName null
        // shows the resource text.
        if ((dirty & 21) != 0) {
            if (hasHint != 0) {
                resolvedHint = hintValue;
            } else {
                resolvedHint = this.taskDetailEtTitle.getResources().getString(R.string.hint_task_edit_title);
            }
            hintValue = resolvedHint;
        }
        // Removing the previous watcher first keeps an old model's watcher from reacting to typing
        // after a rebind to another model.
        if ((dirty & 17) != 0) {
            if (this.boundTextWatcher != null) {
                this.taskDetailEtTitle.removeTextChangedListener(this.boundTextWatcher);
            }
            this.boundTextWatcher = textWatcher;
            if (textWatcher != null) {
                this.taskDetailEtTitle.addTextChangedListener(textWatcher);
            }
            TaskDetailAdapterTitleViewModel.setFocusListener(this.taskDetailEtTitle, onFocusChangeListener);
        }
        // All four flags change together, so a disabled title can neither gain focus nor show a
        // cursor.
        if ((dirty & 19) != 0) {
            this.taskDetailEtTitle.setClickable(editable);
            this.taskDetailEtTitle.setCursorVisible(editable);
            this.taskDetailEtTitle.setFocusable(editable);
            this.taskDetailEtTitle.setFocusableInTouchMode(editable);
        }
        if ((dirty & 21) != 0) {
            hint = hintValue;
        }
        if ((dirty & 21) != 0) {
            this.taskDetailEtTitle.setHint(hint);
        }
        if ((dirty & 25) != 0) {
            TextViewBindingAdapter.setText(this.taskDetailEtTitle, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since bit 16 is part of every mask.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the view-model variable id, matching notifyPropertyChanged in the setter.
        if (7 != variableId) {
            return false;
        }
        setTaskDetailTitleViewModel((TaskDetailAdapterTitleViewModel) variable);
        return true;
    }

    private TaskDetailTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings found two views: index 1 is the title field handed to the base class, index
        // 0 the root layout.
        super(bindingComponent, view, 1, (EditText) bindings[1]);
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.taskDetailEtTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.TaskDetailTitleBaseBinding
    public void setTaskDetailTitleViewModel(TaskDetailAdapterTitleViewModel taskDetailAdapterTitleViewModel) {
        updateRegistration(0, taskDetailAdapterTitleViewModel);
        this.viewModel = taskDetailAdapterTitleViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private boolean onChangeViewModel(TaskDetailAdapterTitleViewModel taskDetailAdapterTitleViewModel, int fieldId) {
        // Maps property ids to dirty bits: 0 (all) to 1, 228 to 2, 108 to 4, 31 to 8. Other ids
        // return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 228) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 31) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }
}
