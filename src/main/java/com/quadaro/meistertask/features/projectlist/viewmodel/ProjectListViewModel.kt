/*
 * Backs a project list screen: on start it reloads the data provider off the main thread, and
 * while alive it listens for table changes to Project, DashboardOrder, ProjectGroup and
 * ProjectGroupOrder. Each change is passed to the listener on the main thread. Rename and remove
 * actions change models on the IO dispatcher and persist them through a PendingChangesManager.
 * Listeners are registered in init and removed in onCleared, so notifications keep arriving until
 * the instance is cleared.
 */
package com.quadaro.meistertask.features.projectlist.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util.ModelChangeNotifier
import app.util.PendingChangesManager
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.projectlist.adapter.ProjectFolderListDataProvider
import com.quadaro.meistertask.util.AppShortcuts
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProjectListViewModel internal constructor(private val dataProvider: ProjectFolderListDataProvider,
                                                var deferUpdates: Boolean, private val listener: ProjectListListener?) : BaseViewModel2<Project>(),
    ModelChangeNotifier.TableChangeListener {
    /**
     * Set to true when a change arrives while deferUpdates is true; this class only sets it and
     * never resets it.
     */
    var hasPendingChanges = false

    init {
        registerListeners()
    }

    private fun registerListeners() {
        Meistertask.modelChangeNotifier().addTableListener(this, Project::class.java)
        Meistertask.modelChangeNotifier().addTableListener(this, DashboardOrder::class.java)
        Meistertask.modelChangeNotifier().addTableListener(this, ProjectGroup::class.java)
        Meistertask.modelChangeNotifier().addTableListener(this, ProjectGroupOrder::class.java)
    }

    private fun unregisterListeners() {
        Meistertask.modelChangeNotifier().removeTableListener(this, Project::class.java)
        Meistertask.modelChangeNotifier().removeTableListener(this, DashboardOrder::class.java)
        Meistertask.modelChangeNotifier().removeTableListener(this, ProjectGroup::class.java)
        Meistertask.modelChangeNotifier().removeTableListener(this, ProjectGroupOrder::class.java)
    }

    override fun onCleared() {
        unregisterListeners()
        super.onCleared()
    }

    override fun onStart() {
        super.onStart()
        // The reload runs on the IO dispatcher so the database work stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            dataProvider.reloadData()
        }
    }

    /**
     * While updates are deferred, no listener call is made; the change is only recorded in
     * hasPendingChanges.
     */
    override fun onTableInserted(clazz: Class<*>, idsInserted: Set<Long>,
        idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        if (deferUpdates) {
            // Remember the change so the list can be refreshed once updates are no longer deferred
            hasPendingChanges = true
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // Only a Project change with no deletions takes the targeted path, where inserted
                // and updated ids are merged into one set; for example, inserted {1} and updated
                // {1, 2} give {1, 2}. Any deletion, or a change to any other table, asks for a
                // full refresh instead.
                if (clazz == Project::class.java && idsDeleted.isEmpty()) {
                    val ids = HashSet<Long>()
                    ids.addAll(idsInserted)
                    ids.addAll(idsUpdated)

                    // Listener calls switch to the Main dispatcher so the receiver can touch the
                    // UI.
                    withContext(Dispatchers.Main) {
                        listener?.onItemsChanged(ids)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        listener?.onDataChanged()
                    }
                }
            }
        }
    }

    /**
     * Only ProjectGroup and Project items are renamed; for any other item, saveAll runs with
     * nothing queued.
     */
    fun renameSelectedItem(item: BaseMeisterModel, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val pendingChanges = PendingChangesManager()
            if (item is ProjectGroup) {
                item.name = name
                pendingChanges.queueSave(item)
            } else if (item is Project) {
                item.name = name
                pendingChanges.queueSave(item)
            }
            pendingChanges.saveAll()
        }
    }

    /**
     * A project is archived, not deleted, and its DashboardOrder row, matched by remoteId, is
     * deleted. A folder is deleted, and its projects get new dashboard entries after the current
     * highest sequence.
     */
    fun removeSelectedItem(item: BaseMeisterModel, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val pendingChanges = PendingChangesManager()
            if (item is Project) {
                item.status = Project.ProjectStatus.Archived
                pendingChanges.queueSave(item)

                val dashboardOrder = SQLite.select()
                    .from(DashboardOrder::class.java)
                    .where(DashboardOrder_Table.itemId.eq(item.remoteId))
                    .querySingle()
                if (dashboardOrder != null) {
                    pendingChanges.queueDelete(dashboardOrder)
                }
            } else if (item is ProjectGroup) {
                // Delete Folder and Move Projects to Dashboard
                // 1. Destroy group
                pendingChanges.queueDelete(item)

                // 2. Move all projects to Dashboard
                val projects = item.projects
                if (!projects.isEmpty()) {
                    // Get current max sequence
                    val lastSequencedModel: SequencedModel? = SQLite.select()
                        .from(DashboardOrder::class.java)
                        .orderBy(DashboardOrder_Table.sequence, false)
                        .querySingle()

                    run {
                        // The start is the highest DashboardOrder sequence, from a descending sort
                        // taking the first row, or 0.0 when none exists. Each project then adds
                        // 15000, so a maximum of 30000 and two projects give 45000 and 60000,
                        // which keeps folder order at the end of the dashboard.
                        var currentSequence = lastSequencedModel?.sequence ?: 0.0

                        // update sequences
                        for (project in projects) {
                            currentSequence += 1000 * 15.0
                            val dashboardOrder = BaseMeisterModel.createEntity(
                                DashboardOrder::class.java)
                            dashboardOrder.setProject(project)
                            dashboardOrder.sequence = currentSequence
                            pendingChanges.queueSave(dashboardOrder)
                        }
                    }
                }
            }

            // Deletes and saves are run together; app shortcuts are refreshed only when the delete
            // succeeds, and errors are ignored.
            pendingChanges.deleteAndSave(object : PendingChangesManager.TransactionCallback {
                override fun onDeleteSuccess() {
                    AppShortcuts.updateShortcuts(context)
                }

                override fun onDeleteError(throwable: Throwable) {}

                override fun onSaveSuccess() {
                }

                override fun onSaveError(throwable: Throwable) {}
            })
        }
    }

    /**
     * Implemented by the screen: onItemsChanged receives the ids of changed projects, and
     * onDataChanged requests a full refresh.
     */
    interface ProjectListListener {
        fun onItemsChanged(ids: HashSet<Long>)

        fun onDataChanged()
    }
}
