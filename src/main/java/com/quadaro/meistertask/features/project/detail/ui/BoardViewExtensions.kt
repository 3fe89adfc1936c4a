package com.quadaro.meistertask.features.project.detail.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.DragItemAdapter
import com.woxthebox.draglistview.DragItemRecyclerView
import com.woxthebox.draglistview.OpenDragItem

/*
 * Board members the project board calls that draglistview 1.7.3 lacks or hides.
 */

/** Adds a column of the adapter's items under the header; 1.7.3 names this addColumn. */
fun BoardView.addColumnList(adapter: DragItemAdapter<*, *>, header: View?, hasFixedItemSize: Boolean): DragItemRecyclerView =
    addColumn(adapter, header, null, hasFixedItemSize)

/**
 * Puts the view after the last column, replacing one put there before (clearBoard removes only the
 * item columns). It is not counted in columnCount.
 */
fun BoardView.addLastColumnView(view: View?) {
    val columnLayout = (getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
    while (columnLayout.childCount > columnCount) {
        columnLayout.removeViewAt(columnCount)
    }
    view?.let { columnLayout.addView(it) }
}

/** Moves a column with its header and list; 1.7.3 keeps this private as moveColumn. */
fun BoardView.switchColumn(fromIndex: Int, toIndex: Int) {
    BoardView::class.java.getDeclaredMethod("moveColumn", Int::class.java, Int::class.java).run {
        isAccessible = true
        invoke(this@switchColumn, fromIndex, toIndex)
    }
}

/** Marks the item with this id as drop target (-1: none); package-private in 1.7.3. */
fun DragItemAdapter<*, *>.setDropTargetId(id: Long) = OpenDragItem.setDropTargetId(this, id)
