/*
 * Declares the abstract data-binding base for the dashboard screen. It exposes the app bar,
 * toolbar, titles, icons, avatar, bottom navigation, FAB, motion layout and view pager as final
 * fields, set once by the constructor. It embeds a NotificationGreetingBinding for an included
 * layout. It also holds a DashboardViewModel and a click listener, which subclasses set through
 * the abstract setters and callers read back through the getters.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.features.dashboard.ui.customview.AnimateableMotionLayout;
import com.quadaro.meistertask.features.dashboard.ui.customview.AnimateableTitleView;
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.view.AvatarView;

public abstract class DashboardBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final AppBarLayout appBar;

  public final AvatarView avatarView;

  public final LinearLayout contentLayout;

  public final BottomNavigationView bottomNavigation;

  public final View divider;

  public final AnimateableTitleView titleView;

  public final AnimateableTitleView subtitleView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final FloatingActionButton fab;

  /**
   * Receives views already resolved by the generated subclass and stores the ones this class
   * exposes; the local field count is passed straight to ViewDataBinding.
   */
  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, AppBarLayout appBar, AvatarView avatarView, LinearLayout contentLayout,
      View backgroundView, BottomNavigationView bottomNavigation, View divider,
      AnimateableTitleView titleView, AnimateableTitleView subtitleView, ImageView leftIcon,
      ImageView rightIcon, FloatingActionButton fab, FrameLayout frameLayout,
      NotificationGreetingBinding includedContent, Guideline firstGuideline, Guideline secondGuideline,
      Guideline thirdGuideline, AnimateableMotionLayout motionLayout, Toolbar toolbar,
      View overlayView, ActionMenuView actionMenuView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.appBar = appBar;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.bottomNavigation = bottomNavigation;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.fab = fab;
    // The included binding must be stored before the next call, which reads it from the field.
    this.greetingBinding = includedContent;
    // Registers the included greeting binding as contained in this one, so the data-binding
    // library treats it as a child of this binding.
    this.setContainedBinding(this.greetingBinding);
    this.motionLayout = motionLayout;
    this.toolbar = toolbar;
    this.actionMenuView = actionMenuView;
    this.viewPager = viewPager;
  }

  public final NotificationGreetingBinding greetingBinding;

  public final com.quadaro.meistertask.features.dashboard.ui.customview.AnimateableMotionLayout motionLayout;

  public final Toolbar toolbar;

  public final ActionMenuView actionMenuView;

  public final ViewPager viewPager;

  /**
   * Null until the subclass setter runs; getViewModel returns whatever was last stored.
   */
  protected DashboardViewModel mViewModel;

  /**
   * Shared with the layout as a variable; getClickListener returns null until setClickListener has
   * been called.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Implementations store the listener in mClickListener, which getClickListener reads.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setViewModel(DashboardViewModel viewModel);

  public DashboardViewModel getViewModel() {
    return mViewModel;
  }
}
