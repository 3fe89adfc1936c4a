/*
 * Abstract data-binding base for a task list screen that exposes its RecyclerView and holds a
 * TaskListViewModel; subclasses implement setViewModel, and getViewModel returns the stored
 * mViewModel, which is null until one is assigned.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.TaskListViewModel;

public abstract class BaseTaskListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected TaskListViewModel mViewModel;

    protected BaseTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(TaskListViewModel viewModel);

    public TaskListViewModel getViewModel() {
        return mViewModel;
    }

}
