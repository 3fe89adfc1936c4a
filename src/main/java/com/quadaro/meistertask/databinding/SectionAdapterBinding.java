/*
 * Base for a section row binding that exposes no views directly, only a SectionAdapterViewModel
 * field whose setter the subclass supplies.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import com.quadaro.meistertask.features.task.sectionlist.adapter.SectionAdapterViewModel;

public abstract class SectionAdapterBinding extends androidx.databinding.ViewDataBinding {
    protected SectionAdapterViewModel mViewModel;

    protected SectionAdapterBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SectionAdapterViewModel viewModel);

}
