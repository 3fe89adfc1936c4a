/*
 * Shows a task's detail screen as a RecyclerView list of rows, with a loading row always last.
 * setContent stores the incoming rows and applies the saved activity filter. The filter may drop
 * ActivityModel rows of type 1 and swaps a header title in place, then the whole list is redrawn.
 * onBindViewHolder gives each binding its own view model and enables editing from the role, the
 * archived and completed state and the project state, all read live from TaskDetailViewModel.
 * ItemDragCallback, attached by attachToRecyclerView, reorders checklist items and whole
 * checklists, shifting the viewModel's checklistBounds in place and saving the result before
 * reloading content through the viewModel.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.util.KeyboardUtils
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AdapterViewModelBinding
import com.quadaro.meistertask.databinding.AttachmentItemBinding
import com.quadaro.meistertask.databinding.ChecklistItemBinding
import com.quadaro.meistertask.databinding.CustomFieldBinding
import com.quadaro.meistertask.databinding.LoadingBinding
import com.quadaro.meistertask.databinding.TaskDetailAdapterActivityBinding
import com.quadaro.meistertask.databinding.TaskDetailAdapterDetailBinding
import com.quadaro.meistertask.databinding.TaskDetailAdapterStatusBinding
import com.quadaro.meistertask.databinding.TaskDetailAdapterTimeTrackingBinding
import com.quadaro.meistertask.databinding.TaskDetailAddChecklistItemBinding
import com.quadaro.meistertask.databinding.TaskDetailAddCommentBinding
import com.quadaro.meistertask.databinding.TaskDetailLabelsBinding
import com.quadaro.meistertask.databinding.TaskDetailNotesBaseBinding
import com.quadaro.meistertask.databinding.TaskDetailSubscribersBinding
import com.quadaro.meistertask.databinding.TaskDetailTitleBaseBinding
import com.quadaro.meistertask.databinding.AddAttachmentBaseBinding
import com.quadaro.meistertask.databinding.BaseTaskDetailAssigneeBinding
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.AddChecklistItemData
import com.quadaro.meistertask.model.HeaderItem
import com.quadaro.meistertask.model.TaskDetailItem
import com.quadaro.meistertask.taskdetail.contract.TaskDetailAdapterContract
import com.quadaro.meistertask.util.AppSettings
import com.quadaro.meistertask.util.toolbar.SharedSettings
import com.quadaro.meistertask.view.FocusControlEditText
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel
import com.quadaro.meistertask.view.viewholders.BindingViewHolder
import com.quadaro.meistertask.view.viewholders.ContentViewHolder
import com.quadaro.meistertask.view.viewholders.ItemBindingViewHolder
import com.quadaro.meistertask.view.viewholders.PlainViewHolder
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.CustomFieldValue
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.math.abs
import timber.log.Timber

/**
 * RecyclerView adapter for the rows of the task detail screen.
 *
 * @param focusTitleOnCreate should focus on task title when its view holder is created
 */
class TaskDetailAdapter(
    private val context: Context,
    private val focusTitleOnCreate: Boolean,
    private val viewModel: TaskDetailViewModel,
    private val listeners: TaskDetailAdapterContract,
    private val lifecycle: Lifecycle,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Represents Filter mode
     */
    sealed class FilterMode {
        object AllItems : FilterMode()
        object ConversationsOnly : FilterMode()
        object ActivityOnly : FilterMode()
    }

    /**
     * Unfiltered rows from the last setContent call; applyContentList rebuilds the displayed list
     * from these when filter mode 0 is chosen.
     */
    private var sourceItems = listOf<AdapterRow>()

    /**
     * Rows actually displayed, indexed by adapter position; the drag callback swaps and removes
     * entries here directly, so it can differ from sourceItems until the next reload.
     */
    private var items = mutableListOf<AdapterRow>()

    /**
     * Maps a header title to the text it should show; replaceTitle keeps it to one direction
     * between the activity and conversations titles, and it is applied each time the list is
     * rebuilt.
     */
    private val titleReplacements = HashMap<String, String>()

    /**
     * For each checklist, [0] is the adapter position of its first item and [1] of its last; the
     * array belongs to the viewModel and the drag code changes it in place, so shifts persist
     * until content is reloaded.
     */
    private val checklistBounds: Array<IntArray>
        get() = viewModel.checklistBounds
    private val taskRoleType: Role.Type
        get() = viewModel.taskRoleType
    /**
     * May be null; the status row dereferences it with !!, so a status row must only appear once a
     * task is loaded.
     */
    private val task: Task?
        get() = viewModel.task
    /**
     * Shared with every loading row binding, so flipping it shows or hides the spinner without
     * rebinding.
     */
    val loading: ObservableBoolean = ObservableBoolean(false)
    /**
     * 0 shows all rows and 1 filters; read once from shared preferences at construction, with the
     * AppSettings initial value as default, and kept in step with the stored value by
     * saveFilterMode.
     */
    private var filterMode: Int = SharedSettings.instance.sharedSettingsPrefs
        .getInt(context.getString(AppSettings.ResourceKey.filterActivities.resourceKey), AppSettings.ResourceKey.filterActivities.initialValue as Int)

    /**
     * Installed on header rows that have a menu; the conversations item selects mode 1 and any
     * other item falls back to mode 0, and the list is rebuilt before the choice is stored.
     */
    private val menuItemListener: (menuItem: MenuItem) -> Unit = {
        when (it.itemId) {
            R.id.menu_item_filter_conversations -> {
                applyFilter(1)
                saveFilterMode(1)
            }
            else -> {
                applyFilter(0)
                saveFilterMode(0)
            }
        }
    }

    /**
     * Check if task is archived
     */
    private val isTaskArchived: Boolean
        get() = viewModel.task?.getStatus()?.contains(Task.TaskStatus.Archived) == true

    /**
     * Check if task is completed
     */
    private val isTaskCompleted: Boolean
        get() = viewModel.task?.getStatus()?.contains(Task.TaskStatus.Completed) == true

    /**
     * Check if tasks project is archived to disable edit mode for archived projects
     */
    private val isProjectArchived: Boolean
        get() = viewModel.taskProject?.let { Project.ProjectStatus.valueOf(it.status_) == Project.ProjectStatus.Archived } == true

    /**
     * Stable ids let RecyclerView keep holders matched to rows across notifyDataSetChanged;
     * getItemId supplies the row id, or LOADING_ITEM_ID for the loading row.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * The replacements reach the displayed rows even though they are applied to a copy, because
     * the copy holds the same AdapterRow and HeaderItem objects and titles are changed in place.
     */
    private fun applyContentList() {
        val items = sourceItems.toMutableList() // copy of sourceItems
        applyTitleReplacements(items)
        this.items.clear()
        this.items.addAll(sourceItems)
        notifyDataSetChanged()
    }

    /**
     * apply() writes the preference asynchronously; the field is updated too so the next header
     * bind marks the matching menu item.
     */
    private fun saveFilterMode(filterMode: Int) {
        SharedSettings.instance.sharedSettingsPrefs.edit().putInt(
            context.getString(AppSettings.ResourceKey.filterActivities.resourceKey),
            filterMode
        ).apply()
        this.filterMode = filterMode
    }

    /**
     * One position more than there are rows, for the loading row; with no rows the count is 1 and
     * position 0 is the loading row.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * With 5 rows itemCount is 6, so position 5 returns LOADING_ITEM_ID and positions 0 to 4
     * return their row ids.
     */
    override fun getItemId(position: Int): Long {
        if (position == itemCount - 1) {
            return LOADING_ITEM_ID
        }
        return items[position].id
    }

    /**
     * The last position reports LOADING_TYPE; other positions report their row's view type, which
     * onCreateViewHolder maps to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return LOADING_TYPE
        }
        return items[position].viewType
    }

    /**
     * Dispatches first on holder class (header, activity, loading) and only then on binding type;
     * the more specific holder checks must come before the generic ViewHolder check.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemBindingViewHolder) {
            // The payload is assumed to be a HeaderItem; any other payload throws
            // ClassCastException here.
            val item = getItemAt(position) as HeaderItem
            holder.binding.viewModel = HeaderItemViewModel(null, item).apply {
                if (item.isWithMenu) {
                    menuClickListener = menuItemListener
                    // The selected menu item follows the current filter mode, so the header stays
                    // in step after a rebuild.
                    this.menuItemId = if (filterMode == 1) R.id.menu_item_filter_conversations else R.id.menu_item_filter_all
                }
            }
            // Flushes the binding now rather than on the next frame, so the row is measured with
            // its data.
            holder.binding.executePendingBindings()
            return
        }

        if (holder is BindingViewHolder) {
            val model = getItemAt(position) as ActivityModel
            val binding = holder.binding

            val viewModel = TaskDetailAdapterActivityViewModel(
                null,
                model,
                context,
                listeners,
                listeners,
                false
            )
            // Activity rows depend only on the role; archived and completed states do not disable
            // them.
            viewModel.isEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER)
            binding.viewModel = viewModel
            binding.executePendingBindings()
            return
        }

        if (holder is ContentViewHolder) {
            val binding = holder.binding
            binding.loadingState = loading
            binding.executePendingBindings()
            return
        }

        // Plain view holders and any other holder type have nothing to bind.
        if (holder !is ViewHolder) {
            return
        }

        holder.binding.let { viewBinding ->
            when (viewBinding) {
                // New set of view models for new binding
                is TaskDetailTitleBaseBinding -> {
                    // The title view model is created once per holder and observes the lifecycle;
                    // later binds only update task and enabled state, and onViewRecycled clears it
                    // so a recycled holder gets a fresh one.
                    if (viewBinding.taskDetailTitleViewModel == null) {
                        viewBinding.taskDetailTitleViewModel = TaskDetailAdapterTitleViewModel(
                            null,
                            task,
                            focusTitleOnCreate,
                            viewModel,
                            viewModel.isSafeToSaveTask
                        ).also {
                            // Editable for ADMIN or MEMBER roles unless the task or its project is
                            // archived; a completed task stays editable.
                            it.setEnabled(
                                taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) &&
                                    !isTaskArchived &&
                                    !isProjectArchived
                            )
                            lifecycle.addObserver(it)
                        }
                    } else {
                        viewBinding.taskDetailTitleViewModel?.let {
                            it.setTask(task)
                            it.setEnabled(
                                taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) &&
                                    !isTaskArchived &&
                                    !isProjectArchived
                            )
                        }
                    }

                    viewBinding.executePendingBindings()
                }

                is TaskDetailNotesBaseBinding -> {
                    // Same create-once and update-on-rebind pattern as the title row, with the
                    // same enabled rule.
                    if (viewBinding.taskDetailNotesViewModel == null) {
                        viewBinding.taskDetailNotesViewModel = TaskDetailAdapterNotesViewModel(
                            null,
                            task,
                            focusTitleOnCreate,
                            viewModel.isSafeToSaveTask
                        ).also {
                            it.setEnabled(
                                taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) &&
                                    !isTaskArchived &&
                                    !isProjectArchived
                            )
                            lifecycle.addObserver(it)
                        }
                    } else {
                        viewBinding.taskDetailNotesViewModel?.let {
                            it.setTask(task)
                            it.setEnabled(
                                taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) &&
                                    !isTaskArchived &&
                                    !isProjectArchived
                            )
                        }
                    }

                    viewBinding.executePendingBindings()
                }

                is CustomFieldBinding -> {
                    // A new view model is made on every bind, and the back-click listener commits
                    // edited text into that specific model.
                    val customField = getItemAt(position) as CustomFieldValue

                    val viewModel = TaskDetailAdapterCustomFieldViewModel(
                        null,
                        customField,
                        focusTitleOnCreate
                    )
                    viewBinding.customFieldText.setOnEditTextBackClickListener(CustomFieldTextListener(viewModel))
                    viewModel.isEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) && !isTaskArchived && !isProjectArchived
                    viewBinding.viewModel = viewModel
                    viewBinding.executePendingBindings()
                }

                is ChecklistItemBinding -> {
                    // Positions are checked against checklistBounds to find whether this row is
                    // the last item of its checklist.
                    val model = getItemAt(position) as ChecklistItem

                    val isLastPosition = position.isLastChecklistPosition()
                    // With editing allowed every item is active; without it only the last item of
                    // a checklist becomes inactive.
                    val isItemEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) && !isTaskArchived && !isProjectArchived

                    viewBinding.itemText.run {
                        // The watcher reads the view model from the binding when text is
                        // committed, so it acts on whichever model is bound at that moment.
                        val watcher = ChecklistItemTextWatcher(viewBinding)

                        setOnEditTextBackClickListener(watcher)
                        addTextChangedListener(watcher)
                    }

                    (viewBinding.viewModel ?: TaskDetailAdapterChecklistItemViewModel(
                        null,
                        focusTitleOnCreate,
                        listeners
                    )).apply {
                        setItem(model)
                        isEnabled = isItemEnabled
                        isActive = isItemEnabled || !isLastPosition
                        viewBinding.viewModel = this
                    }.also {
                        viewBinding.executePendingBindings()
                    }
                }

                is TaskDetailAddChecklistItemBinding -> {
                    viewBinding.viewModel =
                        (
                            viewBinding.viewModel
                                ?: TaskDetailAdapterAddChecklistItemViewModel(null, task, focusTitleOnCreate, listeners)
                            )
                            .apply {
                                // The payload may be null; then the checklist id is null and the
                                // row is enabled and active by default.
                                val model = getItemAt(position)
                                val checklist = model as AddChecklistItemData?
                                setTask(this@TaskDetailAdapter.task)
                                setChecklistId(checklist?.checklistId)
                                setEnabled(checklist?.isEmpty ?: true)
                                setActive(checklist?.isLastChecklist ?: true)
                            }
                    viewBinding.executePendingBindings()
                }

                is AttachmentItemBinding -> {
                    // The cast is unchecked because of erased generics, so a list of the wrong
                    // element type only fails where an element is used.
                    val attachments = getItemAt(position) as List<Attachment>

                    // Read-only when the role is neither ADMIN nor MEMBER or the task or project
                    // is archived; the view model receives the opposite flag.
                    val isReadOnly =
                        taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER).not() || isTaskArchived || isProjectArchived

                    viewBinding.viewModel = TaskDetailAdapterAttachmentViewModel(
                        null,
                        attachments,
                        isReadOnly.not(),
                        listeners
                    )

                    viewBinding.executePendingBindings()
                }

                is AddAttachmentBaseBinding -> {
                    viewBinding.viewModel = TaskDetailAdapterAddAttachmentViewModel(
                        null,
                        context,
                        listeners
                    )
                    viewBinding.executePendingBindings()
                }

                is TaskDetailAdapterDetailBinding -> {
                    val item = getItemAt(position) as TaskDetailItem

                    val model = TaskDetailAdapterDetailViewModel(
                        null,
                        item,
                        listeners
                    )

                    // Due date, recurring due date and schedule rows also lock for completed or
                    // archived tasks; every other detail type checks only role and project archive
                    // state.
                    when (model.getType()) {
                        TaskDetailItem.Type.DUE_DATE, TaskDetailItem.Type.DUE_DATE_RECURRING, TaskDetailItem.Type.SCHEDULE -> {
                            model.isEnabled =
                                taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) &&
                                !isTaskArchived &&
                                !isTaskCompleted &&
                                !isProjectArchived
                        }

                        else -> {
                            model.isEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) && !isProjectArchived
                        }
                    }

                    viewBinding.viewModel = model
                    viewBinding.executePendingBindings()
                }

                is TaskDetailAddCommentBinding -> {
                    viewBinding.model = TaskDetailAdapterAddCommentViewModel(listeners)
                    viewBinding.executePendingBindings()
                }

                is TaskDetailAdapterStatusBinding -> {
                    // Depends on role and project archive state only, so an archived or completed
                    // task keeps its status actions.
                    var isTaskActionEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER)
                    if (isProjectArchived) {
                        isTaskActionEnabled = false
                    }
                    viewBinding.viewModel = TaskDetailAdapterStatusViewModel(
                        task!!,
                        context,
                        isTaskActionEnabled,
                        listeners
                    )
                    viewBinding.executePendingBindings()
                }

                is TaskDetailLabelsBinding -> {
                    val item = getItemAt(position) as TaskDetailItem

                    viewBinding.viewModel = TaskDetailAdapterLabelsViewModel(
                        null,
                        item.labels ?: ArrayList(),
                        listeners
                    ).apply {
                        isEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) && !isTaskArchived && !isProjectArchived
                    }

                    viewBinding.executePendingBindings()
                }

                is BaseTaskDetailAssigneeBinding -> {
                    // Assignee rows also lock once the task is completed, unlike labels and
                    // subscribers.
                    val item = getItemAt(position) as TaskDetailItem

                    viewBinding.viewModel = TaskDetailAdapterAssigneeViewModel(
                        null,
                        item.assignee,
                        context,
                        listeners
                    ).apply {
                        isEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) && !isTaskArchived && !isTaskCompleted && !isProjectArchived
                    }

                    viewBinding.executePendingBindings()
                }

                is TaskDetailSubscribersBinding -> {
                    val item = getItemAt(position) as TaskDetailItem

                    viewBinding.viewModel = TaskDetailAdapterSubscribersViewModel(
                        null,
                        item.subscribers ?: ArrayList(),
                        listeners
                    ).apply {
                        isEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) && !isTaskArchived && !isProjectArchived
                    }
                    viewBinding.executePendingBindings()
                }

                is TaskDetailAdapterTimeTrackingBinding -> {
                    // The replaced row model's timer stops; the new one's stops with the screen (onDestroy).
                    viewBinding.viewModel?.let { lifecycle.removeObserver(it); it.onDestroy() }
                    // A new timer model is made on each bind and observes the lifecycle until
                    // replaced on the next bind or destroyed with the screen.
                    viewBinding.viewModel = TaskDetailAdapterTimeTrackingViewModel(
                        task,
                        listeners
                    ).apply {
                        isEnabled = taskRoleType.isType(Role.Type.ADMIN, Role.Type.MEMBER) && !isTaskArchived && !isTaskCompleted && !isProjectArchived
                        lifecycle.addObserver(this)
                    }
                    viewBinding.executePendingBindings()
                }

                else -> {}
            }
        }
    }

    /**
     * Apply the correct layout and views to visible views
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // If we get loading item viewtype show spinning loader
        if (viewType == LOADING_TYPE) {
            // The loading row has its own fixed layout and a ContentViewHolder, bound in
            // onBindViewHolder to the shared loading flag.
            val binding = DataBindingUtil.inflate<LoadingBinding>(
                LayoutInflater.from(parent.context),
                2131558471,
                parent,
                false
            )
            return ContentViewHolder(binding)
        }

        // SparseIntArray.get returns 0 for a missing key, so view types with no entry fall back to
        // the default layout, the same one mapped for view type 3.
        var layoutId = viewTypeLayouts.get(viewType)
        if (layoutId == 0) {
            layoutId = 2131558547
        }

        // DataBindingUtil.inflate returns null for a layout that is not a data binding layout;
        // such layouts are inflated again as plain views.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutId,
            parent,
            false
        )

        // Layouts without data binding get a plain view holder
        if (binding == null) {
            val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return PlainViewHolder(view)
        }

        val viewHolder = binding.let {
            when (it) {
                is TaskDetailTitleBaseBinding -> {
                    // Posting runs the keyboard request on a later pass of the main loop, after
                    // the holder is created and its view attached.
                    if (focusTitleOnCreate) {
                        it.taskDetailEtTitle.postDelayed(
                            ShowKeyboardRunnable(binding = it),
                            1
                        )
                    }
                    ViewHolder(it)
                }
                is AdapterViewModelBinding -> {
                    // Header rows use ItemBindingViewHolder and activity rows BindingViewHolder,
                    // which is what onBindViewHolder and getMovementFlags test for.
                    ItemBindingViewHolder(it)
                }
                is ChecklistItemBinding -> with(it) {
                    // The keyboard is asked for a Done action on a plain text field;
                    // setRawInputType changes what the keyboard is told without replacing the
                    // view's key listener.
                    itemText.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    itemText.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    ViewHolder(binding)
                }
                is TaskDetailAddChecklistItemBinding -> with(it) {
                    textInput.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    textInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    ViewHolder(binding)
                }
                is TaskDetailAdapterActivityBinding -> {
                    BindingViewHolder(it)
                }
                is CustomFieldBinding -> {
                    it.customFieldText.setImeOptions(EditorInfo.IME_ACTION_DONE)
                    it.customFieldText.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    ViewHolder(binding)
                }
                else -> {
                    ViewHolder(binding)
                }
            }
        }

        return viewHolder
    }

    /**
     * Releases per-row state before reuse: title and notes models stop observing the lifecycle and
     * are cleared, the detail icon is dropped, and attachment and checklist models are destroyed;
     * time tracking models are replaced on their next bind instead.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolder) {
            holder.binding.also {
                when (it) {
                    // Remove view models form lifecycle
                    is TaskDetailTitleBaseBinding -> {
                        it.taskDetailTitleViewModel?.let { model ->
                            lifecycle.removeObserver(model)
                            it.taskDetailTitleViewModel = null
                        }
                    }
                    is TaskDetailNotesBaseBinding -> {
                        it.taskDetailNotesViewModel?.let { model ->
                            lifecycle.removeObserver(model)
                            it.taskDetailNotesViewModel = null
                        }
                    }
                    is TaskDetailAdapterDetailBinding -> {
                        // The drawable is cleared and pending bindings flushed before the view
                        // model is set to null.
                        it.iconView.setImageDrawable(null)
                        it.executePendingBindings()
                        it.viewModel = null
                    }
                    is AttachmentItemBinding -> {
                        it.viewModel?.unregisterAttachmentListener()
                        it.viewModel?.onDestroy()
                        it.viewModel = null
                    }
                    is ChecklistItemBinding -> {
                        it.viewModel?.onDestroy()
                        it.viewModel = null
                    }
                }
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Replaces header titles according to titleReplacements
     */
    private fun applyTitleReplacements(list: MutableList<AdapterRow>) {
        // Only the first header whose title matches a key is renamed. For a list [A, H, B] where
        // H's title is a key, H is taken out at index 1, renamed and put back at index 1, so the
        // order is unchanged.
        for (entry in titleReplacements.entries) {
            val header = list.firstOrNull {
                it.viewType == TASK_DETAIL_HEADER && it.payload is HeaderItem && (it.payload as HeaderItem).title == entry.key
            } ?: continue
            val index = list.indexOf(header)
            list.removeAt(index)
            (header.payload as HeaderItem?)?.title = entry.value
            header.payload = header.payload
            list.add(index, header)
        }
    }

    /**
     * Swaps 2 items in list
     *
     * @param fromPosition old position
     * @param toPosition new position
     */
    private fun swapItems(fromPosition: Int, toPosition: Int) {
        // An out-of-range swap is only logged and not reported, so onItemMoved fires only for
        // swaps that took place.
        try {
            Collections.swap(items, fromPosition, toPosition)
        } catch (e: IndexOutOfBoundsException) {
            Timber.d(
                "Move checklist item out of bounds mDataSize %s, from %s, to %s",
                items.size,
                fromPosition,
                toPosition
            )
            return
        }

        listeners.onItemMoved(fromPosition, toPosition)
    }

    private fun reloadContent() {
        viewModel.reloadContentForAdapter()
    }

    /**
     * Check position and find correct checklist index to work with
     *
     * @param index position
     * @param shouldExcludeItems whether the position right after the last item of a checklist also belongs to it
     * @return index of checklist or -1 if failed to find
     */
    private fun findChecklistIndex(index: Int, shouldExcludeItems: Boolean): Int {
        // A position belongs to checklist i if it lies from bounds[i][0]-1 to bounds[i][1], or to
        // bounds[i][1]+1 when shouldExcludeItems is true; first match wins. With bounds
        // [[3,5],[7,9]], index 2 gives 0, index 6 gives 0 with the flag and 1 without it.
        for (i in checklistBounds.indices)
            if (checklistBounds[i][0] - 1 <= index && index <= checklistBounds[i][1] + if (shouldExcludeItems) 1 else 0)
                return i
        return -1
    }

    /**
     * Check if position is last position of checklist
     *
     * @return true if last position
     */
    private fun Int.isLastChecklistPosition(): Boolean {
        // With bounds [[3,5]], position 5 is the last position and position 4 is not; positions
        // outside every checklist return false.
        val checklistIndex = findChecklistIndex(this, false)
        return checklistIndex != -1 && checklistBounds[checklistIndex][1] == this
    }

    //region FILTERING

    /**
     * Filters out activity rows of type 1
     */
    private object ActivityFilter : (List<AdapterRow>) -> List<AdapterRow> {
        override fun invoke(originalList: List<AdapterRow>): List<AdapterRow> {
            return filterOutConversations(originalList)
        }

        private fun filterOutConversations(originalList: List<AdapterRow>): List<AdapterRow> {
            val filteredList = arrayListOf<AdapterRow>()
            for (row in originalList) {
                val shouldExcludeRow = (row.payload as? ActivityModel)?.type == 1
                if (!shouldExcludeRow) filteredList.add(row)
            }
            return filteredList
        }
    }

    /**
     * Transforms the current items and applies the title replacements
     *
     * @param transform action to transform content items
     */
    private fun transformItems(transform: (List<AdapterRow>) -> List<AdapterRow>) {
        // Filters the currently displayed rows, not sourceItems; setContent resets items first, so
        // repeated filtering does not compound.
        val data = transform(items).toMutableList()
        applyTitleReplacements(data)
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Changes adapter title and saves it to titleReplacements
     *
     * @param oldTitle to be replaced
     * @param newTitle that replaces old one
     */
    private fun replaceTitle(oldTitle: String, newTitle: String) {
        // Removing the newTitle key drops the mapping for the opposite direction: switching to
        // mode 1 stores activity to conversations, and switching back removes it and stores
        // conversations to activity.
        titleReplacements.remove(newTitle)
        titleReplacements[oldTitle] = newTitle
    }

    //endregion

    //region MODEL HELPERS

    /**
     * @return payload of the row at position
     */
    private fun getItemAt(position: Int): Any? {
        // Only valid for row positions; the loading position is past the end of items and would
        // throw.
        return items[position].payload
    }

    //endregion

    //region TOUCH HELPER FOR CHECKLIST

    /**
     * Responsible for handling touch input
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * A row of the adapter with its stable id, view type and payload
     */
    class AdapterRow(
        val id: Long,
        val viewType: Int
    ) {
        /**
         * Mutable so title replacement and checklist moves can update a row in place without
         * changing its id or view type.
         */
        var payload: Any? = null

        constructor(
            id: Long,
            viewType: Int,
            payload: Any?
        ) : this(id, viewType) {
            this.payload = payload
        }
    }

    /**
     * Small listener interface used to notify listener about position changes.
     */
    interface TaskDetailAdapterListener {
        fun onItemRemoved(position: Int)
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onItemRangeInserted(position: Int, itemCount: Int)
    }

    /**
     * Responsible for reacting to drag actions for checklist items and checklist headers in task detail
     */
    private inner class ItemDragCallback : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0
    ) {

        /**
         * Check if right position is used
         *
         * @param recyclerView that is used
         * @param current drag being manipulated by user
         * @param target potential drop target
         * @return true if this view holder is available to drop
         */
        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // While a whole section is dragged, drops are limited to the collapsed header range;
            // otherwise to the span from the first checklist's first item to the last checklist's
            // last item.
            val position = target.adapterPosition
            return (
                position != RecyclerView.NO_POSITION &&
                    checklistBounds.isNotEmpty() &&
                    position >= (if (isSectionDragging) sectionStart else checklistBounds[0][0]) &&
                    position <= (if (isSectionDragging) sectionEnd else checklistBounds[checklistBounds.size - 1][1])
                )
        }

        /**
         * Swaps item positions when dragging is active
         *
         * @param recyclerView that is used
         * @param source item that is being dragged by the user.
         * @param target item the user is hovering on to get destination for source item
         * @return true for everything that can be moved
         */
        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            recyclerView.requestFocus()

            val viewType = source.itemViewType
            val differentTypes = viewType != target.itemViewType
            var fromPosition = source.adapterPosition
            // The position where the drag began is recorded once and kept across onMove calls
            // until clearView resets it.
            if (dragStart == -1) {
                dragStart = fromPosition
            }
            dragTarget = target.adapterPosition
            // Moving down with bounds [[3,5],[8,9]], item 5 hovering at 7: checklist 1 is hovered,
            // the item bubbles to 7 and bounds become [[3,4],[7,9]]. Moving up, item 8 hovering at
            // 6: checklist 0 is hovered, moveTo is 7, the item ends at 6 and bounds become
            // [[3,6],[9,9]].
            if (viewType == CHECKLIST) {
                // when a checklist item is dragged into another checklist,
                // the bounds of both checklists are shifted
                val sourceChecklist = findChecklistIndex(dragStart, false)
                if (currentChecklist == -1) {
                    startChecklist = sourceChecklist
                    currentChecklist = startChecklist
                }

                val hoverChecklist = findChecklistIndex(dragTarget, dragTarget < fromPosition)
                // Hovering over a position outside every checklist cancels this step of the move.
                if (hoverChecklist == -1) return false
                if (currentChecklist != hoverChecklist) {
                    if (currentChecklist < hoverChecklist) {
                        val moveTo = checklistBounds[hoverChecklist][0] - 1
                        while (fromPosition < moveTo) {
                            swapItems(fromPosition + 1, fromPosition)
                            fromPosition++
                        }
                        checklistBounds[currentChecklist][1]--
                        checklistBounds[hoverChecklist][0]--
                        fromPosition = checklistBounds[hoverChecklist][0]
                    } else {
                        val moveTo = checklistBounds[hoverChecklist][1] + 1 + 1
                        if (fromPosition >= moveTo) {
                            while (true) {
                                swapItems(fromPosition - 1, fromPosition)
                                if (fromPosition == moveTo) {
                                    break
                                }
                                fromPosition--
                            }
                        }
                        checklistBounds[currentChecklist][0]++
                        checklistBounds[hoverChecklist][1]++
                        fromPosition = checklistBounds[hoverChecklist][1]
                    }
                    currentChecklist = hoverChecklist
                }
                // Within the source checklist only adjacent swaps are accepted; a hover more than
                // one row away is rejected.
                if (sourceChecklist == currentChecklist &&
                    abs(fromPosition - dragTarget) > 1
                ) {
                    return false
                }
                // A checklist item swaps only with another checklist item; hovering a header or
                // other row type after crossing returns false.
                if (!differentTypes) {
                    swapItems(fromPosition, dragTarget)
                    return true
                }
            } else if (viewType == TASK_DETAIL_HEADER) {
                // A dragged header swaps freely with its target, within the range allowed by
                // canDropOver.
                swapItems(fromPosition, dragTarget)
                return true
            }
            return false
        }

        /**
         * @return flags for which direction can dragable item move
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only checklist item holders and header holders can be dragged; every other row
            // returns no movement flags.
            val position = viewHolder.adapterPosition
            val isChecklist =
                (viewHolder is ViewHolder && viewHolder.binding is ChecklistItemBinding)
            val isHeader = viewHolder is ItemBindingViewHolder
            if (!isChecklist && !isHeader)
                return 0

            if (viewHolder is ItemBindingViewHolder) {
                // Starting a header drag removes every non-header row between the first and last
                // checklist, reporting each run of removed rows through onItemRangeInserted.
                // Bounds [[3,5],[8,9]] give itemsDiff 8; if row 7 is the only header between them,
                // sectionStart is 2 and sectionEnd ends at 3.
                if (!isSectionDragging) {
                    val bounds = checklistBounds
                    if (bounds.size <= 1 || position < bounds[0][0] - 1 ||
                        position > bounds[bounds.size - 1][1]
                    ) {
                        return 0
                    }
                    // remove all other section items from items list
                    val itemsDiff = bounds[bounds.size - 1][1] - bounds[0][0] + 2
                    sectionStart = bounds[0][0] - 1
                    var currentRemovePosition = bounds[0][0]
                    var removedCount = 0
                    for (i in 0 until itemsDiff) {
                        if (items[currentRemovePosition].viewType != TASK_DETAIL_HEADER) {
                            items.removeAt(currentRemovePosition)
                            removedCount++
                        } else {
                            listeners.onItemRangeInserted(currentRemovePosition, removedCount)
                            currentRemovePosition++
                            removedCount = 0
                        }
                    }
                    // The rows removed after the last header are reported too.
                    listeners.onItemRangeInserted(currentRemovePosition, removedCount)
                    sectionEnd = currentRemovePosition - 1
                    isSectionDragging = true
                }
            }

            // SimpleCallback builds the flags from the up and down directions passed to its
            // constructor.
            return super.getMovementFlags(recyclerView, viewHolder)
        }

        /**
         * Runs when a drag ends and saves the result: a section drag converts positions to
         * checklist indexes relative to sectionStart, for example 3 and 2 with sectionStart 2 move
         * checklist 1 to index 0.
         */
        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            super.clearView(recyclerView, viewHolder)
            if (isSectionDragging) {
                // we were dragging a section, save the new checklist order
                moveChecklistBetween(dragStart - sectionStart, dragTarget - sectionStart, recyclerView)
                isSectionDragging = false
                dragTarget = RecyclerView.NO_POSITION
                dragStart = dragTarget
                return
            }
            // An item drag is saved only when both positions and both checklist indexes are known.
            if (dragStart != RecyclerView.NO_POSITION && dragTarget != RecyclerView.NO_POSITION && startChecklist != RecyclerView.NO_POSITION && currentChecklist != RecyclerView.NO_POSITION) {
                moveChecklistItemBetween(dragStart, dragTarget, startChecklist, currentChecklist)
            }
            dragTarget = RecyclerView.NO_POSITION
            dragStart = dragTarget
            currentChecklist = -1
        }

        /**
         * Never called, since no swipe directions are set.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        /**
         * Any long press on a row with movement flags starts a drag.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return true
        }

        // Dragging state
        private var isSectionDragging = false

        /**
         * Bounds of the collapsed header range used by canDropOver during a section drag.
         */
        private var sectionStart: Int = 0
        private var sectionEnd: Int = 0
        /**
         * Adapter positions where the drag started and last hovered; -1 (NO_POSITION) when no drag
         * is active.
         */
        private var dragStart = RecyclerView.NO_POSITION
        private var dragTarget = RecyclerView.NO_POSITION
        /**
         * Index of the checklist the item started in and of the one it sits in now; -1 until the
         * first onMove of an item drag.
         */
        private var startChecklist = RecyclerView.NO_POSITION
        private var currentChecklist = -1
    }

    //endregion

    //region ACTIONS

    /**
     * Move checklist item at source position to the target position, switching again between list checklist items
     *
     * @param from source position inside the sourceChecklist
     * @param target position inside targetChecklist
     * @param sourceChecklist index
     * @param targetChecklist index
     */
    private fun moveChecklistItemBetween(from: Int, target: Int, sourceChecklist: Int, targetChecklist: Int) {
        // Adapter positions are turned into indexes within each checklist using bounds already
        // shifted by onMove. Moving up from 8 with bounds [[3,6],[9,9]] gives sourcePos 8-9+1 = 0
        // and, for target 6, targetPos 3.
        val checklists = task?.checklists ?: return
        val sourceList = checklists[sourceChecklist]
        val targetList = checklists[targetChecklist]

        // Recalculate position in checklist
        val sourcePos = from - checklistBounds[sourceChecklist][0] + if (sourceChecklist > targetChecklist) 1 else 0
        val targetPos = target - checklistBounds[targetChecklist][0]

        // Negative indexes mean bounds and positions disagree, so the list is reloaded instead of
        // saved.
        if (sourcePos < 0 || targetPos < 0) {
            reloadContent()
            return
        }

        val oldItems = sourceList.checklistItems
        if (oldItems.size == 0) {
            reloadContent()
            return
        }

        // Get checklist item from old checklist
        val oldItem = oldItems[sourcePos]
        val targetItems = targetList.checklistItems

        // When staying in the same checklist the item is taken out first, so the sequence is
        // worked out among the other items.
        if (sourceChecklist == targetChecklist) {
            targetItems.removeAt(sourcePos)
        }

        // Both the sequence and the owning checklist id are set before the single save, so a move
        // across checklists is stored by that save.
        oldItem.sequence = SequencedModel.getSequenceForPosition(targetItems, targetPos)
        oldItem.checklistID = targetList.remoteId
        oldItem.save()

        // Update the row at the target position
        val targetRow = items[target]

        val isProperViewType = targetRow.viewType == CHECKLIST
        if (isProperViewType) {
            targetRow.payload = oldItem
        }

        listeners.onItemRemoved(target)
    }

    /**
     * Move checklist to target position.
     *
     * @param from starting checklist position in checklists
     * @param target target checklist position
     * @param recyclerView used
     */
    private fun moveChecklistBetween(from: Int, target: Int, recyclerView: RecyclerView) {
        // Nothing to save, but rows removed when the section drag began must come back, hence the
        // reload.
        if (from == target) {
            reloadContent()
            return
        }
        val checklists = task?.checklists ?: return

        // A start index past the checklist list cannot be moved, so the content is just rebuilt.
        if (from >= checklists.size) {
            reloadContent()
            return
        }
        val sourceChecklist = checklists[from]
        // The checklist is taken out of the in-memory list before its sequence is worked out, so
        // target indexes the remaining checklists.
        checklists.removeAt(from)
        sourceChecklist.sequence = SequencedModel.getSequenceForPosition(checklists, target)
        sourceChecklist.save(object : BaseMeisterModel.SaveCallback {
            override fun onSaved() {
                // After saving, cached view holders are discarded so every row is created afresh
                // from the reloaded content.
                recyclerView.recycledViewPool.clear()
                reloadContent()
            }
        })
    }

    //endregion

    /**
     * Small implementation of TextWatcher and BackClickListener that updates the name of the checklist item
     * in the view model when the text is committed
     *
     * @param binding to get view model from
     */
    private inner class ChecklistItemTextWatcher(private val binding: ChecklistItemBinding) : FocusControlEditText.OnEditTextBackClickListener, TextWatcher {
        /**
         * Only committing text acts; the name is written into the view model bound at that moment.
         */
        override fun onTextCommitted(text: String) {
            binding.viewModel?.setName(text)
        }

        override fun onFocusGained() {
            // Not used in checklist
        }

        /* Not used */
        override fun afterTextChanged(editable: Editable) {
        }

        /* Not used */
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        /* Not used */
        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }
    }

    /**
     * Small listener used in ViewHolder that is bounded to back click events to set custom field name
     * in [TaskDetailAdapterCustomFieldViewModel] viewModel when user clicks on back to end editing
     *
     */
    private inner class CustomFieldTextListener(private val viewModel: TaskDetailAdapterCustomFieldViewModel) : FocusControlEditText.OnEditTextBackClickListener {

        /**
         * The committed text becomes the custom field's name in the view model given at bind time.
         */
        override fun onTextCommitted(text: String) {
            viewModel.setName(text)
        }

        override fun onFocusGained() {
            // Not used in this instance of listener
        }
    }

    /**
     * ViewHolder for rows backed by a data binding
     */
    inner class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Casts its binding to the title binding, so it only works for title rows, where it is the
     * only user.
     */
    private class ShowKeyboardRunnable(private val binding: ViewDataBinding) : Runnable {

        override fun run() {
            val titleBinding = binding as TaskDetailTitleBaseBinding
            KeyboardUtils.showKeyboard(titleBinding.taskDetailEtTitle.context, titleBinding.taskDetailEtTitle)
            titleBinding.taskDetailEtTitle.requestFocus()
        }
    }

    /**
     * Drag and drop works only after this call; setContent detaches the helper when the viewModel
     * disables drag and drop.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper = ItemTouchHelper(ItemDragCallback())
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    /**
     * Keeps the caller's list as sourceItems and displays a mutable copy, so drag changes to items
     * never touch the caller's list.
     */
    fun setContent(contentList: List<AdapterRow>) {
        sourceItems = contentList
        val isRemovingItemTouchHelper = viewModel.isDragAndDropDisabled()
        if (isRemovingItemTouchHelper) {
            itemTouchHelper?.attachToRecyclerView(null)
        }
        items = contentList.toMutableList() // we need new list
        applyFilter(filterMode)
    }

    /**
     * Applies correct filter that hides or shows activity items inside items
     *
     * @param filterMode
     */
    private fun applyFilter(filterMode: Int) {
        // Any value other than 1 is treated as mode 0, which restores all rows and the activity
        // title.
        when (filterMode) {
            1 -> {
                val activity = context.getString(R.string.title_activity)
                val title = context.getString(R.string.activity_filter_conversations)
                replaceTitle(activity, title)
                transformItems(ActivityFilter)
            }
            // Else drop to default.
            else -> {
                val oldTitle = context.getString(R.string.activity_filter_conversations)
                val newTitle = context.getString(R.string.title_activity)
                replaceTitle(oldTitle, newTitle)
                applyContentList()
            }
        }
    }

    companion object {
        /**
         * LOADING_TYPE is negative so it cannot clash with row view types, which use 0 to 20;
         * TASK_DETAIL_HEADER and CHECKLIST are keys of viewTypeLayouts.
         */
        private const val LOADING_TYPE = -22
        private const val LOADING_ITEM_ID = -22L
        private const val TASK_DETAIL_HEADER = 4
        private const val CHECKLIST = 7

        /**
         * Maps the view type of each row to its layout.
         * View types without a defined value are inflated with the default layout.
         */
        private val viewTypeLayouts = SparseIntArray(19).apply {
            // View types 2 and 15 have no entry here and get the default layout in
            // onCreateViewHolder.
            put(5, 2131558513)
            put(6, 2131558509)
            put(4, 2131558460)
            put(0, 2131558570)
            put(1, 2131558569)
            put(3, 2131558547)
            put(7, 2131558505)
            put(8, 2131558501)
            put(9, 2131558504)
            put(10, 2131558500)
            put(12, 2131558508)
            put(11, 2131558503)
            put(14, 2131558511)
            put(13, 2131558507)
            put(16, 2131558502)
            put(17, 2131558499)
            put(18, 2131558510)
            put(19, 2131558512)
            put(20, 2131558506)
        }
    }
}
