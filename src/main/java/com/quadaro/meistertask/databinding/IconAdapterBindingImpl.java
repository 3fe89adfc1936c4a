/*
 * Binds one icon picker cell: a static bindIcon call draws the icon from the model's resource,
 * selection state and tint color, and a click listener on the root frame forwards to the model.
 * Model changes arrive through observed slot 0 and set dirty bits. executeBindings reads all three
 * icon values whenever any bit is set, so each field change redraws the icon. The listener is
 * reattached only on a new model or a full invalidation.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.editsection.viewmodel.adapter.IconAdapterViewModel;

public class IconAdapterBindingImpl extends IconAdapterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  private final ImageView iconView;

  // listeners
  @Nullable
  private IconAdapterBindingImpl.IconClickListener clickListener;

  // State
  private long dirtyFlags = -1L;

  public IconAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds the 2 views, the root frame at index 0 and the icon at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private IconAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A single observable slot, slot 0, is used for the view model.
    super(bindingComponent, root, 1);

    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 16 is 0x10, inside both masks 0x1f and 0x11, so the next pass redraws the icon and resets
      // the listener.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    // Only variable id 7 is handled; other ids return false and change nothing.
    if (7 == variableId) {
      setViewModel((IconAdapterViewModel) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IconAdapterViewModel viewModel) {
    // Registering in slot 0 sends the model's property changes to onFieldChange with localFieldId
    // 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((IconAdapterViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(IconAdapterViewModel viewModel, int fieldId) {
    // Field 0 means the whole model changed; fields 197, 97 and 221 set 0x2, 0x4 and 0x8, and
    // anything else returns false without a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 197) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 97) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 221) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the bits together under the lock keeps changes made during this pass
      // for the next one.
      this.dirtyFlags = 0;
    }
    boolean viewModelSelected = false;
    int viewModelIconRes = 0;
    int viewModelTintColor = 0;
    IconAdapterViewModel viewModel = this.viewModel;
    IconAdapterBindingImpl.IconClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      // The three icon inputs are read together because bindIcon needs all of them. Example: field
      // 97 sets 0x4; 0x4 & 0x1f is non-zero, so resource, selection and color are all reread,
      // while 0x4 & 0x11 = 0 leaves the listener alone.
      if (viewModel != null) {
        viewModelIconRes = viewModel.getIconResource();
        viewModelSelected = viewModel.isSelected();
        viewModelTintColor = viewModel.getColor();
      }
      // A null model leaves the listener null, which clears the root's click handler below.
      if ((dirtyFlags & 0x11L) != 0) {
        if (viewModel != null) {
          // Created once and reused; withModel only swaps the model it calls.
          viewModelOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new IconAdapterBindingImpl.IconClickListener()) : clickListener).withModel(viewModel));
        }
      }
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      // With no model, bindIcon receives resource 0, false and color 0.
      IconAdapterViewModel.bindIcon(this.iconView, viewModelIconRes, viewModelSelected, viewModelTintColor);
    }
  }
  // Listener Stub Implementations
  public static class IconClickListener implements View.OnClickListener {
    private IconAdapterViewModel value;
    public IconClickListener withModel(IconAdapterViewModel value) {
      this.value = value;
      // A null model yields a null listener, so the view is left without one.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      // Forwards the click to the model most recently passed to withModel.
      this.value.onClick(view);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flags 1-3 (0x2L, 0x4L, 0x8L): viewModel properties 197, 97, 221
      flag 4 (0x10L): invalidate all
    flag mapping end*/
}
