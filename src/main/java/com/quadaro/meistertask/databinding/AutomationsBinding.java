/*
 * Abstract binding base for the automations screen. It exposes the content FrameLayout and the
 * Toolbar as final public fields and keeps the bindable AutomationsViewModel. setViewModel is
 * abstract, so a concrete subclass must implement it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel;

public abstract class AutomationsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AutomationsViewModel viewModel;

  protected AutomationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout frame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null; what a null model does to the views depends on the implementing subclass.
   */
  public abstract void setViewModel(@Nullable AutomationsViewModel viewModel);
}
