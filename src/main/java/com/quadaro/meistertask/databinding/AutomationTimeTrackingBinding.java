/*
 * Declares the view references and model slot for the automation time-tracking layout binding. Of
 * the five views passed to the constructor, only the icon and arrow image views are kept as public
 * fields.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel;

public abstract class AutomationTimeTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView iconView;

  /**
   * Left for subclasses; nothing in this class sets or reads it.
   */
  protected AutomationTimeTrackingViewModel model;

  protected AutomationTimeTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrowAndAccentColorText, ImageView iconView, ImageView arrowView,
      TextView limitGuidelineStart, TextView presetTopForeground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.arrowView = arrowView;
  }
}
