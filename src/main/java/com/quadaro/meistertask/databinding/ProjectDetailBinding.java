/*
 * Abstract data-binding base for the project detail screen. It exposes the app bar, board view,
 * placeholder, floating action button, filter container, section overview list and its container,
 * and the toolbar to callers, and holds a click handler and a ProjectDetailViewModel. Subclasses
 * implement both setters; each getter returns the value last stored, or null before any.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel;
import com.woxthebox.draglistview.BoardView;

public abstract class ProjectDetailBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final BoardView boardView;
    public final View placeholderView;
    public final FloatingActionButton fab;
    public final FrameLayout filterContainer;
    public final RecyclerView sectionOverview;
    public final LinearLayout sectionOverviewContainer;
    public final Toolbar toolbar;
    protected View.OnClickListener mClickHandler;
    protected ProjectDetailViewModel mViewModel;

    /**
     * Parameter names differ from the fields they fill: containerLayout becomes filterContainer,
     * recyclerView becomes sectionOverview and footerLayout becomes sectionOverviewContainer;
     * content is received without being kept as a field.
     */
    protected ProjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
        BoardView boardView, View placeholderView, FloatingActionButton fab, FrameLayout containerLayout,
        FrameLayout content, RecyclerView recyclerView, LinearLayout footerLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBar;
        this.boardView = boardView;
        this.placeholderView = placeholderView;
        this.fab = fab;
        this.filterContainer = containerLayout;
        this.sectionOverview = recyclerView;
        this.sectionOverviewContainer = footerLayout;
        this.toolbar = toolbar;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    public abstract void setViewModel(ProjectDetailViewModel viewModel);

    public ProjectDetailViewModel getViewModel() {
        return mViewModel;
    }

}
