/*
 * Abstract base for a layout bound to a GlobalSuggestionViewModel: it keeps the model in a
 * protected field for the concrete binding and exposes it through a getter, while the subclass's
 * setViewModel decides how views are updated.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel;

public abstract class GlobalSuggestionBinding extends ViewDataBinding {

    @Nullable
    protected GlobalSuggestionViewModel viewModel;

    protected GlobalSuggestionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable GlobalSuggestionViewModel viewModel);

    @Nullable
    public GlobalSuggestionViewModel getViewModel() {
        return viewModel;
    }
}
