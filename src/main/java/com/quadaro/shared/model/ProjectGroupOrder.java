/*
 * Link row that places one project in one project group, with its position held in the inherited
 * sequence. It stores only the two remote ids, and the getters look up the linked rows with a new
 * query on each call.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class ProjectGroupOrder extends SequencedModel {

    @Expose
    @SerializedName("project_id")
    public Long projectId;

    @Expose
    @SerializedName("project_group_id")
    Long projectGroupId;

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectGroupOrder.name();
    }

    /**
     * Matches Project.remoteId against projectId; a fresh query runs on every call, so nothing is
     * cached on this object.
     */
    public Project getProject() {
        return SQLite.select(new IProperty[0])
                .from(Project.class)
                .where(Project_Table.remoteId.eq(projectId))
                .querySingle();
    }

    public ProjectGroup getProjectGroup() {
        return SQLite.select(new IProperty[0])
                .from(ProjectGroup.class)
                .where(ProjectGroup_Table.remoteId.eq(projectGroupId))
                .querySingle();
    }

    /**
     * Copies only the project's remoteId into projectId; a null project throws
     * NullPointerException.
     */
    public void setProject(Project project) {
        this.projectId = project.remoteId;
    }

    public void setProjectGroup(ProjectGroup projectGroup) {
        this.projectGroupId = projectGroup.remoteId;
    }

    @Override
    public String toString() {
        // Adds the two link ids and sequence after the parent's text and ends with a closing
        // brace.
        return super.toString() + ", projectId=" + projectId + ", projectGroupId=" + projectGroupId + ", sequence=" + sequence + "}";
    }

}
