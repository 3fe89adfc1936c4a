/*
 * Builds the ordered list of rows that the task detail adapter shows for one task, and publishes
 * it through a LiveData that observers read. generateContentForAdapter is the only entry point: it
 * reads the task, its project, section, role and archive state on the IO dispatcher and appends
 * rows in a fixed order. That order is header rows, custom fields, checklists, attachments, the
 * details block, and then, only for existing tasks, comments and activities. Two pieces of state
 * outlive one call: the id map behind idFor, which keeps entity rows on the same id across calls,
 * and checklistRanges, which records where each checklist's items sit in the list.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.LoginManager
import com.google.firebase.perf.FirebasePerformance
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel.TaskType
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.AddChecklistItemData
import com.quadaro.meistertask.model.HeaderItem
import com.quadaro.meistertask.model.TaskDetailItem
import com.quadaro.meistertask.util.toolbar.getDueDateData
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.model.getTimeScheduleString
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList
import java.util.Comparator
import timber.log.Timber

/**
 * Keeps no reference to a screen, so it can rebuild rows for the same task as often as needed and
 * observers only see each finished list.
 */
class TaskDetailDataProvider {

    /**
     * Taken from Meistertask.appContext() rather than passed in, and used only for resources and
     * for building ActivityModel rows.
     */
    private val context: Context = Meistertask.appContext()

    /**
     * Written only with postValue, because the rows are built off the main thread inside
     * withContext(Dispatchers.IO).
     */
    private val mutableRows = MutableLiveData<List<TaskDetailAdapter.AdapterRow>>()
    val rows: LiveData<List<TaskDetailAdapter.AdapterRow>>
        get() = mutableRows

    /**
     * Ids handed out by idFor start here and grow by one for each entity key not seen before, so
     * the first new entity gets 1000, the next 1001.
     */
    private var nextId = 1000
    /**
     * Maps a key of class name and id to the row id already given, and is never cleared, so an
     * entity keeps its id for the lifetime of this provider.
     */
    private val ids = HashMap<String, Int>()

    /**
     * One [start, end] pair per checklist, holding indices into the posted row list, not row ids.
     * It is replaced on each call that reaches the checklist section, and is empty when there are
     * no checklists.
     */
    var checklistRanges = arrayOf<IntArray>()

    /**
     * Returns a stable row id for an entity. For example, a Comment with id 42 gives the key
     * "Comment-42": the first call stores and returns the next free number, and later calls for
     * the same key return that number again, so the adapter sees the same item after a refresh.
     */
    private fun idFor(entity: BaseMeisterModel): Int {
        val key = String.format("%s-%s", entity.javaClass.simpleName, entity.internalOrRemoteId)
        return this.ids[key] ?: run {
            val id = nextId++
            this.ids[key] = id
            id
        }
    }


    /**
     * Does nothing for a null task. Otherwise it builds the rows and posts them, except when the
     * task has no section or the section has no project; then it returns without posting, and
     * observers keep the previous list.
     */
    suspend fun generateContentForAdapter(task: Task?, taskType: TaskType?) {
        if (task == null) return
        // Cancellation is checked only here, before any work, so a cancel that arrives later does
        // not stop the list from being built and posted.
        return withContext(Dispatchers.IO) {
            /**
             * Check if it's canceled before starting any heavy work.
             */
            if (!isActive) {
                Timber.i("Canceled TaskDetailDataProvider")
                return@withContext
            }

            // Every return after trace.start() stops the trace first, and the early-exit or type
            // attribute tells which path ended the build.
            val trace = FirebasePerformance.getInstance().newTrace("taskDetailDataProvider")
            trace.start()

            val isTaskNew = taskType == TaskType.NEW
            val isRecurring = taskType == TaskType.RECURRING

            val isProjectArchived = task.project?.status == Project.ProjectStatus.Archived

            val resources = context.resources
            val memberRole = task.getRoleType()
            val isTaskArchived = task.getStatus()?.contains(Task.TaskStatus.Archived) == true
            // canAddOrEdit is true only for ADMIN and MEMBER roles; COMMENTER gets its own checks
            // further down.
            val canAddOrEdit =
                memberRole.isType(Role.Type.ADMIN, Role.Type.MEMBER)

            var rowNumber: Long = 0

            val rows = ArrayList<TaskDetailAdapter.AdapterRow>()


            // NEW tasks open with rows of types 3 and 0 and EXISTING tasks with one row of type
            // 18. RECURRING or a null type adds neither.
            if (taskType == TaskType.NEW) {
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 3))
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 0))
            } else if (taskType == TaskType.EXISTING) {
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 18))
            }

            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 5))
            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 6))
            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 1))
            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 3))

            val customFieldValues = task.customFieldValues
            // Each custom field value adds two rows: a header of type 4 with the field name, then
            // a type 20 row carrying the value itself.
            if (customFieldValues != null && customFieldValues.size > 0) {
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 0))
                for (customFieldsValue in customFieldValues) {

                    rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 4, HeaderItem(customFieldsValue.name)))
                    rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 20, customFieldsValue))
                }
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 1))
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 3))
            }


            // Checklists; the "add item" rows take their ids from a separate range
            var addChecklistRowNumber: Long = Int.MAX_VALUE.toLong() + 1
            val checklists = task.checklists
            // A checklist list that is present but empty, for a user who can edit on a live task
            // and project, shows only a bare add row of type 8 with no data. checklistRanges is
            // cleared because there is nothing to locate.
            if (checklists != null && checklists.isEmpty() && canAddOrEdit && !isTaskArchived && !isProjectArchived) {
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 0))
                rows.add(TaskDetailAdapter.AdapterRow(addChecklistRowNumber++, 8))
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 1))
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 3))
                checklistRanges = arrayOf()
            } else {
                // This local array shadows the field until it is copied back after the loop. Its
                // entries start at [0, 0], and a checklist that is skipped keeps that pair.
                val checklistRanges = checklists?.let { Array(it.size) { IntArray(2) } } ?: arrayOf()
                checklists?.forEachIndexed { index, checklist ->
                    val checklistItems = checklist.checklistItems
                    if (!checklistItems.isNullOrEmpty() || (canAddOrEdit && !isProjectArchived)) {
                        rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 0))
                        // A lone empty checklist gets no header. Otherwise the header uses the
                        // checklist name, or a resource string when the name is null or empty.
                        if (!checklistItems.isNullOrEmpty() || checklists.size > 1) {
                            rows.add(
                                TaskDetailAdapter.AdapterRow(
                                    rowNumber++, 4,
                                    HeaderItem(
                                        if (!checklist.name.isNullOrEmpty()) checklist.name else resources.getString(
                                            2131951870)
                                    )
                                )
                            )
                        }

                        if (checklistRanges[index][0] == 0) {
                            checklistRanges[index][0] = rows.size
                        }

                        if (checklistItems != null && !checklistItems.isNullOrEmpty()) {
                            // Item rows use idFor rather than rowNumber, so an item keeps its id
                            // when rows above it are added or removed.
                            for (checklistItem in checklistItems) {
                                rows.add(
                                    TaskDetailAdapter.AdapterRow(
                                        idFor(checklistItem).toLong(), 7, checklistItem
                                    )
                                )
                            }
                        }
                        checklistRanges[index][1] = rows.size - 1

                        if (canAddOrEdit && !isTaskArchived && !isProjectArchived) {
                            // The add row passes the checklist remoteId, whether the checklist has
                            // no items, and whether it is the task's only checklist.
                            rows.add(
                                TaskDetailAdapter.AdapterRow(
                                    addChecklistRowNumber++,
                                    8,
                                    AddChecklistItemData(
                                        checklist.remoteId,
                                        checklistItems.isNullOrEmpty(),
                                        checklists.size == 1
                                    )
                                )
                            )
                        }
                        rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 1))
                        rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 3))
                    }
                }
                this@TaskDetailDataProvider.checklistRanges = checklistRanges
            }


            val attachments = task.attachments
            // && binds tighter than ||, so this reads (canAddOrEdit and project not archived) or
            // (COMMENTER and task not archived).
            val isAttachmentVisible = canAddOrEdit && !isProjectArchived || memberRole == Role.Type.COMMENTER && !isTaskArchived
            if (attachments != null && !attachments.isEmpty() || isAttachmentVisible) {
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 0))
                if (attachments != null && !attachments.isEmpty()) {
                    rows.add(
                        TaskDetailAdapter.AdapterRow(
                            rowNumber++,
                            4,
                            HeaderItem(resources.getString(2131951816))
                        )
                    )
                    // All attachments go into one type 9 row as a single list, not one row per
                    // attachment.
                    rows.add(
                        TaskDetailAdapter.AdapterRow(
                            rowNumber++,
                            9,
                            attachments
                        )
                    )
                }
                if (isAttachmentVisible) {
                    rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 10))
                }

                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 1))
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 3))
            }

            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 0))
            rows.add(
                TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    4,
                    HeaderItem(resources.getString(2131952574))
                )
            )

            /*
             * Assignee
             */
            val assignee = task.assignee
            // The row is built before deciding whether to show it, so rowNumber advances even when
            // it is left out. Without an assignee, the text comes from a resource string and no
            // user is attached.
            val assigneeRow =
                if (assignee != null) TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    11,
                    TaskDetailItem(
                        TaskDetailItem.Type.ASSIGNEE,
                        assignee.displayName,
                        assignee
                    )
                )
                else TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    11,
                    TaskDetailItem(
                        TaskDetailItem.Type.ASSIGNEE,
                        resources.getString(2131951814),
                        null
                    )
                )

            // An existing task shows its assignee to anyone. Editors in a live project also see
            // the row, including on new tasks and when no one is assigned.
            if (assignee != null && !isTaskNew) {
                rows.add(assigneeRow)
            } else if (canAddOrEdit && !isProjectArchived) {
                rows.add(assigneeRow)
            }

            // A missing section or project ends the build here, so neither the details block nor
            // the comments are posted.
            val section = task.section ?: run {
                trace.putAttribute("earlyExit", "noSection")
                trace.stop()
                return@withContext
            }

            val project = section.project ?: run {
                trace.putAttribute("earlyExit", "noProject")
                trace.stop()
                return@withContext
            }

            /*
             * Project and Section
             */

            if (!isRecurring) {
                val projectIconUrl = project.getProjectIconUrl(true)

                val projectRow =
                    TaskDetailAdapter.AdapterRow(
                        rowNumber++,
                        13,
                        TaskDetailItem(
                            TaskDetailItem.Type.PROJECT,
                            2131231149,
                            projectIconUrl,
                            project.name
                        )
                )

                val sectionRow = TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    13,
                    TaskDetailItem(
                        TaskDetailItem.Type.SECTION,
                        section.sectionIconResourceID,
                        section.color,
                        section.name
                    )
                )
                rows.add(projectRow)
                rows.add(sectionRow)
            }

            /*
             * Label
             */
            val labels = task.labels
            // Both variants share the icon and title; only the first carries the label list.
            val labelRow =
                if (labels != null && !labels.isEmpty()) TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    12,
                    TaskDetailItem(
                        TaskDetailItem.Type.LABEL,
                        2131231164,
                        labels,
                        resources.getString(2131952692)
                    )
                )
                else TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    12,
                    TaskDetailItem(
                        TaskDetailItem.Type.LABEL,
                        2131231164,
                        resources.getString(2131952692)
                    )
                )

            // Same rule as the assignee row: labels on an existing task are shown to anyone, and
            // otherwise only editors in a live project see the row.
            if (labels != null && !labels.isEmpty() && !isTaskNew) {
                rows.add(labelRow)
            } else if (canAddOrEdit && !isProjectArchived) {
                rows.add(labelRow)
            }

            /*
             * Timeline and Timeline Task Details
             */
            if (LoginManager.isBusiness() && project.isProjectSettingEnabled(ProjectSetting.Name.Timeline)) {
                val timeLineItem: TimelineItem? = TimelineItem.getTimeLineItemByTaskId(task.remoteId)

                val timeDetail: SpannableString? = timeLineItem?.getTimeScheduleString()?.let { SpannableString(it) }

                // The row is hidden only when all three hold: no schedule, not a new task, and no
                // edit rights.
                if (!(timeDetail == null && !isTaskNew && !canAddOrEdit)) {
                    val timeRow = TaskDetailAdapter.AdapterRow(
                        rowNumber++,
                        13,
                        TaskDetailItem(TaskDetailItem.Type.SCHEDULE, 2131231154, resources.getString(2131952670), timeDetail)
                    )
                    rows.add(timeRow)
                }
            }

            /*
             * Due Date
             */
            val dueDate = task.dueDate
            // A set due date gives DUE_DATE with its data. A recurring task without one gets
            // DUE_DATE_RECURRING, still with getDueDateData(), and any other task gets a DUE_DATE
            // row without data.
            val dueRow =
                if (dueDate != null) TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    13,
                    TaskDetailItem(
                        TaskDetailItem.Type.DUE_DATE,
                        2131231074,
                        resources.getString(2131951973),
                        task.getDueDateData()
                    )
                )
                else if (isRecurring) TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    13,
                    TaskDetailItem(
                        TaskDetailItem.Type.DUE_DATE_RECURRING,
                        2131231074,
                        resources.getString(2131951973),
                        task.getDueDateData()
                    )
                )
                else TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    13,
                    TaskDetailItem(
                        TaskDetailItem.Type.DUE_DATE,
                        2131231074,
                        resources.getString(2131951973)
                    )
                )

            if (!(dueDate == null && !isTaskNew && !canAddOrEdit)) {
                rows.add(dueRow)
            }

            // A project with one member, or with no member list, gives false, and then the
            // watching row is never added.
            val showWatching = project.members?.let { it.size > 1 } ?: false

            /*
             * Watching
             */
            val subscribersWithoutAssignee = task.subscribersWithoutAssignee
            // With watchers, the row carries the subscriber list; without them, editors get an
            // empty row; anyone else gets null, and nothing is added.
            val watchingRow = when {
                subscribersWithoutAssignee != null && subscribersWithoutAssignee.isNotEmpty() ->
                    TaskDetailAdapter.AdapterRow(
                        rowNumber++,
                        14,
                        TaskDetailItem(
                            TaskDetailItem.Type.WATCHING,
                            2131231179,
                            resources.getString(2131952704),
                            subscribersWithoutAssignee
                        )
                    )
                canAddOrEdit -> TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    14,
                    TaskDetailItem(
                        TaskDetailItem.Type.WATCHING,
                        2131231179,
                        resources.getString(2131952704)
                    )
                )
                else -> null
            }

            // Both branches add the row only when showWatching is true, so whether it appears
            // depends on showWatching and on watchingRow not being null.
            watchingRow?.also {
                // Normal case, if there is at least 1 watcher and another project member
                if (subscribersWithoutAssignee != null
                    && subscribersWithoutAssignee.isNotEmpty()
                    && !isTaskNew
                    && showWatching
                ) {
                    rows.add(it)
                }
                else if (showWatching){
                    rows.add(it)
                }
            }

            /*
             * Work Interval
             */
            if (!(isRecurring || isTaskNew) && !isProjectArchived && (canAddOrEdit || task.workIntervals?.count() ?: 0 > 0)) {
                rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 19))
            }

            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 1))
            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 3))

            // New and recurring tasks end here, after the details block, with no comment or
            // activity section.
            if (isTaskNew || isRecurring) {
                mutableRows.postValue(rows)
                if (isTaskNew) {
                    trace.putAttribute("type", "newTask")
                }
                if (isRecurring) {
                    trace.putAttribute("type", "recurringTask")
                }
                trace.stop()
                return@withContext
            }

            rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 0))
            rows.add(
                TaskDetailAdapter.AdapterRow(
                    rowNumber++,
                    4,
                    HeaderItem(resources.getString(2131952566), true)
                )
            )

            // ADMIN, MEMBER and COMMENTER get a type 16 row above the activity list, unless the
            // project is archived.
            if (memberRole.isType(Role.Type.ADMIN, Role.Type.MEMBER, Role.Type.COMMENTER)) {
                if (!isProjectArchived) {
                    rows.add(TaskDetailAdapter.AdapterRow(rowNumber++, 16))
                }
            }

            val comments = task.comments
            var activities = task.activitiesForTaskDetail

            val commentsActivities = ArrayList<Activity>()
            val unknownActivities = ArrayList<Activity>()
            // Activities whose itemType is "Comment" get no rows of their own. They are passed to
            // each comment's ActivityModel, and all other activities are listed alongside
            // comments.
            activities?.forEach {
                when {
                    it.itemType == "Comment" -> commentsActivities.add(it)
                    else -> unknownActivities.add(it)
                }
            }

            // Compares the second argument to the first, so sorting puts the newest createdAt
            // first.
            class CreatedAtComparator : Comparator<BaseMeisterModel> {
                override fun compare(base: BaseMeisterModel, base1: BaseMeisterModel): Int {
                    return base1.createdAt.compareTo(base.createdAt)
                }
            }

            val allItems = ArrayList<BaseMeisterModel>()
            comments?.let {
                allItems.addAll(it)
            }
            allItems.addAll(unknownActivities)

            // Comments and other activities are merged and then sorted together, so they
            // interleave by time instead of appearing as two groups.
            allItems.sortWith(CreatedAtComparator())

            allItems.forEach {
                // Ids come from idFor, so the same comment or activity keeps its row id across
                // rebuilds, even when newer items push it down the list.
                val id = idFor(it)
                if (it is Comment) {
                    rows.add(
                        TaskDetailAdapter.AdapterRow(
                            id.toLong(),
                            17,
                            ActivityModel(context, it, resources, commentsActivities, false)
                        )
                    )
                } else if (it is Activity) {
                    rows.add(
                        TaskDetailAdapter.AdapterRow(
                            id.toLong(),
                            17,
                            ActivityModel(context, it)
                        )
                    )
                }
            }

            // Only existing tasks reach this post, and it carries the full list including the
            // activity section.
            mutableRows.postValue(rows)

            trace.putAttribute("type", "fullTask")
            trace.stop()
        }
    }

    companion object
}
