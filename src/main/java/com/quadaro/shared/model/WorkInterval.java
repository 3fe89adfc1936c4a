/*
 * Records a span of work by one person on one task, with start and finish times as Double values,
 * and lets a change be attributed to its parent Task. The setters store only ids, and getPerson
 * and getTask turn those ids back into rows with one single-row query each.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class WorkInterval extends BaseMeisterModel {

    @Expose
    @SerializedName("person_id")
    public Long personID;

    @Expose
    @SerializedName("task_id")
    public Long taskID;

    @Expose
    @SerializedName("started_at")
    public Double startedAt;

    @Expose
    @SerializedName("finished_at")
    public Double finishedAt;

    @Override
    public String getItemType() {
        return Change.ObjectType.WorkInterval.name();
    }

    /**
     * Returns null, not an empty list, when no task is set; otherwise returns a one-element list
     * naming Task and this taskID.
     */
    @Override
    public List<BaseMeisterModel.Pair> getParentIdForChange() {
        if (this.taskID == null) return null;

        List<BaseMeisterModel.Pair> result = new ArrayList<>();
        result.add(new BaseMeisterModel.Pair(Task.class, this.taskID));
        return result;
    }

    public void setPerson(long person) {
        this.personID = person;
    }

    public void setPerson(Person person) {
        this.personID = person.remoteId;
    }

    public void setTask(Task task) {
        this.taskID = task.remoteId;
    }

    /**
     * Writes the same value to updatedAt and finishedAt, so finishing also counts as the latest
     * update, and returns it boxed.
     */
    public Double setFinishedAt(double date) {
        this.updatedAt = date;
        this.finishedAt = date;
        return this.finishedAt;
    }

    /**
     * querySingle gives null when no Person has this id.
     */
    public Person getPerson() {
        return SQLite.select().from(Person.class).where(Person_Table.remoteId.eq(personID)).querySingle();
    }

    public Task getTask() {
        return SQLite.select().from(Task.class).where(Task_Table.remoteId.eq(taskID)).querySingle();
    }

    @Override
    public String toString() {
        return super.toString() +
                ", person_id=" + personID +
                ", task_id=" + taskID +
                ", started_at=" + startedAt +
                ", finished_at=" + finishedAt +
                "}";
    }
}
