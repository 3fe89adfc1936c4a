/*
 * Abstract binding base for the labels row in task details. It declares no public view fields and
 * only holds the bindable TaskDetailAdapterLabelsViewModel. The model is set through the abstract
 * setViewModel and read back by getViewModel, which returns null until a model is stored.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterLabelsViewModel;

public abstract class TaskDetailLabelsBinding extends ViewDataBinding {
  @Bindable
  protected TaskDetailAdapterLabelsViewModel mViewModel;

  protected TaskDetailLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TaskDetailAdapterLabelsViewModel viewModel);

  @Nullable
  public TaskDetailAdapterLabelsViewModel getViewModel() {
    return mViewModel;
  }
}
