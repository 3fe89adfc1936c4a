/*
 * Builds and maintains a two-level list of project folders and their projects for an expandable
 * list, and writes reordering back to the database as sequence values. reloadData loads the
 * folders in dashboard order and gives each its projects. It then appends a default-constructed,
 * expanded fake group that holds the projects sitting directly on the dashboard, and that group is
 * expected to stay last. A flat position counts each group header, followed by its projects only
 * when the group is expanded; flatIndices caches the header positions, so it must be rebuilt after
 * any change to the groups or their sizes. Moves update the in-memory lists first, then compute a
 * new sequence from the moved item's neighbours and hand the changes to PendingChangesManager.
 */
package com.quadaro.meistertask.features.projectlist.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.PendingChangesManager
import app.util.ProjectUtil
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectGroupOrder_Table
import com.quadaro.shared.model.ProjectGroup_Table
import com.quadaro.shared.model.Project_Table
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import androidx.collection.LongSparseArray
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.property.Property

/**
 * considerPermission is passed to each folder's getProjects, and when true it also limits the
 * dashboard projects to ids returned by ProjectUtil.getProjectIds.
 */
class ProjectFolderListDataProvider(private val considerPermission: Boolean) {

    /**
     * Folders in display order; after reloadData the fake group is the last entry, which moveGroup
     * and dashboardProjectSequence rely on.
     */
    private val groups = ArrayList<ProjectGroup>()
    /**
     * Lookups use !!, so every entry of groups needs a list here, which addGroup ensures.
     */
    private val projectsByGroup = HashMap<ProjectGroup, MutableList<Project>>()
    /**
     * Entry k holds the flat position of group k's header, as computed by the last
     * rebuildFlatIndices call.
     */
    private val flatIndices = ArrayList<Int>()
    
    private val _hasItems = MutableLiveData<Boolean>(false)
    /**
     * If this DataProvider has any Items to show
     */
    val hasItems: LiveData<Boolean> = _hasItems
    
    /**
     * Walks the groups, recording each header position and skipping past the projects of expanded
     * groups. Example: A expanded with 2 projects, B collapsed, then C gives [0, 3, 4].
     */
    private fun rebuildFlatIndices() {
        flatIndices.clear()
        var flat = 0

        for (group in groups) {
            flatIndices.add(flat)
            flat++
            if (group.expanded) {
                flat += projectsByGroup[group]!!.size
            }
        }
    }

    fun moveGroup(fromPosition: Int, toPosition: Int) {
        // Moving from or onto the last index is refused because that slot holds the fake group,
        // which keeps it at the end.
        if (fromPosition == groups.size - 1 || toPosition == groups.size - 1) {
            // abort when future item is fake group
            return
        }
        val models = groups.removeAt(fromPosition)
        groups.add(toPosition, models)

        // Header positions shift when a group changes place, even though the total size stays the
        // same.
        rebuildFlatIndices()

        // Neighbours are read after the move, so these are the groups now on either side of the
        // moved one; 0 means there is no neighbour on that side.
        var nextProjectId: Long = 0
        if (toPosition + 1 < groups.size) {
            nextProjectId = groups[toPosition + 1].remoteId
        }

        var previousProjectId: Long = 0
        if (toPosition - 1 >= 0) {
            previousProjectId = groups[toPosition - 1].remoteId
        }

        val dashboardOrders = SQLite.select(*arrayOf<IProperty<*>>())
            .from(DashboardOrder::class.java)
            .where(DashboardOrder_Table.itemId.eq(nextProjectId))
        dashboardOrders
            .or(DashboardOrder_Table.itemId.eq(previousProjectId))
        dashboardOrders
            .orderBy(DashboardOrder_Table.sequence, true)
        val dashboardOrderList = dashboardOrders.queryList()

        // With one matching order, the group goes 15000 before it if that order belongs to the
        // next group and 15000 after it otherwise. With two, it takes their midpoint, e.g.
        // neighbours at 30000 and 45000 give 30000 + 7500 = 37500. With none it stays 0.0.
        var sequence = 0.0
        if (dashboardOrderList.size == 1) {
            val rightDashboardOrder = dashboardOrderList[0]
            sequence = if (rightDashboardOrder.itemId == null || rightDashboardOrder.itemId != nextProjectId)
                rightDashboardOrder.sequence + 15000
            else
                rightDashboardOrder.sequence - 15000
        } else if (dashboardOrderList.size > 1) {
            sequence = dashboardOrderList[0].sequence + Math.abs(dashboardOrderList[0].sequence - dashboardOrderList[1].sequence) / 2
        }

        // Only an existing dashboard order of the moved group is updated; if none exists, the new
        // sequence is not stored.
        val dashOrder = SQLite.select(*arrayOf<IProperty<*>>())
            .from(DashboardOrder::class.java)
            .where(DashboardOrder_Table.itemId.eq(models.remoteId))
            .querySingle() as DashboardOrder?

        if (dashOrder != null) {
            dashOrder.sequence = sequence

            val pcm = PendingChangesManager()
            pcm.queueSave(dashOrder)
            pcm.saveAll()
        }
    }

    /**
     * Walks the same layout as rebuildFlatIndices to return the group or project at a flat
     * position, or null past the end; the cost grows with the number of visible items.
     */
    fun getItem(flatPosition: Int): Any? {
        var i = 0
        for (group in groups) {
            if (i == flatPosition) {
                return group
            }
            i++

            if (group.expanded) {
                val children = projectsByGroup[group]!!
                for (child in children) {
                    if (i == flatPosition) {
                        return child
                    }
                    i++
                }
            }
        }
        return null
    }

    fun isGroupPosition(flatPosition: Int): Boolean {
        // Relies on flatIndices being current, since it is not recomputed here.
        return flatIndices.contains(flatPosition)
    }

    fun getGroupCount() = groups.size

    /**
     * Example: A expanded with 3 projects and B collapsed with 2; group position 2 gives 2 + 3 =
     * 5, since only A's projects count.
     */
    fun getFlatPosition(groupPosition: Int): Int {
        var flatPosition = groupPosition

        // Add up sizes of all expanded groups before the target group position.
        for (i in 0 until groupPosition) {
            val group = groups[i]
            if (group.expanded) {
                val childList = projectsByGroup[group]!!
                flatPosition += childList.size
            }
        }

        return flatPosition
    }

    fun getGroupId(groupPosition: Int) = getGroup(groupPosition).internalOrRemoteId

    fun getGroup(groupPosition: Int): ProjectGroup {
        return groups[groupPosition]
    }

    fun getProjectCount(groupPosition: Int): Int {
        val group = groups[groupPosition]

        val list = projectsByGroup[group]
        // Counts the projects whether or not the group is expanded, and gives 0 for a group with
        // no list.
        return list?.size ?: 0
    }

    fun getProject(groupPosition: Int, childPosition: Int): Project? {
        val group = groups[groupPosition]
        val list = projectsByGroup[group]!!
        // Returns null rather than throwing when childPosition is past the end of the list.
        return if (list.size > childPosition) list[childPosition] else null
    }

    fun getItemId(groupPosition: Int, childPosition: Int): Long {
        val project = getProject(groupPosition, childPosition)
        // Yields 0 when there is no project at that position.
        return project?.internalOrRemoteId ?: 0
    }

    suspend fun moveChildItem(
        fromGroupPosition: Int,
        fromChildPosition: Int,
        toGroupPosition: Int,
        toChildPosition: Int
    ) {
        // delete old
        var group: ProjectGroup
        // Within one group the project is reordered in place; otherwise it is removed from the
        // source list and inserted into the target one.
        if (fromGroupPosition == toGroupPosition) {
            group = groups[fromGroupPosition]
            val projectList = projectsByGroup[group]!!
            val project = projectList.removeAt(fromChildPosition)
            projectList.add(toChildPosition, project)
            projectsByGroup[group] = projectList

            // Persisting happens after the list change, so the neighbours read around
            // toChildPosition are the project's new neighbours.
            persistProjectSequence(project, group, toChildPosition)
        } else {
            group = groups[fromGroupPosition]
            val list = projectsByGroup[group]!!
            val project = list.removeAt(fromChildPosition)

            group = groups[toGroupPosition]
            val newList = projectsByGroup[group]!!
            newList.add(toChildPosition, project)
            projectsByGroup[group] = newList

            persistProjectSequence(project, group, toChildPosition)
        }

        // Group sizes may have changed, which moves the header positions that follow.
        rebuildFlatIndices()
    }

    /**
     * @return If this `ProjectFolderListDataProvider` has any shown Items
     */
    private fun computeHasItems(): Boolean {

        // Any group with projects means there is something to show; the LiveData is set with
        // postValue, so this also works off the main thread.
        for (group in groups) {
            val groupList = projectsByGroup[group]!!
            if (groupList.size > 0) {
                Timber.d("hasItemsToShow :: true")
                _hasItems.postValue(true)
                return true
            }
        }

        // When every group is empty, more than one group means at least one folder exists besides
        // the fake group, and that still counts as something to show.
        if (groups.size > 1) {
            Timber.d("hasItemsToShow :: true")
            _hasItems.postValue(true)
            return true
        }

        Timber.d("hasItemsToShow :: false")
        _hasItems.postValue(false)
        return false
    }

    suspend fun persistProjectSequence(project: Project, group: ProjectGroup, position: Int) {
        // Dropping into the fake group means the project leaves its folder and returns to the
        // dashboard, which is handled with dashboard orders instead.
        if (group.isFakeGroup()) {
            moveProjectToRootAtPosition(project, position)
            return
        }
        val pcm = PendingChangesManager()
        val projectList = projectsByGroup[group]!!
        var nextProjectId: Long = 0
        // position must be the project's index in the group's list after insertion, so the entries
        // at position - 1 and position + 1 are its neighbours.
        if (position + 1 < projectList.size) {
            nextProjectId = projectList[position + 1].remoteId
        }

        var previousProjectId: Long = 0
        if (position - 1 >= 0) {
            previousProjectId = projectList[position - 1].remoteId
        }

        var sequence = 0.0

        // Estimate an appropriate sequence for the project based on its neighbours.
        val projectOrders = SQLite.select(*arrayOf<IProperty<*>>()).from(ProjectGroupOrder::class.java)
            .where(ProjectGroupOrder_Table.projectId_remoteId.eq(nextProjectId))
        projectOrders.or(ProjectGroupOrder_Table.projectId_remoteId.eq(previousProjectId))
        projectOrders.orderBy(ProjectGroupOrder_Table.sequence, true)
        val projectOrdeList = projectOrders.queryList()
        // Follows the same rule as moveGroup but on folder orders: one match gives its sequence
        // minus 15000 if it is the next project and plus 15000 otherwise, and two matches give
        // their midpoint.
        if (projectOrdeList.size == 1) {
            val rightProjectOrder = projectOrdeList[0]
            sequence = if (rightProjectOrder.projectId == null || rightProjectOrder.projectId != nextProjectId) {
                rightProjectOrder.sequence + 15000
            } else {
                rightProjectOrder.sequence - 15000
            }
        } else if (projectOrdeList.size > 1) {
            sequence = projectOrdeList[0].sequence + Math.abs(projectOrdeList[0].sequence - projectOrdeList[1].sequence) / 2
        }

        // Check if a sequence for this Project and Foldergroup already exists
        var orderModel = SQLite.select(*arrayOf<IProperty<*>>()).from(ProjectGroupOrder::class.java)
            .where(ProjectGroupOrder_Table.projectId_remoteId.eq(project.remoteId))
            .querySingle() as ProjectGroupOrder?
        if (orderModel == null) {
            // A project that has no folder order yet gets a new order entity.
            orderModel = BaseMeisterModel.createEntity(ProjectGroupOrder::class.java)
        }
        // Setting both project and group also moves an existing order to the target folder.
        orderModel!!.setProject(project)
        orderModel.setProjectGroup(group)
        orderModel.sequence = sequence
        Timber.d("New sequence: $sequence")

        // Remove the dashboard order of this project
        val rootSequenceModel = SQLite.select(*arrayOf<IProperty<*>>()).from(DashboardOrder::class.java)
            .where(DashboardOrder_Table.itemId.eq(project.remoteId))
            .querySingle() as DashboardOrder?
        if (rootSequenceModel != null) {
            // A project inside a folder keeps no dashboard order, so an existing one is queued for
            // deletion.
            pcm.queueDelete(rootSequenceModel)
        }

        pcm.queueSave(orderModel)
        pcm.deleteAll()
    }

    /**
     * Keeps groups and projectsByGroup in step; callers rebuild flatIndices afterwards.
     */
    private fun addGroup(group: ProjectGroup, children: MutableList<Project>) {
        groups.add(group)
        projectsByGroup[group] = children
    }

    /**
     * Gets all the positions for project ids
     *
     * @param projectIds list of project ids to search for
     * @return [Collection] of [Int] that represent the position of each project id
     */
    fun getPositionsForProjects(projectIds: Set<Long>): Collection<Int> {
        val projectIdPositionArray = LongSparseArray<Int>()

        // Starts at -1 so the first header lands on 0. Positions count every project of every
        // group, expanded or not: A with 2 projects gives 0, 1 and 2, and B's header gets 3.
        var i = -1
        groups.forEach {
            i++
            val list = projectsByGroup[it]
            list?.forEach {
                i++
                projectIdPositionArray.put(it.remoteId, Integer.valueOf(i))
            }
        }

        val set = mutableSetOf<Int>()
        // Ids with no matching project are skipped, and the set merges equal positions.
        for (id in projectIds) {
            if (projectIdPositionArray.containsKey(id)) {
                val position = projectIdPositionArray.get(id) as Int?
                position?.let {
                    set.add(position)
                }
            }
        }

        return set
    }

    suspend fun moveProjectToRootAtPosition(project: Project, position: Int) {
        // Runs the database work on the IO dispatcher.
        withContext(Dispatchers.IO)
        {
            val pendingChangesManager = PendingChangesManager()

            // Remove all custom folder references for the project in question
            val projectOrderInGroup = SQLite.select(*arrayOf<IProperty<*>>()).from(ProjectGroupOrder::class.java)
                .where(ProjectGroupOrder_Table.projectId_remoteId.eq(project.remoteId))
                .querySingle() as ProjectGroupOrder?
            if (projectOrderInGroup == null) {
                // Without a folder order the project is already on the dashboard, so only the
                // sequence of its dashboard order is updated; if it has none, nothing is queued.
                val dashboardOrderForProject = SQLite.select(*arrayOf<IProperty<*>>()).from(DashboardOrder::class.java)
                    .where(DashboardOrder_Table.itemId.eq(project.remoteId))
                    .querySingle() as DashboardOrder?
                if (dashboardOrderForProject != null) {
                    // update with new sequence
                    dashboardOrderForProject.sequence = dashboardProjectSequence(position)
                    pendingChangesManager.queueSave(dashboardOrderForProject)

                    Timber.d("Sequence: ${dashboardOrderForProject.sequence}")

                    pendingChangesManager.deleteAll()
                } else {
                    pendingChangesManager.deleteAll()
                }
            } else {
                // A project leaving a folder loses its folder order and gets a new dashboard
                // order.
                pendingChangesManager.queueDelete(projectOrderInGroup)

                // create new DashboardOrder with its own logic
                val dashOrder = BaseMeisterModel.createEntity(DashboardOrder::class.java)!!
                dashOrder.setProject(project)
                dashOrder.sequence = dashboardProjectSequence(position)

                pendingChangesManager.queueSave(dashOrder)

                Timber.d("Sequence: ${dashOrder.sequence}")

                pendingChangesManager.deleteAll()
            }
        }
    }

    suspend fun reloadData() {
        // All clearing, querying and refilling happens in one block on the main dispatcher.
        withContext(Dispatchers.Main) {
            this@ProjectFolderListDataProvider.flatIndices.clear()
            this@ProjectFolderListDataProvider.groups.clear()
            this@ProjectFolderListDataProvider.projectsByGroup.clear()

            val pg = NameAlias.builder("PG").build()
            val dashboard = NameAlias.builder("D").build()
            val pr = NameAlias.builder("P").build()
            // Selecting the raw PG.* column list returns only folder columns from the join with
            // dashboard orders under alias D.
            val pgSelect = SQLite.select(Property<Any>(ProjectGroup::class.java, NameAlias.rawBuilder("PG.*").build())).from(ProjectGroup::class.java)
            pgSelect.`as`("PG")
            val pgDashboardSubquery = pgSelect.innerJoin(DashboardOrder::class.java)
            pgDashboardSubquery.`as`("D")
            val pgDashboardFullQuery = pgDashboardSubquery.on(
                ProjectGroup_Table.remoteId.withTable(pg).eq(DashboardOrder_Table.itemId.withTable(
                    dashboard)))
            // Only dashboard orders of the folder type match, and folders come back in ascending
            // sequence.
            val pgDashboard = pgDashboardFullQuery.where(
                (DashboardOrder_Table.itemType_.withTable(
                    dashboard) as Property<String>).eq(DashboardOrder.DashboardOrderType.ProjectGroup.value))
            pgDashboard.orderBy(
                DashboardOrder_Table.sequence.withTable(dashboard),
                true)
            val newGroups = pgDashboard.queryList()
            this@ProjectFolderListDataProvider.loadGroups(newGroups)

            val prDb = SQLite.select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build())).from(Project::class.java)
            prDb.`as`("P")
            val prDbSubquery = prDb.innerJoin(DashboardOrder::class.java)
            prDbSubquery.`as`("D")
            val prDbFullQuery = prDbSubquery.on(Project_Table.remoteId.withTable(pr).eq(DashboardOrder_Table.itemId.withTable(dashboard)))
            val prDbFullFullQuery = prDbFullQuery.where((DashboardOrder_Table.itemType_.withTable(dashboard) as Property<String>).eq(
                DashboardOrder.DashboardOrderType.Project.value))
            // Only active projects that have a dashboard order of the project type are loaded, in
            // ascending dashboard sequence.
            prDbFullFullQuery.and(Project_Table.status_.withTable(pr).eq(Project.ProjectStatus.Active.value))
            // check which projects are viewable
            if (considerPermission) {
                prDbFullFullQuery.and(Project_Table.remoteId.withTable(pr).`in`(ProjectUtil.getProjectIds()))
            }
            prDbFullFullQuery.orderBy(DashboardOrder_Table.sequence.withTable(dashboard), true)
            // These projects go into the fake group, which is appended after every folder so it
            // ends up last.
            val projects = prDbFullFullQuery.queryList()
            // add all projects to fake group
            this@ProjectFolderListDataProvider.addFakeGroup(projects)

            // Order matters here: flatIndices and hasItems are computed only after all groups are
            // in place.
            this@ProjectFolderListDataProvider.rebuildFlatIndices()
            this@ProjectFolderListDataProvider.computeHasItems()

        }
    }

    /**
     * Computes a dashboard sequence for the project at [index] of the fake group, based on its neighbours.
     */
    suspend fun dashboardProjectSequence(index: Int): Double = withContext(Dispatchers.IO) {
        // With no groups there is no fake group to place the project into, so 0.0 is returned.
        if (groups.isEmpty()) {
            Timber.e("GroupList is empty at the moment")
            return@withContext 0.0
        }
        // should always be the last group of the list
        val projectGroup = groups.last()

        // the fake group has no name
        if (projectGroup?.name?.isNotEmpty() == true)
        {
            // A named last group is a real folder, so no dashboard position can be computed and
            // 0.0 is returned.
            Timber.e(
                "Last Project Group was not the Fake Group for Dashboard Items (#${projectGroup.remoteId})")
            return@withContext 0.0
        }

        val projectsList = projectsByGroup[projectGroup]!!
        var nextProjectId: Long = 0
        if (index + 1 < projectsList.size) {
            nextProjectId = projectsList[index + 1].remoteId
        }

        var previousProjectId: Long = 0
        if (index - 1 >= 0) {
            previousProjectId = projectsList[index - 1].remoteId
        }

        // Uses the same neighbour rule as moveGroup, here on the dashboard orders of the fake
        // group's projects; index is the project's place in that list after the move.
        val projectOrders =
            SQLite.select(*arrayOf<IProperty<*>>()).from(DashboardOrder::class.java).where(DashboardOrder_Table.itemId.eq(
                nextProjectId))
        projectOrders.or(DashboardOrder_Table.itemId.eq(previousProjectId))
        projectOrders.orderBy(DashboardOrder_Table.sequence, true)
        val projectOrdersList = projectOrders.queryList()

        var sequence = 0.0
        if (projectOrdersList.size == 1) {
            val rightProjectOrder = projectOrdersList[0]
            sequence =
                if (rightProjectOrder.itemId == null || rightProjectOrder.itemId != nextProjectId)
                    rightProjectOrder.sequence + 15000
                else
                    rightProjectOrder.sequence - 15000
        } else if (projectOrdersList.size > 1) {
            sequence = projectOrdersList[0].sequence +
                    Math.abs(projectOrdersList[0].sequence - projectOrdersList[1].sequence) / 2
        }
        sequence
    }

    private fun loadGroups(newGroups: List<ProjectGroup>) {
        for (group in newGroups) {
            // Each folder's projects are fetched with considerPermission passed through.
            val children = group.getProjects(considerPermission)

            this@ProjectFolderListDataProvider.addGroup(group, children)
        }
    }

    private fun addFakeGroup(projects: List<Project>) {
        // Projects not in an Group get added to a fake group to keep the implementation the same.
        // The fake group is expanded per default.
        val fakeGroup = ProjectGroup()
        // Expanded so the dashboard projects always appear in the flat list.
        fakeGroup.expanded = true
        addGroup(fakeGroup, projects.toMutableList())
    }
}
