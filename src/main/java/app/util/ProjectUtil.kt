/*
 * Works out from the local DBFlow database which projects the current user may access, builds the
 * ordered dashboard project list and removes a member from a project. getAccessibleProjects
 * decides access in stages, and each stage queries only the projects still undecided. The stages
 * are the roles-and-permissions setting, the user's own project rights, group memberships and then
 * team memberships. getProjectIds exposes that result as remote ids, which getDashboardProjects
 * uses when asked to restrict to accessible projects. removeMemberFromProject does its database
 * work on the IO dispatcher and reports back on the main thread.
 */
package app.util

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Group_Table
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroup_Table
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.ProjectMembership_Table
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectRight_Table
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.ProjectSetting_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Role_Table
import com.quadaro.shared.model.Team
import com.quadaro.shared.model.Team_Table

import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.property.Property

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ProjectUtil {

    /**
     * Runs the whole access computation on every call and returns ids in the order the result list
     * was filled; with no current user it returns an empty list.
     */
    @JvmStatic fun getProjectIds(): List<Long> = toRemoteIds(getAccessibleProjects())

    /**
     * projectsToIgnore collects the accessible projects that are returned, while allProjects
     * shrinks to the projects not yet decided; anything still undecided after the team stage is
     * left out.
     */
    private fun getAccessibleProjects(): List<Project> {
        val userId = Person.getCurrentUserId() ?: return emptyList() // We can't get projects if we don't have a current user
        var allProjects = SQLite.select(*arrayOf<IProperty<*>>()).from(Project::class.java).queryList()

        // Filtering for Roles and Permissions projects
        val rolesAndPermissionsProjectsQuery = SQLite.select(*arrayOf<IProperty<*>>()).from(ProjectSetting::class.java)
            .where((ProjectSetting_Table.name as Property<Any?>).eq(ProjectSetting.Name.RolesAndPermissions.toString() as Any))
        // Only the stored value "true" counts, so a project whose setting holds any other value is
        // treated like one without the setting.
        rolesAndPermissionsProjectsQuery.and((ProjectSetting_Table.value as Property<Any?>).eq("true" as Any))

        val settings = rolesAndPermissionsProjectsQuery.queryList()
        // When no project has the setting enabled, every local project is accessible.
        return if (settings.size == 0) {
            allProjects
        } else {
            val projectsToIgnore = ArrayList<Project>(allProjects.size)

            // A project without the enabled setting needs no further checks and moves to the
            // result. Example: with projects 1, 2 and 3 and the setting enabled only for 2,
            // allProjects becomes [2] and the result [1, 3].
            val allProjectsIterator = allProjects.listIterator()
            while (allProjectsIterator.hasNext()) {
                val project = allProjectsIterator.next()
                var isInEnabledProjects = false

                for (ps in settings) {
                    if (ps.projectID == project.remoteId) {
                        isInEnabledProjects = true
                        break
                    }
                }

                if (!isInEnabledProjects) {
                    allProjectsIterator.remove()
                    projectsToIgnore.add(project)
                }
            }

            // So now the List allProjects holds only the "roles and permissions projects", but we still need to decide for each whether the user can access it.
            val projectRightsQuery = SQLite.select(*arrayOf<IProperty<*>>()).from(ProjectRight::class.java).where(ProjectRight_Table.projectID_remoteId.`in`(toRemoteIds(allProjects)))
            // Only the current user's own rights for the undecided projects are fetched.
            projectRightsQuery.and(ProjectRight_Table.personID_remoteId.eq(userId))
            val projectRights = projectRightsQuery.queryList()

            if (projectRights.size > 0) {
                val allProjectsIterator = allProjects.listIterator()
                while (allProjectsIterator.hasNext()) {
                    val project = allProjectsIterator.next()

                    // The first matching right that reaches a decision ends the scan. Admin or
                    // member grants access, and commenter or read-only drops the project. A right
                    // with no role stops the scan and leaves the project for the membership
                    // stages, while any other role type moves on to the next right.
                    for (pr in projectRights) {
                        val pr2 = pr as ProjectRight
                        if (pr2.projectId != null && pr2.projectId == project.remoteId) {
                            val role = pr2.getRole() ?: break
                            if (role.isType(Role.Type.ADMIN, Role.Type.MEMBER)) {
                                allProjectsIterator.remove()
                                projectsToIgnore.add(project)
                                break
                            } else if (role.isType(Role.Type.COMMENTER, Role.Type.READONLY)) {
                                // Removed without being added to the result, so a commenter or
                                // read-only right excludes the project even where a group or team
                                // membership would grant it.
                                allProjectsIterator.remove()
                                break
                            }
                        }
                    }
                }
            }

            if (allProjects.size == 0) {
                // If all projects have already been accounted for
                return projectsToIgnore
            }

            // Getting memberships from groups where user is a member.
            val userAsGroupMemberString = "${userId}"
            // The alias strings must match the raw "P.*" selections and the withTable calls in
            // both membership queries.
            val roleAlias = NameAlias.builder("R").build()
            val projectAlias = NameAlias.builder("P").build()
            val projectMembershipAlias = NameAlias.builder("PMS").build()
            val groupAlias = NameAlias.builder("G").build()
            val teamAlias = NameAlias.builder("T").build()

            // Selects each distinct undecided project with a group membership whose group lists
            // the user as an active person. activePersonsContain matches the id as a whole
            // comma-separated element with four GLOB patterns, so for 12,345,7 the id 345 matches
            // *,345,* while 34 matches none.
            var membershipsQuery = SQLite.select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
                .distinct().from(Project::class.java).`as`("P")
                .innerJoin(Group::class.java).`as`("G")
                .on((ProjectMembership_Table.memberType.withTable(projectMembershipAlias) as Property<Any?>).eq(ProjectMembership.MemberType.Group.value as Any),
                        ProjectMembership_Table.memberId.withTable(projectMembershipAlias).eq(Group_Table.remoteId.withTable(groupAlias)))
                .innerJoin(ProjectMembership::class.java).`as`("PMS").on(Project_Table.remoteId.withTable(projectAlias).eq(ProjectMembership_Table.projectID_remoteId.withTable(projectMembershipAlias)))
                .leftOuterJoin(Role::class.java).`as`("R").on(Role_Table.remoteId.withTable(roleAlias).eq(ProjectMembership_Table.roleId_remoteId.withTable(projectMembershipAlias)))
                .where(Project_Table.remoteId.withTable(projectAlias).`in`(toRemoteIds(allProjects)))

            // The user's id is matched against the group's active persons
            membershipsQuery.and(activePersonsContain(Group_Table.activePersons.invertProperty().withTable(groupAlias), userAsGroupMemberString))
            // Role is left-joined, so a group membership without a role has a null name and does
            // not pass this admin-or-member check.
            val orQuery = OperatorGroup.clause()
            orQuery.or((Role_Table.name.withTable(roleAlias) as Property<Any?>).eq("admin" as Any))
            orQuery.or((Role_Table.name.withTable(roleAlias) as Property<Any?>).eq("member" as Any))
            membershipsQuery.and(orQuery)

            var matchingProjects = membershipsQuery.queryList()
            if (matchingProjects.size > 0) {
                val allProjectsIterator = allProjects.listIterator()
                while (allProjectsIterator.hasNext()) {
                    val project = allProjectsIterator.next() as Project
                    var hasFoundMatchingMembership = false

                    for (pr in matchingProjects) {
                        val pr2 = pr as Project
                        if (project.remoteId == pr2.remoteId) {
                            hasFoundMatchingMembership = true
                            break
                        }
                    }

                    // Matched projects become accessible and leave the undecided list, so the team
                    // query only sees what remains.
                    if (hasFoundMatchingMembership) {
                        projectsToIgnore.add(project)
                        allProjectsIterator.remove()
                    }
                }
            }

            // Getting memberships from teams where user is a member.
            if (allProjects.size == 0) {
                // If all projects have already been accounted for
                return projectsToIgnore
            }
            // The team query has no distinct, so a project can come back once per membership; the
            // loop below only tests presence, so repeats change nothing.
            membershipsQuery = SQLite.select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
                .from(Project::class.java).`as`("P")
                .innerJoin(Team::class.java).`as`("T")
                .on((ProjectMembership_Table.memberType.withTable(projectMembershipAlias) as Property<Any?>).eq(ProjectMembership.MemberType.Team.value as Any),
                        ProjectMembership_Table.memberId.withTable(projectMembershipAlias).eq(Team_Table.remoteId.withTable(teamAlias)))
                .innerJoin(ProjectMembership::class.java).`as`("PMS").on(Project_Table.remoteId.withTable(projectAlias).eq(ProjectMembership_Table.projectID_remoteId.withTable(projectMembershipAlias)))
                .leftOuterJoin(Role::class.java).`as`("R").on(Role_Table.remoteId.withTable(roleAlias).eq(ProjectMembership_Table.roleId_remoteId.withTable(projectMembershipAlias)))
                .where(Project_Table.remoteId.withTable(projectAlias).`in`(toRemoteIds(allProjects)))

            // The user's id is matched against the team's active persons
            membershipsQuery.and(activePersonsContain(Team_Table.activePersons.invertProperty().withTable(teamAlias), userAsGroupMemberString))

            val rolesOrQuery = OperatorGroup.clause()
            // Unlike the group stage, a team membership with no role id also grants access.
            rolesOrQuery.or(ProjectMembership_Table.roleId_remoteId.withTable(projectMembershipAlias).isNull())
            rolesOrQuery.or((Role_Table.name.withTable(roleAlias) as Property<Any?>).eq("admin" as Any))
            rolesOrQuery.or((Role_Table.name.withTable(roleAlias) as Property<Any?>).eq("member" as Any))
            membershipsQuery.and(rolesOrQuery)

            matchingProjects = membershipsQuery.queryList()
            if (matchingProjects.size > 0) {
                val allProjectsIterator = allProjects.listIterator()
                while (allProjectsIterator.hasNext()) {
                    val project = allProjectsIterator.next() as Project
                    var hasFoundMatchingMembership = false

                    for (pr in matchingProjects) {
                        val pr2 = pr as Project
                        if (project.remoteId == pr2.remoteId) {
                            hasFoundMatchingMembership = true
                            break
                        }
                    }

                    if (hasFoundMatchingMembership) {
                        projectsToIgnore.add(project)
                        allProjectsIterator.remove()
                    }
                }
            }

            // Projects still undecided here, such as one whose right has no role and which has no
            // qualifying membership, are absent from the result.
            return projectsToIgnore
        }
    }

    // Helpers
    @JvmStatic
    fun activePersonsContain(column: Property<*>, id: String): OperatorGroup = OperatorGroup.clause()
        .or(column.glob(id))
        .or(column.glob("${id},*"))
        .or(column.glob("*,${id}"))
        .or(column.glob("*,${id},*"))

    /**
     * Keeps list order and duplicates; a null list gives an empty list.
     */
    fun toRemoteIds(list: List<BaseMeisterModel>?): List<Long> {
        return if (list == null) {
            emptyList()
        } else {
            val remoteIds = ArrayList<Long>(list.size)
            for (i in list.indices) {
                val project = list[i]
                remoteIds.add(project.remoteId)
            }
            remoteIds
        }
    }

    /**
     * Group contents come first, then the directly ordered projects, and each part follows
     * ascending DashboardOrder sequence.
     */
    fun getDashboardProjects(restrictToAccessible: Boolean): List<Project> {
        val projects = ArrayList<Project>()

        // Group first.
        val pgsAlias = NameAlias.builder("PG").build()
        val dsAlias = NameAlias.builder("D").build()
        val pAlias = NameAlias.builder("P").build()
        val orders = SQLite.select(Property<Any>(ProjectGroup::class.java, NameAlias.rawBuilder("PG.*").build()))
            .from(ProjectGroup::class.java).`as`("PG")
            .innerJoin(DashboardOrder::class.java).`as`("D")
            .on(ProjectGroup_Table.remoteId.withTable(pgsAlias).eq(DashboardOrder_Table.itemId.withTable(dsAlias)))
            .where((DashboardOrder_Table.itemType_.withTable(dsAlias) as Property<Any?>).eq(DashboardOrder.DashboardOrderType.ProjectGroup.value as Any))
        orders.orderBy(DashboardOrder_Table.sequence.withTable(dsAlias), true)
        for (projectGroup in orders.queryList()) {
            // A group's projects are appended together at the group's position, in the order
            // getProjects returns them.
            val groupProjects = projectGroup.getProjects(true)
            projects.addAll(groupProjects)
        }

        val directOrders = SQLite.select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
            .from(Project::class.java).`as`("P")
            .innerJoin(DashboardOrder::class.java).`as`("D")
            .on(Project_Table.remoteId.withTable(pAlias).eq(DashboardOrder_Table.itemId.withTable(dsAlias)))
            .where((DashboardOrder_Table.itemType_.withTable(dsAlias) as Property<Any?>).eq(DashboardOrder.DashboardOrderType.Project.value as Any))
        directOrders.and(Project_Table.status_.withTable(pAlias).eq(Project.ProjectStatus.Active.value))
        // This filter, which runs the full access computation, applies only to the direct entries
        // and not to projects added through groups.
        if (restrictToAccessible) {
            directOrders.and(Project_Table.remoteId.withTable(pAlias).`in`(getProjectIds()))
        }
        directOrders.orderBy(DashboardOrder_Table.sequence.withTable(dsAlias), true)
        val dashboardOrderProjects = directOrders.queryList()
        projects.addAll(dashboardOrderProjects)
        return projects
    }

    /**
     * The coroutine runs in a fresh IO scope that no lifecycle owns; the returned Job is the only
     * handle for cancelling it.
     */
    fun removeMemberFromProject(person: Person, project: Project, callback: (Boolean) -> Unit): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val projectRight = SQLite.select(*arrayOf<IProperty<*>>()).from(ProjectRight::class.java).where(ProjectRight_Table.projectID_remoteId.eq(project.remoteId))
            projectRight.and(ProjectRight_Table.personID_remoteId.eq(person.remoteId))
            // When no right exists, nothing is deleted and the membership check still runs.
            val pr = projectRight.querySingle()
            pr?.delete()

            // Stays false when someone else is removed or when the current user keeps access
            // through a group or team.
            var deleted = false

            if (person.isCurrentUser()) {
                // The current user removed themselves from the project. If they are not in a group or team that has access,
                // then they won't have access at all.
                val userId = Person.getCurrentUserId() ?: -1L

                if (!Project.isTeamOrGroupMember(userId, project.remoteId, null)) {
                    // No group or team is involved, so can delete the project from this device.
                    DashboardOrder.get(DashboardOrder.DashboardOrderType.Project, project.remoteId)?.deleteWithoutChangeEntry(true)
                    project.deleteWithoutChangeEntry()
                    deleted = true
                }
            }

            // Report on the main thread whether the project was deleted locally
            withContext(Dispatchers.Main) {
                // Runs only after all database work has finished.
                callback(deleted)
            }
        }
    }
}
