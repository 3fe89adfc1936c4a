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
 * Combines every click, board and section callback, so one object can be handed to all section
 * overview views and adapters.
 */
interface SectionOverviewListener : View.OnClickListener,
    BoardView.BoardListener,
    SectionTasksAdapter.SectionActionListener,
    SectionOverviewAdapterViewModel.ItemClickListener,
    SectionOverviewAddAdapterViewModel.AddClickListener,
    SectionOverviewAdapter.OnAddItemSelectedListener,
    SectionHeaderView.SectionHeaderCallback,
    TaskListener
