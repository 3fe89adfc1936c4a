/*
 * Drives paging for a RecyclerView: each scroll checks how near the end the list is and calls
 * onLoadMore, then blocks further calls until the adapter's item count rises above the last
 * recorded total.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener() {

    private var previousTotal = 0

    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
        // The cast requires a LinearLayoutManager or a subclass of it.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // Fires when at most five rows remain beyond the visible ones, e.g. 50 items, 10 visible
        // and first visible 35 gives 40 <= 40.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + 5) {
            onLoadMore()
            loading = true
        }
    }

    abstract fun onLoadMore()
}
