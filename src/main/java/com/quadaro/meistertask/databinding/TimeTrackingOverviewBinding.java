/*
 * Declares the public views and three variables of the time-tracking overview layout binding: a
 * click listener, the screen view model and a member click listener. Of the seven views passed to
 * the constructor, only the item container, the recycler view and one button are kept. The
 * listener and view model setters are left to subclasses, while setMemberListener is implemented
 * here.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel;
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel;

public abstract class TimeTrackingOverviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton spinner;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final RecyclerView recyclerView;

  protected View.OnClickListener clickListener;

  protected TimeTrackingOverviewViewModel viewModel;

  protected TimeTrackingMemberViewModel.MemberClickListener memberListener;

  protected TimeTrackingOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemContainer, RecyclerView recyclerView,
      FrameLayout spinnerContainer, MaterialButton actionButton, ImageView arrowImage,
      TextView deleteButton, TextView recyclerHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.recyclerView = recyclerView;
    // The field named spinner holds the actionButton argument, not the spinnerContainer frame.
    this.spinner = actionButton;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the protected field as last stored; it is null until assigned.
    return clickListener;
  }

  public abstract void setViewModel(@Nullable TimeTrackingOverviewViewModel viewModel);

  @Nullable
  public TimeTrackingOverviewViewModel getViewModel() {
    return viewModel;
  }

  public void setMemberListener(@Nullable TimeTrackingMemberViewModel.MemberClickListener memberListener) {
    // Only stores the field; this method itself requests no rebind and notifies no observers.
    this.memberListener = memberListener;
  }

  @Nullable
  public TimeTrackingMemberViewModel.MemberClickListener getMemberListener() {
    return memberListener;
  }
}
