/*
 * Abstract data-binding base for an attachment overview layout that holds the bound
 * AttachmentOverviewModel; concrete subclasses implement setViewModel, and getViewModel returns
 * the stored model.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.attachment.ui.customview.AttachmentOverviewViewpager;
import com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewModel;

public abstract class BaseAttachmentOverviewBinding extends ViewDataBinding {

    /**
     * Null until a subclass stores a model here; getViewModel returns whatever was last stored.
     */
    protected AttachmentOverviewModel viewModel;

    protected BaseAttachmentOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AttachmentOverviewViewpager attachmentImages) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(AttachmentOverviewModel viewModel);

    public AttachmentOverviewModel getViewModel() {
        return viewModel;
    }

}
