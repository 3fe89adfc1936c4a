/*
 * Holds a user notification read from JSON by Gson, with author, owner, notifier and target fields
 * and tokens that link it to a stored project or task. After import, onImportFinished looks up the
 * author's current display name in the locally stored Person table. It falls back to the name sent
 * with the notification and then saves the model. getProject looks up the linked Project by token
 * each time it is called.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class UserNotification extends BaseMeisterModel {

  public static final String TARGET_PROJECT = "Project";
  public static final String TARGET_TASK = "Task";

  @SerializedName("author_id")
  @Expose
  public Long authorID;
  @SerializedName("author_name")
  @Expose
  public String authorName;
  @SerializedName("author_avatar")
  @Expose
  public String authorAvatarURLString;
  @SerializedName("owner_id")
  @Expose
  public Long ownerID;
  @SerializedName("owner_name")
  @Expose
  public String ownerName;
  @SerializedName("owner_avatar")
  @Expose
  public String ownerAvatarURLString;
  @SerializedName("notifier_id")
  @Expose
  public Long notifierID;
  @SerializedName("notifier_type")
  @Expose
  public String notifierType;
  @SerializedName("target_id")
  @Expose
  public Long targetID;
  @SerializedName("target_type")
  @Expose
  public String targetType;
  @SerializedName("task_name")
  @Expose
  public String taskName;
  @SerializedName("project_name")
  @Expose
  public String projectName;
  @Expose
  public String event;
  @Expose
  public String content;
  @SerializedName("is_new")
  @Expose
  public boolean isNew;
  @SerializedName("task_token")
  @Expose
  public String taskToken;
  @SerializedName("project_token")
  @Expose
  public String projectToken;

  /** The author's display name, taken from the related Person when it is stored locally */
  public String authorDisplayName;

  public String getAuthorDisplayName() {
    // Falls back to authorName when updateDisplayNames has not run yet or found no matching
    // Person.
    return (authorDisplayName != null) ? authorDisplayName : authorName;
  }

  @Override
  public String getItemType() {
    return Change.ObjectType.UserNotification.name();
  }

  public Project getProject() {
    if (projectToken == null) {
      return null;
    }

    // Returns the first stored Project whose token equals projectToken, or null when none matches.
    return (Project) SQLite.select(new IProperty[0]).from(Project.class).where(new SQLOperator[]{Project_Table.token.is(projectToken)}).querySingle();
  }

  @Override
  public void onImportFinished() {
    // The superclass import step runs first; then the display name is resolved and the model is
    // saved again.
    super.onImportFinished();
    updateDisplayNames();
  }

  @Override
  public String toString() {
    // Appends the notification's own fields to the superclass text and closes it with a brace.
    return super.toString() + "targetType=" + targetType + ", taskName=" + taskName + ", projectName=" + projectName + ", notifierType=" + notifierType + ", event=" + event + "}";
  }

  /**
   * Check if we already have the related Person in our database and use the current name as the authors name
   * The we save our model without creating change models
   */
  public void updateDisplayNames() {
    // Looks up the author as the Person whose remoteId equals authorID.
    Person p = (Person) SQLite.select(new IProperty[0]).from(Person.class).where(new SQLOperator[]{Person_Table.remoteId.eq(authorID)}).querySingle();
    if (p != null) {
      authorDisplayName = p.getDisplayName();
    } else {
      authorDisplayName = authorName;
    }

    // Runs in both branches, so the resolved or fallback name is saved either way.
    saveWithoutChangeEntry(false);
  }
}
