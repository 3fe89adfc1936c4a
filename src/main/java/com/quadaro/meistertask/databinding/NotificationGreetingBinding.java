/*
 * Abstract data-binding holder that keeps one LinearLayout from the layout as container. A
 * concrete subclass must implement setViewModel, and the protected mViewModel field is left for it
 * to fill.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationGreetingViewModel;

public abstract class NotificationGreetingBinding extends ViewDataBinding {
    public final LinearLayout container;
    protected NotificationGreetingViewModel mViewModel;

    /**
     * Only stores the layout passed in; no model is attached until setViewModel is called.
     */
    protected NotificationGreetingBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.container = linearLayout;
    }

    public abstract void setViewModel(NotificationGreetingViewModel viewModel);
}
