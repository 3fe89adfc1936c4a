/*
 * Abstract base for a search screen. It holds the RecyclerView and Toolbar and a SearchViewModel
 * variable set through the abstract setViewModel. The app bar layout passed to the constructor is
 * not stored.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel;

abstract public class SearchBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    // variables
    protected SearchViewModel viewModel;
    protected SearchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout android_support_design_widget_AppBarLayout_view, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    /**
     * No getter is declared, so the model is reachable only through the protected field.
     */
    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
