/*
 * Holds the app bar's close button and toolbar for direct access. A subclass supplies
 * setShowEmpty, the setter for the LiveData<Boolean> kept in showEmpty.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageButton closeButton;
    public final Toolbar toolbar;
    protected LiveData<Boolean> showEmpty;

    protected AppBarBindingBase(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appbar
        , ImageButton closeButton
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.toolbar = toolbar;
    }

    public abstract void setShowEmpty(LiveData<Boolean> showEmpty);

}
