/*
 * Declares the abstract data-binding base for the task schedule bottom sheet. It exposes schedule
 * and reminder buttons, labels and containers as final fields, and holds a view model and a click
 * listener that subclasses set. The static inflate methods inflate the sheet's layout through
 * ViewDataBinding.inflateInternal, and the three-argument form supplies the app's default binding
 * component.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetViewModel;

public abstract class TaskScheduleBottomSheetBinding extends ViewDataBinding {
  public final MaterialButton scheduleButton;

  public final TextView scheduleLabel;

  public final FrameLayout scheduleContainer;

  public final MaterialButton reminderButton;

  /**
   * Stores six of the passed views; the local field count goes straight to ViewDataBinding.
   */
  protected TaskScheduleBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton scheduleButton, TextView scheduleLabel,
      FrameLayout scheduleContainer, MaterialButton reminderButton, View separatorView,
      TextView reminderLabel, FrameLayout reminderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleButton = scheduleButton;
    this.scheduleLabel = scheduleLabel;
    this.scheduleContainer = scheduleContainer;
    this.reminderButton = reminderButton;
    this.reminderLabel = reminderLabel;
    this.reminderContainer = reminderContainer;
  }

  public final TextView reminderLabel;

  public final FrameLayout reminderContainer;

  protected TaskScheduleBottomSheetViewModel viewModel;

  /**
   * Read through getClickListener; it stays null until setClickListener runs in a subclass.
   */
  protected View.OnClickListener clickListener;

  /**
   * Implementations are expected to store the listener in clickListener, which getClickListener
   * returns.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setViewModel(TaskScheduleBottomSheetViewModel viewModel);

  public TaskScheduleBottomSheetViewModel getViewModel() {
    return viewModel;
  }

  public static TaskScheduleBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskScheduleBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates a fixed layout resource id into a binding of this type, optionally attaching it to
    // root; the component is passed through to the binding.
    return ViewDataBinding.inflateInternal(inflater, 2131558536, root, attachToRoot, component);
  }
}
