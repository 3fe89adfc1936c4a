/*
 * Abstract binding for a header layout that keeps its ArchivedTasksHeaderViewModel in a protected
 * field; subclasses implement setViewModel, and getViewModel hands back that field.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter.ArchivedTasksHeaderViewModel;

public abstract class ArchivedTasksHeaderBinding extends ViewDataBinding {
    protected ArchivedTasksHeaderViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observable registrations by it.
     */
    protected ArchivedTasksHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ArchivedTasksHeaderViewModel ViewModel);

    public ArchivedTasksHeaderViewModel getViewModel() {
        return viewModel;
    }
}
