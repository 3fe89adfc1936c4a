/*
 * Abstract base binding with no views of its own. It holds a SectionOverviewAddAdapterViewModel
 * variable assigned through the abstract setViewModel and declares no getter for it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAddAdapterViewModel;

abstract public class SectionOverviewAddBinding extends ViewDataBinding {
    // variables
    protected SectionOverviewAddAdapterViewModel viewModel;
    protected SectionOverviewAddBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable SectionOverviewAddAdapterViewModel viewModel);
}
