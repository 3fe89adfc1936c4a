/*
 * Holds typed references to the views of a debug screen layout (a toolbar, a list and four text
 * views) along with the DebugViewModel bound to them. Binding that model to the views is left to a
 * subclass through setViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.debug.viewmodel.DebugViewModel;

public abstract class DebugBinding extends ViewDataBinding {
  public final TextView textView1;

  public final RecyclerView recyclerView;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final Toolbar toolbar;

  /**
   * getViewModel returns this field. Nothing in this class assigns it, so it stays null unless a
   * subclass sets it.
   */
  protected DebugViewModel mViewModel;

  protected DebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView textView1, RecyclerView recyclerView, TextView textView2,
      TextView textView3, TextView textView4, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so storing the model and refreshing the views is the subclass's job.
   */
  public abstract void setViewModel(DebugViewModel viewModel);

  public DebugViewModel getViewModel() {
    return mViewModel;
  }
}
