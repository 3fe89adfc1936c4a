/*
 * Drives the icon picker screen: a six-column grid of icons grouped under full-width headers,
 * shown in the caller's color with the current icon preselected. The adapter reports taps through
 * onIndicatorSelected, which stores the chosen icon, and the hosting activity reads it through
 * getSelectedIcon when the user goes back. The selection starts as the icon passed in, so backing
 * out without a tap returns the original icon.
 */
package com.quadaro.meistertask.features.project.editsection.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.project.editsection.viewmodel.adapter.GroupedIconAdapter;
import com.quadaro.meistertask.features.project.editsection.viewmodel.adapter.IconAdapterViewModel;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;

public class SectionIconListViewModel extends RecyclerViewViewModel implements IconAdapterViewModel.IndicatorListener {

    private Activity activity;
    private int selectedIcon;
    private GroupedIconAdapter adapter;

    public SectionIconListViewModel(@Nullable Bundle savedInstanceState, Activity activity, int icon, int color) {
        super(savedInstanceState);
        this.activity = activity;
        this.selectedIcon = icon;
        this.adapter = new GroupedIconAdapter(this.activity, this);
        // The adapter gets the color and the starting icon so the current choice is shown at once.
        this.adapter.setColorAndIndicator(color, icon);
    }

    @Override protected AppCompatActivity getHostActivity() {
        // The cast assumes the host passed to the constructor is an AppCompatActivity.
        return (AppCompatActivity) this.activity;
    }

    @Override protected boolean hasHomeButton() {
        return true;
    }

    @Override protected RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        return adapter;
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager() {
        // Six spans per row; getSpanSize decides how many each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Adapt number of columns to the indicator (single icons) and the headers (all columns)
                return adapter.getItemViewType(position) == 2 ? 1 : 6;
            }
        });
        return layoutManager;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Override public void onIndicatorSelected(int indicator) {
        // Only remembers the choice; it is returned when the host activity reads getSelectedIcon
        // on back.
        this.selectedIcon = indicator;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
