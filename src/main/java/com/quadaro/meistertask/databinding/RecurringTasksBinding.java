package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.quadaro.meistertask.features.project.recurringtasks.ui.intervals.RecurringIntervalView;
import com.quadaro.meistertask.view.BetterViewPager;

public abstract class RecurringTasksBinding extends ViewDataBinding {
  public final TextView titleTextView;

  public final EditText titleEditText;

  public final RelativeLayout container;

  public final TextView summaryTextView;

  public final BetterViewPager pager;

  protected RecurringIntervalView.RecurringIntervalViewModel viewModel;

  /**
   * The frequency text, separators, tab items and tab layout are accepted but not stored. Only
   * five views are exposed.
   */
  protected RecurringTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, EditText titleEditText, TextView frequencyTextView,
      RelativeLayout container, TextView summaryTextView,
      View frequencyAndEndsTopSeparator, View separator, TabItem daysItem, TabItem dateItem,
      TabItem relativeItem, TabLayout frequencyTypeTabLayout, BetterViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.titleEditText = titleEditText;
    this.container = container;
    this.summaryTextView = summaryTextView;
    this.pager = pager;
  }

  /**
   * Returns whatever setViewModel last stored, which is null before the first call.
   */
  public RecurringIntervalView.RecurringIntervalViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(RecurringIntervalView.RecurringIntervalViewModel viewModel);
}
