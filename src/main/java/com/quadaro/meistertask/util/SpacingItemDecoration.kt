package com.quadaro.meistertask.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Use spacing for the decorator in px
 * @param spacing the space in px, applied for each side
 */
class SpacingItemDecoration(@Px private val spacing: Int, private val omitTrailing: Boolean = false) : RecyclerView.ItemDecoration() {

    /**
     * Use a dimension resource for the spacing
     */
    constructor(context: Context, @DimenRes spacing: Int, omitTrailing: Boolean) :
            this(context.resources.getDimensionPixelSize(spacing), omitTrailing)

    /**
     * Applies the spacing to the rect
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // With omitTrailing, the last two adapter positions get no spacing on any side. All others
        // get spacing on all four sides, so with 8px, neighbours end up 16px apart.
        if (omitTrailing &&
                adapter != null &&
                (childAdapterPosition == adapter.itemCount - 1 ||
                        childAdapterPosition == adapter.itemCount - 2)) {
            outRect.setEmpty()
        } else {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }
}
