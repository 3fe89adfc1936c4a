/*
 * Abstract binding base for a row that shows a RecurringTaskPrefsLine. It keeps the item and a
 * click listener that subclasses set through the abstract setters, plus a public view passed in
 * separately from the binding root.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.recurring.entity.RecurringTaskPrefsLine;

public abstract class ItemBinding extends ViewDataBinding {

    protected RecurringTaskPrefsLine item;
    protected View.OnClickListener clickListener;
    @NonNull
    public final View root;

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount, View root1) {
        super(bindingComponent, root, localFieldCount);

        // Filled from root1, not from the root given to the superclass, so the two can be
        // different views.
        this.root = root1;

    }

    /** The divider above the row: the view bound as root. */
    @NonNull
    public View getTopSeparator() {
        return root;
    }

    public abstract void setItem(RecurringTaskPrefsLine item);

    public RecurringTaskPrefsLine getItem() {
        return this.item;
    }

    /**
     * Only declared here; the subclass stores the listener that getClickListener returns.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

}
