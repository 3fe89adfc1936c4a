package com.quadaro.shared.model;

import com.google.gson.v.Expose;
import com.google.gson.v.SerializedName;
import com.quadaro.shared.network.model.Change;

import g.h.a.a.h.f.SQLite;
import g.h.a.a.h.f.z.IProperty;

import java.util.ArrayList;
import java.util.List;

public class TaskPersonalTag extends BaseMeisterModel {

    @Expose
    @SerializedName("task_id")
    Long taskID;

    /**
     * The JSON key personal_tag_id is kept in the field and column named type.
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
        // Returns null, not an empty list, when no task is set.
        if (taskID == null) {
            return null;
        }

        ArrayList<Pair> parentChanges = new ArrayList<>();
        // The single parent is the Task whose remoteId equals taskID.
        parentChanges.add(new Pair(Task.class, taskID));

        return parentChanges;
    }

    public Task getTask() {
        return SQLite.a(new IProperty[0]).a(Task.class).a(Task_Table.remoteId.b(taskID)).h();
    }

    public void setTask(Task task) {
        // Stores only the task's remoteId. A null task throws NullPointerException.
        taskID = task.remoteId;
    }

    @Override
    public String toString() {
		return super.toString() + ", personal_tag_id" + "="+type+", task_id" + "=" + taskID + "}";
    }

}
