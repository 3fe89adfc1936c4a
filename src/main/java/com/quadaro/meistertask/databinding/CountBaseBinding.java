/*
 * Abstract base binding that holds a protected int count variable and declares no views of its
 * own.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class CountBaseBinding extends ViewDataBinding {
    // variables
    protected int count;
    protected CountBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
