/*
 * Abstract binding base for one project list row. It keeps the bindable ProjectAdapterViewModel
 * and returns it through getViewModel. ProjectItemBindingImpl implements setViewModel, storing the
 * model, observing it and requesting a rebind.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.projectlist.adapter.ProjectAdapterViewModel;

public abstract class ProjectItemBinding extends ViewDataBinding {
  @Bindable
  protected ProjectAdapterViewModel viewModel;

  protected ProjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ProjectAdapterViewModel viewModel);

  /**
   * Returns the model last given to setViewModel, or null before one is set.
   */
  @Nullable
  public ProjectAdapterViewModel getViewModel() {
    return viewModel;
  }
}
