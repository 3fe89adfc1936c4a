/*
 * Binds a TaskHeaderAdapterViewModel to a header row made of a title, a subtitle, a badge, a
 * checkbox and a clickable container. Two things are observed: slot 1 is the model itself,
 * registered in setViewModel, and slot 0 is the model's loading ObservableBoolean, registered
 * again on each matching pass of executeBindings. Changes from either slot set dirty bits through
 * onFieldChange. executeBindings takes and clears those bits under the lock, calls only the
 * matching getters and updates only the matching views. Two listener classes forward clicks, one
 * to dispatchClick and one to onClick.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.view.adapter.viewmodels.TaskHeaderAdapterViewModel;

/**
 * Dirty bits: 0x1 loading flag changed, 0x2 view model replaced or changed as a whole, 0x4 title,
 * 0x8 actionAvailable, 0x10 subtitle, 0x20 canDelete, 0x40 full invalidation.
 */
public class TaskHeaderBindingImpl extends TaskHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView badge;

  /**
   * Reused listener attached to the checkbox; it calls dispatchClick on the model.
   */
  @Nullable
  private OnClickListener clickListenerA;

  /**
   * Reused listener attached to the container; it calls onClick on the model.
   */
  @Nullable
  private TaskHeaderBindingImpl.OnClickListenerSecond clickListenerB;

  @NonNull
  private final TextView nameText;

  @NonNull
  private final TextView subtitleText;

  /**
   * Every bit is set at first, until the constructor's invalidateAll replaces the value with 0x40.
   */
  private long dirtyFlags = -1L;

  public TaskHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 view slots: 0 is the root, 1 the container, 2 the title, 3 the badge, 4 the subtitle and 5
    // the checkbox.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TaskHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed slots: 0 for the loading flag and 1 for the view model.
    super(bindingComponent, root, 2, (CheckBox) bindings[5], (LinearLayout) bindings[1]);
    this.checkBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.badge = (ImageView) bindings[3];
    this.badge.setTag(null);
    this.subtitleText = (TextView) bindings[4];
    this.subtitleText.setTag(null);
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
    boolean loadingGet = false;
    boolean viewModelCanDelete = false;
    TaskHeaderAdapterViewModel viewModel = this.viewModel;
    TaskHeaderBindingImpl.OnClickListenerSecond viewModelDispatchClickAndroidViewViewOnClickListenerAndroidViewViewOnLongClickListener = null;
    String viewModelName = null;
    String viewModelTaskDetailResource = null;
    boolean viewModelActionAvailable = false;
    OnClickListener viewModelDispatchClickAndroidViewViewOnClickListenerAndroidViewViewOnLongClickListenerAndroidViewViewOnClickListener = null;
    ObservableBoolean loadingObservableFlag = null;
    int viewModelRAndroidViewGONEViewVISIBLE = 0;
    int viewModelCanDeleteAndroidViewGONEViewVISIBLE = 0;

    // 0x7f spans bits 0x1 to 0x40. Every mask below includes 0x40 and 0x2, but only 0x43 includes
    // 0x1, so a loading change on its own reaches only the checkbox.
    if ((dirtyFlags & 0x7fL) != 0) {



        // The subtitle text comes from getCountText(), and it is refreshed by its own bit or by a
        // model change.
        if ((dirtyFlags & 0x52L) != 0) {
          if(viewModel != null) {
            // read viewModel.getCountText()
            viewModelTaskDetailResource = viewModel.getCountText();
          }
        }
        // Example: the loading flag becomes true and its change on slot 0 sets 0x1. Since 0x1 &
        // 0x43 is nonzero, the flag is read again and setChecked(true) runs, while every other
        // mask gives 0.
        if ((dirtyFlags & 0x43L) != 0) {


            if (viewModel != null) {
              // read viewModel.loading
              loadingObservableFlag = viewModel.loading;
            }
            // Runs even when the flag is null, so slot 0 always follows the flag of the current
            // model.
            updateRegistration(0, loadingObservableFlag);


            // A null model or a null flag leaves the checkbox unchecked.
            if (loadingObservableFlag != null) {
              // read viewModel.loading.get()
              loadingGet = loadingObservableFlag.get();
            }
        }
        // Listeners are rewired only on a model change or a full invalidation. With a null model
        // both listener variables stay null, and both clicks are cleared below.
        if ((dirtyFlags & 0x42L) != 0) {

            if (viewModel != null) {
              // read viewModel::onClick
              viewModelDispatchClickAndroidViewViewOnClickListenerAndroidViewViewOnLongClickListener = (((clickListenerB == null) ? (clickListenerB = new TaskHeaderBindingImpl.OnClickListenerSecond()) : clickListenerB).setValue(viewModel));
              // read viewModel::dispatchClick
              viewModelDispatchClickAndroidViewViewOnClickListenerAndroidViewViewOnLongClickListenerAndroidViewViewOnClickListener = (((clickListenerA == null) ? (clickListenerA = new TaskHeaderBindingImpl.OnClickListener()) : clickListenerA).setValue(viewModel));
            }
        }
        // The canDelete value comes from hasClickListener(). True makes the checkbox VISIBLE;
        // false, or a null model, makes it GONE.
        if ((dirtyFlags & 0x62L) != 0) {


            if (viewModel != null) {
              // read viewModel.canDelete
              viewModelCanDelete = viewModel.hasClickListener();
            }
          if((dirtyFlags & 0x62L) != 0) {
            if(viewModelCanDelete) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
          }
            // val viewModel.canDelete ? View.VISIBLE : View.GONE
            viewModelCanDeleteAndroidViewGONEViewVISIBLE = viewModelCanDelete ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x46L) != 0) {
          if(viewModel != null) {
            // read viewModel.title
            viewModelName = viewModel.getTitle();
          }
        }
        // A null model counts as no action available, so the badge is GONE.
        if ((dirtyFlags & 0x4aL) != 0) {


            // isActionAvailable drives the badge visibility.
            if (viewModel != null) {
              // read viewModel.actionAvailable
              viewModelActionAvailable = viewModel.isActionAvailable();
            }
          if((dirtyFlags & 0x4aL) != 0) {
            if(viewModelActionAvailable) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
          }
            // val viewModel.actionAvailable ? View.VISIBLE : View.GONE
            viewModelRAndroidViewGONEViewVISIBLE = viewModelActionAvailable ? View.VISIBLE : View.GONE;
        }
    }
    // Each write uses the mask of its read, so a view is only touched when one of its inputs, the
    // model, or everything was marked dirty.
    if ((dirtyFlags & 0x43L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.checkBox, loadingGet);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        // The checkbox click goes to dispatchClick and the container click to onClick, through the
        // two reused listeners.
        this.checkBox.setOnClickListener(viewModelDispatchClickAndroidViewViewOnClickListenerAndroidViewViewOnLongClickListenerAndroidViewViewOnClickListener);
        this.container.setOnClickListener(viewModelDispatchClickAndroidViewViewOnClickListenerAndroidViewViewOnLongClickListener);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        this.checkBox.setVisibility(viewModelCanDeleteAndroidViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x46L) != 0) {
        TextViewBindingAdapter.setText(this.nameText, viewModelName);
    }
    if ((dirtyFlags & 0x4aL) != 0) {
        this.badge.setVisibility(viewModelRAndroidViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x52L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, viewModelTaskDetailResource);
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
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 7 is the id for viewModel here, the same id passed to notifyPropertyChanged. Any other id
    // returns false.
    if (7 == variableId) {
      setViewModel((TaskHeaderAdapterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TaskHeaderAdapterViewModel viewModel) {
    // Moves slot 1 to the new model, so its property events reach onChangeViewModel.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeObservableFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModel((TaskHeaderAdapterViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only change id 0 from the flag matters. It sets 0x1, so just the checkbox state is refreshed.
   */
  private boolean onChangeObservableFlag(ObservableBoolean ObservableFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Maps model property ids to bits: 0 to 0x2, 98 to 0x4, 139 to 0x8, 75 to 0x10 and 76 to 0x20.
   * Any other id returns false and leaves the flags alone.
   */
  private boolean onChangeViewModel(TaskHeaderAdapterViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 98) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 139) {
      synchronized(this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 75) {
      synchronized(this) {
        this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 76) {
      synchronized(this) {
        this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  // Listener Stub Implementations
  public static class OnClickListener implements android.view.View.OnClickListener{
    private TaskHeaderAdapterViewModel value;
    /**
     * Returns null for a null model, so setOnClickListener clears the click; otherwise it returns
     * this reused instance.
     */
    public OnClickListener setValue(TaskHeaderAdapterViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
        // Relies on a non-null model, which holds whenever this listener is attached.
        this.value.dispatchClick(arg0);
    }
  }
  public static class OnClickListenerSecond implements android.view.View.OnClickListener{
    private TaskHeaderAdapterViewModel value;
    /**
     * Returns null for a null model, so the container's click is cleared; otherwise it returns
     * this reused instance.
     */
    public OnClickListenerSecond setValue(TaskHeaderAdapterViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
        this.value.onClick(arg0);
    }
  }
}
