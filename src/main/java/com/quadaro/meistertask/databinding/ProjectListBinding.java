/*
 * Abstract binding for a project list that exposes its RecyclerView and holds two bindable
 * variables, a ProjectListViewModel and a LiveData<Boolean> loading flag. Subclasses store each
 * one in its setter, and the getters return the last stored value.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.projectlist.viewmodel.ProjectListViewModel;

public abstract class ProjectListBinding extends ViewDataBinding {

    protected LiveData<Boolean> loading;
    protected ProjectListViewModel viewModel;

    public final RecyclerView recyclerView;

    protected ProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ProjectListViewModel viewModel);

    @Nullable
    public ProjectListViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setLoading(@Nullable LiveData<Boolean> loading);

    @Nullable
    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
