/*
 * Data-binding class for the attachment overview layout. It maps the inflated tree into the root
 * LinearLayout and the pager, and records view model changes as dirty-flag bits. executeBindings
 * only clears those bits and writes nothing to the views. setViewModel only stores the model.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.attachment.ui.customview.AttachmentOverviewViewpager;
import com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewModel;

public class AttachmentOverviewBinding extends BaseAttachmentOverviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header separator id goes to binding slot 1, which the private constructor passes to
        // the base class as the pager.
        sViewsWithIds.put(R.id.headerSeparator, 1);
    }

    private final LinearLayout mContainer;

    private long mDirtyFlags = -1L;

    public AttachmentOverviewBinding(DataBindingComponent component, View view) {
        // mapBindings fills an array of 2 slots: slot 0 is the root container and slot 1 comes
        // from sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is a full refresh and bit 0x1 is a model field change. Any nonzero value
            // makes hasPendingBindings return true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 7 is accepted and sent to setViewModel; any other id returns false.
            if (7 == variableId) {

                setViewModel((AttachmentOverviewModel) variable);
            return true;
            } else {
            variableSet = false;
            }
            return variableSet;
    }

    private AttachmentOverviewBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1
            , (AttachmentOverviewViewpager) bindings[1]);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AttachmentOverviewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(AttachmentOverviewModel ModelBinding, int fieldId) {
        // Only field id 0 sets bit 0x1; other field ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(AttachmentOverviewModel ViewModel) {
        this.viewModel = ViewModel;
    }
}
