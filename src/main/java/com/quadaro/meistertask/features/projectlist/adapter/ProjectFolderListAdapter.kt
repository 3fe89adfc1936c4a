/*
 * Binds the groups and projects of a ProjectFolderListDataProvider into an expandable, draggable
 * RecyclerView, with group headers and project rows inflated through data binding. Counts, stable
 * ids and items all come from the provider, while a RecyclerViewExpandableItemManager holds what
 * is actually expanded on screen; resetCollapseExpand brings the manager in line with each group's
 * expanded flag, or with expandAll. Reloads are launched on an IO-backed coroutine scope but do
 * all their work on the main thread: provider reload, full notify, expand-state reset, then the
 * caller's callback. Selection is one flat position that binding, the getters and the divider
 * decoration all read, and cancelJobs cancels the scope's job so later reloads no longer run.
 */
package com.quadaro.meistertask.features.projectlist.adapter

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.PendingChangesManager
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ProjectAdapterHeaderBinding
import com.quadaro.meistertask.databinding.ProjectItemBinding
import com.quadaro.meistertask.util.DensityUtil
import com.quadaro.meistertask.view.drag.ProjectListener
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import timber.log.Timber
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter

class ProjectFolderListAdapter(
        private val expandableItemManager: RecyclerViewExpandableItemManager,
        private val dataProvider: ProjectFolderListDataProvider,
        private val listener: ProjectListener,
        private val expandAll: Boolean) : AbstractExpandableItemAdapter<ProjectFolderListAdapter.GroupViewHolder, ProjectFolderListAdapter.ProjectViewHolder>(),
        ExpandableDraggableItemAdapter<ProjectFolderListAdapter.GroupViewHolder, ProjectFolderListAdapter.ProjectViewHolder>, CoroutineScope {

    /**
     * Flat position across headers and rows, as understood by dataProvider.getItem and
     * isGroupPosition, or null when nothing is selected.
     */
    private var selectedPosition: Int? = null

    /**
     * Gate for onMoveGroupItem and onMoveChildItem; while false, drag callbacks reach the adapter
     * but the data is left unchanged.
     */
    private var dragEnabled = false
    /**
     * Set by requestCollapseReset and cleared by resetCollapseExpand; its value at bind time is
     * handed to each ProjectAdapterViewModel.
     */
    private var resetPending = false

    /**
     * A SupervisorJob, so one failed reload does not cancel the scope for the next; cancelJobs
     * cancels it for good.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    private val dividerDecoration = FolderDividerDecoration()

    init {
        // The provider supplies the ids through getGroupId and getItemId, and the expandable
        // manager relies on them to track rows across reloads.
        setHasStableIds(true)
        // Starts an asynchronous load as soon as the adapter is built, so the list is empty until
        // the main-thread block in reloadData has run.
        reloadData()
    }

    // Number of groups
    override fun getGroupCount(): Int {
        return dataProvider.getGroupCount()
    }

    fun requestCollapseReset() {
        this.resetPending = true
    }

    fun getSelectedItem(): Any? {
        if(selectedPosition != null) {
            // The stored position is a flat index, so this may return a ProjectGroup as well as a
            // Project.
            return getItem(selectedPosition!!)
        }
        return null
    }

    fun getSelectedPosition(): Int? {
        return selectedPosition
    }

    fun getDividerDecoration(): FolderDividerDecoration {
        return dividerDecoration
    }

    fun getSelectedName(): String {
        val selectedItem = getSelectedItem()
        return when (selectedItem) {
            is ProjectGroup -> selectedItem.name
            is Project -> selectedItem.name
            else -> ""
        }
    }

    fun isSelectionBlocked(): Boolean {
        // True when nothing is selected or when the selection is a folder header rather than a
        // project.
        return isSelectedFolder() || selectedPosition == null
    }

    fun isSelectedFolder(): Boolean {
        // A null selection counts as "not a folder".
        return selectedPosition?.let { isGroupAt(it) } ?: false
    }

    private fun isGroupAt(pos: Int): Boolean {
        //If the position asked for is a group position then return true otherwise false
        return dataProvider.isGroupPosition(pos)
    }

    fun cancelJobs() {
        job.cancel()
    }

    fun setDragEnabled(dragEnabled: Boolean) {
        this.dragEnabled = dragEnabled
    }

    override fun onBindGroupViewHolder(holder: GroupViewHolder, groupPosition: Int, viewType: Int) {
        val group = dataProvider.getGroup(groupPosition)
        // Header rows take both expandAll and the group's saved expanded flag, plus whether this
        // group is the current selection.
        holder.binding.viewModel = ProjectAdapterHeaderViewModel(group, expandAll, group.expanded, isSelected(group))
        holder.binding.executePendingBindings()
    }

    override fun onBindChildViewHolder(holder: ProjectViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val project = dataProvider.getProject(groupPosition, childPosition)
        // The first argument is always null here; resetPending is read at bind time, so rows bound
        // before resetCollapseExpand runs see true.
        holder.binding.viewModel = ProjectAdapterViewModel(
                null,
                project,
                listener,
                expandAll,
                resetPending,
                isSelected(project))
        holder.binding.executePendingBindings()
    }

    private fun isSelected(item: Any?): Boolean {
        // Looks up the item at the selected flat position and compares it with equals; a null
        // item, a null selection or a null lookup all give false.
        return item?.let { it -> selectedPosition?.let { pos->dataProvider.getItem(pos)?.equals(it) } ?: false } ?: false
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val itemBinding = DataBindingUtil.inflate<ProjectAdapterHeaderBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.adapter_project_header,
                        parent,
                        false
                )
        return GroupViewHolder(itemBinding)
    }

    // Only groups with a name qualify
    override fun onCheckGroupCanStartDrag(holder: GroupViewHolder, groupPosition: Int, x: Int, y: Int): Boolean {
        val group = dataProvider.getGroup(groupPosition)
        // Null and empty names both count as unnamed.
        return !group.name.isNullOrEmpty()
    }

    // Only groups with a name qualify
    override fun onCheckCanExpandOrCollapseGroup(holder: GroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        val group = dataProvider.getGroup(groupPosition)
        return !group.name.isNullOrEmpty()
    }

    override fun onGetGroupItemDraggableRange(holder: GroupViewHolder, groupPosition: Int): ItemDraggableRange? {
        // Allows group drags from index 0 through the second-to-last group, so the last group can
        // never be moved or passed; with 5 groups the range is 0 to 3.
        return ItemDraggableRange(0, getGroupCount() - 2)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val itemBinding = DataBindingUtil.inflate<ProjectItemBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.adapter_project,
                        parent,
                        false
                )
        return ProjectViewHolder(itemBinding)
    }

    override fun onGetChildItemDraggableRange(holder: ProjectViewHolder, groupPosition: Int, childPosition: Int): ItemDraggableRange? {
        // Null puts no range limit on child drags, and onCheckChildCanStartDrag and
        // onCheckChildCanDrop accept every case.
        return null
    }

    override fun onChildDragFinished(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int, mayChangeAnimations: Boolean) {}

    override fun onChildDragStarted(fromGroupPosition: Int, toGroupPosition: Int) {

    }

    override fun onCheckChildCanDrop(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int): Boolean {
        return true
    }

    override fun onCheckChildCanStartDrag(holder: ProjectViewHolder, groupPosition: Int, x: Int, y: Int, dragObject: Int): Boolean {
        return true
    }

    override fun onGroupDragFinished(groupPosition: Int, childPosition: Int, result: Boolean) {

    }

    override fun onCheckGroupCanDrop(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        // One view type each for groups and children, so onCreate*ViewHolder ignores viewType.
        return 0
    }

    override fun onGroupDragStarted(groupPosition: Int) {}

    override fun getGroupItemViewType(groupPosition: Int): Int {
        return 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return dataProvider.getGroupId(groupPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return dataProvider.getItemId(groupPosition, childPosition)
    }

    override fun getChildCount(groupPosition: Int): Int {
        return dataProvider.getProjectCount(groupPosition)
    }

    fun getItem(position: Int): Any? {
        return dataProvider.getItem(position)
    }

    // Moves a group and reloads the data
    override fun onMoveGroupItem(
            fromGroupPosition: Int,
            toGroupPosition: Int
    ) {
        // The provider is changed and reloaded on the main thread later via reloadData, and the
        // expand state is reset after that reload.
        if (dragEnabled) {
            dataProvider.moveGroup(fromGroupPosition, toGroupPosition)
            this.reloadData()
        }
    }

    // Moves a child item in the background
    override fun onMoveChildItem(
            fromGroupPosition: Int,
            fromChildPosition: Int,
            toGroupPosition: Int,
            toChildPosition: Int
    ) {
        if (dragEnabled) {
            // The child move finishes before this returns, so the drag binds from the moved data.
            // It is not followed by a reload here. Only the group move reloads.
            runBlocking {
                dataProvider.moveChildItem(
                        fromGroupPosition,
                        fromChildPosition,
                        toGroupPosition,
                        toChildPosition
                )
            }
        }
    }

    /**
     * Fake groups and groups with no projects are never marked collapsed; only the saved flag
     * changes, and the on-screen state follows at the next resetCollapseExpand.
     */
    fun collapseGroup(groupPosition: Int) {
        val group = dataProvider.getGroup(groupPosition)
        if (group.isFakeGroup) return
        if (dataProvider.getProjectCount(groupPosition) == 0) return
        setGroupExpanded(group, false)
    }

    fun expandGroup(groupPosition: Int) {
        // Unlike collapseGroup, this applies no fake-group or empty-group check.
        setGroupExpanded(dataProvider.getGroup(groupPosition), true)
    }

    /**
     * Mutates the provider's group object in place, then queues it on a fresh
     * PendingChangesManager and calls saveAll right away.
     */
    private fun setGroupExpanded(group: ProjectGroup, expanded: Boolean) {
        val projectGroup = group
        projectGroup.expanded = expanded
        val mManager = PendingChangesManager()
        mManager.queueSave(projectGroup)
        mManager.saveAll()
    }

    fun resetCollapseExpand() {
        Timber.d("ResetCollapseExpand")
        resetPending = false
        // Runs once per group by index, so it must come after the provider reload that sets the
        // group count, as reloadData orders it.
        val groupCount = dataProvider.getGroupCount()
        // Resume Collapse and Expand state
        for (i in 0 until groupCount) {
            val group = dataProvider.getGroup(i)
            // expandAll overrides the saved flag; otherwise the manager is only told to change
            // state when it disagrees, which avoids redundant expand or collapse calls.
            if (expandAll || group.expanded) {
                if (!expandableItemManager.isGroupExpanded(i)) {
                    expandableItemManager.expandGroup(i)
                }
            } else {
                if (expandableItemManager.isGroupExpanded(i)) {
                    expandableItemManager.collapseGroup(i)
                }
            }
        }
    }

    fun setSelectedPosition(position: Int?) {
        selectedPosition = position
        // A full refresh because both the old and new selected rows must rebind to update
        // isSelected.
        notifyDataSetChanged()
    }

    fun reloadData(onDataReloaded: () -> Unit = {}) {
        //This is run on adapter creation and whenever a reload is requested
        Timber.d("Reload data")
        // The coroutine starts on the IO dispatcher but switches straight to Main, so provider
        // reload, notify and the callback all run on the main thread in this order.
        launch {
            withContext(Dispatchers.Main) {
                dataProvider.reloadData()
                notifyDataSetChanged()
                resetCollapseExpand()
                onDataReloaded()
            }
        }
    }

    /**
     * Notifies adapter of any positions that need updated given a projectId
     * Returns true if all needed updates could be done with this call
     * Returns false if not all changes needed could be done with this call
     */
    fun notifyProjectsChanged(projectIds: Set<Long>): Boolean {
        // A null or empty position list returns false without notifying anything.
        dataProvider.getPositionsForProjects(projectIds)?.let {
            if (it.isNotEmpty()) {
                it.forEach { index ->
                    val item = dataProvider.getItem(index)
                    if (item is Project) {
                        // Returns at the first inactive project; positions before it have already
                        // been notified while later ones have not, hence the false result.
                        if (item.status != Project.ProjectStatus.Active) return false
                        item.load()
                    }
                    notifyItemChanged(index)
                }
                return true
            }
        }
        return false
    }

    fun selectGroupPosition(groupPosition: Int?) {
        // Converts a group index to its flat position; a null groupPosition throws at the not-null
        // assertion.
        setSelectedPosition(dataProvider.getFlatPosition(groupPosition!!))
    }

    /**
     * Draws a divider under each visible row whose own adapter position and next position are both
     * non-group, i.e. only between two projects.
     */
    inner class FolderDividerDecoration : RecyclerView.ItemDecoration() {
        private var divider: Drawable? = null
        /**
         * -1 marks "not yet computed"; both the drawable and the 60dp value are cached on the
         * first draw.
         */
        private var dividerHeight = -1
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (divider == null) {
                divider = ContextCompat.getDrawable(parent.context, R.drawable.divider)
            }
            if (dividerHeight == -1) {
                dividerHeight = DensityUtil.dpToPx(60.0f, parent.context).toInt()
            }
            // The 60dp value is used as the left inset, so dividers start 60dp in and run to the
            // list's right edge.
            val dividerLeft = dividerHeight
            val dividerRight = parent.width
            // Stops before the last visible child, so nothing is drawn below it.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                var adapterIndex = parent.getChildAdapterPosition(child)
                if (!isGroupAt(adapterIndex) && !isGroupAt(adapterIndex + 1)) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val dividerTop =
                            child.bottom + params.bottomMargin + (child.translationY + 0.5f).toInt()
                    // With no drawable the height is 0 and the calls below are skipped by the safe
                    // calls.
                    val dividerBottom = dividerTop + (divider?.intrinsicHeight ?: 0)
                    divider?.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                    divider?.draw(c)
                }
            }
        }
    }

    class GroupViewHolder(val binding: ProjectAdapterHeaderBinding) : AbstractDraggableItemViewHolder(binding.root), ExpandableItemViewHolder {
        /**
         * The expandable item manager reads and writes these flags through the
         * ExpandableItemViewHolder methods below.
         */
        private val expandState: ExpandableItemState = ExpandableItemState()
        override fun getExpandStateFlags(): Int {
            return expandState.getFlags()
        }

        override fun setExpandStateFlags(expandState: Int) {
            this.expandState.setFlags(expandState)
        }

        override fun getExpandState(): ExpandableItemState = expandState
    }

    /**
     * Child rows add no expand state; they only carry their binding for onBindChildViewHolder.
     */
    class ProjectViewHolder(val binding: ProjectItemBinding) : AbstractDraggableItemViewHolder(binding.root)
}
