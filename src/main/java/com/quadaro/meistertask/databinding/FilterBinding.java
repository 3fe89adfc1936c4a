/*
 * Gives typed access to a filter screen's title, close, reset and apply buttons, divider and
 * pager, and inflates that layout into a new binding. The three-argument inflate supplies the
 * default binding component to the four-argument form, which inflates the layout resource and
 * casts the result. A subclass binds the FilterViewModel through setViewModel, and getViewModel
 * returns the stored field.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meistertask.features.project.filter.ui.FilterViewModel;

public abstract class FilterBinding extends ViewDataBinding {
  public final View divider;

  public final TextView titleTextView;

  public final ImageButton closeButton;

  public final ImageButton resetButton;

  public final ImageButton applyButton;

  public final ViewPager pager;

  /**
   * Nothing in this class assigns this field, so it is null unless a subclass sets it.
   */
  protected FilterViewModel mViewModel;

  protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View collectionsRecyclerView, RecyclerView labelsRecyclerView,
      RecyclerView membersRecyclerView, RecyclerView stagesRecyclerView, TextView titleTextView,
      ImageButton closeButton, ImageButton resetButton, ImageButton applyButton,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleTextView = titleTextView;
    this.closeButton = closeButton;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
    this.pager = pager;
  }

  public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // attachToRoot decides whether the new layout is added to root or only takes its layout
    // parameters from it. The cast succeeds only if the layout's binding is a FilterBinding.
    return (FilterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558588, root, attachToRoot, bindingComponent);
  }

  public abstract void setViewModel(FilterViewModel viewModel);

  public FilterViewModel getViewModel() {
    return mViewModel;
  }
}
