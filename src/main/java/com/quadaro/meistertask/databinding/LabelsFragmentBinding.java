/*
 * Abstract base for the labels fragment binding. It exposes a floating action button, an icon, two
 * title text views and a recycler view, and holds a click-listener variable and a LabelsViewModel.
 * Subclasses implement the two setters, and the getters return whatever the protected fields hold.
 * The static inflate methods build the binding from the fragment_label layout.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel;

public abstract class LabelsFragmentBinding extends ViewDataBinding {
    // views
    public final FloatingActionButton fab;
    public final ImageView iconView;
    public final TextView listSubtitleTextView;
    public final TextView listTitleTextView;
    public final RecyclerView recyclerView;
    // variables
    protected View.OnClickListener clickListener;
    protected LabelsViewModel viewModel;

    protected LabelsFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton fab
        , ImageView iconView
        , TextView listSubtitleTextView
        , TextView listTitleTextView
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.iconView = iconView;
        this.listSubtitleTextView = listSubtitleTextView;
        this.listTitleTextView = listTitleTextView;
        this.recyclerView = recyclerView;
    }
    /**
     * The parameter is named ClickHandler, but subclasses are expected to store it so that
     * getClickListener returns it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickHandler);
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    public abstract void setViewModel(@Nullable LabelsViewModel ViewModel);
    @Nullable
    public LabelsViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static LabelsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null
        // when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LabelsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_label into root. With attachToRoot false, root only supplies
        // layout parameters and the view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_label, root, attachToRoot, component);
    }

}
