/*
 * Exposes the section RecyclerView of a section-list layout and holds a SectionListViewModel. The
 * constructor stores the list after giving ViewDataBinding the root and slot count.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.task.sectionlist.viewmodel.SectionListViewModel;

public abstract class SectionListBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView sectionList;
    protected SectionListViewModel viewModel;

    protected SectionListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView sectionList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.sectionList = sectionList;
    }

}
