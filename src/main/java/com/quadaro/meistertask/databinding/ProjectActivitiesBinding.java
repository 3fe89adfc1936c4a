/*
 * Abstract binding base for a project activities screen. It exposes the RecyclerView and Toolbar
 * handed in by the subclass constructor as public final fields, and it holds a
 * ProjectActivitiesViewModel that subclasses bind through setModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel;

public abstract class ProjectActivitiesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until a subclass's setModel stores a model.
     */
    protected ProjectActivitiesViewModel model;

    protected ProjectActivitiesBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, RecyclerView list, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);

        // Both views are assigned once here and cannot be replaced afterwards.
        this.list = list;
        this.toolbar = toolbar;

    }

    public abstract void setModel(ProjectActivitiesViewModel model);

}
