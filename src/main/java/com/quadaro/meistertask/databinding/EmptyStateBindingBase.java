/*
 * Declares the empty-state binding's title, subtitle and icon views and the EmptyStateData they
 * display. The subclass implements setEmptyState, and getEmptyState returns the last value stored
 * in mEmptyState, or null until the first set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meistertask.model.EmptyStateData;

public abstract class EmptyStateBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconImage;
    protected EmptyStateData mEmptyState;

    protected EmptyStateBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView subtitleText
        , TextView titleText
        , ImageView iconImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public abstract void setEmptyState(EmptyStateData emptyState);

    public EmptyStateData getEmptyState() {
        return mEmptyState;
    }

}
