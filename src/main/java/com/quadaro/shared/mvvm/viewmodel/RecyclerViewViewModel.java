package com.quadaro.shared.mvvm.viewmodel;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.shared.model.BaseMeisterModel;

public abstract class RecyclerViewViewModel<T extends BaseMeisterModel> extends BaseViewModel<T> {
    /**
     * Kept after onStop so onStart can attach again.
     */
    protected RecyclerView recyclerView;

    protected RecyclerViewViewModel() {}

    protected RecyclerViewViewModel(Bundle savedInstanceState) {
        super(savedInstanceState);
    }

    protected RecyclerViewViewModel(Bundle savedInstanceState, long itemID) {
        super(savedInstanceState, itemID);
    }

    protected RecyclerViewViewModel(Bundle savedInstanceState, long itemID, boolean saveCurrent) {
        super(savedInstanceState, itemID, saveCurrent);
    }

    /**
     * Attaches the viewmodel to a recyclerview
     *
     * @param recyclerView Recyclerview to attach
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        recyclerView.setAdapter(createAdapter(recyclerView));
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            // If getItemDecoration returns the same instance each time, removing it first stops
            // repeated attaches from stacking it.
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
        }

        onRecyclerViewAttached(recyclerView);
    }

    /**
     * Will be called when the recyclerview was attached to the viewmodel
     *
     * @param recyclerView Recyclerview that got attached
     */
    public void onRecyclerViewAttached(RecyclerView recyclerView) {}

    /**
     * Give the Recyclerview Layout Manager for this viewmodel
     *
     * @return Layout Manager for recyclerview
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Optional ItemDecoration for the recyclerview
     *
     * @return Item Decoration for recyclerview or null
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     *
     * @return Adapter for the recyclerview
     */
    protected abstract RecyclerView.Adapter createAdapter(RecyclerView recyclerView);

    @Override
    public void onStart() {
        super.onStart();

        // Attach on start if possible
        if(recyclerView != null && recyclerView.getAdapter() == null) {
            // A new adapter and layout manager are created on every reattach.
            attachRecyclerView(recyclerView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Detach the adapter on stop
        if(recyclerView != null) {
            // Only the adapter is dropped. The view reference stays, so onStart's null-adapter
            // check triggers a reattach.
            recyclerView.setAdapter(null);
        }
    }
}
