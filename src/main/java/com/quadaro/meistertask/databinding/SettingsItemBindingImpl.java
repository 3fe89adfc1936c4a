/*
 * Binds a SettingsItem and a Context to a row's icon and label. setContext sets dirty bit 0x1,
 * setSettingsModel sets 0x2, and each then requests a rebind; invalidateAll sets 0x4.
 * executeBindings takes the bits under the lock, reads the item's title and icon ids, resolves the
 * icon with context.getDrawable, and writes only the views whose masks match. Nothing inside
 * SettingsItem is observed, so the row changes only when a setter is called or everything is
 * invalidated.
 */
package com.quadaro.meistertask.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.quadaro.meistertask.features.settings.SettingsItem;

public class SettingsItemBindingImpl extends SettingsItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ImageView icon;

  @NonNull
  private final TextView label;

  private long dirtyFlags = -1L;

  public SettingsItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 view slots: index 0 is the container, 1 the icon and 2 the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed local fields, which is why onFieldChange has no cases and always returns false.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int settingsModelTitle = 0;
    Context context = this.context;
    SettingsItem settingsModel = this.settingsModel;
    Drawable contextGetDrawableSettingsModelIcon = null;
    int settingsModelIcon = 0;

    // Example: calling only setContext leaves 0x1. Since 0x1 & 0x7 is nonzero, the icon is
    // resolved again, but 0x1 & 0x6 is 0, so the label keeps its text.
    if ((dirtyFlags & 0x7L) != 0) {



        if ((dirtyFlags & 0x6L) != 0) {
          if(settingsModel != null) {
            // read settingsModel.title
            settingsModelTitle = settingsModel.getTitle();
          }
        }
        // The icon id is read whenever any bit is set, because the drawable depends on both the
        // model and the context.
        if(settingsModel != null) {
          // read settingsModel.icon
          settingsModelIcon = settingsModel.getIcon();
        }
        // Without a context the drawable stays null and the icon view is cleared.
        if(context != null) {
          // read context.getDrawable(settingsModel.icon)
          contextGetDrawableSettingsModelIcon = context.getDrawable(settingsModelIcon);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.icon, contextGetDrawableSettingsModelIcon);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // setText with an int treats the title as a string resource id.
        this.label.setText(settingsModelTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is in both the 0x7 and 0x6 masks, so this one bit refreshes the icon and the label.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 120 and 11 are the ids this binding uses for context and settingsModel, the same ids its
    // setters pass to notifyPropertyChanged. Any other id returns false.
    if (120 == variableId) {
      setContext((Context) variable);
    }
    else if (11 == variableId) {
      setSettingsModel((SettingsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContext(@Nullable Context context) {
    this.context = context;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  @Override
  public void setSettingsModel(@Nullable SettingsItem settingsModel) {
    this.settingsModel = settingsModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
}
