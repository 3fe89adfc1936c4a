/*
 * Links a person to a task by their remote ids, exposed to Gson as person_id and task_id, and
 * resolves them to full rows on demand through DBFlow queries.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class TaskSubscription extends BaseMeisterModel {
    
    @Expose
    @SerializedName("person_id")
    Long personID;

    @Expose
    @SerializedName("task_id")
    Long taskID;

    @Override
    public String getItemType() {
        return Change.ObjectType.TaskSubscription.name();
    }

    /**
     * Runs a fresh query on each call, matching Person.remoteId against personID; querySingle
     * yields null if no row matches.
     */
    public Person getPerson() {
        return SQLite.select().from(Person.class).where(Person_Table.remoteId.eq(personID)).querySingle();
    }
    
    public Long getPersonID() {
        return personID;
    }
    public Task getTask() {
        return SQLite.select().from(Task.class).where(Task_Table.remoteId.eq(taskID)).querySingle();
    }

    public void setPerson(Person person) {
        // Only the id is kept, so passing a null person throws a NullPointerException.
        this.personID = person.remoteId;
    }

    public void setTask(Task task) {
        this.taskID = task.remoteId;
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Returns null, not an empty list, when neither id is set; otherwise each present id adds
        // a Pair, with the person first.
        if(personID == null && taskID == null) {
            return null;
        }
        ArrayList<Pair> list = new ArrayList<>();
        if(personID != null) {
            list.add(new Pair(Person.class, this.personID));
        }
        if(taskID != null) {
            list.add(new Pair(Task.class, this.taskID));
        }
        return list;
    }

    @Override
    public String toString() {
        // Appends after the superclass text and closes with a brace.
        return super.toString() + ", person_id=" + personID + ", task_id=" + taskID + "}";
    }
}
