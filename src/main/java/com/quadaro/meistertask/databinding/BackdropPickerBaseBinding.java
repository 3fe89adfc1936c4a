/*
 * Abstract binding for a picker layout with an app bar, a RecyclerView and a toolbar, plus a
 * BackdropPickerViewModel variable. The constructor keeps the list and the toolbar as public final
 * fields, and subclasses implement setBackdropPickerViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel;

public abstract class BackdropPickerBaseBinding extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    // variables
    protected BackdropPickerViewModel backdropPickerViewModel;

    protected BackdropPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , RecyclerView recyclerView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setBackdropPickerViewModel(BackdropPickerViewModel backdropPickerViewModel);
}
