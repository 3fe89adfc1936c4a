package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import app.util.ModelChangeNotifier;
import g.h.a.a.h.f.q;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.x;
import g.h.a.a.h.f.z.a;

import java.util.ArrayList;
import java.util.List;

public class ProjectRight extends BaseMeisterModel {
    @Expose
    @SerializedName("person_id")
    public Long personID;

    @Expose
    @SerializedName("role_id")
    Long roleID;

    @Expose
    @SerializedName("project_id")
    public Long projectID;

    @Expose
    public String inviteText;

    @Expose
    @SerializedName("new_person")
    public Boolean isNewPerson;

    @Expose
    @SerializedName("send_mail")
    public Boolean sendEmail;

    // -----------------------------------------CHANGES-------------------------------------

    public static void willDeleteByChange(DatabaseWrapper databaseWrapper, List<Long> projectRightIds, ModelChangeNotifier notifier) {
        // Only rights held by the current user can take a project away from this device; rights of
        // other people are ignored here.
        Long currentUserId = Person.getCurrentUserId();

        // Project rights of the current user among the ones to be deleted
        x<ProjectRight> where = r.a(new a[0]).a(ProjectRight.class).a(new q[]{ProjectRight_Table.remoteId.a(projectRightIds)});
        where.a(ProjectRight_Table.personID_remoteId.b(currentUserId));
        List<ProjectRight> projectRightsToBeDeleted = where.h(databaseWrapper);
        // An empty result, such as when none of the ids belong to the current user, deletes no
        // project and marks nothing.
        for (ProjectRight projectRight : projectRightsToBeDeleted) {
            // Check if currentUser is a Team or Group Member of the project of this project right
            if (Project.isTeamOrGroupMember(currentUserId, projectRight.projectID, databaseWrapper)) {
                // No need to delete the Project, the user keeps access through the team or group
                continue;
            }

            // User will become a non-member of the project, so he has to delete it locally, and trigger a ModelChange
            r.a(Project.class).a(new q[]{Project_Table.remoteId.b(projectRight.projectID)}).c(databaseWrapper);
            // The Project row is deleted directly, so its deletion is passed to the notifier here
            // explicitly.
            notifier.markDeletedId(Project.class, projectRight.projectID);
        }
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // A right without a project has no parent. This returns null rather than an empty list, so
        // callers must check for null.
        if (projectID == null) return null;
        List<Pair> parents = new ArrayList<>();
        parents.add(new Pair(Project.class, projectID));
        return parents;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectRight.name();
    }

    // ----------------------------------------- Setter ------------------------------------

    public void setPerson(Person person) {
        // Only the remote id is copied. A null person throws, and a person without a remote id
        // leaves personID null.
        personID = person.remoteId;
    }

    public void setProject(Project project) {
        projectID = project.remoteId;
    }

    public void setRole(Role role) {
        roleID = role.remoteId;
    }


    // -----------------------------------------Getter--------------------------------------

    public Person getPerson() {
        // Looks up the row by personID on every call; nothing is cached on this object.
        return r.a(new a[0]).a(Person.class).a(new q[]{Person_Table.remoteId.b(personID)}).h();
    }

    public Project getProject() {
        return r.a(new a[0]).a(Project.class).a(new q[]{Project_Table.remoteId.b(projectID)}).h();
    }

    public Long getProjectId() {
        return projectID;
    }

    public Role getRole() {
        return r.a(new a[0]).a(Role.class).a(new q[]{Role_Table.remoteId.b(roleID)}).h();
    }

    // -------------------------------------------MISC--------------------------------------

    @Override
    public String toString() {
        return super.toString() +
          ", person_id=" + personID +
          ", role_id=" + roleID +
          ", project_id=" + projectID +
          "}";
    }
}
