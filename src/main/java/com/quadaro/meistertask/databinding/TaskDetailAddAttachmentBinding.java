/*
 * Binds the add-attachment row of the task detail list. The view model supplies the label text and
 * receives clicks on the root layout through a reused AddAttachmentClickListener. Dirty bit 1
 * marks a new view model, bit 2 a title change and bit 4 a full invalidate. executeBindings
 * snapshots and clears the mask under the lock and updates only what those bits require.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddAttachmentViewModel;

public class TaskDetailAddAttachmentBinding extends AddAttachmentBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Allocated on the first bind and then reused; only its view model is swapped.
     */
    private AddAttachmentClickListener clickListener;
    /**
     * Starts fully dirty. The constructor sets -1 again, and invalidateAll then narrows it to 4.
     */
    private long dirtyFlags = -1;
    private final TextView labelView;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the registered view model.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((TaskDetailAdapterAddAttachmentViewModel) object, fieldId);
    }

    public TaskDetailAddAttachmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        String label;
        AddAttachmentClickListener addAttachmentClickListener;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TaskDetailAdapterAddAttachmentViewModel taskDetailAdapterAddAttachmentViewModel = this.viewModel;
        AddAttachmentClickListener boundListener = null;
        // Mask 7 covers all three bits, so the title is reread on any change; a null model gives a
        // null label.
        if ((dirty & 7) != 0) {
            if (taskDetailAdapterAddAttachmentViewModel != null) {
                label = taskDetailAdapterAddAttachmentViewModel.getTitle();
            } else {
                label = null;
            }
            // The listener depends only on bits 1 and 4 (mask 5), so a title change alone leaves
            // it untouched. With a null model no listener is built and the root layout gets null.
            if ((dirty & 5) != 0) {
                if (taskDetailAdapterAddAttachmentViewModel != null) {
                    AddAttachmentClickListener cachedListener = this.clickListener;
                    if (cachedListener == null) {
                        cachedListener = new AddAttachmentClickListener();
                        this.clickListener = cachedListener;
                    }
                    boundListener = cachedListener.setViewModel(taskDetailAdapterAddAttachmentViewModel);
                }
                addAttachmentClickListener = boundListener;
            } else {
                addAttachmentClickListener = null;
            }
        } else {
            label = null;
            addAttachmentClickListener = null;
        }
        if ((dirty & 5) != 0) {
            this.rootLayout.setOnClickListener(addAttachmentClickListener);
        }
        if ((dirty & 7) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    private boolean onChangeViewModel(TaskDetailAdapterAddAttachmentViewModel taskDetailAdapterAddAttachmentViewModel, int fieldId) {
        // Property 0 (all) maps to bit 1 and property 83 to bit 2; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 83) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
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
            // 4 is the full-invalidate bit and is part of both masks used in executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the view-model variable id, also sent by notifyPropertyChanged in setViewModel.
        if (7 != variableId) {
            return false;
        }
        setViewModel((TaskDetailAdapterAddAttachmentViewModel) variable);
        return true;
    }

    private TaskDetailAddAttachmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1;
        // mapBindings found two views: index 0 root layout and index 1 label.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.labelView = textView;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.TaskDetailAddAttachmentBaseBinding
    public void setViewModel(TaskDetailAdapterAddAttachmentViewModel taskDetailAdapterAddAttachmentViewModel) {
        // Subscribes to the new model's property changes under local field 0 before flagging bit 1
        // and requesting a rebind.
        updateRegistration(0, taskDetailAdapterAddAttachmentViewModel);
        this.viewModel = taskDetailAdapterAddAttachmentViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public static class AddAttachmentClickListener implements View.OnClickListener {
        private TaskDetailAdapterAddAttachmentViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }

        /**
         * Returns null for a null model so the caller installs no listener, otherwise this same
         * instance.
         */
        public AddAttachmentClickListener setViewModel(TaskDetailAdapterAddAttachmentViewModel taskDetailAdapterAddAttachmentViewModel) {
            this.viewModel = taskDetailAdapterAddAttachmentViewModel;
            if (taskDetailAdapterAddAttachmentViewModel == null) {
                return null;
            }
            return this;
        }
    }
}
