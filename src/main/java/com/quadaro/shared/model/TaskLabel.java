/*
 * Links one label to one task by their remote ids, as a Gson-mapped and database-stored model. The
 * getters query the Label or Task table on every call without caching. getParentIdForChange
 * reports whichever of the two ids are set.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * This class links a label to a task.
 */
public class TaskLabel extends SequencedModel {

    @SerializedName("label_id")
    @Expose
    Long labelID;
    @SerializedName("task_id")
    @Expose
    public Long taskID;

    public Label getLabel() {
        return SQLite.select().from(Label.class).where(Label_Table.remoteId.eq(labelID)).querySingle();
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.TaskLabel.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Returns an empty list, not null, when neither id is set. The task pair comes before the
        // label pair.
        ArrayList<Pair> result = new ArrayList<>();
        if (taskID != null)
            result.add(new Pair(Task.class, taskID));
        if (labelID != null)
            result.add(new Pair(Label.class, labelID));
        return result;
    }

    public Task getTask() {
        return SQLite.select().from(Task.class).where(Task_Table.remoteId.eq(taskID)).querySingle();
    }

    /**
     * The setters copy only the remote id, and a null argument throws NullPointerException.
     */
    public void setLabel(Label label) {
        labelID = label.remoteId;
    }

    public void setTask(Task task) {
        taskID = task.remoteId;
    }

    public void setTask(long taskId) {
        taskID = taskId;
    }

    @Override
    public String toString() {
        return super.toString() +
                ", task_id=" + taskID +
                ", label_id=" + labelID +
                "}";
    }
}
