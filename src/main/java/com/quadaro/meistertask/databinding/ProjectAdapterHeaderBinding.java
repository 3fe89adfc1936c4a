/*
 * Binding base for a project-list header that holds one ProjectAdapterHeaderViewModel. A concrete
 * subclass stores it through setViewModel, and getViewModel returns the last stored value.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.projectlist.adapter.ProjectAdapterHeaderViewModel;

public abstract class ProjectAdapterHeaderBinding extends ViewDataBinding {
    // variables
    protected ProjectAdapterHeaderViewModel viewModel;

    protected ProjectAdapterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ProjectAdapterHeaderViewModel viewModel);

    public ProjectAdapterHeaderViewModel getViewModel() {
        return viewModel;
    }
}
