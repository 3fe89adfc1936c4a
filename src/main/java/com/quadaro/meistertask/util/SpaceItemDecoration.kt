package com.quadaro.meistertask.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space pixels between the items of a list or grid. With includeEdge the same space also
 * runs along the outer edges; without it the items touch the edges.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    @Px private val space: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Each column gets its share of the gaps, so all cells keep the same width. For 3
            // columns with edges and 30px: left/right are 30/10, 20/20, 10/30.
            val params = view.layoutParams as GridLayoutManager.LayoutParams
            val spanCount = layoutManager.spanCount
            val column = params.spanIndex
            val columnEnd = column + params.spanSize
            val firstRow = layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
            if (includeEdge) {
                outRect.left = space - column * space / spanCount
                outRect.right = columnEnd * space / spanCount
                outRect.top = if (firstRow) space else 0
                outRect.bottom = space
            } else {
                outRect.left = column * space / spanCount
                outRect.right = space - columnEnd * space / spanCount
                outRect.top = if (firstRow) 0 else space
            }
            return
        }
        val horizontal = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val leading = if (position > 0 || includeEdge) space else 0
        val trailing = if (includeEdge && position == state.itemCount - 1) space else 0
        val side = if (includeEdge) space else 0
        if (horizontal) {
            outRect.set(leading, side, trailing, side)
        } else {
            outRect.set(side, leading, side, trailing)
        }
    }
}
