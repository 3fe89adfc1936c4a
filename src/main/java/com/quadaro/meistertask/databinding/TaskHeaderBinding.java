/*
 * Abstract binding base for a task header row. It exposes the CheckBox and the clickable container
 * LinearLayout and keeps the bindable TaskHeaderAdapterViewModel. TaskHeaderBindingImpl implements
 * setViewModel, observes the model and its loading flag, and routes clicks on both exposed views
 * back to the model.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.TaskHeaderAdapterViewModel;

public abstract class TaskHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected TaskHeaderAdapterViewModel viewModel;

  protected TaskHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable TaskHeaderAdapterViewModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null.
   */
  @Nullable
  public TaskHeaderAdapterViewModel getViewModel() {
    return viewModel;
  }
}
