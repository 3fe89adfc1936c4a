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

import g.h.a.a.h.f.m_2
import g.h.a.a.h.f.o_2
import g.h.a.a.h.f.r
import g.h.a.a.h.f.z.a
import g.h.a.a.h.f.z.b

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Project access helpers backed by local database queries; the single-letter query builders are
 * used as they stand.
 */
object ProjectUtil {

    fun getProjectIds(): List<Long> = toRemoteIds(getAccessibleProjects())

    /**
     * Returns every project when no project has RolesAndPermissions enabled. Otherwise it returns
     * projects without that setting, plus those the user reaches through an own admin or member
     * right, an admin or member group membership, or a team membership passing the role filter
     * below. projectsToIgnore is the list returned.
     */
    private fun getAccessibleProjects(): List<Project> {
        // Without a current user the result is always empty.
        val userId = Person.getCurrentUserId() ?: return emptyList() // We can't get projects if we don't have a current user
        // This list is shrunk in place through listIterator().remove(), so it must be a mutable
        // list. It holds only the projects still undecided.
        var allProjects = r.a(*arrayOf<a>()).a(Project::class.java).g()

        // Filtering for Roles and Permissions projects
        val rolesAndPermissionsProjectsQuery = r.a(*arrayOf<a>()).a(ProjectSetting::class.java)
            .a((ProjectSetting_Table.name as b<Any?>).b(ProjectSetting.Name.RolesAndPermissions.toString() as Any))
        rolesAndPermissionsProjectsQuery.a((ProjectSetting_Table.value as b<Any?>).b("true" as Any))

        val settings = rolesAndPermissionsProjectsQuery.g()
        // No project has the setting enabled, so there is nothing to filter.
        return if (settings.size == 0) {
            allProjects
        } else {
            // Sized to allProjects because it can never hold more than every project.
            val projectsToIgnore = ArrayList<Project>(allProjects.size)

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

                // Projects without RolesAndPermissions enabled are accepted without further
                // checks.
                if (!isInEnabledProjects) {
                    allProjectsIterator.remove()
                    projectsToIgnore.add(project)
                }
            }

            // So now the List allProjects holds only the "roles and permissions projects", but we still need to decide for each whether the user can access it.
            val projectRightsQuery = r.a(*arrayOf<a>()).a(ProjectRight::class.java).a(ProjectRight_Table.projectID_remoteId.a(toRemoteIds(allProjects)))
            projectRightsQuery.a(ProjectRight_Table.personID_remoteId.b(userId))
            val projectRights = projectRightsQuery.g()

            // allProjects now holds only projects with the setting enabled. Each one is decided
            // below by the user's own right first.
            if (projectRights.size > 0) {
                val allProjectsIterator = allProjects.listIterator()
                while (allProjectsIterator.hasNext()) {
                    val project = allProjectsIterator.next()

                    for (pr in projectRights) {
                        val pr2 = pr as ProjectRight
                        // An admin or member right accepts the project. A commenter or readonly
                        // right drops it from both lists, so the group and team checks never see
                        // it. A missing role, or any other type, leaves the project for those
                        // checks.
                        if (pr2.projectId != null && pr2.projectId == project.remoteId) {
                            val role = pr2.getRole() ?: break
                            if (role.isType(Role.Type.ADMIN, Role.Type.MEMBER)) {
                                allProjectsIterator.remove()
                                projectsToIgnore.add(project)
                                break
                            } else if (role.isType(Role.Type.COMMENTER, Role.Type.READONLY)) {
                                allProjectsIterator.remove()
                                break
                            }
                        }
                    }
                }
            }

            // Skips both membership queries when no project is left to decide.
            if (allProjects.size == 0) {
                // If all projects have already been accounted for
                return projectsToIgnore
            }

            // Getting memberships from groups where user is a member.
            val userAsGroupMemberString = "%${userId}%"
            // Aliases let the joined queries qualify columns from several tables by the short
            // names used in the joins.
            val roleAlias = m_2.a("R").a()
            val projectAlias = m_2.a("P").a()
            val projectMembershipAlias = m_2.a("PMS").a()
            val groupAlias = m_2.a("G").a()
            val teamAlias = m_2.a("T").a()

            // Joins Project P to group-type memberships PMS, their Group G and Role R, limited to
            // projects still undecided.
            var membershipsQuery = r.a(b<Any>(Project::class.java, m_2.c("P.*").a()))
                .a().a(Project::class.java).a("P")
                .b(Group::class.java).a("G")
                .a((ProjectMembership_Table.memberType.a(projectMembershipAlias) as b<Any?>).b(ProjectMembership.MemberType.Group.value as Any),
                        ProjectMembership_Table.memberId.a(projectMembershipAlias).a(Group_Table.remoteId.a(groupAlias)))
                .b(ProjectMembership::class.java).a("PMS").a(Project_Table.remoteId.a(projectAlias).a(ProjectMembership_Table.projectID_remoteId.a(projectMembershipAlias)))
                .c(Role::class.java).a("R").a(Role_Table.remoteId.a(roleAlias).a(ProjectMembership_Table.roleId_remoteId.a(projectMembershipAlias)))
                .a(Project_Table.remoteId.a(projectAlias).a(toRemoteIds(allProjects)))

            // The user's id is matched against the group's active persons
            membershipsQuery.a(Group_Table.activePersons.g().a(groupAlias).b(userAsGroupMemberString))
            // A group membership counts only if its role name is "admin" or "member".
            val orQuery = o_2.B()
            orQuery.b((Role_Table.name.a(roleAlias) as b<Any?>).b("admin" as Any))
            orQuery.b((Role_Table.name.a(roleAlias) as b<Any?>).b("member" as Any))
            membershipsQuery.a(orQuery)

            var matchingProjects = membershipsQuery.g()
            // Projects returned by the query are accepted and removed from the undecided list. An
            // empty result leaves every project undecided.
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

            // Getting memberships from teams where user is a member.
            if (allProjects.size == 0) {
                // If all projects have already been accounted for
                return projectsToIgnore
            }
            // Same shape as the group query, but the membership type is Team and the member id
            // joins to Team T.
            membershipsQuery = r.a(b<Any>(Project::class.java, m_2.c("P.*").a()))
                .a(Project::class.java).a("P")
                .b(Team::class.java).a("T")
                .a((ProjectMembership_Table.memberType.a(projectMembershipAlias) as b<Any?>).b(ProjectMembership.MemberType.Team.value as Any),
                        ProjectMembership_Table.memberId.a(projectMembershipAlias).a(Team_Table.remoteId.a(teamAlias)))
                .b(ProjectMembership::class.java).a("PMS").a(Project_Table.remoteId.a(projectAlias).a(ProjectMembership_Table.projectID_remoteId.a(projectMembershipAlias)))
                .c(Role::class.java).a("R").a(Role_Table.remoteId.a(roleAlias).a(ProjectMembership_Table.roleId_remoteId.a(projectMembershipAlias)))
                .a(Project_Table.remoteId.a(projectAlias).a(toRemoteIds(allProjects)))

            // The user's id is matched against the team's active persons
            membershipsQuery.a(Team_Table.activePersons.g().a(teamAlias).b(userAsGroupMemberString))

            // Unlike the group query, this adds a third alternative on the membership's roleId
            // besides the two role names.
            val rolesOrQuery = o_2.B()
            rolesOrQuery.b(ProjectMembership_Table.roleId_remoteId.a(projectMembershipAlias).e())
            rolesOrQuery.b((Role_Table.name.a(roleAlias) as b<Any?>).b("admin" as Any))
            rolesOrQuery.b((Role_Table.name.a(roleAlias) as b<Any?>).b("member" as Any))
            membershipsQuery.a(rolesOrQuery)

            matchingProjects = membershipsQuery.g()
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

            // Projects still left in allProjects are excluded.
            return projectsToIgnore
        }
    }

    // Helpers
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
     * Projects from dashboard project groups come first, in group sequence order, followed by
     * directly placed active projects. restrictToAccessible filters only the direct projects, not
     * those from groups.
     */
    fun getDashboardProjects(restrictToAccessible: Boolean): List<Project> {
        val projects = ArrayList<Project>()

        // Group first.
        val pgsAlias = m_2.a("PG").a()
        val dsAlias = m_2.a("D").a()
        val pAlias = m_2.a("P").a()
        val orders = r.a(b<Any>(ProjectGroup::class.java, m_2.c("PG.*").a()))
            .a(ProjectGroup::class.java).a("PG")
            .b(DashboardOrder::class.java).a("D")
            .a(ProjectGroup_Table.remoteId.a(pgsAlias).a(DashboardOrder_Table.itemId.a(dsAlias)))
            .a((DashboardOrder_Table.itemType_.a(dsAlias) as b<Any?>).b(DashboardOrder.DashboardOrderType.ProjectGroup.value as Any))
        // Groups are ordered by their dashboard sequence.
        orders.a(DashboardOrder_Table.sequence.a(dsAlias), true)
        for (projectGroup in orders.g()) {
            val groupProjects = projectGroup.getProjects(true)
            projects.addAll(groupProjects)
        }

        val directOrders = r.a(b<Any>(Project::class.java, m_2.c("P.*").a()))
            .a(Project::class.java).a("P")
            .b(DashboardOrder::class.java).a("D")
            .a(Project_Table.remoteId.a(pAlias).a(DashboardOrder_Table.itemId.a(dsAlias)))
            .a((DashboardOrder_Table.itemType_.a(dsAlias) as b<Any?>).b(DashboardOrder.DashboardOrderType.Project.value as Any))
        // Only active projects are taken from direct dashboard entries.
        directOrders.a(Project_Table.status_.a(pAlias).b(Project.ProjectStatus.Active.value))
        if (restrictToAccessible) {
            // Runs the full access computation of getAccessibleProjects.
            directOrders.a(Project_Table.remoteId.a(pAlias).a(getProjectIds()))
        }
        directOrders.a(DashboardOrder_Table.sequence.a(dsAlias), true)
        val dashboardOrderProjects = directOrders.g()
        projects.addAll(dashboardOrderProjects)
        return projects
    }

    /**
     * Runs on the IO dispatcher and returns the Job so the caller can cancel it. The person's
     * ProjectRight is deleted if one exists. The callback always runs on Main, and receives false
     * whenever the person is not the current user.
     */
    fun removeMemberFromProject(person: Person, project: Project, callback: (Boolean) -> Unit): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val projectRight = r.a(*arrayOf<a>()).a(ProjectRight::class.java).a(ProjectRight_Table.projectID_remoteId.b(project.remoteId))
            projectRight.a(ProjectRight_Table.personID_remoteId.b(person.remoteId))
            val pr = projectRight.h()
            pr?.delete()

            var deleted = false

            if (person.isCurrentUser()) {
                // The current user removed themselves from the project. If they are not in a group or team that has access,
                // then they won't have access at all.
                val userId = Person.getCurrentUserId() ?: -1L

                // Group or team membership still grants access, so the project stays on the
                // device.
                if (!Project.isTeamOrGroupMember(userId, project.remoteId, null)) {
                    // No group or team is involved, so can delete the project from this device.
                    DashboardOrder.get(DashboardOrder.DashboardOrderType.Project, project.remoteId)?.deleteWithoutChangeEntry(true)
                    project.deleteWithoutChangeEntry()
                    deleted = true
                }
            }

            // Report on the main thread whether the project was deleted locally
            withContext(Dispatchers.Main) {
                callback(deleted)
            }
        }
    }
}
