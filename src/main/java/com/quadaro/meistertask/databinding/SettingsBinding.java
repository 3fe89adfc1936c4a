/*
 * Abstract data-binding holder that keeps four of the views passed to its constructor: the
 * content, header and footer layouts and a title text. getViewModel returns the viewModel field,
 * which this class never assigns; setViewModel is left to a concrete subclass.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.settings.g.PlanViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final TextView titleText;
    protected PlanViewModel viewModel;

    /**
     * Argument positions decide the fields: the first LinearLayout becomes contentLayout, the
     * first ConstraintLayout headerLayout, the second LinearLayout footerLayout and the second
     * TextView titleText. The remaining views are not stored.
     */
    protected SettingsBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout, View view2, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ConstraintLayout constraintLayout2, View view3, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.contentLayout = linearLayout;
        this.headerLayout = constraintLayout;
        this.footerLayout = linearLayout2;
        this.titleText = textView2;
    }

    public abstract void setViewModel(PlanViewModel planViewModel);

    public PlanViewModel getViewModel() {
        return viewModel;
    }
}
