/*
 * Binds an attachment-list view model to a layout of two nested LinearLayouts by handing the inner
 * layout, the attachment list, the listener and the edit flag to a static bind helper on the view
 * model class. Setting the view model, or a change reported by the observed model, sets a bit in
 * mDirtyFlags and leads to a rebind request. executeBindings later takes and clears those bits
 * under the lock and pushes the values to the views. The constructor calls invalidateAll, which
 * forces the first full pass.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAttachmentViewModel;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.shared.model.Attachment;

import java.util.List;

public class AttachmentListBinding extends AttachmentItemBinding {

    /**
     * With no included layouts and no views mapped by id alone, mapBindings collects only the
     * views that carry binding tags.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Starts with every bit set so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value. Bits 1, 2, 4 and 8 track model changes, and 16 marks a
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public AttachmentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the two bound views into array positions 0 and 1 before the private constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AttachmentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single model registration in slot
        // 0 made by setViewModel.
        super(bindingComponent, root, 1);
        mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags drops the binding markers that mapBindings used to find these views.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 instead of OR-ing it. The full-rebind bit lies inside the 0x1f mask in
            // executeBindings, so this bit alone triggers every update.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so any other slot reports no change.
                return onChangeModel((TaskDetailAdapterAttachmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(TaskDetailAdapterAttachmentViewModel viewModel, int fieldId) {
        // Field id 0 means the whole object changed; ids 113, 54 and 36 each set their own bit. An
        // accepted id returns true so a rebind is scheduled, and an unknown id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 113) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelShouldShow = false;
        List<Attachment> modelAttachments = null;
        AttachmentDetails modelListener = null;
        // model
        TaskDetailAdapterAttachmentViewModel model = this.viewModel;

        // 0x1f covers all five bits, so any property change re-reads all three values together.
        // With a null model they stay false and null, and the helper receives those defaults.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (model != null) {
                // read model.shouldShow
                modelShouldShow = model.isEditable();
                // read model.listener
                modelListener = model.getListener();
                // read model.attachments
                modelAttachments = model.getAttachments();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            TaskDetailAdapterAttachmentViewModel.bindAttachments(this.mboundView1, modelAttachments, modelListener, modelShouldShow);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false to tell the caller this
        // layout has no such variable.
        if (7 == variableId) {
            setViewModel((TaskDetailAdapterAttachmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskDetailAdapterAttachmentViewModel viewModel) {
        // Registering in slot 0 drops the observer on any earlier model, so that model's property
        // changes no longer reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding that variable 7 changed. The rebind is then
        // scheduled, not run immediately.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

}
