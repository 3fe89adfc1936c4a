/*
 * Declares the binding for a layout rooted in a LinearLayout with one variable, a click listener.
 * A concrete subclass stores the listener through setClickListener, and getClickListener returns
 * whatever was last stored.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActionLayoutBinding extends ViewDataBinding {
    // views
    public final LinearLayout rootLayout;
    // listeners
    protected View.OnClickListener clickListener;

    protected ActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
