/*
 * Shows the user's projects as an expandable list of groups whose rows can be reordered by
 * long-press drag, and opens a project or picks it as a task's target list on tap. Drag callbacks,
 * the expand and collapse listeners and the action-mode callbacks all share the fields actionMode,
 * actionModeCallback, ignoreFirstDragEvent and reloadAfterDrag. They also share the view model's
 * deferUpdates and hasPendingChanges flags. A drag that starts and ends without moving becomes an
 * edit selection with a rename and delete-or-archive menu. A drag that really moves an item closes
 * that menu and is handled as a reorder. Either path ends by restoring animations, the divider
 * decoration and the selection, and by reloading if changes arrived meanwhile.
 */
package com.quadaro.meistertask.features.projectlist.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ActionCallback
import app.dialog.YesNoDialog
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ProjectListBinding
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.projectlist.adapter.ProjectFolderListAdapter
import com.quadaro.meistertask.features.projectlist.adapter.ProjectFolderListDataProvider
import com.quadaro.meistertask.features.projectlist.viewmodel.ProjectListViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.meistertask.view.drag.ProjectListener
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.Role
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import java.util.HashSet
import timber.log.Timber
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

class ProjectListFragment : BaseViewModelFragment<ProjectListViewModel>(),
    RecyclerViewDragDropManager.OnItemDragEventListener,
    RecyclerViewExpandableItemManager.OnGroupExpandListener, RecyclerViewExpandableItemManager.OnGroupCollapseListener,
    ProjectListViewModel.ProjectListListener, ProjectListener {

    private lateinit var viewBinding: ProjectListBinding
    /**
     * Set when a group drag starts; while true, onItemDragPositionChanged leaves any action mode
     * open. onItemDragMoveDistanceUpdated clears it once the drag distance passes 32 either way.
     */
    private var ignoreFirstDragEvent = false
    /**
     * Set when a project drag starts without opening an action mode, so a later position change
     * still switches the adapter into edit mode; always cleared in onItemDragFinished.
     */
    private var reloadAfterDrag = false
    private var actionModeCallback: ActionModeCallback? = null
    private var actionMode: ActionMode? = null
    private lateinit var projectAdapter: ProjectFolderListAdapter
    /**
     * Holds the expandable-item manager that directly wraps projectAdapter.
     */
    private var dragManager: RecyclerViewExpandableItemManager? = null
    private var swipeManager: RecyclerViewTouchActionGuardManager? = null
    /**
     * Holds the drag-and-drop manager; it is created only outside the task-detail flow and wraps
     * the expandable wrapper.
     */
    private var expandableManager: RecyclerViewDragDropManager? = null
    /**
     * Outermost adapter of the wrapper chain, the one actually set on the RecyclerView.
     */
    private var wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private val recyclerViewLazy: RecyclerView get() = viewBinding.recyclerView
    /**
     * Lazy so the view model from createViewModel and the adapter from initViewModel share one
     * provider instance.
     */
    private val providerLazy: ProjectFolderListDataProvider by lazy { ProjectFolderListDataProvider(readConsiderPermissions()) }
    private val fragmentArgs by navArgs<ProjectListFragmentArgs>()

    /**
     * Mirrors the view model's hasPendingChanges; checked at every point where a drag or an action
     * mode ends, to decide whether to reload.
     */
    private val isReloadRequired: Boolean
        get() = viewModel.hasPendingChanges

    private val isFromTaskDetail: Boolean
        get() = arguments?.getBoolean(ARG_CALLED_FROM_TASK, false) ?: false

    /**
     * Reloads the adapter and clears the view model's hasPendingChanges once the reload calls
     * back.
     */
    private fun scheduleReload() {
        projectAdapter.reloadData {
            setEditingEnabled(false)
        }
    }

    private fun restoreAfterDrag() {
        // A zero move duration turns off the 250 set for group drags in onItemDragStarted, and the
        // collapse state requested for the drag is reset.
        viewBinding.recyclerView.itemAnimator?.moveDuration = 0
        projectAdapter.resetCollapseExpand()
    }

    private fun setupToolbar() {
        if (isFromTaskDetail) {
            enableToolbarBackButton()
            setToolbarTitleRes(R.string.select_list)
        }
    }

    private fun readConsiderPermissions(): Boolean {
        return arguments?.getBoolean(ARG_CONSIDER_PERMISSIONS, false) ?: false
    }

    /**
     * May be called before initViewModel has built the adapter; the isInitialized check drops such
     * calls.
     */
    override fun onDataChanged() {
        if (::projectAdapter.isInitialized) {
            projectAdapter.reloadData()
        }
    }

    // Life Cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DataBindingUtil.inflate<ProjectListBinding>(inflater, R.layout.fragment_project_list, container, false).apply {
            viewModel = this@ProjectListFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            // The loading binding gets the provider's hasItems value, read once at inflation.
            loading = providerLazy.hasItems
        }
        val root = viewBinding.root
        if (isFromTaskDetail) {
            root.setBackgroundResource(R.color.background_grouped)
        }
        return root
    }

    override fun onDestroyView() {
        // Releases the drag-and-drop, touch-guard and expandable managers before the adapter chain
        // is detached and released.
        expandableManager?.release()
        swipeManager?.release()
        dragManager?.release()

        // Clean up
        projectAdapter.cancelJobs()

        // Null out all adapters
        @Suppress("RedundantNullableReturnType")
        val recyclerView: RecyclerView? = viewBinding.recyclerView
        recyclerView?.let {
            it.itemAnimator = null
            it.adapter = null
        }
        // Releases every wrapper layer down to projectAdapter, so the fragment must not touch
        // wrappedAdapter afterwards until initViewModel runs again.
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
        wrappedAdapter = null

        // onDestroyView called last, all unbinds done
        super.onDestroyView()
    }

    override fun onItemDragStarted(position: Int) {
        Timber.d("onItemDragStarted :: $position")
        val recyclerView = viewBinding.recyclerView

        // Tells the view model to defer updates until setDragging(false) at the end of the drag or
        // the action mode.
        setDragging(true)

        // Leave edit mode while dragging
        projectAdapter.setDragEnabled(false)
        // Group rows collapse all groups and lose the divider while dragged, and always get the
        // plain menu. Project rows get the admin menu only for admins, and only when no action
        // mode is already open.
        if (providerLazy.isGroupPosition(position)) {

            // Animate item moves while dragging
            recyclerView.itemAnimator?.moveDuration = 250
            // Makes the first position change of a group drag keep the action mode open; see
            // onItemDragMoveDistanceUpdated.
            ignoreFirstDragEvent = true

            // Collapse all groups
            projectAdapter.requestCollapseReset()
            // Disable group item decoration
            recyclerView.removeItemDecoration(projectAdapter.getDividerDecoration())

            if (actionMode == null) {
                actionModeCallback = ActionModeCallback()
                (activity as? AppCompatActivity)?.let {
                    actionMode = it.startSupportActionMode(actionModeCallback!!)
                }
            }
        } else {
            // A null item starts no action mode and leaves reloadAfterDrag unchanged.
            val item = providerLazy.getItem(position) as Project?
            item?.let {
                // only admins can edit or delete a project
                if (actionMode == null && item.isCurrentUserRole(Role.Type.ADMIN)) {
                    actionModeCallback = AdminActionModeCallback()
                    (activity as? AppCompatActivity)?.let { compatActivity ->
                        actionMode = compatActivity.startSupportActionMode(actionModeCallback!!)
                    }
                } else {
                    // Reached for non-admins and when an action mode is already open, so a later
                    // move still enables edit mode.
                    reloadAfterDrag = true
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the menu on pause; whether the list is restored depends on the restore flag
        // already set on the callback.
        actionMode?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel(savedInstanceState)

        setupToolbar()
    }

    private fun setDragging(dragging: Boolean) {
        viewModel.deferUpdates = dragging
    }

    private fun setEditingEnabled(reload: Boolean) {
        viewModel.hasPendingChanges = reload
    }

    override fun onItemDragMoveDistanceUpdated(fromPosition: Int, toPosition: Int) {
        // Example: a distance of 40 or -33 clears the flag, while 20 leaves it set, so small
        // jitter during a group drag does not cancel the menu.
        if (toPosition > 32 || toPosition < -32) {
            ignoreFirstDragEvent = false
        }
    }

    override fun onItemDragPositionChanged(fromPosition: Int, toPosition: Int) {
        Timber.d("onItemDragPositionChanged :: $fromPosition    to: $toPosition" + "ignore first: " + ignoreFirstDragEvent)
        // A real move ends the edit selection. The action mode is finished without restoring,
        // because onItemDragFinished does that restoring for the dropped item.
        if (actionMode != null || reloadAfterDrag) {
            if (!ignoreFirstDragEvent) {
                actionModeCallback?.setRestoreOnDestroy(false)
                actionMode?.finish()

                // Mark adapter as edit mode
                projectAdapter.setDragEnabled(true)
            }
        }
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        val recyclerView = viewBinding.recyclerView

        // The saved state lets the expandable manager restore which groups were expanded.
        dragManager = RecyclerViewExpandableItemManager(savedInstanceState).apply {
            setOnGroupExpandListener(this@ProjectListFragment as RecyclerViewExpandableItemManager.OnGroupExpandListener)
            setOnGroupCollapseListener(this@ProjectListFragment as RecyclerViewExpandableItemManager.OnGroupCollapseListener)
        }

        // Setup our DataSource and Recycler adapter
        projectAdapter = ProjectFolderListAdapter(dragManager!!, providerLazy, this, isFromTaskDetail)

        wrappedAdapter = dragManager!!.createWrappedAdapter(projectAdapter)

        // In the task-detail picker the list is only expandable: no touch guard, no drag-and-drop,
        // and so no drag callbacks.
        if (!isFromTaskDetail) {
            // swipe manager
            swipeManager = RecyclerViewTouchActionGuardManager().apply {
                setInterceptVerticalScrollingWhileAnimationRunning(true)
                setEnabled(true)
            }

            expandableManager = RecyclerViewDragDropManager().apply {
                // Dragging starts only on long press, so taps and scrolls still reach the rows.
                setInitiateOnMove(false)
                setInitiateOnTouch(false)
                setInitiateOnLongPress(true)
                setOnItemDragEventListener(this@ProjectListFragment)
            }
            wrappedAdapter?.let {
                // The drag-and-drop wrapper goes around the expandable wrapper, so drag positions
                // arrive as flat list positions of that chain.
                wrappedAdapter = expandableManager?.createWrappedAdapter(it)
            }
        }

        try {
            swipeManager?.attachRecyclerView(viewBinding.recyclerView)
            expandableManager?.attachRecyclerView(viewBinding.recyclerView)
            dragManager?.attachRecyclerView(viewBinding.recyclerView)
        } catch (t: Throwable) {
        }


        // Only the outermost wrapper is set; the divider from projectAdapter is later removed and
        // re-added during drags.
        recyclerView.adapter = wrappedAdapter
        recyclerView.addItemDecoration(projectAdapter.getDividerDecoration())
    }

    override fun createViewModel(savedInstanceState: Bundle?): ProjectListViewModel {
        // Gets the same lazy provider as the adapter, plus this fragment as the listener for
        // onDataChanged and onItemsChanged.
        return ProjectListViewModel(providerLazy, isFromTaskDetail, this)
    }

    override fun onGroupExpand(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        // Only user taps are handled; programmatic expands from the manager return at once.
        if (!fromUser) {
            return
        }
        if (actionMode == null) {
            projectAdapter.expandGroup(groupPosition)
        } else {
            // While the menu is open, a tap on a group only moves the selection, and only when the
            // current selection is a folder.
            if (projectAdapter.isSelectedFolder()) {
                projectAdapter.selectGroupPosition(groupPosition)
            }
        }
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        if (result) {
            Timber.d("onItemDragFinished :: $fromPosition    to: $toPosition")
            // A null actionMode here means the drag really moved an item (the mode was finished on
            // move) or never opened one, so this is a finished reorder.
            if (actionMode == null) { // Project has been dropped
                // Restore animation
                restoreAfterDrag()
                // Restore group item decoration without adding it twice
                recyclerViewLazy.removeItemDecoration(projectAdapter.getDividerDecoration())
                // Removing first keeps the divider from being added twice when it was never taken
                // off, as in project drags.
                recyclerViewLazy.addItemDecoration(projectAdapter.getDividerDecoration())

                // Disable edit mode
                projectAdapter.setSelectedPosition(null)

                setDragging(false)
                if (isReloadRequired) {
                    scheduleReload()
                }
            } else { // Action mode active
                Timber.d("onItemDragFinished :: Activated Edit mode")

                val item = providerLazy.getItem(fromPosition)
                // Groups can be edited when the adapter allows it, projects only by admins
                var allowEdit = false
                // Fake groups never become editable, and projects are editable only for admins;
                // with no edit allowed, the action mode stays open without a selection.
                if (item is ProjectGroup && !item.isFakeGroup) {
                    allowEdit = true
                } else if (item is Project && item.isCurrentUserRole(Role.Type.ADMIN)) {
                    allowEdit = true
                }
                if (allowEdit) {
                    projectAdapter.setSelectedPosition(fromPosition)

                    // Refresh the action mode menu
                    actionMode?.invalidate()
                    // Arms the callback so that closing the menu later restores the list the same
                    // way a plain drop would.
                    actionModeCallback?.setRestoreOnDestroy(true)
                }
            }
            // Cleared on a successful drop; a failed drop clears it below.
            reloadAfterDrag = false
        } else {
            // A cancelled or failed drop ends the action mode and restores the list.
            actionModeCallback?.setRestoreOnDestroy(false)
            // Finishing happens with restore turned off, because the lines below do the restore
            // themselves.
            actionMode?.finish()
            projectAdapter.setDragEnabled(true)
            recyclerViewLazy.removeItemDecoration(projectAdapter.getDividerDecoration())
            recyclerViewLazy.addItemDecoration(projectAdapter.getDividerDecoration())
            restoreAfterDrag()
            projectAdapter.setSelectedPosition(null)
            setDragging(false)
            reloadAfterDrag = false
            if (isReloadRequired) {
                scheduleReload()
            }
        }
    }

    override fun onProjectSelected(project: Project) {
        // Taps on projects that are still syncing are ignored.
        if (project == null || project.isSyncInProgress()) {
            return
        }

        if (isFromTaskDetail) {
            // The navigation args carry a task-detail builder; its taskID is overwritten with the
            // view model's mainModelId before it is handed to the section list with the project's
            // remoteId.
            val args: TaskDetailViewModel.Builder = fragmentArgs.viewModelBuilder
            args.taskID = viewModel.mainModelId

            val next = ProjectListFragmentDirections.toSectionListFragment(
                args, project.remoteId
            )

            findNavController().navigate(next)
        } else {
            ProjectDetailActivity.start(requireActivity(), project)
        }
    }

    override fun onGroupCollapse(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        if (!fromUser) {
            return
        }
        if (actionMode == null) {
            projectAdapter.collapseGroup(groupPosition)
        } else {
            if (projectAdapter.isSelectedFolder()) {
                projectAdapter.selectGroupPosition(groupPosition)
            }
        }
    }

    /**
     * Returns without a dialog when nothing is selected. The hint uses account_name for folders
     * and folder_name otherwise.
     */
    private fun showRenameDialog(mode: ActionMode) {
        projectAdapter.getSelectedPosition() ?: return

        val item = projectAdapter.getSelectedName()
        val subText = context?.getString(if (projectAdapter.isSelectedFolder()) R.string.account_name else R.string.folder_name)

        // Open the rename Input Dialog
        YesNoDialog.newBuilder().run {
            setTitleRes(R.string.do_rename)
            setPositiveRes(R.string.save)
            setHint(subText as CharSequence?)
            setDefaultText(item)
            setInputListener(object : ActionCallback {
                override fun handle(input: String, context: Context) {
                    // Empty input closes nothing; the action mode stays open. A non-empty name is
                    // renamed only when the selection is a BaseMeisterModel, and the mode is then
                    // finished with restore on.
                    if (input.isNotEmpty()) {
                        val obj = projectAdapter.getSelectedItem()
                        if (obj is BaseMeisterModel) {
                            viewModel.renameSelectedItem(obj, input)
                        }
                        actionModeCallback?.setRestoreOnDestroy(true)
                        mode.finish()
                    }
                }
            })
            setNegativeRes(R.string.cancel)
            show(parentFragmentManager, "rename")
        }
    }

    override fun onItemsChanged(projectIds: HashSet<Long>) {
        if (::projectAdapter.isInitialized) {
            projectAdapter.notifyProjectsChanged(projectIds)
        }
    }

    /**
     * Picks the texts by selection type: folders get the delete_account title and question with
     * delete, and other items get do_delete with the archive question and archive.
     */
    private fun showListEntryDialog(mode: ActionMode) {
        projectAdapter.getSelectedPosition() ?: return

        val dialogTitle: Int
        val dialogMessage: Int
        val actionDone: Int
        if (projectAdapter.isSelectedFolder()) {
            dialogTitle = R.string.delete_account
            dialogMessage = R.string.delete_account_question
            actionDone = R.string.delete
        } else {
            dialogTitle = R.string.do_delete
            dialogMessage = R.string.archive_folder_question
            actionDone = R.string.archive
        }

        YesNoDialog.newBuilder().run {
            setTitleRes(dialogTitle)
            setMessageRes(dialogMessage)
            setPositiveRes(actionDone)
            setPositiveListener(DialogInterface.OnClickListener { dialog, which ->
                val obj = projectAdapter.getSelectedItem()
                if (obj is BaseMeisterModel) {
                    val context = requireContext()
                    viewModel.removeSelectedItem(obj, context)
                }
                // The list is restored even when the selection was not a BaseMeisterModel and
                // nothing was removed.
                actionModeCallback?.setRestoreOnDestroy(true)
                mode.finish()
            })
            show(parentFragmentManager, "listEntryAction")
        }
    }

    /**
     * Owns the menu shown for an edit selection; restoreOnDestroy decides whether closing the menu
     * also undoes the drag state.
     */
    private open inner class ActionModeCallback : ActionMode.Callback {
        private var restoreOnDestroy: Boolean = false

        fun setRestoreOnDestroy(restoreOnDestroy: Boolean) {
            this.restoreOnDestroy = restoreOnDestroy
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_abs_list, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false reports that the menu was not changed, so invalidate() after a drop
            // does not change the menu items here.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.getItemId()) {
                R.id.action_item_do_rename -> {
                    showRenameDialog(mode)
                    true
                }
                R.id.action_item_do_delete_or_archive -> {
                    showListEntryDialog(mode)
                    true
                }
                else -> {
                    false
                }
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Cleared first so that onGroupExpand, onGroupCollapse and onItemDragFinished see no
            // open action mode from here on.
            this@ProjectListFragment.actionMode = null

            // Read before setSelectedPosition(null) clears the selection; the divider is re-added
            // only when the selection was a folder.
            val mAcceptClick = projectAdapter.isSelectedFolder()
            if (restoreOnDestroy) {
                if (mAcceptClick) {
                    // Restore group item decoration
                    recyclerViewLazy.addItemDecoration(projectAdapter.getDividerDecoration())
                }
                restoreAfterDrag()
                // Disable edit mode
                projectAdapter.setSelectedPosition(null)
                setDragging(false)

                if (isReloadRequired) {
                    scheduleReload()
                }
            }
            // Dropping the callback means later setRestoreOnDestroy calls on actionModeCallback do
            // nothing until a new mode starts.
            actionModeCallback = null
        }
    }

    /**
     * Used only for admins dragging a project; it shares all behaviour with the base callback
     * except the menu text.
     */
    private inner class AdminActionModeCallback : ActionModeCallback() {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_abs_list, menu)

            val delete: MenuItem? = menu.findItem(R.id.action_item_do_delete_or_archive)
            // Shows archive instead of the default delete-or-archive title.
            delete?.setTitle(R.string.archive)

            return true
        }
    }

    companion object {

        private val ARG_CALLED_FROM_TASK = "isFromTaskDetail"
        private val ARG_CONSIDER_PERMISSIONS = "considerPermissions"

        /**
         * setRetain is applied through retainInstance; considerPermissions reaches the provider
         * through readConsiderPermissions when providerLazy is first used.
         */
        fun newInstance(considerPermissions: Boolean = false, setRetain: Boolean = false): ProjectListFragment {
            val fragment = ProjectListFragment()
            fragment.retainInstance = setRetain
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_CONSIDER_PERMISSIONS, considerPermissions)
            }
            return fragment
        }
    }
}
