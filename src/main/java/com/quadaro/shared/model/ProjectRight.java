/*
 * Holds one person's right in a project, linking person, role and project by their remote ids. Its
 * Gson-exposed fields carry the JSON form, and ProjectRight_Table stores it locally. Setters copy
 * a model's remoteId into the matching id field, and getters run a fresh query to load the linked
 * row. willDeleteByChange runs before rights are removed by a change. For each of the current
 * user's rights that leaves the user no other access, it deletes the local Project and reports
 * that project id to the notifier.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import app.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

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

    /**
     * Has no SerializedName, so Gson uses the field name itself as the JSON key.
     */
    @Expose
    public String inviteText;

    /**
     * ProjectRight_Table binds no column for this or sendEmail, so both exist only in the JSON
     * form and come back unset when a right is read from the database.
     */
    @Expose
    @SerializedName("new_person")
    public Boolean isNewPerson;

    @Expose
    @SerializedName("send_mail")
    public Boolean sendEmail;

    // -----------------------------------------CHANGES-------------------------------------

    public static void willDeleteByChange(DatabaseWrapper databaseWrapper, List<Long> projectRightIds, ModelChangeNotifier notifier) {
        // The filter below keeps only the rights among projectRightIds that belong to this user;
        // other people's rights never lead to a Project delete here.
        Long currentUserId = Person.getCurrentUserId();

        // Project rights of the current user among the ones to be deleted
        Where<ProjectRight> where = SQLite.select(new IProperty[0]).from(ProjectRight.class).where(new SQLOperator[]{ProjectRight_Table.remoteId.in(projectRightIds)});
        where.and(ProjectRight_Table.personID_remoteId.eq(currentUserId));
        List<ProjectRight> projectRightsToBeDeleted = where.queryList(databaseWrapper);
        for (ProjectRight projectRight : projectRightsToBeDeleted) {
            // Check if currentUser is a Team or Group Member of the project of this project right
            if (Project.isTeamOrGroupMember(currentUserId, projectRight.projectID, databaseWrapper)) {
                // No need to delete the Project, the user keeps access through the team or group
                continue;
            }

            // User will become a non-member of the project, so he has to delete it locally, and trigger a ModelChange
            SQLite.delete(Project.class).where(new SQLOperator[]{Project_Table.remoteId.eq(projectRight.projectID)}).execute(databaseWrapper);
            notifier.markDeletedId(Project.class, projectRight.projectID);
        }
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Returns null, not an empty list, when no project is set, so callers must check for null.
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
        // Queries the default database on each call, with no caching.
        return SQLite.select(new IProperty[0]).from(Person.class).where(new SQLOperator[]{Person_Table.remoteId.eq(personID)}).querySingle();
    }

    public Project getProject() {
        return SQLite.select(new IProperty[0]).from(Project.class).where(new SQLOperator[]{Project_Table.remoteId.eq(projectID)}).querySingle();
    }

    public Long getProjectId() {
        return projectID;
    }

    public Role getRole() {
        return SQLite.select(new IProperty[0]).from(Role.class).where(new SQLOperator[]{Role_Table.remoteId.eq(roleID)}).querySingle();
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
