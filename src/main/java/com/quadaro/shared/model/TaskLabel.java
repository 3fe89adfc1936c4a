package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import g.h.a.a.h.f.r;

import java.util.ArrayList;
import java.util.List;

/**
 * This class links a label to a task.
 */
public class TaskLabel extends SequencedModel {

    /**
     * Package-private, unlike taskID. Code outside the package sets it through setLabel.
     */
    @SerializedName("label_id")
    @Expose
    Long labelID;
    @SerializedName("task_id")
    @Expose
    public Long taskID;

    public Label getLabel() {
        return r.a().a(Label.class).a(Label_Table.remoteId.b(labelID)).h();
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.TaskLabel.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Returns an empty list, never null, and leaves out whichever ID is null. A link with both
        // IDs set yields Task, then Label.
        ArrayList<Pair> result = new ArrayList<>();
        if (taskID != null)
            result.add(new Pair(Task.class, taskID));
        if (labelID != null)
            result.add(new Pair(Label.class, labelID));
        return result;
    }

    public Task getTask() {
        return r.a().a(Task.class).a(Task_Table.remoteId.b(taskID)).h();
    }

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
