/*
 * Builds the ordered item list for the my-tasks screen and publishes it through LiveData. The list
 * starts with a personal checklist section, then shows the user's tasks grouped by due date, by
 * project or by name, with a header item before each group. The sort type is stored in shared
 * preferences and read once when the object is built. setSortType and setIncludeCompleted change
 * this cached state and then call loadContent, which rebuilds the whole list on the IO dispatcher.
 * In every built list, the first header after the checklist header is marked checked.
 */
package com.quadaro.meistertask.mytasks.provider

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.DateHelper
import app.util.ProjectUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.view.drag.ListItemBase
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.raizlabs.android.dbflow.sql.language.OrderBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class MyTasksDataProvider(private val context: Context) {

    /* Sort types */
    abstract class SortType private constructor(val typeId: Int, val resource: Int) {

        /**
         * Stores typeId under a fixed key, so readSaved returns this sort after a restart; apply
         * writes in the background.
         */
        fun saveDefault(context: Context) {
            context.getSharedPreferences("com.quadaro.meistertask.SORTTYPE", Context.MODE_PRIVATE).edit().putInt("com.quadaro.meistertask.SORTTYPE.default", typeId).apply()
        }

        companion object {
            /**
             * Labels come in typeId order (due, name, project), so a picked index can be passed to
             * setSortType as the id.
             */
            fun getOptionLabels(context: Context): Array<CharSequence> {
                return arrayOf<CharSequence>(
                    context.getString(DueSortType().resource),
                    context.getString(NameSortType().resource),
                    context.getString(ProjectSortType().resource)
                )
            }

            fun readSaved(context: Context): com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType {
                // If nothing has been saved yet, this falls back to id 0, the due-date sort.
                val id = context.getSharedPreferences("com.quadaro.meistertask.SORTTYPE", Context.MODE_PRIVATE).getInt("com.quadaro.meistertask.SORTTYPE.default", DueSortType().typeId)
                return fromId(id)
            }

            /**
             * Any unknown id, negative ones included, maps to DueSortType, so a stale saved value
             * still yields a valid sort.
             */
            fun fromId(sortTypeId: Int): com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType {
                return when (sortTypeId) {
                    1 -> NameSortType()
                    2 -> ProjectSortType()
                    else -> DueSortType()
                }
            }
        }

        // resource is the string resource id of the sort option label
        class DueSortType : SortType(typeId = 0, resource = 2131952682)
        class NameSortType : SortType(typeId = 1, resource = 2131952687)
        class ProjectSortType : SortType(typeId = 2, resource = 2131952688)
    }

    /**
     * Holds the labels to show and the index to preselect among them.
     */
    class SortOptions(val options: Array<CharSequence>, val selectedIndex: Int)

    /* Cached data and accessors */
    private var sortType: com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType = com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.Companion.readSaved(context)
    /**
     * Completed tasks stay out of every query until setIncludeCompleted(true) is called.
     */
    private var includeCompleted = false
    /**
     * Holds SortHeaderItem, checklist items, AddPersonalChecklistItem, Task and EmptyStateData
     * objects in display order; it is written only with postValue, because loadContent runs off
     * the main thread.
     */
    private val items: MutableLiveData<List<Any>> = MutableLiveData()

    fun getItems(): LiveData<List<Any>> = items
    /**
     * Both checks read the cached sortType, so they reflect setSortType at once, before the reload
     * has finished.
     */
    fun isNotDueSort(): Boolean = sortType !is com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.DueSortType
    fun isNotProjectSort(): Boolean = sortType !is com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.ProjectSortType

    /* Loading and saving cached values */
    suspend fun setIncludeCompleted(include: Boolean) {
        // Skips the reload when the flag is unchanged, since the rebuilt list would be the same.
        if (includeCompleted == include) {
            return
        }
        includeCompleted = include
        loadContent()
    }

    /**
     * Unlike setIncludeCompleted, this always saves and reloads, even when the id matches the
     * current sort.
     */
    suspend fun setSortType(sortTypeId: Int) {
        sortType = com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.Companion.fromId(sortTypeId)
        sortType.saveDefault(context)
        loadContent()
    }

    /*
     * Adds the personal checklist section.
     * Returns whether any checklist item is completed
     */
    private fun addChecklistItems(list: ArrayList<Any>): Boolean {
        val checkListItems = PersonalChecklistItem.myTaskChecklistItems()
        // localId 10 marks the checklist header; loadContent skips this id when it picks the
        // header to mark checked.
        list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.title_my_checklist), 0, localId = 10))
        list.addAll(checkListItems)
        val containsCompleted = checkListItems.any { it.isCompleted }
        // The add row always closes the section, even when there are no checklist items.
        list.add(AddPersonalChecklistItem())
        return containsCompleted
    }

    private fun addDueDateItems(list: ArrayList<Any>) {
        // Only the first header that gets added is sticky; each branch below turns this off after
        // adding its header.
        var showHeaders = true
        // Ascending due-date order from the query keeps each bucket sorted by date, so no sort is
        // needed here.
        val dueDateQuery = OrderBy.fromProperty(Task_Table.dueDate)
        dueDateQuery.ascending()
        val items = Task.getMyTasks(includeCompleted, dueDateQuery)

        val startOfTomorrow = DateHelper.startOfTomorrow()
        val startOfNextWeek = DateHelper.startOfNextWeek()

        val dueToday = arrayListOf<Task>()
        val dueNextWeek = arrayListOf<Task>()
        val dueLater = arrayListOf<Task>()
        val unscheduledTasks = arrayListOf<Task>()

        for (task in items) {
            when {
                // This check runs first, so the !! uses below never meet a null.
                task.dueDate == null -> unscheduledTasks.add(task)
                // The checks run in order, so each bucket excludes the earlier ones. Overdue tasks
                // count as today; tasks due exactly at the start of tomorrow count as this week.
                task.dueDate!! < startOfTomorrow -> dueToday.add(task)
                task.dueDate!! <= startOfNextWeek -> dueNextWeek.add(task)
                task.dueDate!! > startOfNextWeek -> dueLater.add(task)
                // due dates that compare to nothing (NaN) count as unscheduled
                else -> unscheduledTasks.add(task)
            }
        }

        if (dueToday.isNotEmpty()) {
            list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.title_sort_duedate_today), 0, localId = 11, sticky = showHeaders))
            list.addAll(dueToday)
            showHeaders = false
        }
        if (dueNextWeek.isNotEmpty()) {
            list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.title_sort_duedate_thisweek), 0, localId = 12, sticky = showHeaders))
            list.addAll(dueNextWeek)
            showHeaders = false
        }
        if (dueLater.isNotEmpty()) {
            list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.title_sort_duedate_later), 0, localId = 13, sticky = showHeaders))
            list.addAll(dueLater)
            showHeaders = false
        }
        if (unscheduledTasks.isNotEmpty()) {
            list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.title_sort_duedate_unscheduled), 0, localId = 14, sticky = showHeaders))
            showHeaders = false
            // Unscheduled tasks are regrouped by project and section and lose their date order; a
            // task with no projectID, no dashboard project or no active section is not shown.
            val (projects, projectMap) = groupTasksByProject(unscheduledTasks)
            for (project in projects) {
                projectMap[project.remoteId]?.let { list.addAll(it) }
            }
        }
        // showHeaders is still true here, so the header that stands in for the empty due-date list
        // is sticky.
        if (dueToday.isEmpty() && dueNextWeek.isEmpty() && dueLater.isEmpty() && unscheduledTasks.isEmpty()) {
            // no tasks on list placeholder
            list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.title_sort_duedate_unscheduled), 0, localId = 14, sticky = showHeaders))
            // drawable, string and color resource ids of the empty state
            list.add(
                EmptyStateData(
                    2131231105,
                    2131952001,
                    2131952000,
                    ObservableBoolean(true),
                    2131099682
                )
            )
        }
    }

    private fun addProjectItems(list: ArrayList<Any>) {
        // With no ordering passed, groupTasksByProject sets the final order.
        val items = Task.getMyTasks(includeCompleted, null)
        val (projects, projectMap) = groupTasksByProject(items)
        var showHeaders = true
        for (project in projects) {
            // A project with none of the user's tasks gets no header.
            projectMap[project.remoteId]?.let {
                list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(project.name, 0, localId = project.remoteId, sticky = showHeaders))
                showHeaders = false
                list.addAll(it)
            }
        }
        // Scans the whole list for Task objects, so the fallback header (localId 14) appears when
        // no project section was added.
        if (list.none { it is Task }) {
            // no tasks on the list for empty project section
            list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.projects), 0, localId = 14, sticky = showHeaders))
        }
        // items is the query result before grouping, so the empty state shows only when the user
        // has no tasks at all, not when grouping dropped every task.
        if (items.isEmpty()) {
            // no tasks on list at all placeholder
            list.add(
                EmptyStateData(
                    2131231105,
                    2131952001,
                    2131952000,
                    ObservableBoolean(true),
                    2131099682
                )
            )
        }
    }

    private fun addNameItems(list: ArrayList<Any>) {
        val nameQuery = OrderBy.fromProperty(Task_Table.name)
        // NOCASE makes the A–Z order ignore letter case, e.g. "apple" sorts before "Banana".
        nameQuery.collate(com.raizlabs.android.dbflow.annotation.Collate.NOCASE)
        nameQuery.ascending()
        val items = Task.getMyTasks(includeCompleted, nameQuery)
        // The A–Z header is always added and always sticky, even when the list is empty.
        list.add(com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem(context.getString(R.string.title_sort_az), 0, localId = 15, sticky = true))
        list.addAll(items)
        if (items.isEmpty()) {
            // no tasks on list at all placeholder
            list.add(
                EmptyStateData(
                    2131231105,
                    2131952001,
                    2131952000,
                    ObservableBoolean(true),
                    2131099682
                )
            )
        }
    }

    /**
     * Returns the dashboard projects in their own order, together with a map from project remoteId
     * to that project's tasks.
     */
    private fun groupTasksByProject(tasks: List<Task>): Pair<List<Project>, Map<Long, List<Task>>> {
        val projectMap = mutableMapOf<Long, ArrayList<Task>>()
        for (task in tasks) {
            // Tasks without a project are dropped here.
            val projectId = task.projectID ?: continue
            projectMap.getOrPut(projectId) { arrayListOf() }.add(task)
        }
        val projects = ProjectUtil.getDashboardProjects(false)
        for (project in projects) {
            // Map entries for projects outside the dashboard list keep their raw order, but
            // callers only look up ids from projects.
            val projectTasks = projectMap[project.remoteId] ?: continue
            val projectSectionTasks = arrayListOf<Task>()
            // Tasks are laid out section by section in activeSections order, each section sorted
            // by sequence; a task whose sectionID matches no active section is left out.
            for (section in project.activeSections) {
                projectSectionTasks.addAll(
                    projectTasks.filter { it.sectionID == section.remoteId }.sortedWith(TaskSequenceComparator())
                )
            }
            // Replaces the raw entry, so a project whose tasks all sit in inactive sections ends
            // up with an empty list and, in project sort, a header with no tasks.
            projectMap[project.remoteId] = projectSectionTasks
        }
        return Pair(projects, projectMap)
    }

    class TaskSequenceComparator : Comparator<Task> {
        override fun compare(o1: Task, o2: Task): Int {
            // Ascending by sequence; with compareValues, a null sequence, where one is allowed,
            // sorts first.
            return compareValues(o1.sequence, o2.sequence)
        }
    }

    /**
     * Runs on Dispatchers.IO because every add* helper queries the database.
     */
    suspend fun loadContent(): Unit = withContext(Dispatchers.IO) {
        val list = ArrayList<Any>()

        // Add checklist items info
        val hasCheckListChanges = addChecklistItems(list)

        // Fill the list with data according to sort type
        when (sortType) {
            is com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.DueSortType -> addDueDateItems(list)
            is com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.ProjectSortType -> addProjectItems(list)
            is com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.NameSortType -> addNameItems(list)
        }
        // Skips the checklist header so the checked one starts the sort section, e.g. the "today"
        // header in due sort when tasks are due today.
        val firstHeader = list.firstOrNull { it is com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem && it.localId != 10L } as? com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortHeaderItem
        firstHeader?.checked = true

        // Deliver results, or while completed checklist items exist reload after 5 seconds
        if (!hasCheckListChanges) {
            // Publish the built list.
            items.postValue(list)
        } else {
            // While any checklist item is completed, the list is published and this call keeps
            // suspending, rebuilding every 5000 ms until none remain.
            items.postValue(list)
            // delay is cancellable, so cancelling the caller's coroutine ends the reload cycle.
            delay(5000L)
            // Each pass calls addChecklistItems again, so the cycle stops once a rebuilt checklist
            // has no completed item.
            loadContent()
        }
    }

    // Wrapper for sort header item
    class SortHeaderItem(val header: String, val viewType: Int, localId: Long, private val sticky: Boolean = false) : ListItemBase() {
        /**
         * Set only by loadContent, on the first header of the sort section.
         */
        var checked = false

        init {
            // localId is inherited from ListItemBase. The checklist header uses 10, the due
            // buckets 11 to 14, A–Z uses 15 and project headers use the project remoteId.
            this.localId = localId
        }

        override fun getTypeId(): Boolean {
            return sticky
        }
    }

    /**
     * Create options list with current selection index
     */
    fun createSortOptions(): com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortOptions {
        // typeId doubles as the index of the selected label.
        return com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortOptions(
            com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider.SortType.Companion.getOptionLabels(context), sortType.typeId
        )
    }
}
