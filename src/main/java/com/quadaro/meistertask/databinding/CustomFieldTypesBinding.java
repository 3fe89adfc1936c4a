/*
 * Abstract binding for the custom field types screen that exposes the content container and the
 * toolbar. The app bar passed to the constructor is not stored, and subclasses implement
 * setViewModel to fill the protected viewModel field.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;

public abstract class CustomFieldTypesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  protected CustomFieldTypesViewModel viewModel;

  protected CustomFieldTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  /**
   * Takes a nullable model, so implementations must handle a cleared view model.
   */
  public abstract void setViewModel(@Nullable CustomFieldTypesViewModel viewModel);
}
