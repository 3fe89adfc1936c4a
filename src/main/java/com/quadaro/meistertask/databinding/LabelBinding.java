/*
 * Exposes a label editor's color picker, title text and color image, together with three bound
 * variables: a LabelsViewModel, a nullable Boolean selection state and a color-change listener.
 * Subclasses implement the setters for the model and listener. inflate builds an instance that is
 * not attached to any parent.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel;
import com.quadaro.meistertask.view.ColorPickerView;

public abstract class LabelBinding extends ViewDataBinding {
  public final ColorPickerView colorPickerView;

  public final TextView titleTextView;

  public final ImageView colorImageView;

  protected LabelsViewModel mViewModel;

  /**
   * A boxed Boolean, so besides true and false it can also be null.
   */
  protected Boolean selected;

  protected ColorPickerView.OnColorChangeListener mColorPickerListener;

  protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPickerView colorPickerView, TextView titleTextView, ImageView colorImageView,
      EditText titleEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerView = colorPickerView;
    this.titleTextView = titleTextView;
    this.colorImageView = colorImageView;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  public static LabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabelBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root is not added to any view group
    // and no parent supplies its layout parameters. The caller must place it.
    return (LabelBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558564, null, false, bindingComponent);
  }

  public abstract void setViewModel(LabelsViewModel viewModel);

  public LabelsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setColorPickerListener(
      ColorPickerView.OnColorChangeListener colorPickerListener);

  public ColorPickerView.OnColorChangeListener getColorPickerListener() {
    return mColorPickerListener;
  }
}
