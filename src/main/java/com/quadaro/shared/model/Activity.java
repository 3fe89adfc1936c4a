package com.quadaro.shared.model;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import app.drawables.DrawableIds;
import app.drawables.StringResources;

/**
 * One entry of the activity feed of a task or project: who did what (event) to which object
 * (itemType, with its data in item). Read from the server; voteCount, votedByUser and forProject
 * are kept locally only, so saving them queues no change.
 */
public class Activity extends BaseMeisterModel {

    @Expose
    @SerializedName("item_type")
    public String itemType;

    @Expose
    public String event;

    @Expose
    @SerializedName("person_avatar")
    public String personAvatarURLString;

    @Expose
    @SerializedName("person_id")
    public Long personID;

    @Expose
    @SerializedName("person_name")
    public String personName;

    @Expose
    @SerializedName("task_id")
    public Long taskID;

    @Expose
    @SerializedName("task_token")
    public String taskToken;

    @Expose
    @SerializedName("task_name")
    public String taskName;

    @Expose
    @SerializedName("project_id")
    public Long projectID;

    @Expose
    @SerializedName("project_name")
    public String projectName;

    @Expose
    @SerializedName("project_token")
    public String projectToken;

    public int voteCount;

    public boolean votedByUser;

    /**
     * The data of the object the activity is about, e.g. its "id", or the "url" of an attachment.
     */
    @Expose
    public JsonObject item;

    /**
     * True when fetched for the project's feed, false when fetched for a task's feed.
     */
    public boolean forProject;

    /**
     * The votes that came with the activity from the server; not stored in the Activity table.
     */
    @Expose(serialize = false)
    public List<Vote> votes;

    /**
     * The votes that came from the server with this activity, else the stored votes for it.
     */
    public List<Vote> getVotes() {
        if (votes != null) {
            return votes;
        }
        return SQLite.select().from(Vote.class).where(Vote_Table.votableId.eq(remoteId)).queryList();
    }

    /**
     * The id of the object in item, -1 when there is none.
     */
    public long getItemId() {
        JsonElement id = item == null ? null : item.get("id");
        return id == null || id.isJsonNull() ? INVALID_ID : id.getAsLong();
    }

    public Person getPerson() {
        if (personID == null) return null;
        return SQLite.select().from(Person.class).where(Person_Table.remoteId.eq(personID)).querySingle();
    }

    /**
     * The person added to the project, for activities about a project right.
     */
    public Person getAddedMember() {
        if (!"ProjectRight".equals(itemType) || item == null) return null;
        JsonElement personId = item.get("person_id");
        if (personId == null || personId.isJsonNull()) return null;
        return SQLite.select().from(Person.class).where(Person_Table.remoteId.eq(personId.getAsLong())).querySingle();
    }

    /**
     * The stored attachment, for activities about an attachment.
     */
    public Attachment getAttachment() {
        if (!"Attachment".equals(itemType)) return null;
        return SQLite.select().from(Attachment.class).where(Attachment_Table.remoteId.eq(getItemId())).querySingle();
    }

    /**
     * The sentence shown in the feed, e.g. "Anna completed a task". The person's display name is
     * used when the person is stored, else the name that came with the activity.
     */
    public String getLocalizedStatusMessage(Context context) {
        Person person = getPerson();
        String name = person != null ? person.getDisplayName() : personName;
        return context.getString(getStatusMessageRes(), name);
    }

    /**
     * Whether item holds the given field: the changed fields of an update, the data of a created
     * object.
     */
    private boolean has(String field) {
        return item != null && item.has(field);
    }

    private boolean isNull(String field) {
        return item.get(field).isJsonNull();
    }

    private int getItemStatus() {
        return isNull("status") ? 0 : item.get("status").getAsInt();
    }

    private int getStatusMessageRes() {
        String type = itemType == null ? "" : itemType;
        boolean checklist = type.startsWith("Checklist");
        switch (event == null ? "" : event) {
            case "create":
                switch (type) {
                    case "Comment":
                        return StringResources.task_comment_event_text;
                    case "Attachment":
                        return StringResources.x_attached_a_file;
                    case "ChecklistItem":
                        return StringResources.checklist_item_added_text;
                    case "ProjectRight":
                        return StringResources.project_added_member_event_text;
                    case "WorkInterval":
                        return StringResources.work_interval_started_event_text;
                    case "Task":
                        return StringResources.task_created_event_text;
                }
                break;
            case "update":
                if (has("status")) {
                    int status = getItemStatus();
                    if (checklist) {
                        return status == ChecklistItem.ChecklistStatus.Completed.getValue() ? StringResources.checklist_item_completion_event_text : StringResources.checklist_item_uncompleted_event_text;
                    }
                    if ((status & Task.TaskStatus.Trashed.getValue()) != 0) return StringResources.task_trashed_event_text;
                    if ((status & Task.TaskStatus.Archived.getValue()) != 0) return StringResources.archived_the_task;
                    if ((status & Task.TaskStatus.Completed.getValue()) != 0) return StringResources.task_completion_event_text;
                    return StringResources.task_status_updated_event_text;
                }
                if (has("assigned_to_id")) {
                    return isNull("assigned_to_id") ? StringResources.assignee_removed_event_text : StringResources.assignee_change_event_text;
                }
                if (has("due")) {
                    return isNull("due") ? StringResources.task_due_date_removed_event_text : StringResources.task_due_date_change_event_text;
                }
                if (has("section_id")) return StringResources.task_moved_event_text;
                if (has("sequence")) return StringResources.task_position_change_event_text;
                if ("WorkInterval".equals(type) && has("finished_at")) return StringResources.work_interval_stopped_event_text;
                break;
        }
        return "Project".equals(type) ? StringResources.project_updated_event_text : StringResources.task_updated_event_text;
    }

    /**
     * The icon shown next to the sentence, -1 for none.
     */
    public int getIcon() {
        String type = itemType == null ? "" : itemType;
        switch (event == null ? "" : event) {
            case "create":
                switch (type) {
                    case "Comment":
                        return DrawableIds.icon_notification_comment;
                    case "Attachment":
                        return DrawableIds.icon_notification_attachment;
                    case "ProjectRight":
                        return DrawableIds.icon_notification_project_assign;
                    case "Vote":
                        return DrawableIds.icon_notification_like;
                    case "ChecklistItem":
                        return DrawableIds.icon_notification_checklist_add;
                    case "WorkInterval":
                        return DrawableIds.icon_notification_timetracking_start;
                    default:
                        return DrawableIds.icon_notification_task_create;
                }
            case "update":
                if (has("status")) {
                    int status = getItemStatus();
                    if (type.startsWith("Checklist")) return DrawableIds.icon_notification_checklist_complete;
                    if ((status & Task.TaskStatus.Trashed.getValue()) != 0) return DrawableIds.icon_notification_task_trash;
                    if ((status & Task.TaskStatus.Archived.getValue()) != 0) return DrawableIds.icon_notification_task_archive;
                    return DrawableIds.icon_notification_task_complete;
                }
                if (has("assigned_to_id")) return DrawableIds.icon_notification_task_assign;
                if (has("due")) return DrawableIds.icon_notification_due;
                if (has("section_id") || has("sequence")) return DrawableIds.icon_notification_move;
                if ("WorkInterval".equals(type) && has("finished_at")) return DrawableIds.icon_notification_timetracking_stop;
                return -1;
            default:
                return -1;
        }
    }

    @Override
    public String getItemType() {
        return "Activity";
    }

    @Override
    public String toString() {
        return super.toString() +
                ", item_type=" + itemType +
                ", event=" + event +
                ", person_id=" + personID +
                ", task_id=" + taskID +
                ", project_id=" + projectID +
                ", voteCount=" + voteCount +
                ", votedByUser=" + votedByUser +
                ", forProject=" + forProject +
                "}";
    }
}
