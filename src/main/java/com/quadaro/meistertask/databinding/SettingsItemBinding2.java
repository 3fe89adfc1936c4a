/*
 * Abstract binding base for a settings row. It exposes the container LinearLayout and keeps two
 * bindable inputs, a Context and a SettingsItem, each with a public getter and an abstract setter.
 * SettingsItemBindingImpl implements the setters and uses the context to turn the item's icon id
 * into a drawable.
 */
package com.quadaro.meistertask.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.settings.SettingsItem;

public abstract class SettingsItemBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected Context context;

  @Bindable
  protected SettingsItem settingsModel;

  protected SettingsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * The context is kept next to the model because the icon resource id from SettingsItem is
   * resolved through it.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return context;
  }

  public abstract void setSettingsModel(@Nullable SettingsItem settingsModel);

  @Nullable
  public SettingsItem getSettingsModel() {
    return settingsModel;
  }
}
