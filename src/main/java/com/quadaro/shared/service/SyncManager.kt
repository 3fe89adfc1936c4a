/*
 * Applies a server sync response to the local DBFlow database and reconciles it with the local
 * changes that were pushed. saveSyncResponse is the entry point: isValidSyncResponse gates it,
 * prepareInitialSync optionally prunes stored rows, and saveChangeResponses then pairs each pushed
 * LocalChange with its per-change response by index. After that, resolveConflictingChanges trims
 * overlapping fields between pending local changes and server changes, and the trimmed server
 * changes are applied. Creates, merges, deletions and finished local changes are all queued into
 * the caller's FastImportManager rather than written one by one. Two results persist across calls:
 * fullSyncNeeded is set when an update hits an unknown model, and activeTaskCounts collects
 * project counts. validateLocalChanges is a separate step that rewrites or drops stored local
 * changes before they are pushed.
 */
package com.quadaro.shared.service

import android.content.Context
import android.widget.Toast
import app.core.util.ErrorReporter
import app.drawables.StringResources
import app.util.ModelChangeNotifier
import app.sync.FastImportManager
import app.sync.JsonMergeHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.ReSync
import com.quadaro.shared.model.Vote
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.model.SyncResponse
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class SyncManager(val context: Context) : CoroutineScope {

    /**
     * Recomputed on every read. Each pair links an object type name to a lowercased column name,
     * e.g. Task to "taskid_remoteid".
     */
    val remoteIdColumns: List<Pair<String, String>>
        get() = listOf(
                Pair(Change.ObjectType.Project.name, "projectID_remoteId".toLowerCase()),
                Pair(Change.ObjectType.Task.name, "taskID_remoteId".toLowerCase()),
                Pair(Change.ObjectType.Checklist.name, "checklistID_remoteId".toLowerCase()),
                Pair(Change.ObjectType.Section.name, "sectionID_remoteId".toLowerCase()),
                Pair(Change.ObjectType.CustomFieldType.name, "customFieldTypeId_remoteId".toLowerCase()),
                Pair(Change.ObjectType.Label.name, "labelID_remoteId".toLowerCase()),
                Pair(Change.ObjectType.Pin.name, "pinId_remoteId".toLowerCase()),
                Pair(Change.ObjectType.Person.name, "personID_remoteId".toLowerCase()),
                Pair(Change.ObjectType.ProjectGroup.name, "projectGroupId_remoteId".toLowerCase()),
                Pair(Change.ObjectType.Role.name, "roleID_remoteId".toLowerCase())
        )

    /**
     * Rebuilt on every read from the adapters registered for the "MeisterTaskDb" database, keyed
     * by model class.
     */
    val modelAdapters: HashMap<Class<out BaseMeisterModel>, ModelAdapter<out BaseMeisterModel>>
        get() {
            val adapters = HashMap<Class<out BaseMeisterModel>, ModelAdapter<out BaseMeisterModel>>()
            val tables = FlowManager.getDatabase("MeisterTaskDb").modelAdapters
            tables.forEach {
                try {
                    // Because of type erasure, this cast only checks that the value is a Class.
                    // Adapters whose model does not extend BaseMeisterModel can still enter the
                    // map; the catch only logs at debug level and skips the entry.
                    @Suppress("UNCHECKED_CAST")
                    val modelClass = it.modelClass as Class<out BaseMeisterModel>
                    @Suppress("UNCHECKED_CAST")
                    adapters[modelClass] = it as ModelAdapter<out BaseMeisterModel>
                } catch (e: Exception) {
                    timber.log.Timber.d(e)
                }
            }
            return adapters
        }

    /**
     * Coroutines launched from this class run on the IO dispatcher unless they switch explicitly.
     * The Toast calls below switch to Main.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()

    enum class SyncResult {
        SUCCESS,
        SUCCESS_FIRST_500,
        FAILED,
        FAILED_NETWORK,
        FAILED_NEEDS_INITIAL_SYNC,
        SYNC_AGAIN
    }

    /**
     * Indicates if a FullSync is required after saving current SyncResponse
     */
    protected var fullSyncNeeded: Boolean = false

    /**
     * Pairs of Project.id and tasks_active_count taken from update changes
     */
    protected val activeTaskCounts: MutableMap<Long, Long> = LinkedHashMap()

    /**
     * Merges the server's JSON response for a pushed create into the locally saved model, found by
     * the change's localItemId, and registers the result via addChangeResponse. Returns false for
     * an unknown type or a missing model; the missing-model case is also reported. On false,
     * handleChangeResponse marks the change as saved instead.
     */
    private fun applySavedModelChange(
        json: JsonObject,
        change: LocalChange,
        gson: Gson,
        fastImportManager: FastImportManager
    ): Boolean {
        val type = Change.getType(change.itemType)
        if (type == null) {
            timber.log.Timber.w("Unknown Type: ${change.itemType}")
            return false
        } else {
            val savedModel = BaseMeisterModel.findModelWithId(type, change.localItemId)
            if (savedModel != null) {
                val updatedModel = JsonMergeHelper.mergeJson(savedModel, json, gson)
                fastImportManager.addChangeResponse(updatedModel, change)
                timber.log.Timber.d("Updated savedModel $updatedModel with localChange $change")
                return true
            } else {
                val error = "Saved model was not found? $change"
                timber.log.Timber.d(error)
                ErrorReporter.report(IllegalStateException(error))
            }
        }
        return false
    }

    /**
     * Reading this base property always throws NullPointerException. It is open, so a subclass can
     * supply a real value.
     */
    open val syncResult: SyncResult
        get() = throw NullPointerException()

    /**
     * Returns false only when validation fails. Otherwise it returns saveChangeResponses' result,
     * which is always true, or true when there is nothing to handle. With ignoreChanges, stored
     * rows are pruned before anything is saved.
     */
    protected fun saveSyncResponse(syncResponse: SyncResponse, changes: List<LocalChange>?, ignoreChanges: Boolean, fastImportManager: FastImportManager): Boolean {
        // response not valid
        if (!isValidSyncResponse(syncResponse, changes)) {
            timber.log.Timber.e("response not valid: $syncResponse")
            return false
        }

        if (ignoreChanges) {
            prepareInitialSync(syncResponse)
        }

        // && binds tighter than ||, so this reads as "change responses present and non-empty, or
        // server changes non-empty". Validation has already ensured changes is not null.
        if (syncResponse.change_responses != null && syncResponse.change_responses.size != 0 || syncResponse.changes.size != 0) {
            val startTime = System.currentTimeMillis()
            timber.log.Timber.d("Save start: " + syncResponse.changes.size + " changes")
            val validSave = saveChangeResponses(syncResponse, changes, fastImportManager)
            timber.log.Timber.d("Save finish in %s", System.currentTimeMillis() - startTime)

            return validSave
        } else {
            timber.log.Timber.d("No ChangeResponses or Changes to handle.")
            return true
        }
    }

    /**
     * Deserializes the change's item into its model class and caches it under its remoteId. The
     * same map is later passed to SyncService.mergeChange for updates in this response. Unknown
     * types are only logged.
     */
    private fun createModelFromChange(change: Change, gson: Gson, fastImportManager: FastImportManager, changeJsonMap: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>) {
        val type = Change.getType(change.itemType)
        if (type != null) {
            val model = gson.fromJson(change.item.toString(), type) as BaseMeisterModel
            SyncService.getModelCache(changeJsonMap, type)[model.remoteId] = model
            fastImportManager.addChange("create", model)
        } else {
            timber.log.Timber.w("Unknown Type: ${change.itemType}")
        }
    }

    /**
     * Deletes stored models of the initial sync types, filtered by the remote ids in the response.
     *
     * @param syncResponse Response that should be initialized.
     */
    private fun prepareInitialSync(syncResponse: SyncResponse) {
        // Groups the response's remote ids by item type name. Changes without a remoteId are left
        // out and so offer no protection from deletion.
        val changeIds = HashMap<String, MutableList<Long>>()
        // build HashMap with changes
        for (change in syncResponse.changes) {
            val changeType = change.itemType
            change.remoteId?.let { remoteId ->
                var remoteIds: MutableList<Long>? = changeIds[changeType]
                if (remoteIds == null) {
                    remoteIds = ArrayList()
                    changeIds[changeType] = remoteIds
                }
                remoteIds.add(remoteId)
            }
        }

        // For each initial-sync type, deletes stored rows whose remote id is above 0 and not
        // listed in the response. Example: the response has Task ids [5, 7] and stored tasks have
        // remote ids 3, 5, 7 and -1; only 3 is deleted. If the response has no ids for a type,
        // every row of that type with a positive remote id is deleted.
        for (changeType in Change.ObjectTypeForInitSync.values()) {
            val type = Change.getType(changeType.name)
            // Types that do not resolve to a BaseMeisterModel subclass are skipped.
            if (type == null || !BaseMeisterModel::class.java.isAssignableFrom(type)) {
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val objectType = type as Class<BaseMeisterModel>

            val remoteIds = changeIds[changeType.name]

            val conditionGroup = OperatorGroup.clause()

            if (remoteIds != null && remoteIds.isNotEmpty()) {
                conditionGroup.and(
                        Operator.op(BaseMeisterModel.remoteIdNameAlias).notIn(remoteIds as MutableCollection<Any>)
                )
            }

            val c = Operator.op(BaseMeisterModel.remoteIdNameAlias)
            c.greaterThan(0L)
            conditionGroup.and(c)

            Delete.table(objectType, conditionGroup)
        }
    }

    /**
     * Pushed changes are matched to change_responses by position. Validation guarantees equal
     * sizes when no error is present, and this step is skipped entirely when an error is set.
     * Server changes are then conflict-filtered and applied in response order. The method always
     * returns true.
     */
    private fun saveChangeResponses(
            syncResponse: SyncResponse,
            changes: List<LocalChange>?,
            fastImportManager: FastImportManager
    ): Boolean {
        // changeResponses gives response about pushed changes
        val changeResponses = syncResponse.change_responses

        val gson = SyncService.getGson()

        if (changes == null
                || changes.isEmpty()
                || syncResponse.error != null) {
            val errorCode = syncResponse.error?.code
            timber.log.Timber.d("commitModelLocalChange was not called $changes $errorCode")
        } else {
            for (index in changes.indices) {
                handleChangeResponse(changeResponses[index], changes[index], gson, fastImportManager)
            }
        }

        if (syncResponse.changes.size > 0) {
            val changesFromServer = resolveConflictingChanges(syncResponse.changes, changes, syncResponse.error != null)
            // responses about changes on server are stored here
            val changeJsonMap = HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>()
            // map is used only for its side effects; each remote change is applied in order.
            changesFromServer.map { change ->
                applyRemoteChange(change, gson, fastImportManager, changeJsonMap)
            }
        }
        return true
    }

    /**
     * Edits the JSON of stored local changes, and removes keys from server items, then returns the
     * same list it received. A stored local change that was just pushed is skipped, unless nothing
     * was pushed or the server reported an error. Every other local change is compared with each
     * server change whose remoteId equals its localItemId. On overlapping keys other than id, the
     * older side loses those keys.
     */
    private fun resolveConflictingChanges(
            changes: List<Change>,
            changesSend: List<LocalChange>?,
            hasError: Boolean
    ): List<Change> {
        val localChanges = LocalChange.getAllLocalChanges()
        if (localChanges.isEmpty()) {
            return changes
        }
        val sentChangeIds: ArrayList<Long>?
        if (changesSend != null) {
            sentChangeIds = ArrayList(changesSend.size)
            changesSend.forEach {
                sentChangeIds.add(it.localItemId)
            }
        } else {
            sentChangeIds = null
        }

        allLocalChanges@ for (change in localChanges) {
            // if changes were not send to the server or if there were errors from the server,
            // the localChange is compared with the remote changes
            if (changesSend == null || hasError) {
                // -> don't ignore it
            } else {
                for (sendChange in changesSend) {
                    // Matches on the LocalChange row id, not the item id.
                    if (sendChange.id == change.id) {
                        // this one was send -> skip it
                        timber.log.Timber.d("isOldLocalChange " + change.id)
                        continue@allLocalChanges
                    }
                }
                // -> possible conflict
            }

            changesIterator@ for (c in changes) {
                try {
                    val remoteId = c.remoteId
                    // sentChangeIds holds the localItemIds of pushed changes. A server change for
                    // any item that was just pushed is therefore never compared.
                    if (sentChangeIds?.contains(remoteId) == true) {
                        timber.log.Timber.d("No need to compare ${c.item} with ${change.item}")
                        continue@changesIterator
                    }
                    if (remoteId != null && remoteId == change.localItemId) {
                        val localItem = change.itemObject
                        val keyInLocal = getJsonKeys(localItem)
                        // id is excluded, so it never counts as a conflict and is never stripped
                        // from either side.
                        keyInLocal.remove("id")

                        val remoteItem = c.item
                        val keyInRemote = getJsonKeys(remoteItem)

                        keyInRemote.retainAll(keyInLocal)
                        if (keyInRemote.size > 0) {
                            // Example: local {id:9, name, due} created at 100 and remote {id:9,
                            // name} created at 200. The remote wins, and the local change is saved
                            // as {id:9, due}. Equal createdAt values fall to the local side.
                            if (change.createdAt < c.createdAt) {
                                // remote wins
                                timber.log.Timber.d("SyncConflict: $remoteId Server wins (${change.createdAt} < ${c.createdAt})\nRemove Keys from local change: $keyInRemote")
                                // delete keys from local change
                                for (k in keyInRemote) {
                                    localItem.remove(k)
                                }
                                // localItem is empty or only contains id
                                val skipLocalChange = localItem.entrySet()
                                // If stripping leaves nothing, or only id, the local change row is
                                // deleted instead of being saved.
                                if (skipLocalChange.size == 0
                                        || skipLocalChange.size == 1 && localItem.get("id") != null) {
                                    change.delete()
                                } else {
                                    change.item = localItem.toString()
                                    change.save()
                                }
                            } else {
                                // local wins
                                timber.log.Timber.d("SyncConflict: $remoteId Client wins (${change.createdAt} > ${c.createdAt})\nRemove Keys from remote change: $keyInRemote")
                                // Local wins. The overlapping keys are removed from the remote
                                // item rather than from the local change.
                                for (k in keyInRemote) {
                                    remoteItem.remove(k)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure in one comparison is logged, and the remaining pairs are still
                    // processed.
                    timber.log.Timber.e("Error when removing outdated remote changes. ${e.localizedMessage}")
                }
            }
        }
        return changes
    }

    /**
     * Get List of all keys in a JsonObject.
     */
    private fun getJsonKeys(json: JsonObject): ArrayList<String> {
        // Returns a new list, so callers can remove or retain keys without touching the JSON
        // itself.
        val entries = json.entrySet()
        val result = ArrayList<String>(entries.size)
        entries.forEach {
            result.add(it.key)
        }
        return result
    }

    /**
     * Interprets the server's reply to one pushed change. 403, 404, an unhandled 422 and other
     * codes keep the error; a 422 on a Vote can clear it. With an error left, a create's local
     * item is queued as destroyed (except the resync types excluded below), reported, and a toast
     * is shown. Finally, updates and destroys are always marked saved. Creates are marked saved
     * only on error or a failed merge, and ReSync is marked done only without error.
     */
    private fun handleChangeResponse(
            json: JsonObject,
            change: LocalChange,
            gson: Gson,
            fastImportManager: FastImportManager
    ) {
        // Handles the error
        var message = ""
        var hasError = false
        var notAllowed = false
        if (json.has("error")) {
            val errorCode = json.getAsJsonObject("error").get("code").asInt
            hasError = true

            when (errorCode) {
                403 -> {
                    notAllowed = true
                    message = "Change was not allowed $json $change"
                }
                404 -> {
                    message = "Unknown object $json $change"
                }
                422 -> {
                    // A 422 on a Vote is the server rejecting a second vote. If the Activity
                    // exists, the local vote is queued as destroyed, the error is cleared and the
                    // change is marked saved. voteCount becomes local votes minus one; e.g. 3
                    // local votes gives 2.
                    if (change.itemType == Change.ObjectType.Vote.name) {
                        timber.log.Timber.d("Validation failed: Person cannot vote twice")
                        // Remove localChange
                        // Save votedByUser for Activity
                        val changeObject = change.itemObject
                        val votableId = changeObject.get("votable_id").asLong
                        val activity = BaseMeisterModel.findModelWithId(Activity::class.java, votableId)
                        activity?.let {
                            fastImportManager.addDestroyedId(change.localItemId, Change.getType(change.itemType))
                            activity.voteCount = activity.getVotes().size - 1
                            activity.votedByUser = true
                            timber.log.Timber.d("fixed vote for $votableId ${activity.votedByUser} ${activity.voteCount}")
                            activity.saveWithoutChangeEntry(false)
                            ModelChangeNotifier.getInstance().markUpdated(activity)
                            notifyLocalChangeSaved(change, fastImportManager)
                            hasError = false
                        }
                        // The message is cleared even when the Activity was missing. In that case
                        // the general error path still runs, with an empty message.
                        message = ""
                    } else {
                        message = "Other validation error $json $change"
                    }
                }
                else -> {
                    message = "Unknown change error $json $change"
                }
            }

            if (hasError) {
                deleteOldDataUnlessResync(change) {
                    fastImportManager.addDestroyedId(change.localItemId, Change.getType(change.itemType))
                }
                val addInfo = if (change.isResync) " was RESYNC!" else ""

                timber.log.Timber.d(message + addInfo)
                ErrorReporter.report(IllegalStateException(message + addInfo))

                // Toast must run on the main thread, while this scope defaults to IO.
                launch(Dispatchers.Main) {
                    val messageId = if (notAllowed) {
                        StringResources.hint_action_not_allowed
                    } else {
                        StringResources.hint_action_not_synced
                    }
                    Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
                }
            }
        }

        if (change.event == "create") {
            // With no error, a successful merge hands the change to addChangeResponse instead of
            // addLocalChangeId. After an error, the create is still recorded as a saved local
            // change.
            if (hasError || !applySavedModelChange(json, change, gson, fastImportManager)) {
                notifyLocalChangeSaved(change, fastImportManager)
            }
        } else if (change.event == "update" || change.event == "destroy") {
            notifyLocalChangeSaved(change, fastImportManager)
        }

        // Mark the ReSync objects as done
        if (!hasError && change.isResync) {
            ReSync.successfullySynced(change.localItemId)
        }
    }

    /**
     * Ignores changes without an event or item. Events other than create, update and destroy are
     * also ignored.
     */
    private fun applyRemoteChange(
            change: Change,
            gson: Gson,
            fastImportManager: FastImportManager,
            changeJsonMap: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>
    ) {
        val event = change.event
        val item = change.item

        if (event == null || item == null) {
            return
        }
        when (event) {
            "create" -> {
                createModelFromChange(change, gson, fastImportManager, changeJsonMap)
            }
            "update" -> {
                // Store the Project's tasks_active_count from the update
                if (change.itemType == Change.ObjectType.Project.name
                        && change.item?.has("tasks_active_count") == true) {
                    // The project id comes from the item's "id" field, not from change.remoteId. A
                    // later update in the same response overwrites an earlier count.
                    val projectId = change.item.get("id")?.asLong
                    val activeCount = change.item.get("tasks_active_count")?.asLong
                    if (projectId != null && activeCount != null) {
                        activeTaskCounts[projectId] = activeCount
                    }
                }

                if (change.itemType == Change.ObjectType.Comment.name
                        && change.item?.has("text") == true) {
                    // Whenever a comment update carries text, formattedText is blanked in the same
                    // merge.
                    change.item.addProperty("formattedText", "")
                }

                val model = SyncService.mergeChange(change, gson, fastImportManager, changeJsonMap)
                if (model == null) {
                    timber.log.Timber.d("update for unknown model: $change")
                    // Any update for a model not found locally sets fullSyncNeeded, except
                    // UserNotification. Nothing in this class resets the flag.
                    if (change.itemType != Change.ObjectType.UserNotification.name) {
                        fullSyncNeeded = true
                    }
                }
            }
            "destroy" -> {
                if (change.itemType == Change.ObjectType.Vote.name) {
                    // The vote count is adjusted first, because removeVoteFromActivity looks up
                    // the Vote row by the item's id.
                    removeVoteFromActivity(change)
                }

                notifyRemoteChangeSaved(change, fastImportManager)
            }
        }
    }

    /**
     * Silently does nothing if there is no current user, the item has no id, or the vote or
     * activity is not found. voteCount is set to local votes minus one. votedByUser is cleared
     * only when the removed vote belongs to the current user.
     */
    private fun removeVoteFromActivity(change: Change) {
        val currentUserId = Person.getCurrentUserId() ?: return

        val voteId = change.item.get("id") ?: return
        val vote = BaseMeisterModel.findModelWithId(Vote::class.java, voteId.asLong) ?: return
        val votableId = vote.votableId
        val activity = BaseMeisterModel.findModelWithId(Activity::class.java, votableId) ?: return

        activity.voteCount = activity.getVotes().size - 1
        // If current user has voted for this activity
        if (activity.votedByUser) {
            // If current user is the one who voted
            if (vote.personId != null && vote.personId == currentUserId) {
                activity.votedByUser = false
            }
        }
        activity.saveWithoutChangeEntry(false)
        ModelChangeNotifier.getInstance().markUpdated(activity)
    }

    /**
     * Queues the server item for deletion by remoteId. Nothing is queued for an unknown type or a
     * missing remoteId.
     */
    private fun notifyRemoteChangeSaved(
            change: Change,
            fastImportManager: FastImportManager
    ) {
        val type = Change.getType(change.itemType)
        val remoteId = change.remoteId
        if (type != null && remoteId != null) {
            fastImportManager.addDestroyedId(remoteId, type)
        }
    }

    /**
     * Records the LocalChange row id, not the item id.
     */
    private fun notifyLocalChangeSaved(
            change: LocalChange,
            fastImportManager: FastImportManager
    ) {
        fastImportManager.addLocalChangeId(change.id)
    }

    /**
     * Rejects the following: a null response; null server changes; responses to pushed changes
     * when none were pushed; a non-empty push answered with neither responses nor error; or,
     * without error, a count mismatch. Example: 3 pushed, 2 responses and no error gives false.
     * Because an error is set, the later per-change pairing is skipped.
     */
    private fun isValidSyncResponse(syncResponse: SyncResponse?, changes: List<LocalChange>?): Boolean {
        // No SyncResponse
        if (syncResponse == null) {
            timber.log.Timber.d("Sync Response is null")
            return false
        }

        // SyncResponse has invalid Changes
        if (syncResponse.changes == null) {
            val error = "Sync Response Changes are null"
            timber.log.Timber.d(error)
            ErrorReporter.report(IllegalStateException(error))
            return false
        }

        // Changes were nulled, but ChangeResponse is not null
        if ((changes == null) && syncResponse.change_responses != null) {
            val error = "There are no local changes, but sync response has changes for my changes"
            timber.log.Timber.d(error)
            ErrorReporter.report(IllegalStateException(error))
            return false
        }

        // There were changes, but there is not response about my Changes
        if (changes != null && changes.isNotEmpty()
                && syncResponse.change_responses == null && syncResponse.error == null) {
            val error = "There are local changes, but sync response has no changes for my changes"
            timber.log.Timber.d(error)
            ErrorReporter.report(IllegalStateException(error))
            return false
        }

        if (changes != null
                && changes.isNotEmpty()
                && syncResponse.change_responses != null
                && syncResponse.error == null
                && changes.size != syncResponse.change_responses.size) {
            val error = "Number of local changes != number of remote changes"
            timber.log.Timber.d(error)
            ErrorReporter.report(IllegalStateException(error))
            return false
        }
        return true
    }

    /**
     * Method to validate all foreign ids of the saved localChanges.
     * Remove any invalid LocalChanges.
     *
     * @param localChanges changes to validate
     */
    protected fun validateLocalChanges(localChanges: MutableList<LocalChange>) {
        localChanges.removeAll {
            val json = resolveForeignKeys(it)
            when {
                json == null -> {
                    timber.log.Timber.e("Foreign Key validation badly failed %s", it)
                    // Remove the change and delete the model it belongs to
                    it.delete()
                    deleteOldDataUnlessResync(
                        localChange = it
                    ) {
                        val savedModel =
                            BaseMeisterModel.findModelWithId(
                                Change.getType(it.itemType),
                                it.localItemId
                            )

                        savedModel?.deleteWithoutChangeEntry(true)
                    }

                    launch(Dispatchers.Main) {
                        Toast.makeText(context, StringResources.hint_action_not_synced, Toast.LENGTH_LONG).show()
                    }

                    ErrorReporter.report(IllegalStateException("LocalChange wasn't send to the server, ignore it now $it"))
                    true
                }
                // Compares text. resolveForeignKeys returns the stored string itself when nothing
                // was replaced, so only rewritten items reach this branch.
                json != it.item -> {
                    timber.log.Timber.e("Foreign Key validation failed. old item: %s new item: %s", it.item, json)
                    try {
                        // If parsing fails, the failure is reported, but the rewritten item is
                        // still stored and saved.
                        val jsonObject = JsonParser.parseString(json).asJsonObject
                        val newLocalId: Long = jsonObject.get("id").asLong
                        if (newLocalId != it.localItemId) {
                            it.localItemId = newLocalId
                            // A create whose id becomes -1 or lower stays a create.
                            if (newLocalId > -1) {
                                if (it.event == "create") {
                                    it.event = "update"
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }

                    it.item = json
                    timber.log.Timber.d("Updated localChange: $it")
                    it.save()
                    false
                }
                else -> false
            }
        }
    }

    /**
     * Replaces temporary ids (below -1) in the id fields of the change's item with the ones of the saved model.
     * Returns the unchanged item if nothing was replaced and null if the model is missing or the item can't be read.
     */
    private fun resolveForeignKeys(localChange: LocalChange): String? {
        // Only "id" and keys ending in "_id" with primitive values below -1 are replaced. The
        // model's JSON is loaded once, on first need. Example:
        // {"id":-3,"project_id":12,"section_id":-7} gets id and section_id from the model, while
        // project_id is kept. A non-numeric primitive under such a key makes asLong throw, which
        // ends in the catch and returns null.
        try {
            val json = JsonParser.parseString(localChange.item).asJsonObject
            var modelJson: JsonObject? = null
            for ((key, value) in json.entrySet()) {
                if (!key.endsWith("_id") && key != "id") {
                    continue
                }
                if (value.isJsonPrimitive() && value.asLong < -1L) {
                    if (modelJson == null) {
                        val model = localChange.`object`
                        if (model == null) {
                            timber.log.Timber.d("model not found ${localChange.itemType} ${localChange.localItemId} ${localChange.item}")
                            return null
                        }
                        modelJson = model.toJsonElement() as JsonObject
                    }
                    json.add(key, modelJson.get(key))
                }
            }
            // Re-serializes through the model's Gson converter only when something was replaced.
            return if (modelJson == null) localChange.item else BaseMeisterModel.getGsonConverter().toJson(json)
        } catch (e: Exception) {
            timber.log.Timber.e("ValidateForeignKeysException: %s, %s", localChange, e)
            ErrorReporter.report(e)
            return null
        }
    }

    // Runs the action for create changes, except for resyncs of the listed types
    private fun deleteOldDataUnlessResync(
            localChange: LocalChange,
            action: () -> Unit
    ) {
        // Non-create changes never run the action. Resync creates of Project, ChecklistItem,
        // Section, Comment and Task also skip it.
        if (localChange.event == "create") {
            if (localChange.isResync &&
                    (localChange.itemType == Change.ObjectType.Project.name
                            || localChange.itemType == Change.ObjectType.ChecklistItem.name
                            || localChange.itemType == Change.ObjectType.Section.name
                            || localChange.itemType == Change.ObjectType.Comment.name
                            || localChange.itemType == Change.ObjectType.Task.name)) {
                timber.log.Timber.d("Change was resync, don't delete old data for now. ${localChange.item}")
            } else {
                action()
            }
        }
    }
}
