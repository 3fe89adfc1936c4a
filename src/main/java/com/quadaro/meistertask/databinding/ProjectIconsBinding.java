/*
 * Abstract binding for the project icon picker screen that exposes the icon list and toolbar and
 * holds a ProjectIconsViewModel, which subclasses set through setViewModel and getViewModel
 * returns, possibly null.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconsViewModel;

public abstract class ProjectIconsBinding extends ViewDataBinding {

    protected ProjectIconsViewModel mViewModel;

    public final RecyclerView iconList;
    public final Toolbar toolbar;

    /**
     * The views arrive already located; only the list and toolbar are kept for callers.
     */
    protected ProjectIconsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, RecyclerView iconList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconList = iconList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ProjectIconsViewModel viewModel);

    @Nullable
    public ProjectIconsViewModel getViewModel() {
        return mViewModel;
    }
}
