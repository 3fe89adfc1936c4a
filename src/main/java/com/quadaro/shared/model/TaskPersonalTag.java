/*
 * Links a task to a personal tag. Both ids are read from and written to JSON through Gson, and the
 * task id is also reported as the parent for change tracking.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class TaskPersonalTag extends BaseMeisterModel {

    @Expose
    @SerializedName("task_id")
    Long taskID;

    /**
     * Carries the JSON value personal_tag_id and is stored in the column named type.
     */
    @Expose
    @SerializedName("personal_tag_id")
    public long type;

    public TaskPersonalTag() {

    }

    @Override
    public String getItemType() {
        return Change.ObjectType.TaskPersonalTag.name();
    }

    /**
     * @see BaseMeisterModel
     */
    @Override
    public List<Pair> getParentIdForChange() {
        // Without a task id there is no parent to report, so this returns null rather than an
        // empty list.
        if (taskID == null) {
            return null;
        }

        ArrayList<Pair> parentChanges = new ArrayList<>();
        parentChanges.add(new Pair(Task.class, taskID));

        return parentChanges;
    }

    public Task getTask() {
        // Queries the Task table by remoteId on every call and yields null when no row matches.
        return SQLite.select(new IProperty[0]).from(Task.class).where(Task_Table.remoteId.eq(taskID)).querySingle();
    }

    public void setTask(Task task) {
        // Stores only the task's key. Passing a null task throws NullPointerException.
        taskID = task.remoteId;
    }

    @Override
    public String toString() {
		return super.toString() + ", personal_tag_id" + "="+type+", task_id" + "=" + taskID + "}";
    }

}
