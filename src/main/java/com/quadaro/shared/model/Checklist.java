/*
 * Stores a checklist that can belong to a task and a project, holding only their remote ids. Gson
 * maps the ids to task_id and project_id. The generated Checklist_Table persists these fields, and
 * getChecklistItems queries ChecklistItem rows through that schema. Change tracking reports only
 * the task as the parent; the project id is stored but never reported.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Checklist extends SequencedModel {

    @Expose
    public String name;

    /**
     * Package-private so Checklist_Table, in the same package, can bind and load it into the
     * taskID_remoteId column.
     */
    @Expose
    @SerializedName("task_id")
    Long taskID;

    @Expose
    @SerializedName("project_id")
    Long projectID;

    public static Checklist getChecklistById(long checklistId) {
        return findModelWithId(Checklist.class, checklistId);
    }

    public List<ChecklistItem> getChecklistItems() {
        // Matches item rows whose checklistID_remoteId column equals this checklist's remoteId, so
        // remoteId must be set first.
        Where<ChecklistItem> selectQuery = SQLite.select(new IProperty[0]).from(ChecklistItem.class).where(ChecklistItem_Table.checklistID_remoteId.eq(remoteId));
        // The true flag sorts ascending, so an item with sequence 1.0 comes before one with 2.5.
        selectQuery.orderBy(ChecklistItem_Table.sequence, true);
        return selectQuery.queryList();
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Checklist.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Returns null rather than an empty list when no task is set, so callers must check for
        // null.
        if (taskID == null) {
            return null;
        }
        ArrayList<Pair> list = new ArrayList<Pair>();
        list.add(new Pair(Task.class, taskID));
        return list;
    }

    public Task getTask() {
        // querySingle yields null when no Task row has this remoteId, including when taskID is
        // null.
        return SQLite.select(new IProperty[0]).from(Task.class).where(Task_Table.remoteId.eq(taskID)).querySingle();
    }

    public void setProject(Project project) {
        // Copies only the remote id, so the project must have its remoteId set before this call.
        this.projectID = project.remoteId;
    }

    public void setTask(Task task) {
        this.taskID = task.remoteId;
    }

    @Override
    public String toString() {
        return super.toString() + (", name=" + name) + (", sequence=" + sequence) + (", task_id=" + (taskID != null ? taskID : "null")) + (", project_id=" + (projectID != null ? projectID : "null")) + "}";
    }

}
