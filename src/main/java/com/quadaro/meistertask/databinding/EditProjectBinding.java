/*
 * Abstract data binding for the edit-project screen that exposes the recycler view and toolbar as
 * public fields and leaves binding of an EditProjectViewModel to subclasses.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.EditProjectViewModel;

public abstract class EditProjectBinding extends ViewDataBinding {
    protected EditProjectViewModel viewModel;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected EditProjectBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView,
            Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses implement this; nothing here assigns the protected viewModel field.
     */
    public abstract void setViewModel(EditProjectViewModel editProjectViewModel);
}
