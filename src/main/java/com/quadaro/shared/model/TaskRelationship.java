package com.quadaro.shared.model;

import com.google.gson.v.Expose;
import com.google.gson.v.SerializedName;
import com.quadaro.shared.network.model.Change;

import g.h.a.a.h.f.SQLite;
import g.h.a.a.h.f.z.IProperty;

/**
 * Representation of a relationship between two tasks
 */
public class TaskRelationship extends BaseMeisterModel {

    @Expose
    @SerializedName("is_primary")
    public boolean isPrimary;

    /**
     * Package-private and set only through setOwnerTask or setTargetTask, or from JSON.
     */
    @Expose
    @SerializedName("owner_id")
    Long ownerTaskID;

    @Expose
    @SerializedName("owner_name")
    public String ownerName;

    @Expose
    @SerializedName("target_id")
    Long targetTaskID;

    @Expose
    @SerializedName("target_name")
    public String targetName;

    @Expose
    @SerializedName("relationship_type")
    public String relationshipType;

    //
    // Basics
    //
    public TaskRelationship() {
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.TaskRelationship.name();
    }

    //
    // Methods
    //
    public Task getOwnerTask() {
        // Queries the database on every call; nothing is cached on the model.
        return SQLite.a(new IProperty[0]).a(Task.class).a(Task_Table.remoteId.b(ownerTaskID)).h();
    }

    public Task getTargetTask() {
        return SQLite.a(new IProperty[0]).a(Task.class).a(Task_Table.remoteId.b(targetTaskID)).h();
    }

    public void setOwnerTask(Task task) {
        // Stores only the task's remoteId. A null task throws NullPointerException.
        ownerTaskID = task.remoteId;
    }

    public void setTargetTask(Task task) {
        targetTaskID = task.remoteId;
    }
}
