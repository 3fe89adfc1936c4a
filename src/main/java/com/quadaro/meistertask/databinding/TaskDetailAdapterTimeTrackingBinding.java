/*
 * Carries only the TaskDetailAdapterTimeTrackingViewModel for a time-tracking row and exposes no
 * view fields. A subclass implements setViewModel, and getViewModel returns mViewModel, which this
 * class never assigns.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTimeTrackingViewModel;

public abstract class TaskDetailAdapterTimeTrackingBinding extends ViewDataBinding {
  protected TaskDetailAdapterTimeTrackingViewModel mViewModel;

  protected TaskDetailAdapterTimeTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImageView, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TaskDetailAdapterTimeTrackingViewModel viewModel);

  public TaskDetailAdapterTimeTrackingViewModel getViewModel() {
    return mViewModel;
  }
}
