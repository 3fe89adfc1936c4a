/*
 * Binds a TaskDetailAdapterAddCommentViewModel to a row whose text view calls the model's onClick
 * when tapped. setModel observes the model in slot 0 and sets bit 0x1; executeBindings then wraps
 * the model in a reused AddCommentClickListener and sets it on commentText, or clears the listener
 * when the model is null.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskDetailAddCommentBinding2 extends com.quadaro.meistertask.databinding.TaskDetailAddCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout commentLayout;
    @NonNull
    private final android.widget.TextView commentText;
    // listeners
    private AddCommentClickListener clickListener;

    public TaskDetailAddCommentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots: 0 commentLayout, the root, and 1 commentText; nothing is
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TaskDetailAddCommentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot is reserved for the model; no views are passed to the superclass.
        super(bindingComponent, root, 1
        );
        this.commentLayout = (android.widget.LinearLayout) bindings[0];
        this.commentLayout.setTag(null);
        this.commentText = (android.widget.TextView) bindings[1];
        this.commentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit; mask 0x3 covers it and the model bit 0x1.
                mDirtyFlags = 0x2L;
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
            setModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel Model) {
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
                return onChangeModel((com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel Model, int fieldId) {
        // Only fieldId 0 from the model triggers a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel model = this.model;
        android.view.View.OnClickListener androidViewViewOnClickListenerModelListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // The stub is created once per binding and reused; only its model reference
                // changes, so a rebind does not allocate a new listener.
                if (model != null) {
                    // read model::onClick
                    androidViewViewOnClickListenerModelListenerAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new AddCommentClickListener()) : clickListener).withModel(model));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only commentText is clickable here; commentLayout gets no listener.
            this.commentText.setOnClickListener(androidViewViewOnClickListenerModelListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class AddCommentClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model; value is non-null whenever the stub is
            // installed, since withModel returns null otherwise.
            this.value.onClick(arg0);
        }
        public AddCommentClickListener withModel(com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterAddCommentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
