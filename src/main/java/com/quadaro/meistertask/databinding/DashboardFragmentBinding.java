/*
 * Binds a second dashboard layout, built on a coordinator root with a motion layout, to a
 * DashboardViewModel and a click listener. Setters and observable callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reading only the
 * properties they select. The background image id is set as an image resource on both the left and
 * right icons. When the id is zero, the left icon also loads the plain background, while the right
 * icon gets a blurred background regardless of the id. The view model's overlay alpha drives a
 * scrim view.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meisterkit.subscriptions.SubscriptionBindingAdapters;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.ui.customview.AnimateableMotionLayout;
import com.quadaro.meistertask.features.dashboard.ui.customview.AnimateableTitleView;
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileView;
import com.quadaro.meistertask.view.BindingAdaptersKt;
import com.quadaro.shared.model.Person;

public class DashboardFragmentBinding extends DashboardBinding {

    /**
     * No included layouts, so mapBindings resolves views only by binding tag and by the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views in slots 6 to 17, passed straight to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 6);
        sViewsWithIds.put(R.id.motionLayout, 7);
        sViewsWithIds.put(R.id.toolbarBottomShadow, 8);
        sViewsWithIds.put(R.id.dashboardTitle, 9);
        sViewsWithIds.put(R.id.dashboardSubtitle, 10);
        sViewsWithIds.put(R.id.appBar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_end, 13);
        sViewsWithIds.put(R.id.contentDivider, 14);
        sViewsWithIds.put(R.id.viewPagerProjects, 15);
        sViewsWithIds.put(R.id.bottomBar, 16);
        sViewsWithIds.put(R.id.bottomNavigation, 17);
    }
    /**
     * The root and the scrim come from slots 0 and 3, and only this class updates them.
     */
    private final CoordinatorLayout coordinatorRoot;
    private final View scrimView;

    /**
     * Bits: 0x1 greeting binding, 0x2 view model replaced or fully changed, 0x4 click listener,
     * 0x8/0x10/0x20/0x40 view model fields 136/208/209/207, 0x80 full invalidation. 0x100 and
     * 0x200 are set inside this method for a nonzero or a zero image id.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // clickListener
        View.OnClickListener clickListener = mClickListener;
        // viewModel.overlayAlpha
        float viewModelOverlayAlpha = 0.0f;
        // viewModel
        DashboardViewModel viewModel = mViewModel;
        // viewModel.backgroundImageId == 0
        boolean viewModelBackgroundImageIdZero = false;
        // viewModel.background
        Background viewModelBackground = null;
        // viewModel.currentUser
        Person viewModelCurrentUser = null;
        // viewModel.backgroundImageId
        int viewModelBackgroundImageId = 0;

        // 0xfa is the union of the read masks below, so a change to only the click listener skips
        // every view model read.
        if ((dirtyFlags & 0xfaL) != 0) {

            // 0x92 covers field 208, a replaced view model, or full invalidation. The blurred
            // background below uses this same mask.
            if ((dirtyFlags & 0x92L) != 0 && viewModel != null) {
                // read viewModel.background
                viewModelBackground = viewModel.getBackground();
            }
            if ((dirtyFlags & 0xc2L) != 0 && viewModel != null) {
                // read viewModel.currentUser
                viewModelCurrentUser = viewModel.getCurrentUser();
            }
            // Of the field bits, only field 209 (0x20) selects the overlay alpha, which stays 0
            // when the view model is null.
            if ((dirtyFlags & 0xa2L) != 0 && viewModel != null) {
                // read viewModel.overlayAlpha
                viewModelOverlayAlpha = viewModel.getOverlayAlpha();
            }
            // safeUnbox gives 0 for a null id or a null view model, which selects the
            // plain-background path.
            if ((dirtyFlags & 0x9aL) != 0) {

                    // read viewModel.backgroundImageId
                    viewModelBackgroundImageId = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getBackgroundImageId() : null);

                    // read viewModel.backgroundImageId == 0
                    viewModelBackgroundImageIdZero = viewModelBackgroundImageId == 0;
                // Example: if only field 136 changes, dirtyFlags is 0x8 and the 0x92 read above is
                // skipped. An id of 0 then adds 0x200, which makes the background get read below,
                // so the left icon still receives it.
                if((dirtyFlags & 0x9aL) != 0) {
                    if(viewModelBackgroundImageIdZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // the plain background is only loaded when no background image id is set
        if ((dirtyFlags & 0x200L) != 0 && viewModel != null) {
            // read viewModel.background
            viewModelBackground = viewModel.getBackground();
        }

                // read viewModel.backgroundImageId == 0 ? viewModel.background : null
                Background viewModelBackgroundIfNoImage = (((dirtyFlags & 0x9aL) != 0) && viewModelBackgroundImageIdZero) ? (viewModelBackground) : (null);
        // 0x84 means a click listener change or a full invalidation; only the avatar and the
        // button get the listener.
        if ((dirtyFlags & 0x84L) != 0) {

            this.avatarView.setOnClickListener(clickListener);
            this.fab.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TaskTileView.bindAssignee(this.avatarView, viewModelCurrentUser);
        }
        // 0x8a excludes field 208, so a background change alone does not reset the image
        // resources.
        if ((dirtyFlags & 0x8aL) != 0) {

            SubscriptionBindingAdapters.setImageResource(this.leftIcon, viewModelBackgroundImageId);
            SubscriptionBindingAdapters.setImageResource(this.rightIcon, viewModelBackgroundImageId);
        }
        if ((dirtyFlags & 0x9aL) != 0) {

            // Gets null when the id is nonzero, so the left icon keeps only its image resource.
            BindingAdaptersKt.loadBackground(this.leftIcon, viewModelBackgroundIfNoImage);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Passes the whole view model along with the background. This call does not depend on
            // the image id.
            BindingAdaptersKt.loadBlurredBackground(this.rightIcon, viewModel, viewModelBackground);
        }
        // View.setAlpha exists only from API 11, hence the build version check.
        if (((dirtyFlags & 0xa2L) != 0) && (getBuildSdkInt() >= 11)) {
            // api target 11

            this.scrimView.setAlpha(viewModelOverlayAlpha);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public DashboardFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: 0 to 5 are tagged views, and 6 to 17 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DashboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields: 0 greeting binding and 1 view model. Null is passed
        // for superclass views that this layout lacks.
        super(bindingComponent, root, 2
            , null
            , (AppBarLayout) bindings[11]
            , (AvatarView) bindings[4]
            , (LinearLayout) bindings[16]
            , null
            , (BottomNavigationView) bindings[17]
            , (View) bindings[14]
            , (AnimateableTitleView) bindings[10]
            , (AnimateableTitleView) bindings[9]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (FloatingActionButton) bindings[5]
            , (FrameLayout) bindings[6]
            , null
            , null
            , null
            , null
            , (AnimateableMotionLayout) bindings[7]
            , (Toolbar) bindings[12]
            , (View) bindings[8]
            , (ActionMenuView) bindings[13]
            , (ViewPager) bindings[15]
            );
        // Clears the binding tags used to find each view.
        this.avatarView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.fab.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.scrimView = (View) bindings[3];
        this.scrimView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x80 and schedules the first pass.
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
            // 0x80 alone is enough because each view-update mask includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private boolean onChangeGreetingBinding(NotificationGreetingBinding GreetingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps view model property ids to their bits; unknown ids return false.
     */
    private boolean onChangeViewModel(DashboardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 209) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 1 is the view model registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeGreetingBinding((NotificationGreetingBinding) observable, fieldId);
            case 1 :
                return onChangeViewModel((DashboardViewModel) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 148 is the click listener and 7 is the view model; other ids return false.
            if (148 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else if (7 == variableId) {
                setViewModel((DashboardViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DashboardViewModel ViewModel) {
        // Observation moves to the new view model in slot 1 before it is stored and bit 0x4 is
        // set.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
