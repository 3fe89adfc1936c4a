/*
 * Grid layout manager that starts with one column and switches to six on every layout pass.
 */
package com.quadaro.meistertask.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VarColumnGridLayoutManager extends GridLayoutManager {

    public VarColumnGridLayoutManager(Context context) {
        super(context, 1);
    }

    private void applySixColumns() {
        setSpanCount(6);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Set before super so that this same pass already lays out six spans.
        applySixColumns();
        super.onLayoutChildren(recycler, state);
    }

}
