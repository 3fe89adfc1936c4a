/*
 * Binds one dashboard layout to a DashboardViewModel and a click listener. It also binds an
 * included greeting header to its own NotificationGreetingViewModel. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock, reads only the view-model properties whose bits are set, and pushes
 * them to the avatar, left icon, subtitle and greeting header. The background image id decides
 * what the left icon shows: a nonzero id becomes an image resource, and zero makes it load the
 * view model's background instead. The included greeting binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meisterkit.subscriptions.SubscriptionBindingAdapters;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationGreetingViewModel;
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileView;
import com.quadaro.meistertask.view.BindingAdaptersKt;
import com.quadaro.shared.model.Person;

public class DashboardContentBinding extends DashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots match the mapBindings size below. The view at index 4 (the header
        // layout) contains the adapter_usernotification_greeting include, whose binding is stored
        // at index 7 and later cast to NotificationGreetingBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
            4
            , new String[] {"adapter_usernotification_greeting"}
            , new int[] {7}
            , new int[] {R.layout.adapter_usernotification_greeting});
        // Views that have ids but no binding expressions, mapped to slots 8 to 16 so the
        // constructor can pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerGuidelineMiddle, 8);
        sViewsWithIds.put(R.id.headerGuidelineTop, 9);
        sViewsWithIds.put(R.id.appBar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.toolbar_end, 12);
        sViewsWithIds.put(R.id.bottomBarShadow, 13);
        sViewsWithIds.put(R.id.viewPagerProjects, 14);
        sViewsWithIds.put(R.id.bottomNavigation, 15);
        sViewsWithIds.put(R.id.headerGuidelineBottom, 16);
    }
    /**
     * Views updated only by this class; the constructor fills them from slots 0, 4 and 5 of the
     * mapped array.
     */
    private final ConstraintLayout rootLayout;
    private final RelativeLayout headerLayout;
    private final TextView subtitleView2;

    /**
     * The bits come from the setters and change callbacks below: 0x1 greeting binding changed, 0x2
     * greeting view model changed (or view model field 40), 0x4 view model replaced or fully
     * changed, 0x8 click listener, 0x10/0x20/0x40/0x80 view model fields 136/208/207/14, and 0x100
     * full invalidation. 0x200 and 0x400 are set only inside this method, to record a nonzero or a
     * zero image id.
     */
    @Override
    protected void executeBindings() {
        // Take and clear the flags under the lock, so that a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.greetingViewModel
        NotificationGreetingViewModel viewModelGreetingViewModel = null;
        // viewModel.greeting
        String viewModelGreeting1 = null;
        // viewModel.backgroundImageId
        int viewModelBackgroundImageId = 0;
        // viewModel.backgroundImageId == 0
        boolean viewModelBackgroundImageIdZero = false;
        // viewModel.currentUser
        Person viewModelCurrentUser = null;
        // clickListener
        View.OnClickListener clickListener = mClickListener;
        // viewModel
        DashboardViewModel viewModel = mViewModel;

        // 0x1f6 is the union of the property-read masks below, so a change to only the click
        // listener or the greeting binding skips every read.
        if ((dirtyFlags & 0x1f6L) != 0) {

            // 0x144 means the view model was replaced, field 207 changed, or a full invalidation
            // happened.
            if ((dirtyFlags & 0x144L) != 0 && viewModel != null) {
                // read viewModel.currentUser
                viewModelCurrentUser = viewModel.getCurrentUser();
            }
            if ((dirtyFlags & 0x106L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.greetingViewModel
                        viewModelGreetingViewModel = viewModel.getGreetingViewModel();
                    }
                // Registers local field 1 on whichever greeting view model is current, so its
                // later changes reach onChangeGreeting and set 0x2. This runs even when the value
                // is null.
                updateRegistration(1, viewModelGreetingViewModel);
            }
            // 0x144 covers a replaced view model, fields 136 and 208, and full invalidation.
            // safeUnbox turns a null id or a null view model into 0, which counts as no image.
            if ((dirtyFlags & 0x134L) != 0) {

                    // read viewModel.backgroundImageId
                    viewModelBackgroundImageId = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getBackgroundImageId() : null);

                    // read viewModel.backgroundImageId == 0
                    viewModelBackgroundImageIdZero = viewModelBackgroundImageId == 0;
                if((dirtyFlags & 0x134L) != 0) {
                    // Example: an id of 0 adds 0x400, which lets the background be read below; any
                    // other id adds 0x200, and the background is not fetched.
                    if(viewModelBackgroundImageIdZero) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x184L) != 0 && viewModel != null) {
                // read viewModel.greeting
                viewModelGreeting1 = viewModel.getGreetingTitle();
            }
        }
        // the plain background is only loaded when no background image id is set
        Background viewModelBackground = ((dirtyFlags & 0x400L) != 0 && viewModel != null) ? viewModel.getBackground() : null;

                // read viewModel.backgroundImageId == 0 ? viewModel.background : null
                Background viewModelBackgroundIfNoImage = (((dirtyFlags & 0x134L) != 0) && viewModelBackgroundImageIdZero) ? (viewModelBackground) : (null);
        // A listener change (0x8) or a full invalidation rewires all three clickable views to the
        // same listener.
        if ((dirtyFlags & 0x108L) != 0) {

            this.logoImage.setOnClickListener(clickListener);
            this.avatarView.setOnClickListener(clickListener);
            this.fab.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            TaskTileView.bindAssignee(this.avatarView, viewModelCurrentUser);
        }
        // Mask 0x114 omits 0x20, so a change to field 208 alone reloads the background below but
        // does not reset the image resource.
        if ((dirtyFlags & 0x114L) != 0) {

            SubscriptionBindingAdapters.setImageResource(this.leftIcon, viewModelBackgroundImageId);
        }
        if ((dirtyFlags & 0x134L) != 0) {

            // Receives null whenever the id is nonzero, so a nonzero id leaves only the image
            // resource on the left icon.
            BindingAdaptersKt.loadBackground(this.leftIcon, viewModelBackgroundIfNoImage);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // Hands the greeting view model to the included binding; executeBindingsOn below
            // applies it in this same pass.
            this.greetingBinding.setViewModel(viewModelGreetingViewModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView2, viewModelGreeting1);
        }
        // Runs on every pass, even when no bit here was set, so pending changes inside the
        // greeting binding are flushed as well.
        executeBindingsOn(this.greetingBinding);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public DashboardContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 17-slot array by binding tag and by the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DashboardContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: 0 greeting binding, 1 greeting view model, 2
        // dashboard view model. Null is passed for superclass view fields that this layout lacks,
        // so those fields stay null here.
        super(bindingComponent, root, 3
            , (ImageView) bindings[3]
            , (AppBarLayout) bindings[10]
            , (AvatarView) bindings[2]
            , null
            , (View) bindings[13]
            , (BottomNavigationView) bindings[15]
            , null
            , null
            , null
            , (ImageView) bindings[1]
            , null
            , (FloatingActionButton) bindings[6]
            , null
            , (NotificationGreetingBinding) bindings[7]
            , (Guideline) bindings[16]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , null
            , (Toolbar) bindings[11]
            , null
            , (ActionMenuView) bindings[12]
            , (ViewPager) bindings[14]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.logoImage.setTag(null);
        this.avatarView.setTag(null);
        this.leftIcon.setTag(null);
        this.fab.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[4];
        this.headerLayout.setTag(null);
        this.subtitleView2 = (TextView) bindings[5];
        this.subtitleView2.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x100 and schedules the first binding
        // pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included greeting binding also counts, since executeBindings flushes
        // it.
        if (greetingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough because each view-update mask in executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        // Also invalidates the included binding, so a full refresh covers the greeting header.
        greetingBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Field id 0 means the whole object changed. Any other id is ignored and reported as unhandled
     * by returning false.
     */
    private boolean onChangeGreetingBinding(NotificationGreetingBinding GreetingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGreeting(NotificationGreetingViewModel Greeting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each view model property id to the bit that gates its reads. Field 40 shares bit 0x2
     * with the greeting view model, so it refreshes the greeting header. Unknown ids return false.
     */
    private boolean onChangeViewModel(DashboardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 208) {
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
        else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field ids follow the updateRegistration slots: 0 greeting binding, 1 greeting view
        // model, 2 dashboard view model.
        switch (localFieldId) {
            case 0 :
                return onChangeGreetingBinding((NotificationGreetingBinding) observable, fieldId);
            case 1 :
                return onChangeGreeting((NotificationGreetingViewModel) observable, fieldId);
            case 2 :
                return onChangeViewModel((DashboardViewModel) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 148 is the click listener and 7 is the view model. Any other id returns
            // false, so the caller knows it was not applied.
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
        // The field is assigned before 0x8 is set, so the next pass reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DashboardViewModel ViewModel) {
        // Moves the local field 2 observation from the previous view model to this one before
        // storing it, so property changes arrive through onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
