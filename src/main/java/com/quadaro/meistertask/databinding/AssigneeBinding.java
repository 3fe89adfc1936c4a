/*
 * Abstract data-binding holder for a layout with a toolbar above a list. The constructor keeps the
 * recycler view and the toolbar for callers. A concrete subclass must implement setViewModel, and
 * getViewModel returns whatever mViewModel holds.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.assignee.viewmodel.AssigneeViewModel;

public abstract class AssigneeBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected AssigneeViewModel mViewModel;

    /**
     * The app bar layout argument is accepted but not stored, so only the list and the toolbar can
     * be reached through this binding.
     */
    protected AssigneeBinding(Object obj, View view, int localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView2, Toolbar toolbar2) {
        super(obj, view, localFieldCount);
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
    }

    public abstract void setViewModel(AssigneeViewModel assigneeViewModel);

    public AssigneeViewModel getViewModel() {
        return mViewModel;
    }
}
