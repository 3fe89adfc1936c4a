/*
 * Exposes the check box, color picker, title editor, image and button of an editable label row,
 * plus the LabelItemViewModel that drives them. EditSectionBindingImpl implements setViewModel and
 * fills these views from the model's properties.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.label.adapter.LabelItemViewModel;
import com.quadaro.meistertask.view.ColorPickerView;
import com.quadaro.meistertask.view.FocusControlEditText;

public abstract class EditSectionBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ColorPickerView colorPickerView;

  public final FocusControlEditText titleEditText;

  public final ImageView imageView;

  public final ImageButton imageButton;

  /**
   * EditSectionBindingImpl.setViewModel assigns this field and getViewModel returns it. It is null
   * before the first call.
   */
  protected LabelItemViewModel viewModel;

  protected EditSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ColorPickerView colorPickerView, FocusControlEditText titleEditText,
      Guideline guideline, ImageView imageView, ImageButton imageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.colorPickerView = colorPickerView;
    this.titleEditText = titleEditText;
    this.imageView = imageView;
    this.imageButton = imageButton;
  }

  /**
   * Callers should use this rather than writing the field, because the implementation also
   * registers the model and schedules a rebind.
   */
  public abstract void setViewModel(LabelItemViewModel viewModel);

  public LabelItemViewModel getViewModel() {
    return viewModel;
  }
}
