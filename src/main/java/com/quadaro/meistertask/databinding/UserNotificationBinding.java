/*
 * Abstract base for a user notification item. It keeps the inner LinearLayout and a
 * UserNotificationAdapterViewModel variable set through the abstract setViewModel. The CardView
 * argument to the constructor is not stored, and there is no getter for the model.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationAdapterViewModel;

abstract public class UserNotificationBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout layout;
  // variables
  protected UserNotificationAdapterViewModel viewModel;
  protected UserNotificationBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
      , CardView cardView, LinearLayout layout) {
    super(bindingComponent, root, localFieldCount);
    this.layout = layout;
  }
  public abstract void setViewModel(@Nullable UserNotificationAdapterViewModel viewModel);
}
