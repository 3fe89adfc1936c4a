/*
 * Abstract binding base for a custom field types list screen. It exposes an icon, a title, a
 * subtitle and a RecyclerView as public final views handed in by the subclass constructor, and it
 * holds a ListCustomFieldTypesViewModel set through the abstract setModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel;

public abstract class ListCustomFieldTypesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RecyclerView list;

    /**
     * Null until a subclass's setModel stores a model; this class never reads it.
     */
    protected ListCustomFieldTypesViewModel model;

    protected ListCustomFieldTypesBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, TextView subtitle, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        // All four views are fixed at construction, so callers may keep references to them for the
        // binding's lifetime.
        this.list = list;

    }

    public abstract void setModel(ListCustomFieldTypesViewModel model);

}
