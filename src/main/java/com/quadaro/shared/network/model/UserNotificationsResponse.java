/*
 * Holds a notifications payload: the UserNotification list plus the tasks, attachments, comments,
 * votes and persons that come with it. Gson fills each list from the JSON key given in its
 * @SerializedName.
 */
package com.quadaro.shared.network.model;

import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.Vote;

import java.util.List;

public class UserNotificationsResponse {

    @SerializedName("notifications")
    public List<UserNotification> userNotifications;
    @SerializedName("tasks")
    public List<Task> tasks;
    @SerializedName("attachments")
    public List<Attachment> attachments;
    @SerializedName("comments")
    public List<Comment> comments;
    @SerializedName("votes")
    public List<Vote> votes;
    @SerializedName("persons")
    public List<Person> persons;

    /**
     * Only the notification list is printed; the other five lists never appear in this output.
     */
    @Override
    public String toString() {
        return "UserNotificationsResponse{" +
                "userNotifications=" + userNotifications +
                '}';
    }
}
