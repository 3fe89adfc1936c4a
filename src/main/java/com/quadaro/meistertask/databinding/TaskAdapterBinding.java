/*
 * Declares the abstract data-binding base for a task card in an adapter. It exposes the
 * attachment, avatar, card, container, icon and title views as final fields set by the
 * constructor. It also holds a TaskAdapterViewModel, which subclasses store through setViewModel
 * and callers read back through getViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel;

public abstract class TaskAdapterBinding extends ViewDataBinding {
    public final AttachmentView attachmentView;
    public final AvatarView avatarView;
    public final CardView cardView;
    public final LinearLayout container;
    public final ImageView iconView;
    public final AppCompatTextView titleView;

    /**
     * Holds whatever the subclass's setViewModel last stored; null before the first call.
     */
    protected TaskAdapterViewModel mViewModel;

    protected TaskAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, AttachmentView attachmentView, AvatarView avatarView, CardView cardView, LinearLayout container, ImageView iconView, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentView = attachmentView;
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(TaskAdapterViewModel viewModel);

    /**
     * Returns the stored view model, or null if none has been set.
     */
    public TaskAdapterViewModel getViewModel() {
        return mViewModel;
    }
}
