/*
 * Holds typed references to the views of one activity row in task details. These are an avatar and
 * name text, an icon, title, subtitle, date and value texts, a delete button, an attachment view
 * and a divider, grouped under two LinearLayouts. A subclass binds the
 * TaskDetailAdapterActivityViewModel that fills them through setViewModel, and getViewModel
 * returns the stored model.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel;

public abstract class TaskDetailAdapterActivityBinding extends ViewDataBinding {
  public final LinearLayout layout;

  public final AvatarView avatarView;

  public final TextView nameTextView;

  public final LinearLayout layoutDetail;

  public final ImageView iconImageView;

  public final TextView titleTextView;

  public final TextView subtitleTextView;

  public final TextView dateTextView;

  public final ImageButton deleteButton;

  public final TextView valueTextView;

  public final AttachmentView attachmentView;

  public final View dividerView;

  /**
   * Nothing in this class assigns this field, so it stays null unless a subclass sets it.
   */
  protected TaskDetailAdapterActivityViewModel mViewModel;

  protected TaskDetailAdapterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout, AvatarView avatarView, TextView nameTextView,
      LinearLayout layoutDetail, ImageView iconImageView, TextView titleTextView,
      TextView subtitleTextView, TextView dateTextView, ImageButton deleteButton,
      TextView valueTextView, AttachmentView attachmentView, Barrier barrier,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.avatarView = avatarView;
    this.nameTextView = nameTextView;
    this.layoutDetail = layoutDetail;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.dateTextView = dateTextView;
    this.deleteButton = deleteButton;
    this.valueTextView = valueTextView;
    this.attachmentView = attachmentView;
    this.dividerView = dividerView;
  }

  /**
   * Abstract: storing the model and pushing its values into the views listed above is left to the
   * subclass.
   */
  public abstract void setViewModel(TaskDetailAdapterActivityViewModel viewModel);

  public TaskDetailAdapterActivityViewModel getViewModel() {
    return mViewModel;
  }
}
