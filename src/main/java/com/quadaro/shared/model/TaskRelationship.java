/*
 * Models a directed link from an owner task to a target task, carrying both task names and a
 * relationship type string. Both task ids are kept as raw keys and resolved against the Task table
 * on demand.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Representation of a relationship between two tasks
 */
public class TaskRelationship extends BaseMeisterModel {

    @Expose
    @SerializedName("is_primary")
    public boolean isPrimary;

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
        // Runs a new query on every call and returns null when no Task has that remoteId,
        // including when ownerTaskID is unset.
        return SQLite.select(new IProperty[0]).from(Task.class).where(Task_Table.remoteId.eq(ownerTaskID)).querySingle();
    }

    public Task getTargetTask() {
        // Resolves targetTaskID with the same per-call query, so it also returns null when no Task
        // matches.
        return SQLite.select(new IProperty[0]).from(Task.class).where(Task_Table.remoteId.eq(targetTaskID)).querySingle();
    }

    public void setOwnerTask(Task task) {
        // Stores only the owner task's key. Passing a null task throws NullPointerException.
        ownerTaskID = task.remoteId;
    }

    public void setTargetTask(Task task) {
        targetTaskID = task.remoteId;
    }
}
