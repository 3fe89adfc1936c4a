/*
 * Gathers every callback the project detail screen needs, for the board, section adapters, section
 * header and tasks, into one interface, so a single object can be handed to all of them.
 * Column-drag callbacks get empty bodies here.
 */
package com.quadaro.meistertask.projectdetail.ui

import android.view.View
import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAdapter
import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAdapterViewModel
import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAddAdapterViewModel
import com.quadaro.meistertask.features.project.detail.adapter.SectionTasksAdapter
import com.quadaro.meistertask.features.project.detail.ui.view.SectionHeaderView
import com.quadaro.meistertask.view.drag.TaskListener
import com.woxthebox.draglistview.BoardView

/**
 * Implementers must still supply every other callback of the listed listeners; only the three
 * column-drag ones have bodies here.
 */
interface SectionOverviewListener : View.OnClickListener,
    BoardView.BoardListener,
    SectionTasksAdapter.SectionActionListener,
    SectionOverviewAdapterViewModel.ItemClickListener,
    SectionOverviewAddAdapterViewModel.AddClickListener,
    SectionOverviewAdapter.OnAddItemSelectedListener,
    SectionHeaderView.SectionHeaderCallback,
    TaskListener {
    // draglistview 1.7.3 also reports column drags; sections are moved through the overview.
    override fun onColumnDragStarted(position: Int) {}
    override fun onColumnDragChangedPosition(oldPosition: Int, newPosition: Int) {}
    override fun onColumnDragEnded(fromPosition: Int, toPosition: Int) {}
}
