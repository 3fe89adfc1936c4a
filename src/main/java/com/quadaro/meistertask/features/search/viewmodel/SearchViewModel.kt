/*
 * Drives a task search screen. On creation it fills a shared results adapter with recent tasks
 * from Preference. The options menu wires up a SearchView, and each text change restarts one
 * debounced coroutine. Blank text restores the recent tasks. Other text runs a chain of local
 * DBFlow queries on the IO dispatcher, merges the hits into one set and sorts them. The sorted
 * list is then posted to the adapter on the main thread. Collapsing the search action closes the
 * activity, and tapping a result opens the task detail screen.
 */
package com.quadaro.meistertask.features.search.viewmodel

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.search.viewmodel.adapter.SearchResultsAdapter
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.view.drag.TaskListener
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.Checklist_Table
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.ChecklistItem_Table
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Label_Table
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Person_Table
import com.quadaro.shared.model.Preference
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class SearchViewModel(savedInstanceState: Bundle?, private val activity: AppCompatActivity) : RecyclerViewViewModel<BaseMeisterModel>(savedInstanceState),
    TaskListener,
    SearchView.OnQueryTextListener,
    MenuItem.OnActionExpandListener {

    override val hostActivity: AppCompatActivity get() =
        activity

    /**
     * This one adapter instance is both returned from createAdapter and fed by loadRecentTasks and
     * filterTasksWithKeyword, so setTasks on it changes what the RecyclerView shows.
     */
    private val adapter = SearchResultsAdapter(this)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(hostActivity)
    }

    override fun createAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> {
        return adapter
    }

    /**
     * The titles are read once from the application context at construction, so the two heading
     * texts are fixed for the life of this instance.
     */
    private val safeContext: Context = Meistertask.appContext
    private val recentTasksTitle = safeContext.getString(R.string.title_recent_tasks)
    private val resultsTitle = safeContext.getString(R.string.title_results)

    // region State
    var isFiltering = false
        set(value) {
            field = value
            // Observers are notified on every assignment, even when the new value equals the old
            // one.
            notifyPropertyChanged(149)
        }

    var titleText: String = recentTasksTitle
        set(value) {
            field = value
            notifyPropertyChanged(34)
        }

    override fun getTitle(): String? = titleText

    // endregion

    // region Initialization

    private var searchJob: Job? = null

    /**
     * The first load runs in the view model's own coroutine scope, so the recent list appears
     * without waiting for any search input.
     */
    init {
        launch {
            loadRecentTasks()
        }
    }

    // endregion

    // region Menu

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = hostActivity.menuInflater
        inflater.inflate(R.menu.search, menu)
        val searchMenuItem = menu?.findItem(R.id.action_search)

        // The item is expanded before the listener is attached, so this first expansion never
        // reaches onMenuItemActionExpand.
        searchMenuItem?.expandActionView()
        searchMenuItem?.setOnActionExpandListener(this)

        val searchView = searchMenuItem?.actionView as SearchView?
        searchView?.setOnQueryTextListener(this)

        // SearchManager supplies the searchable configuration declared for this activity's
        // component, so the SearchView uses that hint and behaviour.
        val searchableInfo = hostActivity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView?.setSearchableInfo(searchableInfo.getSearchableInfo(hostActivity.componentName))
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    // endregion

    // region Filter / Search

    private suspend fun loadRecentTasks() {
        // Preference is read off the main thread, and only the title and adapter updates hop back
        // to Main, where views may be touched.
        withContext(Dispatchers.IO) {
            val recentTasks = Preference.getRecentTasks()
            withContext(Dispatchers.Main) {
                titleText = recentTasksTitle
                adapter.setTasks(recentTasks)
            }
        }
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return false
    }

    /**
     * Closing the search field ends the screen. Returning false declines the collapse, since the
     * activity is finishing anyway.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        hostActivity.finish()
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Cancelling the previous job and waiting 650 ms acts as a debounce. Typing "plan" quickly
        // fires four changes, and the first three jobs are cancelled inside their delay, so only
        // "plan" is queried. Blank text skips the delay and resets at once.
        searchJob?.cancel()
        searchJob = launch(Dispatchers.Main) {
            if (newText.isBlank()) {
                isFiltering = false
                loadRecentTasks()
            } else {
                delay(650)
                filterTasksWithKeyword(newText)
            }
        }
        return true
    }

    private suspend fun filterTasksWithKeyword(keyword: String) {
        // The flag goes true before the IO work and is cleared on Main only after the sorted
        // results are posted.
        isFiltering = true
        withContext(Dispatchers.IO) {
            // Lowercasing and trimming every character up to a space makes "  Plan " search as
            // "plan".
            val lowerCase = keyword.toLowerCase().trim { it <= ' ' }
            Timber.d("Filter by %s", lowerCase)

            val tasksResults = HashSet<Task>()

            // Name matches come first. They are unfinished-or-completed tasks (status at most
            // Completed), newest update first, at most 50. This list is kept separately because
            // the sort ranks its members highest.
            val basicsNameQuery = SQLite.select().from(Task::class.java).where(Task_Table.name.like("%$lowerCase%"))
            basicsNameQuery.and(Task_Table.status.lessThanOrEq(Task.TaskStatus.Completed.value))
            basicsNameQuery.orderBy(Task_Table.updatedAt, false).orderBy(Task_Table.createdAt, false).limit(50)
            val basicsNameResults = basicsNameQuery.queryList()
            tasksResults.addAll(basicsNameResults)

            // Each later query gets only the slots left under 50. For example, 46 name hits leave
            // 4 for the notes search, and notes are searched only for keywords of 4 or more
            // characters.
            var limit = 50 - tasksResults.size
            if (limit > 0 && lowerCase.length >= 4) {
                val descriptionQuery = SQLite.select().from(Task::class.java).where(Task_Table.notes.like("%$lowerCase%"))
                descriptionQuery.and(Task_Table.status.lessThanOrEq(Task.TaskStatus.Completed.value))
                descriptionQuery.orderBy(Task_Table.updatedAt, false).orderBy(Task_Table.createdAt, false).limit(limit)
                tasksResults.addAll(descriptionQuery.queryList())
            }
            limit = 50 - tasksResults.size
            if (limit > 0) {
                // The aliases let the join name Task, Checklist and ChecklistItem columns
                // unambiguously. Selecting T.* makes each row map back to a Task whose checklist
                // item name matches.
                val cliAlias = NameAlias.builder("CLI").build()
                val clAlias = NameAlias.builder("CL").build()
                val tAlias = NameAlias.builder("T").build()

                val checklistItemNameQuery =
                    SQLite.select(Property<Task>(Task::class.java, NameAlias.rawBuilder("T.*").build()))
                        .from(Task::class.java)
                        .`as`("T")
                        .join(Checklist::class.java, Join.JoinType.INNER)
                        .`as`("CL")
                        .on(Checklist_Table.taskID_remoteId.withTable(clAlias).eq(Task_Table.remoteId.withTable(tAlias)))
                        .join(ChecklistItem::class.java, Join.JoinType.INNER)
                        .`as`("CLI")
                        .on(ChecklistItem_Table.checklistID_remoteId.withTable(cliAlias).eq(Checklist_Table.remoteId.withTable(clAlias)))
                        .where(ChecklistItem_Table.name.withTable(cliAlias).like("%$lowerCase%"))
                checklistItemNameQuery.and(Task_Table.status.withTable(tAlias).lessThanOrEq(Task.TaskStatus.Completed.value))
                checklistItemNameQuery.orderBy(Task_Table.updatedAt.withTable(tAlias), false).limit(limit)
                tasksResults.addAll(checklistItemNameQuery.queryList())
            }

            // The keyword is split on single spaces. With "design #ui @anna", "design" feeds the
            // OR name query, "#ui" the label search and "@anna" the person search.
            val terms = lowerCase.split(" ")
            val tasksByTerms = java.util.ArrayList<Task>()

            limit = 50 - tasksResults.size
            if (terms.size > 1 && limit > 0) {
                val taskTermsQuery = OperatorGroup.clause()
                for (term in terms) {
                    // Only plain terms of at least 4 characters join the OR group, so short words
                    // and tag terms never widen the name search.
                    if (!term.startsWith("#") && !term.startsWith("@") && term.length >= 4) {
                        taskTermsQuery.or(Task_Table.name.like("%$term%"))
                    }
                }
                // If no term qualified, the group is empty and the query is skipped rather than
                // run with no condition.
                if (taskTermsQuery.size() > 0) {
                    val taskNameQuery = SQLite.select().from(Task::class.java).where(taskTermsQuery)
                    taskNameQuery.and(Task_Table.status.lessThanOrEq(Task.TaskStatus.Completed.value))
                    taskNameQuery.orderBy(Task_Table.updatedAt, false)
                    taskNameQuery.limit(limit)
                    tasksByTerms.addAll(taskNameQuery.queryList())
                    tasksResults.addAll(tasksByTerms)
                }
            }

            // The limit here caps how many labels are fetched, not tasks. Every qualifying task of
            // each matched label is added, so the set can grow past 50.
            for (term in terms) {
                if (term.startsWith("#") && term.length >= 2) {
                    limit = 50 - tasksResults.size
                    if (limit > 0) {
                        // The leading '#' is dropped, so "#ui" matches labels whose name contains
                        // "ui".
                        val labelSearchKeyword = term.substring(1)
                        val labelQuery = SQLite.select().from(Label::class.java).where(Label_Table.name.like("%$labelSearchKeyword%"))
                        labelQuery.limit(limit)
                        val labels = labelQuery.queryList()
                        for (label in labels) {
                            val taskLabels = label.taskLabels
                            for (taskLabel in taskLabels) {
                                val task = taskLabel.task
                                if (task != null && task.status <= Task.TaskStatus.Completed.value) {
                                    tasksResults.add(task)
                                }
                            }
                        }
                    }
                }
            }

            // A term like "@anna" matches first name, last name or email. Each matched person
            // contributes all of their assignedActionableOrCompletedTasks, again without a
            // per-task cap.
            for (term in terms) {
                if (term.startsWith("@") && term.length >= 2) {
                    limit = 50 - tasksResults.size
                    if (limit > 0) {
                        val searchTerm = term.substring(1)
                        val personQuery = SQLite.select().from(Person::class.java).where(Person_Table.firstname.like("%$searchTerm%"))
                        personQuery.or(Person_Table.lastname.like("%$searchTerm%"))
                        personQuery.or(Person_Table.email.like("%$searchTerm%"))
                        personQuery.limit(limit)
                        val persons = personQuery.queryList()
                        for (person in persons) {
                            val assignedTasks = person.assignedActionableOrCompletedTasks
                            tasksResults.addAll(assignedTasks)
                        }
                    }
                }
            }

            // The set's iteration order is arbitrary, so the merged results are copied into a list
            // and given a deterministic order here.
            val sortedTaskList = java.util.ArrayList(tasksResults)
            val searchByTerms = java.util.ArrayList(tasksByTerms)
            // Name matches first, then term matches, then by last status, then by update date
            sortedTaskList.sortWith(Comparator { task1, task2 ->
                compareByPresence(task1, task2, basicsNameResults)
                    ?: compareByPresence(task1, task2, searchByTerms)
                    ?: task1.lastStatus.value.compareTo(task2.lastStatus.value).takeIf { it != 0 }
                    ?: java.lang.Double.compare(task1.updatedAt, task2.updatedAt)
            })

            // Adapter and bindable properties are updated on Main. The title switches to the
            // results heading and the filtering flag is cleared together.
            withContext(Dispatchers.Main) {
                adapter.setTasks(sortedTaskList)
                titleText = resultsTitle
                isFiltering = false
            }
        }
    }

    /**
     * Compares the given tasks by their presence in the given list. A task that is in the list comes
     * first. If both tasks are in the list, the more recently updated one comes first.
     * -1 is returned if [o1] comes first, 1 if [o2] comes first, null if neither task is in the list.
     */
    private fun compareByPresence(o1: Task, o2: Task, list: List<Task>): Int? {
        // contains scans the list using Task equality, once per task per comparison, which costs
        // little for lists of at most 50.
        val o1IsClose = list.contains(o1)
        val o2IsClose = list.contains(o2)
        if (o1IsClose && o2IsClose) {
            // Sort by Date
            return java.lang.Double.compare(o2.updatedAt, o1.updatedAt)
        }
        if (o1IsClose) {
            return -1
        }
        if (o2IsClose) {
            return 1
        }
        return null
    }

    // endregion

    // region Interaction

    override fun onTaskSelected(task: Task) {
        // The tapped result opens its detail screen from the host activity.
        TaskDetailActivity.startTask(hostActivity, task)
    }

    // endregion

    companion object
}
