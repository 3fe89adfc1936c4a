/*
 * Shows a task's attachments in a view pager, opened at the position given in the navigation
 * arguments. The attachments come from the task detail view model. The fragment listens to
 * attachment download results and upload queue changes for as long as its view exists. Each event
 * carries a file id, and only the pager child tagged with that id refreshes its action button.
 * Listeners are added in onViewCreated and removed in onDestroyView, so each view instance
 * registers exactly once.
 */
package com.quadaro.meistertask.features.task.attachment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.attachments.pager.AttachmentPagerAdapter
import com.quadaro.meistertask.databinding.BaseAttachmentOverviewBinding
import com.quadaro.meistertask.features.task.attachment.ui.customview.AttachmentItemView
import com.quadaro.meistertask.features.task.attachment.ui.customview.AttachmentOverviewViewpager
import com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.AttachmentManager
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import app.util.UploadManager
import app.util.UploadableFile
import java.io.File

class AttachmentOverviewFragment : BaseViewModelFragment<TaskDetailViewModel>(),
    AttachmentManager.AttachmentListener, UploadManager.UploadListener {

    private val fragmentArgs: AttachmentOverviewFragmentArgs by navArgs()
    private var attachmentModel: AttachmentOverviewModel? = null
    /**
     * Lazy, so the navigation arguments are read on first use rather than at construction.
     */
    private val position by lazy { fragmentArgs.position }
    private val pagerAdapter = AttachmentPagerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<BaseAttachmentOverviewBinding>(inflater, R.layout.fragment_attachment_overview, container, false)
        // The binding takes whatever attachmentModel holds at inflation time, and nothing here
        // assigns that field.
        binding.viewModel = attachmentModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Meistertask.attachmentUtils.removeListener(this)
        UploadManager.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableToolbarBackButton()
        setToolbarTitleRes(R.string.attachment_overview)
        loadAttachments()
        // Registered after the pager is configured, and undone in onDestroyView.
        Meistertask.attachmentUtils.addListener(this)
        UploadManager.addListener(this)
        view.findViewById<AttachmentOverviewViewpager>(ViewIdResources.viewpager).apply {
            adapter = pagerAdapter
        }
    }

    private fun loadAttachments() {
        viewModel.loadAttachments { attachments ->
            pagerAdapter.setAttachments(attachments)
            // The view may already be gone when the callback returns, hence the safe calls; the
            // jump is made without animation and only after the adapter has its data, so the
            // position can be valid.
            view?.findViewById<AttachmentOverviewViewpager>(ViewIdResources.viewpager)?.setCurrentItem(position, false)
        }
    }

    override fun onFailed(taskFileId: Long) {
        refreshAttachmentView(taskFileId)
    }

    override fun onDownloaded(taskFileId: Long, file: File) {
        refreshAttachmentView(taskFileId)
    }

    override fun onUploadQueued(uploadable: UploadableFile) {
        // Upload events use the uploadable's remote id, so they match the same tags as download
        // events.
        refreshAttachmentView(uploadable.remoteId)
    }

    override fun onUploadFinished(uploadable: UploadableFile, deleted: Boolean) {
        refreshAttachmentView(uploadable.remoteId)
    }

    override fun onUploadRemoved(uploadable: UploadableFile) {
        refreshAttachmentView(uploadable.remoteId)
    }

    /**
     * Finds the child whose tag equals the boxed Long id. If no child matches, or the match is not
     * an AttachmentItemView, nothing happens. The call needs the view to exist.
     */
    private fun refreshAttachmentView(taskFileId: Long) {
        (requireView().findViewById<AttachmentOverviewViewpager>(ViewIdResources.viewpager).findViewWithTag<View>(taskFileId) as? AttachmentItemView)?.updateActionButton()
    }

    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel = fragmentArgs.viewModelBuilder.build()
}
