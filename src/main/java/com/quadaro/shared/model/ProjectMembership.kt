/*
 * Models a project membership that Gson fills from the exposed snake_case fields and that DBFlow
 * stores, with the member type kept as a raw string. Its companion handles memberships that a
 * change is about to remove. For each one it checks the local rows to see whether the current user
 * still reaches the project another way. If not, it deletes the project and reports its id to the
 * notifier. Every query and delete runs on the DatabaseWrapper the caller passes in.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import app.util.ModelChangeNotifier

class ProjectMembership : BaseMeisterModel() {

    enum class MemberType(var value: String) {
        Group("Group"), Team("Team");
    }

    @Expose
    @SerializedName("project_id")
    var projectID: Long? = null

    @Expose
    @SerializedName("member_type")
    var memberType: String? = null

    @Expose
    @SerializedName("member_id")
    var memberId: Long? = null

    @Expose
    @SerializedName("role_id")
    var roleId: Int? = null

    /**
     * The declared backing value is never read. The getter works out the answer from memberType on
     * each call and compares case-sensitively, so a null member type or "group" gives false.
     */
    var isGroupMembership: Boolean = false
        get() = memberType?.equals(MemberType.Group.value) ?: false

    var isTeamMembership: Boolean = false
        get() = memberType?.equals(MemberType.Team.value) ?: false

    override fun getItemType(): String? {
        return Change.ObjectType.ProjectMembership.name
    }

    override fun toString(): String {
        return super.toString() +
                ", project_id=" + projectID +
                ", member_type=" + memberType +
                ", member_id=" + memberId +
                ", role_id=" + roleId + "}"
    }

    companion object {
        /**
         * Deletes the locally existing projects the current user is no longer a member of
         * once the memberships with the given ids are gone
         */
        @JvmStatic
        fun willDeleteByChange(databaseWrapper: DatabaseWrapper, ids: List<Long>, modelChangeNotificationCenter: ModelChangeNotifier) {
            // With no current user there is nobody to check access for, so nothing is deleted.
            val userID = Person.getCurrentUserId() ?: return

            val memberships = SQLite.select().from(ProjectMembership::class.java)
                .where(ProjectMembership_Table.remoteId.`in`(ids))
                .queryList(databaseWrapper)
            for (membership in memberships) {
                // A membership without a project id cannot point to a local project, so it is
                // skipped.
                val projectID = membership.projectID ?: continue
                // The project stays if Project.isMember reports the user. Otherwise a Group
                // membership asks Project.isTeamMember and a Team membership asks
                // Project.isGroupMember, and any other member type falls through to deletion.
                if (Project.isMember(userID, projectID, databaseWrapper) ||
                    if (membership.isGroupMembership) {
                        Project.isTeamMember(userID, projectID, databaseWrapper)
                    } else {
                        membership.isTeamMembership && Project.isGroupMember(userID, projectID, databaseWrapper)
                    }
                ) {
                    continue
                }
                // Delete that Project from DB
                SQLite.delete(Project::class.java)
                    .where(Project_Table.remoteId.eq(projectID))
                    .execute(databaseWrapper)
                // signal that this Project got deleted
                modelChangeNotificationCenter.markDeletedId(Project::class.java, projectID)
            }
        }
    }
}
