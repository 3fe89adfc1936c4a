/*
 * Binds a ProjectDetailViewModel and a click handler to the project detail screen: the background
 * image, the project name and its color, a custom-background overlay, the floating action button,
 * a placeholder and a filter bottom-sheet container. Two objects are observed: the view model in
 * local slot 1 and, once it has been read from the view model, its sheet-offset LiveData in slot
 * 0. Setters and change notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads the flagged values and pushes each to its view, mostly through static
 * helpers on ProjectDetailViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.shared.model.Project;
import com.woxthebox.draglistview.BoardView;

public class ProjectDetailContentBinding extends ProjectDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These five views are located by id rather than by tag, filling slots 8 to 12 of the
        // thirteen-slot array that the constructor hands to the base class.
        sViewsWithIds.put(2131362177, 8);
        sViewsWithIds.put(2131361915, 9);
        sViewsWithIds.put(2131362593, 10);
        sViewsWithIds.put(2131362591, 11);
        sViewsWithIds.put(2131361971, 12);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView4;
    /**
     * Bits: 0x1 means the sheet-offset value changed, 0x2 means the view model was replaced or all
     * its properties changed, and 0x4 means the click handler changed. 0x10 to 0x800 stand one
     * each for view-model properties 59, 88, 61, 165, 203, 105, 89 and 44, and 0x1000 means
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProjectDetailContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProjectDetailContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves slot 0 for the sheet-offset LiveData and slot 1 for
        // the view model.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[9]
                , (BoardView) bindings[12]
                , (View) bindings[5]
                , (FloatingActionButton) bindings[7]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[8]
                , (RecyclerView) bindings[11]
                , (LinearLayout) bindings[10]
                , (Toolbar) bindings[3]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.placeholderView.setTag(null);
        this.fab.setTag(null);
        this.filterContainer.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x1000 forces every view to refresh, because each mask in
            // executeBindings includes that bit.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the three variable ids this binding handles and false for any other, so
        // a caller can tell whether the variable belongs to this layout.
        if (178 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (7 == variableId) {
            setViewModel((ProjectDetailViewModel) variable);
        } else if (60 == variableId) {
            setProject((Project) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is filled only by updateLiveDataRegistration in executeBindings, so the
                // object here is the sheet-offset LiveData.
                return onChangeLiveData((LiveData<Float>) object, fieldId);
            case 1:
                return onChangeViewModel((ProjectDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(LiveData<Float> LiveData, int fieldId) {
        // A LiveData reports a new value with field id 0, which sets 0x1 and reruns only the
        // placeholder and fab offset helpers.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProjectDetailViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed. It sets 0x2, which every view-model mask
        // includes, so everything except the click listener is reread.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 203) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public void setProject(@Nullable Project Project) {
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        // Stored in the inherited mClickHandler and applied under bit 0x4, which only the listener
        // block tests, so changing the handler never rereads the view model.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProjectDetailViewModel ViewModel) {
        // Registering slot 1 first moves observation from the previous view model to the new one,
        // or stops it when the new one is null.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;
        int hasCustomBackground = 0;
        float bottomSheetOffset = 0;
        int fabVisibile = 0;
        int getSheetState = 0;
        boolean hasFilterChanges = false;
        int hasActiveFilter = 0;
        boolean shouldUseLightFont = false;
        String projectDetailViewModelProjectName = null;
        Background projectDetailViewModelBackground = null;
        int colorFromResourceOrTransparent = 0;
        boolean projectDetailViewModelEditable = false;
        // With a null view model every value keeps its default: no custom background, offset 0,
        // editable false so the fab is gone, and a null name and background.
        ProjectDetailViewModel projectDetailViewModel = mViewModel;
        LiveData<Float> projectDetailViewModelSheetOffsetData = null;
        // 0x1FF3 covers every bit except 0x4, so a change that touches only the click handler
        // skips all the view-model reads below.
        if ((dirtyFlags & 0x1FF3L) != 0) {
            if ((dirtyFlags & 0x1082L) != 0) {
                // read viewModel.hasCustomBackground()
                if (projectDetailViewModel != null) {
                    hasCustomBackground = projectDetailViewModel.hasCustomBackground() ? 1 : 0;
                }
                if ((dirtyFlags & 0x1082L) != 0) {
                    if (hasCustomBackground != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }


            // read viewModel.getSheetOffsetData()
            if ((dirtyFlags & 0x1003L) != 0) {
                if (projectDetailViewModel != null) {
                    projectDetailViewModelSheetOffsetData = projectDetailViewModel.getSheetOffsetData();
                }
                // Re-registering here swaps the observed LiveData when the view model changes; a
                // null LiveData stops observation of slot 0.
                updateLiveDataRegistration(0, projectDetailViewModelSheetOffsetData);
                // safeUnbox turns a missing LiveData or a null value into 0f, so the placeholder
                // and fab helpers then receive 0.
                bottomSheetOffset = ViewDataBinding.safeUnbox(projectDetailViewModelSheetOffsetData != null ? projectDetailViewModelSheetOffsetData.getValue() : null);
            }
            // read viewModel.getSheetState()
            if ((dirtyFlags & 0x1402L) != 0) {
                if (projectDetailViewModel != null) {
                    getSheetState = projectDetailViewModel.getSheetState();
                }
            }

            if ((dirtyFlags & 0x1802L) != 0) {
                // read viewModel.isEditable()
                if (projectDetailViewModel != null) {
                    projectDetailViewModelEditable = projectDetailViewModel.isEditable();
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    if (projectDetailViewModelEditable) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // 0 if editable else 8
                fabVisibile = projectDetailViewModelEditable ? 0 : 8;
            }

            // read viewModel.hasFilterChanges()
            if ((dirtyFlags & 0x1102L) != 0) {
                if (projectDetailViewModel != null) {
                    // Property 203 sets 0x100 on its own, so this read and the setSheetDraggable
                    // call below run without touching the other sheet settings.
                    hasFilterChanges = projectDetailViewModel.isFilterInactive();
                }
            }
            // read viewModel.shouldUseLightFont()
            if ((dirtyFlags & 0x1042L) != 0) {
                if (projectDetailViewModel != null) {
                    shouldUseLightFont = projectDetailViewModel.shouldUseLightFont();
                }

                if ((dirtyFlags & 0x1042L) != 0) {
                    if (shouldUseLightFont) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Chooses one of two color resources by shouldUseLightFont and resolves it against
                // the title view; property 61 alone reaches this through 0x40.
                colorFromResourceOrTransparent = ViewDataBinding.getColorFromResource(mboundView2, shouldUseLightFont ? 2131099682 : 2131099660);
            }
            // read viewModel.hasActiveFilter()
            if ((dirtyFlags & 0x1202L) != 0) {
                if (projectDetailViewModel != null) {
                    hasActiveFilter = projectDetailViewModel.hasActiveFilter() ? 1 : 0;
                }
            }
            // read viewModel.getProjectName()
            if ((dirtyFlags & 0x1022L) != 0) {
                if (projectDetailViewModel != null) {
                    // Example: a property 88 change sets 0x20. 0x20 & 0x1FF3 passes the outer
                    // test, and of the inner masks only 0x1022 matches, so only the title text is
                    // reread and set.
                    projectDetailViewModelProjectName = projectDetailViewModel.getMutableProjectName();
                }
            }
            // read viewModel.getBackground()
            if ((dirtyFlags & 0x1012L) != 0) {
                if (projectDetailViewModel != null) {
                    projectDetailViewModelBackground = projectDetailViewModel.getBackground();
                }
            }
        }
        // All three views share the same listener, which receives the clicked view; a null handler
        // clears their click listeners.
        if ((dirtyFlags & 0x1004L) != 0) {
            this.placeholderView.setOnClickListener(clickHandler);
            this.fab.setOnClickListener(clickHandler);
            this.toolbar.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            // Both helpers receive the same offset and rerun whenever the LiveData value, the view
            // model or a full invalidation changes.
            com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel.setViewAlpha(this.placeholderView, bottomSheetOffset);
            com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel.setFabScale(this.fab, bottomSheetOffset);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.fab.setVisibility(fabVisibile);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel.setSheetDraggable(this.filterContainer, hasFilterChanges);
        }
        if ((dirtyFlags & 0x1202L) != 0) {
            com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel.setSheetHideable(this.filterContainer, hasActiveFilter != 0);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel.setSheetState(this.filterContainer, getSheetState);
        }
        if ((dirtyFlags & 0x1012L) != 0) {
            com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel.bindBackground(this.mboundView1, projectDetailViewModelBackground);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, projectDetailViewModelProjectName);
        }
        if ((dirtyFlags & 0x1042L) != 0) {
            this.mboundView2.setTextColor(colorFromResourceOrTransparent);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
            // The overlay view is visible only when the view model reports a custom background; a
            // null view model hides it.
            this.mboundView4.setVisibility(hasCustomBackground != 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
