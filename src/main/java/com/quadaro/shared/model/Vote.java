/*
 * Holds one vote as read from JSON, recording who voted and what was voted on, and refreshes the
 * Activity it belongs to after an import. onImportFinished looks the activity up by votableId and
 * recounts its votes. It marks the activity as voted by the current user when the vote is theirs,
 * saves it without a change entry and signals the change notifier.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import app.util.ModelChangeNotifier;

public class Vote extends BaseMeisterModel {

    @Expose
    @SerializedName("person_id")
    public Long personId;

    @Expose
    @SerializedName("target_id")
    public Long targetId;

    @Expose
    @SerializedName("target_type")
    public String targetType;

    @Expose
    @SerializedName("votable_id")
    public Long votableId;

    @Expose
    @SerializedName("votable_type")
    public String votableType;

    /**
     * Returns before touching anything when no current user id is known.
     */
    @Override
    public void onImportFinished() {
        timber.log.Timber.d("update votes for %s and id %s", targetType, votableId);
        Long currentUserId = Person.getCurrentUserId();
        if (currentUserId == null) {
            return;
        }
        // equals tolerates a null personId, which simply counts as not the current user's vote.
        boolean voteFromCurrentUser = currentUserId.equals(personId);

        Activity activity = BaseMeisterModel.findModelWithId(Activity.class, votableId);
        if (activity != null) {
            // voteCount is recounted from the stored votes rather than incremented, and
            // votedByUser is only ever set to true here, never cleared.
            activity.voteCount = activity.getVotes().size();
            if (voteFromCurrentUser) activity.votedByUser = true;
            activity.saveWithoutChangeEntry(false);
            ModelChangeNotifier.getInstance().markUpdated(activity);
        }
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Vote.name();
    }

    @Override
    public String toString() {
        return super.toString() +
                ", person_id=" + personId +
                ", target_id=" + targetId +
                ", target_type=" + targetType +
                ", votable_id=" + votableId +
                ", votable_type=" + votableType +
                "}";

    }
}
