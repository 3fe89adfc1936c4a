/*
 * Represents one change record: an event name, the changed object as a raw JSON tree, its type
 * name, a person id, a creation time and an optional error. The constructor builds a record
 * locally by turning a model into JSON. getType maps the type name to a model class by comparing
 * it against ObjectType constant names. getRemoteId reads the object's "id" from the tree, and
 * isSuccessful reports whether error is unset. Two more enums list type names grouped for initial
 * and per-project sync.
 */
package com.quadaro.shared.network.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.CustomField;
import com.quadaro.shared.model.CustomFieldType;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.DropdownItem;
import com.quadaro.shared.model.Group;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.ObjectAction;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.Pin;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.model.ProjectGroupOrder;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.ProjectImageTemplate;
import com.quadaro.shared.model.ProjectMembership;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.RecurringEvent;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskLabel;
import com.quadaro.shared.model.TaskPersonalTag;
import com.quadaro.shared.model.TaskPin;
import com.quadaro.shared.model.TaskRelationship;
import com.quadaro.shared.model.TaskSubscription;
import com.quadaro.shared.model.Team;
import com.quadaro.shared.model.TeamPreference;
import com.quadaro.shared.model.TimelineItem;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.Vote;
import com.quadaro.shared.model.WorkInterval;

public class Change {
    /**
     * The three event names this class defines for the event field. Nothing here checks that event
     * holds one of them.
     */
    public static final String CREATE = "create";
    public static final String UPDATE = "update";
    public static final String DESTROY = "destroy";
    /**
     * Gson reads this from "created_at" as a double, and no unit conversion happens in this class.
     */
    @SerializedName("created_at")
    public double createdAt;
    public String event;
    /**
     * The object is kept as an untyped tree, so one Change class can carry any model type.
     * getType(itemType) gives the class it belongs to.
     */
    public JsonObject item;
    @SerializedName("item_type")
    public String itemType;
    /**
     * Because this is a primitive, it stays 0 when the JSON has no "person_id".
     */
    @SerializedName("person_id")
    public long personId;

    /**
     * The type string is stored unchecked. A null object leaves item null, and getRemoteId would
     * then throw a NullPointerException.
     */
    public Change(String event, String type, BaseMeisterModel object) {
        this.event = event;
        this.itemType = type;
        if (object != null) {
            // Serialising to a string and parsing it back gives a JsonObject whose keys follow the
            // model's @SerializedName names. getAsJsonObject requires the model to serialise as a
            // JSON object.
            this.item = JsonParser.parseString(new Gson().toJson(object)).getAsJsonObject();
        }
    }


    /**
     * Compares type with each ObjectType constant name in turn, using exact case-sensitive equals,
     * and returns the class of the first match. For example, "Task" gives Task.class, while
     * "task", null or any unlisted name gives null. Every ObjectType constant has a branch here.
     */
    static public Class<? extends BaseMeisterModel> getType(String type) {
        // Null is checked first so the equals calls below cannot throw. The empty branch falls
        // through to the final return null.
        if (type == null) {
            //do nothing
        } else if (type.equals(ObjectType.Section.name())) {
            return Section.class;
        } else if (type.equals(ObjectType.Project.name())) {
            return Project.class;
        } else if (type.equals(ObjectType.Task.name())) {
            return Task.class;
        } else if (type.equals(ObjectType.Checklist.name())) {
            return Checklist.class;
        } else if (type.equals(ObjectType.ChecklistItem.name())) {
            return ChecklistItem.class;
        } else if (type.equals(ObjectType.Label.name())) {
            return Label.class;
        } else if (type.equals(ObjectType.TaskLabel.name())) {
            return TaskLabel.class;
        } else if (type.equals(ObjectType.Person.name())) {
            return Person.class;
        } else if (type.equals(ObjectType.Relationship.name())) {
            // "Relationship" resolves to Person.class, so both "Person" and "Relationship" items
            // are treated as Person.
            return Person.class;
        } else if (type.equals(ObjectType.TaskSubscription.name())) {
            return TaskSubscription.class;
        } else if (type.equals(ObjectType.Comment.name())) {
            return Comment.class;
        } else if (type.equals(ObjectType.Attachment.name())) {
            return Attachment.class;
        } else if (type.equals(ObjectType.TaskRelationship.name())) {
            return TaskRelationship.class;
        } else if (type.equals(ObjectType.WorkInterval.name())) {
            return WorkInterval.class;
        } else if (type.equals(ObjectType.UserNotification.name())) {
            return UserNotification.class;
        } else if (type.equals(ObjectType.TaskPersonalTag.name())) {
            return TaskPersonalTag.class;
        } else if (type.equals(ObjectType.ProjectRight.name())) {
            return ProjectRight.class;
        } else if (type.equals(ObjectType.Preference.name())) {
            return Preference.class;
        } else if (type.equals(ObjectType.ProjectImage.name())) {
            return ProjectImage.class;
        } else if (type.equals(ObjectType.Vote.name())) {
            return Vote.class;
        } else if (type.equals(ObjectType.ProjectBackground.name())) {
            return ProjectBackground.class;
        } else if (type.equals(ObjectType.DashboardBackground.name())) {
            return DashboardBackground.class;
        } else if (type.equals(ObjectType.ProjectSetting.name())) {
            return ProjectSetting.class;
        } else if (type.equals(ObjectType.DashboardOrder.name())) {
            return DashboardOrder.class;
        } else if (type.equals(ObjectType.ProjectGroup.name())) {
            return ProjectGroup.class;
        } else if (type.equals(ObjectType.ProjectGroupOrder.name())) {
            return ProjectGroupOrder.class;
        } else if (type.equals(ObjectType.Role.name())) {
            return Role.class;
        } else if (type.equals(ObjectType.PersonalChecklistItem.name())) {
            return PersonalChecklistItem.class;
        } else if (type.equals(ObjectType.CustomField.name())) {
            return CustomField.class;
        } else if (type.equals(ObjectType.CustomFieldType.name())) {
            return CustomFieldType.class;
        } else if (type.equals(ObjectType.Team.name())) {
            return Team.class;
        } else if (type.equals(ObjectType.Group.name())) {
            return Group.class;
        } else if (type.equals(ObjectType.ProjectMembership.name())) {
            return ProjectMembership.class;
        } else if (type.equals(ObjectType.ObjectAction.name())) {
            return ObjectAction.class;
        } else if (type.equals(ObjectType.ProjectImageTemplate.name())) {
            return ProjectImageTemplate.class;
        } else if (type.equals(ObjectType.TeamPreference.name())) {
            return TeamPreference.class;
        } else if (type.equals(ObjectType.DropdownItem.name())) {
            return DropdownItem.class;
        } else if (type.equals(ObjectType.RecurringEvent.name())) {
            return RecurringEvent.class;
        } else if (type.equals(ObjectType.Pin.name())) {
            return Pin.class;
        } else if (type.equals(ObjectType.TaskPin.name())) {
            return TaskPin.class;
        } else if (type.equals(ObjectType.TimelineItem.name())) {
            return TimelineItem.class;
        }

        // Reached for null and for any name with no branch, such as "Workspace" from
        // ObjectTypeForInitSync, which has no ObjectType constant.
        return null;
    }

    /**
     * Returns null when the item has no "id" key; otherwise it converts the value with getAsLong.
     * For example, {"id": 42} gives 42, and {"id": "42"} also gives 42 because Gson parses numeric
     * strings. A JSON null id throws UnsupportedOperationException, and a null item throws
     * NullPointerException.
     */
    public Long getRemoteId() {
        if (!this.item.has("id")) {
            return null;
        } else {
            return this.item.get("id").getAsLong();
        }
    }

    /**
     * True whenever no error was read. A Change built through the constructor never has an error
     * set, so it always counts as successful.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    @Override
    public String toString() {
        return "Change{" +
                "createdAt=" + createdAt +
                ", event='" + event + '\'' +
                ", item=" + item +
                ", itemType='" + itemType + '\'' +
                ", personId=" + personId +
                '}';
    }

    /**
     * These are names only; nothing in this file uses their order or ordinals. Workspace has no
     * matching ObjectType constant, so getType returns null for it.
     */
    public enum ObjectTypeForInitSync {
        Person,
        Team,
        Group,
        ProjectImageTemplate,
        Role,
        Workspace,
        Project,
        PersonalChecklistItem,
        ProjectGroup,
        DashboardOrder,
        ProjectGroupOrder,
        Preference,
        TeamPreference,
        Pin
    }

    /**
     * Every name here also exists in ObjectType, so getType resolves each one to a model class.
     */
    public enum ObjectTypeForProjectSync {
        Label,
        CustomFieldType,
        DropdownItem,
        ProjectImage,
        ProjectRight,
        ProjectMembership,
        ProjectSetting,
        ProjectBackground,
        Section,
        RecurringEvent,
        ObjectAction,
        Task,
        Checklist,
        ChecklistItem,
        TimelineItem,
        Attachment,
        Comment,
        CustomField,
        TaskLabel,
        TaskPersonalTag,
        TaskPin,
        TaskRelationship,
        TaskSubscription,
        WorkInterval
    }

    /**
     * getType matches itemType against these constant names, so renaming a constant changes which
     * incoming strings resolve.
     */
    public enum ObjectType {
        Project,
        Person,
        PersonalChecklistItem,
        Relationship,
        Section,
        Task,
        Attachment,
        ChecklistItem,
        WorkInterval,
        Label,
        Role,
        ProjectRight,
        TaskSubscription,
        TaskLabel,
        TaskPersonalTag,
        Checklist,
        UserNotification,
        Comment,
        Vote,
        ProjectSetting,
        TaskRelationship,
        Preference,
        RecurringEvent,
        ObjectAction,
        ProjectImage,
        ProjectBackground,
        DashboardBackground,
        DashboardOrder,
        ProjectGroup,
        ProjectGroupOrder,
        CustomField,
        CustomFieldType,
        Team,
        Group,
        ProjectMembership,
        ProjectImageTemplate,
        TeamPreference,
        DropdownItem,
        Pin,
        TaskPin,
        TimelineItem
    }

    //Error
    public ChangeError error;
}
