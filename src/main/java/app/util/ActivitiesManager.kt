/*
 * Fetches activity records from ActivitiesEndpoint for a project or a task, 50 per request, stores
 * them locally and recomputes each activity's vote data. Each public entry point builds a query
 * map from a locally stored timestamp: after_timestamp asks for newer entries and before_timestamp
 * asks for older ones. The map then goes to fetchActivityWithParams, which reports to a listener
 * on the main dispatcher, or to fetchActivityWithParamsResult, which returns the outcome. Both
 * paths save the activities and then run updateVotes, which saves the votes and sets the vote
 * fields.
 */
package app.util

import android.content.Context
import app.network.ApiFactory
import app.network.api.ActivitiesEndpoint
import app.sync.FastImportManager
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object ActivitiesManager {

    /**
     * Fetch Activities with "after" parameter to get newest Activities.
     */
    @JvmStatic
    fun fetchActivityForProject(context: Context, projectId: Long, listener: ActivitiesListener): Job? {
        // A project id of -1 or lower gets onFetchError at once on the caller's thread, and no Job
        // is returned.
        if (projectId <= -1L) {
            listener.onFetchError()
            return null
        }
        // Each call launches in a new standalone CoroutineScope, so the returned Job is the
        // caller's only way to cancel the request.
        return CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            val timestamp = Project.getNewestProjectActivityTimestamp(projectId)
            params["limit"] = "50"
            params["project_id"] = java.lang.Long.toString(projectId)
            // With no stored activity the timestamp is 0 or lower, so the filter is left out and
            // the request carries only limit and project_id.
            if (timestamp > 0) {
                params["after_timestamp"] = java.lang.Double.toString(timestamp)
            }
            fetchActivityWithParams(context, params, true, listener)
        }
    }

    /**
     * Fetch Activities with "before" parameter to get next page and older Activities.
     */
    @JvmStatic
    fun fetchActivityForProjectNextPage(context: Context, projectId: Long, listener: ActivitiesListener): Job? {
        if (projectId <= -1L) {
            listener.onFetchError()
            return null
        }
        return CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            val timestamp = Project.getOldestProjectActivityTimestamp(projectId)
            params["limit"] = "50"
            params["project_id"] = java.lang.Long.toString(projectId)
            // before_timestamp is sent even when the stored oldest timestamp is 0.
            params["before_timestamp"] = java.lang.Double.toString(timestamp)
            fetchActivityWithParams(context, params, true, listener)
        }
    }

    /**
     * Fetch Activities with "after" parameter to get newest Activities.
     */
    @JvmStatic
    suspend fun fetchActivityForTaskSuspend(context: Context, task: Task): Boolean? {
        // Null here means the task has no remote id yet; at the end, false means the response was
        // empty or there is no current user.
        if (task.remoteId <= -1L) {
            Timber.d("activities fetch for loadedTask failed")
            return null
        }
        val params = HashMap<String, String>()
        val timestamp = task.newestTaskActivityTimestamp
        params["limit"] = "50"
        params["task_id"] = java.lang.Long.toString(task.remoteId)
        if (timestamp > 0) {
            params["after_timestamp"] = java.lang.Double.toString(timestamp)
        }
        return fetchActivityWithParamsResult(context, params, false)
    }

    /**
     * Fetch Activities with "before" parameter to get next page and older Activities.
     */
    @JvmStatic
    fun fetchActivityForTask(context: Context, task: Task?, listener: ActivitiesListener): Job? {
        // A null task returns null without calling the listener, unlike a task whose remote id is
        // -1 or lower.
        if (task == null) {
            return null
        }
        if (task.remoteId <= -1L) {
            listener.onFetchError()
            return null
        }
        return CoroutineScope(Dispatchers.IO).launch {
            // LinkedHashMap sends the query parameters in insertion order, unlike the HashMap used
            // by the other entry points.
            val params = LinkedHashMap<String, String>()
            val timestamp = task.getOldestTaskActivityTimestamp()
            params["limit"] = "50"
            params["task_id"] = java.lang.Long.toString(task.remoteId)
            params["before_timestamp"] = java.lang.Double.toString(timestamp)
            fetchActivityWithParams(context, params, false, listener)
        }
    }

    @JvmStatic
    private suspend fun fetchActivityWithParams(context: Context, params: Map<String, String>, forProject: Boolean, listener: ActivitiesListener) {
        // The catch covers both network errors and failures while saving, and either one reports
        // onFetchError on the main dispatcher.
        coroutineScope {
            try {
                val activityResponse = ApiFactory.getService(context, ActivitiesEndpoint::class.java).getActivities(params)
                val activities = activityResponse.activities
                for (activity in activities) {
                    activity.forProject = forProject
                }
                FastImportManager.saveWithoutChangeEntries(activities)
                val result = updateVotes(activities)
                // The listener receives updateVotes' result, so success=false can mean an empty
                // page rather than a failure.
                withContext(Dispatchers.Main) {
                    listener.onActivitiesFetched(result)
                }
            } catch (retrofitError: Exception) {
                Timber.d(retrofitError)
                withContext(Dispatchers.Main) {
                    listener.onFetchError()
                }
            }
        }
    }

    @JvmStatic
    private suspend fun fetchActivityWithParamsResult(context: Context, params: Map<String, String>, forProject: Boolean): Boolean? {
        return coroutineScope {
            try {
                // Any exception yields null, so callers can tell a failed request from the false
                // that updateVotes returns.
                val activityResponse = ApiFactory.getService(context, ActivitiesEndpoint::class.java).getActivities(params)
                val activities = activityResponse.activities
                for (activity in activities) {
                    activity.forProject = forProject
                }
                FastImportManager.saveWithoutChangeEntries(activities)
                updateVotes(activities)
            } catch (retrofitError: Exception) {
                Timber.d(retrofitError)
                null
            }
        }
    }

    /**
     * Nothing is saved or changed when the list is null or empty, or when the current user id is
     * unknown.
     */
    private suspend fun updateVotes(activities: List<Activity>?): Boolean {
        return coroutineScope {
            if (activities != null && !activities.isEmpty()) {
                val userId = Person.getCurrentUserId()
                if (userId != null) {
                    for (activity in activities) {
                        // update votes
                        val votes = activity.votes
                        FastImportManager.saveWithoutChangeEntries(votes)
                        // For example, three votes where one has personId equal to the current
                        // user give voteCount 3 and votedByUser true. Null votes give 0 and false.
                        activity.voteCount = if (votes != null) votes.size else 0
                        var isContainsUser = false
                        if (votes != null) {
                            for (vote in votes) {
                                if (vote.personId == userId) {
                                    isContainsUser = true
                                }
                            }
                        }
                        activity.votedByUser = isContainsUser
                        // Each activity is saved a second time so that the vote fields set above
                        // are stored.
                        activity.saveWithoutChangeEntry(false)
                    }
                    return@coroutineScope true
                }
            }
            false
        }
    }

    /**
     * Listener interface to handle calling Activities from EndPoint
     */
    interface ActivitiesListener {
        /**
         * success carries updateVotes' result, which is true only when a non-empty page was
         * processed for a known user.
         */
        fun onActivitiesFetched(success: Boolean)
        fun onFetchError()
    }
}
