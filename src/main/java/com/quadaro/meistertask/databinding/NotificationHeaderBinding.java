/*
 * Abstract binding base for a notification header row with no view fields of its own. It only
 * holds a @Bindable NotificationHeaderAdapterViewModel, and subclasses implement setViewModel to
 * supply it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationHeaderAdapterViewModel;

public abstract class NotificationHeaderBinding extends ViewDataBinding {
  @Bindable
  protected NotificationHeaderAdapterViewModel mViewModel;

  protected NotificationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NotificationHeaderAdapterViewModel viewModel);
}
