/*
 * Sets up a vertically scrolling RecyclerView screen for sections through the hooks of
 * RecyclerViewViewModel. That base class asks this class for its layout manager, adapter and item
 * decoration, and also asks whether back navigation and an options menu apply.
 */
package com.quadaro.meistertask.features.task.sectionlist.viewmodel;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.task.sectionlist.adapter.SectionListAdapter;
import com.quadaro.meistertask.util.BlankItemDecoration;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;

public class SectionListViewModel extends RecyclerViewViewModel {

    private Context context;
    private SectionListAdapter adapter;
    private BlankItemDecoration itemDecoration;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A LinearLayoutManager built with only a context lays rows out in a single vertical
        // column.
        return new LinearLayoutManager(context);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    @Override
    public boolean allowsBack() {
        return true;
    }

    @Override
    public boolean inflateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing the menu leaves this screen without option items, and the method still returns
        // true.
        menu.clear();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerView view) {
        // The view argument is ignored and the held adapter field is returned, so every call
        // yields the same instance.
        return adapter;
    }

}
