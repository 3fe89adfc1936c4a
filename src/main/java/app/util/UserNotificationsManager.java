/*
 * Requests the user's latest notifications from the server, together with the persons, tasks,
 * attachments, comments and votes that come with them. Each non-empty list is stored through
 * FastImportManager.saveWithoutChangeEntries, and the outcome is then reported through a
 * two-method callback. The request is enqueued, so the method returns at once and the callback
 * runs later from Retrofit's response handling. onSuccess is called only for a successful HTTP
 * response with a body; a non-success status, a missing body or a transport failure all lead to
 * onFailure.
 */
package app.util;

import android.content.Context;

import app.network.ApiFactory;
import app.network.api.GcmApi;
import app.sync.FastImportManager;

import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.Vote;
import com.quadaro.shared.network.model.UserNotificationsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserNotificationsManager {

    public static void fetchUserNotifications(Context context, final UserNotificationsCallback callback) {

        // Fetch last 40
        // retrofit
        GcmApi gcmApi = ApiFactory.getService(context, GcmApi.class);

        Map<String, String> queryMap = new HashMap<>();
        // Query values are strings, so the count 40 is sent as text under the parameter limit.
        queryMap.put("limit", "40");
        gcmApi.getUserNotifications(queryMap).enqueue(new Callback<UserNotificationsResponse>() {
            @Override
            public void onResponse(Call<UserNotificationsResponse> call, Response<UserNotificationsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // Persons
                    List<Person> persons = response.body().persons;
                    // Null or empty lists are skipped, so a body with no persons saves nothing for
                    // that type and still ends in onSuccess.
                    if (persons != null && persons.size() > 0) {
                        timber.log.Timber.d("UserNotificationsManager save persons");
                        FastImportManager.saveWithoutChangeEntries(persons);
                    }

                    // Tasks
                    List<Task> tasks = response.body().tasks;
                    // Saving follows a fixed order: persons, tasks, attachments, comments, votes,
                    // then the notifications themselves.
                    if (tasks != null && tasks.size() > 0) {
                        timber.log.Timber.d("UserNotificationsManager save tasks");
                        FastImportManager.saveWithoutChangeEntries(tasks);
                    }

                    // Attachments
                    List<Attachment> attachments = response.body().attachments;
                    if (attachments != null && attachments.size() > 0) {
                        timber.log.Timber.d("UserNotificationsManager save attachments");
                        FastImportManager.saveWithoutChangeEntries(attachments);
                    }

                    //Comments
                    List<Comment> comments = response.body().comments;
                    if (comments != null && comments.size() > 0) {
                        timber.log.Timber.d("UserNotificationsManager save comments");
                        FastImportManager.saveWithoutChangeEntries(comments);
                    }

                    //Votes
                    List<Vote> votes = response.body().votes;
                    if (votes != null && votes.size() > 0) {
                        timber.log.Timber.d("UserNotificationsManager save votes");
                        FastImportManager.saveWithoutChangeEntries(votes);
                    }

                    //Notifications
                    List<UserNotification> userNotifications = response.body().userNotifications;
                    if (userNotifications != null && userNotifications.size() > 0) {
                        timber.log.Timber.d("UserNotificationsManager save userNotifications");
                        FastImportManager.saveWithoutChangeEntries(userNotifications);
                    }

                    // Reached after all six save steps have been passed, even if every list was
                    // empty and nothing was saved.
                    callback.onSuccess();
                } else {
                    //unsuccessful response or empty body
                    callback.onFailure();
                }
            }

            // Called when no response arrived, for example when there is no network. The Throwable
            // is not passed on, so callers see the same onFailure as for a bad status.
            @Override
            public void onFailure(Call<UserNotificationsResponse> call, Throwable t) {
                //retrofit failure
                callback.onFailure();
            }
        });
    }

    /**
     * Neither method carries the fetched data; that data only reaches storage through the save
     * calls made before onSuccess.
     */
    public interface UserNotificationsCallback {
        void onSuccess();
        void onFailure();
    }
}
