/*
 * Abstract binding holding an IconAdapterViewModel in a protected field that subclasses set
 * through setViewModel; it offers no getter, so only subclasses and package code read the field.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.editsection.viewmodel.adapter.IconAdapterViewModel;

public abstract class IconAdapterBinding extends ViewDataBinding {
    protected IconAdapterViewModel viewModel;

    protected IconAdapterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(IconAdapterViewModel ViewModel);

}
