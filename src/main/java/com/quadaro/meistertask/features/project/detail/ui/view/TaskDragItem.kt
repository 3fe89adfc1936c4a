package com.quadaro.meistertask.features.project.detail.ui.view

import android.content.Context
import com.woxthebox.draglistview.OpenDragItem

/**
 * The drag item of a task card on the board. The board moves it with setOffset while the columns
 * scale during a drag.
 */
class TaskDragItem(context: Context) : OpenDragItem(context)
