/*
 * Abstract binding base for the task detail screen. It exposes an ImageView, the RecyclerView and
 * a FrameLayout as public final fields and keeps the bindable TaskDetailViewModel. setViewModel is
 * abstract, and getViewModel returns whatever a subclass stored in mViewModel, or null before
 * that.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public abstract class TaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected TaskDetailViewModel mViewModel;

  @NonNull
  public final FrameLayout frame;

  protected TaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RecyclerView recyclerView, FrameLayout frame, TextView taskdetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recyclerView = recyclerView;
    this.frame = frame;
  }

  /**
   * Accepts null; implementing it is left to a subclass.
   */
  public abstract void setViewModel(@Nullable TaskDetailViewModel viewModel);

  @Nullable
  public TaskDetailViewModel getViewModel() {
    return mViewModel;
  }
}
