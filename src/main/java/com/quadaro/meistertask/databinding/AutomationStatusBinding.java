/*
 * Abstract data-binding holder that keeps three image views from a status layout as left, center
 * and right icons. The four text views passed to the constructor are not stored, so callers can
 * reach only the icons.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationStatusViewModel;

public abstract class AutomationStatusBinding extends ViewDataBinding {

    public final ImageView iconCenter;

    public final ImageView iconLeft;

    public final ImageView iconRight;
    protected AutomationStatusViewModel viewModel;

    /**
     * Argument order decides the fields: the first image view becomes iconLeft, the second
     * iconCenter and the third iconRight.
     */
    protected AutomationStatusBinding(Object obj, View view, int localFieldCount, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, localFieldCount);
        this.iconLeft = imageView;
        this.iconCenter = imageView2;
        this.iconRight = imageView3;
    }
}
