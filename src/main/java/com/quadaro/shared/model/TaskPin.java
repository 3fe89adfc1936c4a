package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import java.util.ArrayList;
import java.util.List;

/**
 * This class links a tag ({@link Pin}) to a task.
 */
public class TaskPin extends SequencedModel {

    @SerializedName("task_id")
    @Expose
    private Long taskId;
    @SerializedName("pin_id")
    @Expose
    private Long pinId;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getPinId() {
        return pinId;
    }

    public void setPinId(Long pinId) {
        this.pinId = pinId;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.TaskPin.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Leaves out whichever ID is null; a link with both IDs set yields Task, then Pin.
        ArrayList<Pair> result = new ArrayList<>();
        if (taskId != null)
            result.add(new Pair(Task.class, taskId));
        if (pinId != null)
            result.add(new Pair(Pin.class, pinId));
        return result;
    }

    @Override
    public String toString() {
        return super.toString() +
                ", task_id=" + taskId +
                ", pin_id=" + pinId +
                "}";
    }
}
