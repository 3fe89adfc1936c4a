/*
 * Declares the abstract data-binding base for one row of the project edit-detail list; it holds a
 * ProjectEditDetailViewModel for subclasses, which implement setViewModel to store it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditDetailViewModel;

public abstract class ProjectEditDetailBinding2 extends ViewDataBinding {

    protected ProjectEditDetailViewModel viewModel;

    protected ProjectEditDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ProjectEditDetailViewModel viewModel);
}
