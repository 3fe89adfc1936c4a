/*
 * Binds a project detail row: title and subtitle text, click and long-click handlers on the root,
 * and either a person's avatar or an icon, depending on whether the model has a person.
 * setViewModel and the observed model's callbacks for fields 87, 98 and 71 set dirty bits.
 * executeBindings snapshots and clears them under the lock and recomputes only the values whose
 * mask overlaps them. A new model or a full invalidation (0x1, 0x10) refreshes everything, while
 * each field change touches only its own views.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditDetailViewModel;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

public class ProjectEditDetailBindingImpl extends ProjectEditDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView iconView;

  // listeners
  @Nullable
  private ProjectEditDetailBindingImpl.ClickListener clickListener;

  @Nullable
  private ProjectEditDetailBindingImpl.LongClickListener longClickListener;

  // State
  private long dirtyFlags = -1L;

  public ProjectEditDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers 5 views; indexes 0 and 1 are kept here and the other three are passed up
    // to the parent class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProjectEditDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent class keeps the views at indexes 2, 4 and 3, which is why avatarView, titleView
    // and subtitleView are used below without being assigned here.
    super(bindingComponent, root, 1,
        (AvatarView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );

    // views
    this.avatarView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);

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
      // 16 is 0x10, present in every mask below; assignment discards other pending bits.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    // Only variable id 7 is accepted; any other id returns false.
    if (7 == variableId) {
      setViewModel((ProjectEditDetailViewModel) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProjectEditDetailViewModel viewModel) {
    // Slot 0 registration delivers the model's property changes to onFieldChange with localFieldId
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
        return onChangeModel((ProjectEditDetailViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(ProjectEditDetailViewModel viewModel, int fieldId) {
    // Field 0 marks the whole model; 87 sets 0x2, 98 sets 0x4, 71 sets 0x8, and any other field
    // returns false and requests no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 87) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 98) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 71) {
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
      // Snapshot and reset in one locked step so updates during binding are not lost.
      this.dirtyFlags = 0;
    }
    ProjectEditDetailViewModel viewModel = this.viewModel;
    boolean viewModelHasPerson = false;
    int viewModelHasPersonViewGONEViewVISIBLE = 0;
    int viewModelHasPersonViewVISIBLEViewINVISIBLE = 0;
    java.lang.String viewModelTitle = null;
    ProjectEditDetailBindingImpl.ClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
    java.lang.String viewModelSubtitle = null;
    Person viewModelPerson = null;
    ProjectEditDetailBindingImpl.LongClickListener viewModelOnMemberLongClickAndroidViewViewOnLongClickListener = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      // The title depends on field 71 (0x8), through mask 0x19.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          viewModelTitle = viewModel.getTitle();
        }
      }
      // The person and both listeners are read only for a new model or a full refresh. A change to
      // field 87 therefore toggles visibility but does not rebind the avatar or the icon image.
      if ((dirtyFlags & 0x11L) != 0) {
        if (viewModel != null) {
          viewModelOnItemClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ProjectEditDetailBindingImpl.ClickListener()) : clickListener).withModel(viewModel));
          viewModelPerson = viewModel.getPerson();
          viewModelOnMemberLongClickAndroidViewViewOnLongClickListener = (((longClickListener == null) ? (longClickListener = new ProjectEditDetailBindingImpl.LongClickListener()) : longClickListener).withModel(viewModel));
        }
      }
      // The subtitle comes from getDetails and follows field 98 (0x4).
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          viewModelSubtitle = viewModel.getDetails();
        }
      }
      // hasPerson follows field 87 (0x2); with no model it stays false.
      if ((dirtyFlags & 0x13L) != 0) {
        if (viewModel != null) {
          viewModelHasPerson = viewModel.hasPerson();
        }
        if (viewModelHasPerson) {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        }
        // Example: hasPerson true gives avatar VISIBLE and icon GONE; false gives avatar
        // INVISIBLE, which keeps its layout space, and icon VISIBLE.
        viewModelHasPersonViewGONEViewVISIBLE = viewModelHasPerson ? View.GONE : View.VISIBLE;
        viewModelHasPersonViewVISIBLEViewINVISIBLE = viewModelHasPerson ? View.VISIBLE : View.INVISIBLE;
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {
      this.avatarView.setVisibility(viewModelHasPersonViewVISIBLEViewINVISIBLE);
      this.iconView.setVisibility(viewModelHasPersonViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // With no model, the person passed to bindAssignee is null.
      com.quadaro.meistertask.view.tasktile.TaskTileView.bindAssignee(this.avatarView, viewModelPerson);
      this.rootLayout.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
      this.rootLayout.setOnLongClickListener(viewModelOnMemberLongClickAndroidViewViewOnLongClickListener);
      // bindImage receives the model itself, which may be null.
      ProjectEditDetailViewModel.bindImage(this.iconView, viewModel);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Null title text is set when there is no model.
      TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
    }
  }
  // Listener Stub Implementations
  public static class ClickListener implements View.OnClickListener {
    private ProjectEditDetailViewModel value;
    public ClickListener withModel(ProjectEditDetailViewModel value) {
      this.value = value;
      // A null model returns null, so no click listener is installed; otherwise the same object is
      // reused.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      this.value.onItemClick(view);
    }
  }
  public static class LongClickListener implements View.OnLongClickListener {
    private ProjectEditDetailViewModel value;
    public LongClickListener withModel(ProjectEditDetailViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public boolean onLongClick(View view) {
      // The model's boolean is returned to the view; true marks the long press as handled.
      return this.value.onMemberLongClick(view);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.hasPerson
      flag 2 (0x4L): viewModel.subtitle
      flag 3 (0x8L): viewModel.title
      flag 4 (0x10L): invalidate all
      flag 5 (0x20L): viewModel.hasPerson?View.GONE:View.VISIBLE
      flag 6 (0x40L): viewModel.hasPerson?View.GONE:View.VISIBLE
      flag 7 (0x80L): viewModel.hasPerson?View.VISIBLE:View.INVISIBLE
      flag 8 (0x100L): viewModel.hasPerson?View.VISIBLE:View.INVISIBLE
    flag mapping end*/
}
