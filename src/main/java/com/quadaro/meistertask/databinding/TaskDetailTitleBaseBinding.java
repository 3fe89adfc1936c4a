package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel;

public abstract class TaskDetailTitleBaseBinding extends ViewDataBinding {
    // views
    public final EditText titleEditText;
    // variables
    protected TaskDetailAdapterTitleViewModel mViewModel;

    protected TaskDetailTitleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , EditText titleEditText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleEditText = titleEditText;
    }
    public abstract void setViewModel(@Nullable TaskDetailAdapterTitleViewModel ViewModel);
    /**
     * Returns the model last stored through a subclass's setViewModel. It is null before one is
     * set or after null is passed.
     */
    @Nullable
    public TaskDetailAdapterTitleViewModel getViewModel() {
        return mViewModel;
    }
}
