/*
 * Merges the like, item-click, task detail adapter, attachment and file picker callback interfaces
 * into one type, so a single implementer handles all of them.
 */
package com.quadaro.meistertask.taskdetail.contract

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.util.filepicker.FilePicker
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel

interface TaskDetailAdapterContract :
    TaskDetailAdapterActivityViewModel.LikeClickListener,
    TaskDetailAdapterActivityViewModel.ItemClickListener,
    TaskDetailAdapter.TaskDetailAdapterListener,
    AttachmentDetails,
    FilePicker.FilePickerCallback
