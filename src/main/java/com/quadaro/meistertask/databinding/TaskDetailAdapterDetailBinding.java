/*
 * Abstract base for a task-detail row bound to a TaskDetailAdapterDetailViewModel: it exposes the
 * icon view passed in by a subclass constructor and keeps the view model in a protected field,
 * which subclasses set in setViewModel and getViewModel returns.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterDetailViewModel;

public abstract class TaskDetailAdapterDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @Nullable
    protected TaskDetailAdapterDetailViewModel viewModel;

    /**
     * The rootLayout argument is accepted but not stored; only iconView is kept as a field.
     */
    protected TaskDetailAdapterDetailBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , LinearLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setViewModel(@Nullable TaskDetailAdapterDetailViewModel viewModel);

    @Nullable
    public TaskDetailAdapterDetailViewModel getViewModel() {
        return viewModel;
    }
}
