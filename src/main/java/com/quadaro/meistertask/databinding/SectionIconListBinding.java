/*
 * Abstract data-binding holder that keeps the layout's RecyclerView for callers. The app bar
 * layout passed to the constructor is not stored. A concrete subclass implements setViewModel for
 * the SectionIconListViewModel kept in mViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.editsection.viewmodel.SectionIconListViewModel;

public abstract class SectionIconListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected SectionIconListViewModel mViewModel;

    protected SectionIconListBinding(Object obj, View view, int localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView2) {
        super(obj, view, localFieldCount);
        this.recyclerView = recyclerView2;
    }

    public abstract void setViewModel(SectionIconListViewModel sectionIconListViewModel);
}
