/*
 * Abstract base for a binding that exposes a single progress bar and holds an ObservableBoolean
 * loading flag. setLoadingState is left to subclasses, and getLoadingState returns the stored
 * flag.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    // views
    public final ProgressBar progressBar;
    // variables
    protected androidx.databinding.ObservableBoolean loadingState;

    protected LoadingBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
    /**
     * The parameter is named ViewModel, but the value it carries is the loading flag kept in
     * loadingState.
     */
    public abstract void setLoadingState(@Nullable androidx.databinding.ObservableBoolean ViewModel);
    @Nullable
    public androidx.databinding.ObservableBoolean getLoadingState() {
        return loadingState;
    }
}
