/*
 * Abstract binding base for an archived-tasks screen. It holds the icon, title, progress bar,
 * recycler view and toolbar views passed to its constructor, plus a view model variable set
 * through setViewModel. The app bar layout argument is not kept as a field.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel;

abstract public class ArchivedTasksBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    // variables
    protected ArchivedTasksViewModel viewModel;
    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * binding can register.
     */
    protected ArchivedTasksBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout android_support_design_widget_AppBarLayout_view, android.widget.ImageView icon, android.widget.TextView title, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
  /**
   * getViewModel below returns the protected viewModel field, which stays null until something
   * assigns it.
   */
  public abstract void setViewModel(@Nullable ArchivedTasksViewModel viewModel);

  @Nullable
  public ArchivedTasksViewModel getViewModel() {
    return viewModel;
  }
}
