/*
 * Drives one project's archived-task list. It reads the project's archived tasks from the local
 * database, most recently updated first, into an ArchivedTasksAdapter, and asks SyncService to
 * fetch more from the server. Each sync request registers syncReceiver on the local broadcast
 * manager. When a SYNC_STATUS broadcast names this project, the receiver reloads the list, or
 * reloads around pendingTask, and unregisters itself, so every further sync needs a fresh
 * registration. onResume starts the cycle, scrolling to the end calls requestSync, and onStop and
 * onDestroy drop the receiver.
 */
package com.quadaro.meistertask.features.project.archivedtasks.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Bindable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter.ArchivedTasksAdapter
import com.quadaro.meistertask.features.task.detail.adapter.EndlessRecyclerOnScrollListener
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.view.drag.TaskListener
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import com.quadaro.shared.network.model.SearchRequest
import com.quadaro.shared.network.model.searchRequest
import com.quadaro.shared.service.SyncService
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import com.raizlabs.android.dbflow.sql.language.CursorResult
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.UnSafeStringOperator
import com.raizlabs.android.dbflow.sql.language.property.Property

class ArchivedTasksViewModel(
    private val activity: AppCompatActivity,
    savedInstanceState: Bundle?,
    projectId: Long
) : RecyclerViewViewModel<Project>(savedInstanceState, projectId), TaskListener {

    // region Bindings

    var emptyState = false
        @Bindable get() = field
        set(value) {
            // Notifies the binding only when the value really changes.
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.emptyState)
            }
        }

    var endReached = false
        @Bindable get() = field
        set(value) {
            // Unlike emptyState, this notifies on every assignment, even with the same value.
            field = value
            notifyPropertyChanged(BR.endReached)
        }

    // endregion Bindings

    // region Private variables
    private val adapter: ArchivedTasksAdapter = ArchivedTasksAdapter(this)
    private val searchRequest: SearchRequest = searchRequest {
        // The two status values are added into one list entry, so the request carries a single
        // combined status value.
        status = listOf(Task.TaskStatus.Archived.value + Task.TaskStatus.Completed.value)

        projects = listOf(this@ArchivedTasksViewModel.modelId)
    }

    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val searchRequest = intent.getParcelableExtra<SearchRequest>("com.quadaro.sharedKEY_SEARCH_SYNC_REQUEST")

            // Broadcasts for other projects, or without a search request, are ignored and leave
            // the receiver registered.
            if (searchRequest?.filter?.projects?.contains(this@ArchivedTasksViewModel.modelId) == true) {
                // With no pendingTask the whole list is reloaded, and endReached is set when the
                // database returns no tasks. Otherwise the reload is anchored on the remembered
                // task.
                if (pendingTask == null) {
                    loadTasks({
                        endReached = it.isEmpty()
                    })
                } else {
                    reloadPendingTask()
                }

                // We don't need to listen anymore. Another request needs to be made to resync
                unregisterSyncReceiver()
            }
        }
    }

    private var pendingTask: Task? = null
    // endregion Private variables

    // region RecyclerViewViewModel implementation

    override val hostActivity: AppCompatActivity get() {
        return activity
    }

    override fun hasHomeButton(): Boolean {
        return true
    }

    override fun getTitle(): String? {
        return hostActivity.getString(R.string.archivedTasks)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(hostActivity)
    }

    override fun createAdapter(recyclerView: RecyclerView?): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onRecyclerViewAttached(recyclerView: RecyclerView?) {
        recyclerView?.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // Load-more is skipped while the adapter holds exactly one item. Otherwise the
                // adapter's loading indicator is switched on before the sync request.
                if (adapter.itemCount != 1) {
                    adapter.loadingState.set(true)
                    requestSync()
                }
            }
        })
    }

    // endregion RecyclerViewViewModel implementation

    // region TaskListener

    override fun onTaskSelected(task: Task?) {
        task?.let {
            TaskDetailActivity.startTask(hostActivity, task)
        }
    }

    // endregion TaskListener

    override fun onResume() {
        super.onResume()
        // Check if we have any archived task stored.
        loadTasks({
            if (it.isEmpty()) {
                // No archived task stored yet: start the full sync.
                emptyState = true
                startSync(searchRequest)
            } else {
                // Remember the first stored task and fetch a page of 10.
                pendingTask = it.first()
                // This mutates the shared searchRequest, so perPage stays 10 for later requests
                // made with it, including those from requestSync.
                startSync(searchRequest.apply { filter = filter.apply { perPage = 10 } })
            }
        }, 0)
    }

    override fun onDestroy() {
        // We have to unregister from the receiver manually
        unregisterSyncReceiver()
        // Let the adapter to make the last clean up
        adapter.cancel()

        super.onDestroy()
    }

    override fun onStop() {
        // Unregistering here also stops sync results from reloading the list while the screen is
        // stopped.
        unregisterSyncReceiver()
        super.onStop()
    }

    // region Internal stuff

    private fun loadTasks(completion: ((List<Task>) -> Unit)? = null, limit: Int = 0) {
        val statusValue = Task.TaskStatus.Archived.value
        // The status test is a bit mask: (status & archived) == archived matches any task whose
        // status has all archived bits set, whatever other bits it carries.
        val whereString = "(" + Task_Table.status.getQuery() + " & ?) == ?"
        val filter_status = UnSafeStringOperator(
            whereString,
            arrayOf(statusValue.toString(), statusValue.toString())
        )

        // Selecting only T.* lets the INNER JOIN with sections (alias S) filter tasks by project
        // without adding section columns to the rows mapped to Task.
        val from = SQLite.select(Property<Any>(Task::class.java, NameAlias.rawBuilder("T.*").build())).from(Task::class.java)
        from.`as`("T")
        val join = from.join(Section::class.java, Join.JoinType.INNER)
        join.`as`("S")
        val where = join.on(Section_Table.remoteId.withTable(NameAlias.of("S")).eq(Task_Table.sectionID_remoteId))
            .where(Section_Table.projectID_remoteId.eq(this@ArchivedTasksViewModel.modelId))
        where.and(filter_status)
        where.orderBy(Task_Table.updatedAt, false)
        if (limit > 0) {
            where.limit(limit)
        }
        // The query runs in a DBFlow transaction. Its callback replaces the adapter's tasks with
        // the result and then calls completion.
        val query = where.async()
        query.queryListResultCallback(object : QueryTransaction.QueryResultListCallback<Task> {
            override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: List<Task>) {
                emptyState = false
                adapter.updateTasks(tResult)
                completion?.invoke(tResult)
            }
        })
        query.execute()

        // This runs right after the query is queued, not when results arrive, so the loading
        // indicator is cleared before the list updates.
        adapter.loadingState.set(false)
    }

    private fun startSync(request: SearchRequest = searchRequest) {
        // The receiver is registered before the request is sent, so the resulting SYNC_STATUS
        // broadcast reaches syncReceiver.
        registerSyncReceiver()
        SyncService.requestSearchSync(request)
    }

    /**
     * Request sync for these archived tasks.
     */
    private fun requestSync() {
        registerSyncReceiver()

        // Uses the updatedAt of the task that the adapter's findTask returns as updated_end on the
        // shared filter. If no task is found, updated_end becomes null.
        val model = adapter.findTask { 0 }
        searchRequest.filter = searchRequest.filter.apply { updated_end = model?.updatedAt }

        SyncService.requestSearchSync(searchRequest)
    }

    private fun registerSyncReceiver() {
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(
            syncReceiver,
            IntentFilter("com.quadaro.shared.SYNC_STATUS")
        )
    }

    private fun unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(syncReceiver)
    }

    private fun reloadPendingTask() {
        val statusValue = Task.TaskStatus.Archived.value
        val whereString = "(" + Task_Table.status.getQuery() + " & ?) == ?"
        val filter_status = UnSafeStringOperator(
            whereString,
            arrayOf(statusValue.toString(), statusValue.toString())
        )

        pendingTask?.let { task ->
            pendingTask = null
            // Loads the 10 newest archived tasks. If the remembered task is not among them, it
            // queries the project's archived tasks updated at or before that task, then reloads
            // the full list. Otherwise it reloads the full list directly. For example, a
            // pendingTask ranked 12th by updatedAt falls outside the 10 and triggers the extra
            // query.
            loadTasks({
                if ((it.contains(task)).not()) {
                    // Query the archived tasks of this project relative to the pending task
                    val from = SQLite.select().from(Task::class.java)
                    from.`as`("T")
                    val join = from.join(Section::class.java, Join.JoinType.INNER)
                    join.`as`("S")
                    val where = join.on(Section_Table.remoteId.withTable(NameAlias.of("S")).eq(Task_Table.sectionID_remoteId))
                        .where(
                            Section_Table.projectID_remoteId.eq(this@ArchivedTasksViewModel.modelId)
                        )
                    where.and(filter_status)
                    where.and(Task_Table.updatedAt.lessThanOrEq(task.updatedAt))
                    where.async().queryResultCallback(object : QueryTransaction.QueryResultCallback<Task> {
                        // Finishing this query starts a full reload through loadTasks with no
                        // limit.
                        override fun onQueryResult(transaction: QueryTransaction<Task>, result: CursorResult<Task>) {
                            // Reload the task list
                            loadTasks(null)
                        }
                    }).execute()
                } else {
                    loadTasks(null)
                }
            }, 10)
        }
    }

    // endregion Internal stuff
}
