/*
 * Abstract binding that holds a nullable Integer badge count. Subclasses implement the setter, and
 * getBadgeCount returns whatever was last stored, or null before any value is set.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BadgeCountBaseBinding extends ViewDataBinding {
    // variables
    protected Integer badgeCount;

    protected BadgeCountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBadgeCount(Integer badgeCount);

    public Integer getBadgeCount() {
        return badgeCount;
    }
}
