/*
 * Binds a ProjectAdapterViewModel to a project row. setViewModel and change callbacks from the
 * observed model each set a bit in dirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the lock, calls only the getters whose masks overlap them, and writes
 * the results into the row's views. Bit 0x1 means the whole model changed, bits 0x2 through 0x40
 * each stand for one property, and 0x80 is the full-invalidation bit set by invalidateAll. The
 * nested OnClickListener forwards clicks on frameOne to the model's onItemClick.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.projectlist.adapter.ProjectAdapterViewModel;

public class ProjectItemBindingImpl extends ProjectItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // progressCount is the only view looked up by id. It lands at index 7 of the 8-slot array from
    // mapBindings, after the views at indexes 0 to 6 that the constructor casts.
    sViewsWithIds.put(R.id.progressCount, 7);
  }

  @NonNull
  private final LinearLayout container;

  /**
   * Created on the first bind with a non-null model and reused afterwards, so a rebind only
   * changes its target model.
   */
  @Nullable
  private ProjectItemBindingImpl.OnClickListener clickListener;

  @NonNull
  private final FrameLayout frameOne;

  @NonNull
  private final FrameLayout frameTwo;

  @NonNull
  private final TextView nameText;

  @NonNull
  private final TextView countText;

  @NonNull
  private final ImageView imageOne;

  @NonNull
  private final ImageView imageTwo;

  /**
   * Pending-work bit set. It starts as -1, with every bit set, until the constructor's
   * invalidateAll replaces it with 0x80.
   */
  private long dirtyFlags = -1L;

  public ProjectItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the number of view slots mapBindings fills from the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ProjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: slot 0 is the view model, registered in setViewModel.
    super(bindingComponent, root, 1, (LinearLayout) bindings[7]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.frameOne = (FrameLayout) bindings[1];
    this.frameOne.setTag(null);
    this.frameTwo = (FrameLayout) bindings[2];
    this.frameTwo.setTag(null);
    this.imageOne = (ImageView) bindings[3];
    this.imageOne.setTag(null);
    this.nameText = (TextView) bindings[4];
    this.nameText.setTag(null);
    this.imageTwo = (ImageView) bindings[5];
    this.imageTwo.setTag(null);
    this.countText = (TextView) bindings[6];
    this.countText.setTag(null);
    // setRootTag ties this binding to the root view. invalidateAll then sets 0x80, so the first
    // executeBindings fills every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one synchronized step. A change that arrives while the
    // views are being written sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Drawable viewModelIsSelectedAndroidViewDrawableFrameTwoR_drawableProjectItemSelected = null;
    ProjectAdapterViewModel viewModel = this.viewModel;
    android.view.View.OnClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
    boolean viewModelIsSelected = false;
    boolean viewModelIsHighlighted = false;
    boolean viewModelIsSyncing = false;

    int viewModelHeight = 0;
    String viewModelCountText = null;

    int viewModelIsSyncingAndroidViewGONEViewVISIBLE = 0;
    String viewModelName = null;

    String viewModelIconUrl = null;
    int viewModelIsSyncingAndroidViewVISIBLEViewGONE = 0;

    // 0xff covers bits 0x1 to 0x80, and every read and write mask below lies inside it. With no
    // bit set, no getter is called and no view is touched.
    if ((dirtyFlags & 0xffL) != 0) {



        // Each mask is 0x81 plus one property bit. Example: a change with id 106 sets 0x10; 0x10 &
        // 0x91 is nonzero, but every other mask gives 0, so only the icon reloads.
        if ((dirtyFlags & 0x91L) != 0) { if(viewModel != null) {
            viewModelIconUrl = viewModel.getIconUrl();
        }}
        if ((dirtyFlags & 0x81L) != 0) { if(viewModel != null) {
            // With a null model this branch is skipped, and the still-null listener variable
            // clears frameOne's click handler in the write below.
            viewModelOnItemClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new ProjectItemBindingImpl.OnClickListener()) : clickListener).setValue(viewModel));
            viewModelName = viewModel.getName();
        }}
        // Selection: a selected model loads a drawable resource for frameTwo's background. An
        // unselected or null model yields null, which clears any earlier background when written.
        if ((dirtyFlags & 0x89L) != 0) {
            if (viewModel != null) {
              // read viewModel.isSelected
              viewModelIsSelected = viewModel.isSelected();
            }
          if((dirtyFlags & 0x89L) != 0) {
            if(viewModelIsSelected) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
          }


            // val viewModel.isSelected ? selection drawable : null
            viewModelIsSelectedAndroidViewDrawableFrameTwoR_drawableProjectItemSelected = viewModelIsSelected ? ViewDataBinding.getDrawableFromResource(frameTwo, 2131230913) : null;
        }
        if ((dirtyFlags & 0xc1L) != 0) {


            // The count text is the String returned by getCountText().
            if (viewModel != null) {
              // read viewModel.countText
              viewModelCountText = viewModel.getCountText();
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
          if(viewModel != null) {
            // read viewModel.isHighlighted
            viewModelIsHighlighted = viewModel.isHighlighted();
          }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            if (viewModel != null) {
              // read viewModel.height
              viewModelHeight = viewModel.getHeight();
            }
        }
        // Syncing swaps two views: imageTwo is VISIBLE and countText is GONE while syncing, and
        // the reverse otherwise, so only one of them shows. A null model counts as not syncing.
        if ((dirtyFlags & 0xa1L) != 0) {


            if (viewModel != null) {
              // read viewModel.isSyncing
              viewModelIsSyncing = viewModel.isSyncing();
            }
          if((dirtyFlags & 0xa1L) != 0) {
            if(viewModelIsSyncing) {
                dirtyFlags |= 0x200L | 0x800L;
            }
            else {
                dirtyFlags |= 0x100L | 0x400L;
            }
          }
            // val viewModel.isSyncing ? View.VISIBLE : View.GONE
            viewModelIsSyncingAndroidViewVISIBLEViewGONE = viewModelIsSyncing ? View.VISIBLE : View.GONE;
            // val viewModel.isSyncing ? View.GONE : View.VISIBLE
            viewModelIsSyncingAndroidViewGONEViewVISIBLE = viewModelIsSyncing ? View.GONE : View.VISIBLE;
        }
    }
    // Every write runs after all reads and is guarded by the same mask as its read. A null model
    // still arrives here with defaults: height 0, not highlighted, null name, count text and icon
    // url.
    if ((dirtyFlags & 0x83L) != 0) {
        ProjectAdapterViewModel.setHeight(this.container, viewModelHeight);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        // The highlight flag drives both the container background and the name text color, so both
        // are updated under one mask.
        ProjectAdapterViewModel.applyBackground(this.container, viewModelIsHighlighted);
        ProjectAdapterViewModel.applyTextColor(this.nameText, viewModelIsHighlighted);
    }
    if ((dirtyFlags & 0x81L) != 0) {
        this.frameOne.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
        TextViewBindingAdapter.setText(this.nameText, viewModelName);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        ViewBindingAdapter.setBackground(this.frameTwo, viewModelIsSelectedAndroidViewDrawableFrameTwoR_drawableProjectItemSelected);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        ProjectAdapterViewModel.loadImage(this.imageOne, viewModelIconUrl);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        this.imageTwo.setVisibility(viewModelIsSyncingAndroidViewVISIBLEViewGONE);
        this.countText.setVisibility(viewModelIsSyncingAndroidViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        TextViewBindingAdapter.setText(this.countText, viewModelCountText);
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
      // Assigns rather than ORs, since 0x80 alone is enough: every read and write mask includes
      // it.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 7 is the id this binding uses for viewModel, the same id passed to notifyPropertyChanged.
    // Any other id is reported back as not set.
    if (7 == variableId) {
      setViewModel((ProjectAdapterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProjectAdapterViewModel viewModel) {
    // Points observed slot 0 at the new model, so that model's property changes reach
    // onFieldChange.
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
    // Only slot 0 exists. Returning true tells the caller a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ProjectAdapterViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each property id to one dirty bit: 0 (whole model) to 0x1, 23 to 0x2 (height), 13 to 0x4
   * (highlight), 49 to 0x8 (selection), 106 to 0x10 (icon), 81 to 0x20 (syncing) and 226 to 0x40
   * (count text). Unknown ids return false and set nothing.
   */
  private boolean onChangeViewModel(ProjectAdapterViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 23) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 106) {
      synchronized(this) {
        this.dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 81) {
      synchronized(this) {
        this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 226) {
      synchronized(this) {
        this.dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  // Listener Stub Implementations
  public static class OnClickListener implements android.view.View.OnClickListener{
    private ProjectAdapterViewModel value;
    /**
     * Returns null for a null model, so the result can go straight to setOnClickListener and clear
     * it. Otherwise it returns this same instance.
     */
    public OnClickListener setValue(ProjectAdapterViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
        // Relies on a non-null model, which holds whenever this listener is attached, because a
        // null model yields no listener.
        this.value.onItemClick(arg0);
    }
  }
}
