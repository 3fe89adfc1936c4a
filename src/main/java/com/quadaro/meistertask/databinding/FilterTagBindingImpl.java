/*
 * Binds a filter tag row: the tag name, an icon tinted with the tag color, a click handler on the
 * content layout and a check box whose visibility follows the model. setViewModel and the observed
 * model's change callbacks set bits in dirtyFlags and request a rebind. executeBindings takes
 * those bits under the lock and updates only the views whose masks overlap them. Each mask
 * includes 0x1 (new model) and 0x10 (full invalidation), so those two refresh every view. One
 * click listener object is created lazily and re-pointed at each new model.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.project.filter.ui.FilterTagViewModel;

public class FilterTagBindingImpl extends FilterTagBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final LinearLayout contentLayout;

  @NonNull
  private final ImageView iconView;

  @NonNull
  private final TextView nameView;

  // listeners
  @Nullable
  private FilterTagBindingImpl.FilterTagClickListener clickListener;

  // State
  private long dirtyFlags = -1L;
  /**
   * Its visibility comes from the model's shouldShowDivider result, not from any checked state.
   */
  private final CheckBox checkBox;

  public FilterTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds 5 views, stored at indexes 0 to 4 and read in that order by the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FilterTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, slot 0, holds the view model.
    super(bindingComponent, root, 1
    );

    // views
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.checkBox = (CheckBox) bindings[4];
    this.checkBox.setTag(null);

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
      // 16 is 0x10, which lies inside every mask used in executeBindings; assignment drops any
      // other pending bits.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    // Only variable id 7 is accepted; other ids return false with no effect.
    if (7 == variableId) {
      setViewModel((FilterTagViewModel) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FilterTagViewModel viewModel) {
    // Slot 0 registration makes the model's property changes reach onFieldChange with localFieldId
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
        return onChangeModel((FilterTagViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(FilterTagViewModel viewModel, int fieldId) {
    // Field 0 marks the whole model; fields 94, 84 and 181 each get their own bit, and unknown
    // fields return false so no rebind is requested.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 94) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 84) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 181) {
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
      // Snapshot and clear under the lock, so updates that arrive while binding are kept for the
      // next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelColor = 0;
    boolean viewModelCheckBoxVisible = false;
    int viewModelCheckBoxVisibilty = 0;
    FilterTagViewModel viewModel = this.viewModel;
    java.lang.String viewModelName = null;
    FilterTagBindingImpl.FilterTagClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      // Mask 0x19 covers new model, field 181 and full refresh. Example: a change to field 181
      // sets 0x8; 0x8 & 0x19 = 8, while 0x13, 0x11 and 0x15 each give 0, so only the check box
      // visibility is recomputed.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          viewModelCheckBoxVisible = viewModel.shouldShowDivider();
        }
        dirtyFlags |= viewModelCheckBoxVisible ? 0x40L : 0x20L;
        // With no model the flag stays false, so the box becomes GONE and takes no layout space.
        viewModelCheckBoxVisibilty = viewModelCheckBoxVisible ? View.VISIBLE : View.GONE;
      }
      // A change to field 94 (0x2) reaches only the icon tint; with no model the color passed is
      // 0.
      if ((dirtyFlags & 0x13L) != 0) {
        if (viewModel != null) {
          viewModelColor = viewModel.getTagColor();
        }
      }
      if ((dirtyFlags & 0x11L) != 0) {
        if (viewModel != null) {
          // The listener object is reused across models, and withModel re-points it. It stays null
          // when there is no model, which removes the click handler below.
          viewModelOnItemClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new FilterTagBindingImpl.FilterTagClickListener()) : clickListener).withModel(viewModel));
        }
      }
      // A change to field 84 (0x4) rereads only the name; with no model, null text is set.
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          viewModelName = viewModel.getName();
        }
      }
    }
    // Each view is written under the same mask that computed its value, so no view is set from a
    // default it did not compute.
    if ((dirtyFlags & 0x11L) != 0) {
      this.contentLayout.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      // The raw color int from the model goes straight to the tint helper.
      com.quadaro.meistertask.util.ImageTintKt.tintImageView(this.iconView, viewModelColor);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, viewModelName);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.checkBox.setVisibility(viewModelCheckBoxVisibilty);
    }
  }
  // Listener Stub Implementations
  public static class FilterTagClickListener implements View.OnClickListener {
    private FilterTagViewModel value;
    /**
     * Returns this for a model, or null for a null model, so the view then gets no listener at
     * all.
     */
    public FilterTagClickListener withModel(FilterTagViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      // Calls whichever model was last passed to withModel, passing on the clicked view.
      this.value.onItemClick(view);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.color
      flag 2 (0x4L): viewModel.name
      flag 3 (0x8L): viewModel.checkBoxVisible
      flag 4 (0x10L): invalidate all
      flag 5 (0x20L): viewModel.checkBoxVisible?View.VISIBLE:View.GONE
      flag 6 (0x40L): viewModel.checkBoxVisible?View.VISIBLE:View.GONE
    flag mapping end*/
}
