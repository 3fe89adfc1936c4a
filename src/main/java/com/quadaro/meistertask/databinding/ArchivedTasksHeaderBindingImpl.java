/*
 * Binds a header row's title text to an observable view model. setViewModel and the model's change
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object's lock and pushes the model's title into the text view. Any pending
 * bit refreshes the title, so the row shows the model's title, or null text when no model is set.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter.ArchivedTasksHeaderViewModel;

public class ArchivedTasksHeaderBindingImpl extends ArchivedTasksHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView titleView;

  // State
  private long dirtyFlags = -1L;

  public ArchivedTasksHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the 2 views of this layout into the array read by the private
    // constructor. No included layouts and no id lookups are involved.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ArchivedTasksHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot is reserved, slot 0, which setViewModel fills with the view model.
    super(bindingComponent, root, 1);

    this.rootLayout = (LinearLayout) bindings[0];
    // The tags used to locate the views during mapping are cleared once the references are held.
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);

    setRootTag(root);

    // Runs last so the first executeBindings sets the title even if no model is ever given.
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
      // Assignment, not OR, replaces any pending bits; 4 lies inside the 0x7 mask, so the next
      // pass refreshes everything.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    // Only variable id 7 is handled; any other id leaves the binding untouched and returns false.
    if (7 == variableId) {
      setViewModel((ArchivedTasksHeaderViewModel) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArchivedTasksHeaderViewModel viewModel) {
    // Registering the model in slot 0 routes its property changes into onFieldChange with
    // localFieldId 0.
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
        return onChangeModel((ArchivedTasksHeaderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(ArchivedTasksHeaderViewModel viewModel, int fieldId) {
    // Field id 0 stands for a change to the whole model, 34 for one property; any other id returns
    // false and requests no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 34) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means changes arriving during this pass set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ArchivedTasksHeaderViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitle = null;

    // Example: a change to property 34 sets 0x2, and 0x2 & 0x7 = 2, so the title is reread; with a
    // null model it stays null and the text is cleared.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelTitle = viewModel.getTitle();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel property 34
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
