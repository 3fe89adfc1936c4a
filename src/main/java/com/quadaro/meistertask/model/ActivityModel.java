/*
 * Builds one display row for a task's activity feed, either from a comment or from a server
 * activity record, and reduces it to ready-made strings, counts and a Person. Comment rows borrow
 * the matching activity's id and vote state by comparing each activity's item id with the comment
 * id. Later calls reach the stored Activity again through objectId to read its attachment or to
 * flip the current user's like. toggleVote writes the change to the database and updates this
 * row's likedByUser and likeCount so the view can redraw without reloading.
 */
package com.quadaro.meistertask.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.MarkdownRenderer;
import com.quadaro.meistertask.util.toolbar.ModelsExtensionsKt;
import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TeamPreference;
import com.quadaro.shared.model.Vote;

import java.util.List;

import app.util.DateHelper;

public class ActivityModel {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_ACTIVITY = 1;
    /**
     * Either TYPE_COMMENT or TYPE_ACTIVITY, set by whichever constructor ran.
     */
    public int type;
    /**
     * Stays -1 for comment rows; only the activity constructor sets an icon.
     */
    public int icon = -1;
    /**
     * The id of the activity record when one is known. A comment without a matching activity keeps
     * its own remoteId here instead.
     */
    public long objectId;
    public Person person;
    public Person addedMember;
    public String personImageUrl;
    public String title;
    public String taskName;
    public CharSequence furtherInfo;
    public boolean likedByUser;
    public int likeCount;
    public String timeString;
    public JsonObject item;
    public double createdAt;
    public double updatedAt;
    private Context mContext;
    /**
     * mCachedAttachment and mHasNoAttachment memoise the database lookup. Once a lookup finds
     * nothing, later calls return null without querying again.
     */
    private Attachment mCachedAttachment = null;
    private boolean mHasNoAttachment = false;
    public ActivityModel(Context context, Comment comment, Resources resources, List<Activity> activities, boolean showTaskName) {
        this.mContext = context;
        this.type = TYPE_COMMENT;
        // A comment row takes its like state from the activity that points at this comment. With
        // no such activity, likedByUser stays false and likeCount stays 0.
        Activity commentActivity = getActivityForComment(activities, comment.remoteId);
        if (commentActivity != null) {
            this.objectId = commentActivity.remoteId;
            this.likedByUser = commentActivity.votedByUser;
            this.likeCount = commentActivity.voteCount;
        } else {
            this.objectId = comment.remoteId;
        }
        this.person = comment.getPerson();
        this.createdAt = comment.createdAt;
        this.updatedAt = comment.updatedAt;

        Person commentPerson = person;
        if (commentPerson != null) {
            String personName = commentPerson.firstname;
            // This team setting switches the title from first name to full name.
            if (TeamPreference.isUseFullNamesEnabledBlocking()) {
                personName = commentPerson.getFullName();
            }
            personImageUrl = commentPerson.avatar_thumb;
            title = resources.getString(R.string.added_comment_, personName);
        } else {
            // With no Person on the comment, the name comes from the matching activity's
            // personName, or from the "unknown" string.
            title = resources.getString(R.string.added_comment_, getPersonName(context.getApplicationContext(), activities, comment.remoteId));
        }
        timeString = getTimeString(comment.createdAt);
        // Tags in the comment are translated first and then rendered from Markdown, so furtherInfo
        // may hold spans rather than plain text.
        furtherInfo = MarkdownRenderer.renderMarkdown(ModelsExtensionsKt.getFormattedTextWithTranslatedTags(comment));

        // Show the name of the comment's task if requested
        if (showTaskName) {
            Task task = comment.getTask();
            if (task != null) taskName = task.name;
        }
    }

    public ActivityModel(Context context, Activity activity) {
        this.mContext = context;
        this.type = TYPE_ACTIVITY;
        this.objectId = activity.remoteId;
        this.person = activity.getPerson();
        this.personImageUrl = activity.personAvatarURLString;
        this.title = activity.getLocalizedStatusMessage(context);
        this.likedByUser = activity.votedByUser;
        this.likeCount = activity.voteCount;
        this.timeString = getTimeString(activity.createdAt);
        this.furtherInfo = null;
        this.icon = activity.getIcon();
        this.item = activity.item;
        this.taskName = activity.taskName;
        this.addedMember = activity.getAddedMember();
    }

    private void createVoteForVotableWithId(long votableId, String votableType) {
        Vote vote = BaseMeisterModel.createEntity(Vote.class);
        vote.votableId = votableId;
        // The votable type is fixed for every vote made here. The caller's type goes into
        // targetType instead.
        vote.votableType = "PaperTrail::Version";
        vote.personId = Person.getCurrentUserId();
        vote.targetType = votableType;
        vote.save();
    }

    /**
     * Returns the first vote cast by the current user, or null when votes is null or holds none by
     * that user.
     */
    private Vote findUserVote(List<Vote> votes) {
        if (votes == null) return null;
        final long userId = Person.getCurrentUserId();
        for (Vote vote : votes) {
            if (vote.personId == userId) {
                return vote;
            }
        }
        return null;
    }

    private Activity getActivityForComment(List<Activity> activities, long commentId) {
        for (Activity activity : activities) {
            if (activity.getItemId() == commentId) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Only the first activity whose item id matches is checked. If its personName is empty, the
     * loop stops and "unknown" is returned rather than trying later matches.
     */
    private String getPersonName(Context context, List<Activity> activities, long commentId) {
        for (Activity activity : activities) {
            if (activity.getItemId() == commentId) {
                if (!TextUtils.isEmpty(activity.personName)) return activity.personName;
                break;
            }
        }
        return context.getString(R.string.unknown);
    }

    private String getTimeString(double timestamp) {
        // The fractional part of the timestamp is dropped before it is formatted as relative time.
        return DateHelper.timeAgo(mContext, (long) timestamp);
    }

    public Activity getActivity() {
        return BaseMeisterModel.findModelWithId(Activity.class, objectId);
    }

    public Attachment getAttachment() {
        if (mHasNoAttachment) return null;

        if (mCachedAttachment == null) {
            Activity activity = getActivity();
            if (activity != null) {
                mCachedAttachment = activity.getAttachment();
            }
        }

        if (mCachedAttachment == null) mHasNoAttachment = true;
        return mCachedAttachment;
    }

    /**
     * Reads the "url" member of the activity's JSON item. Returns null for comment rows, whose
     * item is never set, and when the member is absent.
     */
    public String getActivityAttachmentURL() {
        if (item == null) {
            return null;
        }
        JsonElement url = item.get("url");
        return url == null ? null : url.getAsString();
    }

    public void toggleVote() {
        Activity activity = getActivity();
        if (activity != null) {
            // The new count is recomputed from the stored votes rather than from likeCount. For
            // example, 3 votes including the user's gives 2 after removal, and 3 without it gives
            // 4 after adding.
            List<Vote> votes = activity.getVotes();
            Vote userVote = findUserVote(votes);
            if (userVote != null) {
                activity.votedByUser = false;
                activity.voteCount = votes.size() - 1;
                userVote.delete();
                likedByUser = false;
                likeCount = activity.voteCount;
                activity.save();
            } else {
                activity.votedByUser = true;
                activity.voteCount = votes.size() + 1;
                createVoteForVotableWithId(activity.remoteId, activity.itemType);
                likedByUser = true;
                likeCount = activity.voteCount;
                activity.save();
            }
        }
    }

    public Person getAddedMember() {
        return addedMember;
    }
}
