/*
 * Base binding for the add-member screen that exposes its toolbar and holds the view model, which
 * subclasses store through setViewModel and apply when their bindings run.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.info.addmember.viewmodel.AddMemberViewModel;

public abstract class AddMemberBinding extends ViewDataBinding {

    protected AddMemberViewModel mViewModel;

    public final Toolbar toolbar;

    /**
     * The app bar arrives with the toolbar, but only the toolbar becomes a public field.
     */
    protected AddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable AddMemberViewModel viewModel);
}
