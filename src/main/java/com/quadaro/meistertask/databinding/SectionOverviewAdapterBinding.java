/*
 * Abstract base for a layout bound to a SectionOverviewAdapterViewModel: it stores the model in a
 * protected field that the subclass's setViewModel fills in and binds, and it offers no public
 * getter.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAdapterViewModel;

public abstract class SectionOverviewAdapterBinding extends ViewDataBinding {

    @Nullable
    protected SectionOverviewAdapterViewModel viewModel;

    protected SectionOverviewAdapterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SectionOverviewAdapterViewModel viewModel);
}
