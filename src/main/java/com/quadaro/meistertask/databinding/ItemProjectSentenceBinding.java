/*
 * Abstract base for a binding whose only state is a ProjectEditSentenceViewModel variable. It
 * declares no views and leaves setViewModel to subclasses.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditSentenceViewModel;

public abstract class ItemProjectSentenceBinding extends ViewDataBinding {
    // variables
    protected ProjectEditSentenceViewModel viewModel;

    protected ItemProjectSentenceBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable ProjectEditSentenceViewModel ViewModel);
}
