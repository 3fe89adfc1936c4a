package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.search.viewmodel.adapter.MultilineHeaderViewModel;

/**
 * Abstract base binding that holds only a protected MultilineHeaderViewModel variable. It stores
 * no views and declares no setter or getter for the model.
 */
abstract public class MultilineHeaderBinding extends ViewDataBinding {
    // variables
    protected MultilineHeaderViewModel viewModel;
    protected MultilineHeaderBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
