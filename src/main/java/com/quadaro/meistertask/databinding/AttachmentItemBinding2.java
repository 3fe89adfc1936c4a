/*
 * Abstract data binding for the task tile layout. The constructor keeps the attachment, avatar,
 * card and text views as public fields. The static inflate methods build the binding for
 * R.layout.view_task_tile through ViewDataBinding.inflateInternal and cast the result to this
 * type. The bound TaskTileEntity and click listener sit in protected fields that subclasses fill
 * through the abstract setters, so the getters return null until a setter has run.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileEntity;

public abstract class AttachmentItemBinding2 extends ViewDataBinding {
    public final AttachmentView attachmentView;
    public final AvatarView avatarView;
    public final CardView cardView;
    public final AppCompatTextView textView;
    protected TaskTileEntity action;
    protected View.OnClickListener clickListener;

    protected AttachmentItemBinding2(Object bindingComponent, View view, int localFieldCount, AttachmentView attachmentView,
            AvatarView avatarView, CardView cardView, LinearLayout linearLayout,
            AppCompatTextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.attachmentView = attachmentView;
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.textView = textView;
    }

    /**
     * Passes the default binding component from DataBindingUtil on to the four-argument overload.
     */
    public static AttachmentItemBinding2 inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public abstract void setAction(TaskTileEntity taskTileEntity);

    public TaskTileEntity getAction() {
        return this.action;
    }

    /**
     * The cast throws ClassCastException unless the binding that inflateInternal creates for
     * view_task_tile is a subtype of this class.
     */
    @Deprecated
    public static AttachmentItemBinding2 inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        return (AttachmentItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_task_tile, viewGroup, attachToRoot, bindingComponent);
    }
}
