/*
 * Abstract base holding the TaskHeaderAdapterViewModel for a task header layout. It declares no
 * views and no setter, so the concrete binding defines how the model is set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.TaskHeaderAdapterViewModel;

public abstract class TaskHeaderBaseBinding extends ViewDataBinding {
    // variables
    protected TaskHeaderAdapterViewModel taskHeaderViewModel;

    protected TaskHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
