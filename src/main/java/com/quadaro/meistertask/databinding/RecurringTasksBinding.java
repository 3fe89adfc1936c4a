/*
 * Exposes views of the recurring-interval layout and inflates that layout into a binding typed as
 * RecurringTasksBinding. The constructor stores five views, four of them under field names that
 * differ from the parameters. titleTextView becomes sectionTitleTextview, titleEditText becomes
 * dialogEnterNameEdittext, container becomes inputContainer and summaryTextView becomes
 * summaryTextview. A subclass sets the RecurringIntervalViewModel through setViewModel, and
 * getViewModel reads it back.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.recurringtasks.ui.intervals.RecurringIntervalView;
import com.quadaro.meistertask.view.BetterViewPager;

public abstract class RecurringTasksBinding extends ViewDataBinding {
  public final TextView sectionTitleTextview;

  public final EditText dialogEnterNameEdittext;

  public final RelativeLayout inputContainer;

  public final TextView summaryTextview;

  public final BetterViewPager pager;

  protected RecurringIntervalView.RecurringIntervalViewModel mViewModel;

  protected RecurringTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, EditText titleEditText, TextView frequencyTextView,
      RelativeLayout container, TextView summaryTextView,
      View frequencyAndEndsTopSeparator, View separator, TabItem daysItem, TabItem dateItem,
      TabItem relativeItem, TabLayout frequencyTypeTabLayout, BetterViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitleTextview = titleTextView;
    this.dialogEnterNameEdittext = titleEditText;
    this.inputContainer = container;
    this.summaryTextview = summaryTextView;
    this.pager = pager;
  }

  public RecurringIntervalView.RecurringIntervalViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(RecurringIntervalView.RecurringIntervalViewModel viewModel);

  public static RecurringTasksBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecurringTasksBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The type argument lets inflateInternal's result be returned without an explicit cast. A
    // layout bound to another class would throw ClassCastException here.
    return ViewDataBinding.<RecurringTasksBinding>inflateInternal(inflater, R.layout.view_recurring_calendar_interval, root, attachToRoot, component);
  }
}
