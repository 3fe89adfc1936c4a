/*
 * Fetches one project's data, prunes local records tied to that project, and then stores the
 * response through the inherited saveSyncResponse before committing the FastImportManager.
 * applyChanges builds two maps from type name to remote ids. The first comes from the response's
 * changes. The second comes from the database, found by walking reference columns outward from the
 * project id, with collectMatchingRecords merging each query's ids into it. The two maps are
 * compared per type, and the selected local records are reported to ModelChangeNotifier and
 * deleted. The save runs only after any deletion.
 */
package com.quadaro.shared.service

import android.content.Context
import app.network.ApiFactory
import app.network.api.SyncApi
import app.util.ModelChangeNotifier
import app.sync.FastImportManager
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.CustomField_Table
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction_Table
import com.quadaro.shared.model.TaskRelationship_Table
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.model.SyncResponse
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.io.IOException
import java.util.Locale
import timber.log.Timber

class ProjectSyncTask(context: Context, private val projectId: Long) :
    SyncManager(context) {

    override val syncResult: SyncResult get() {
        Timber.d("Start ProjectSync " + projectId.toString())

        // Non-success results are returned unchanged. InitialSyncTask retries only FAILED_NETWORK,
        // so the mapping in requestProjectSync decides whether a project gets retried.
        val (syncResult, syncResponse) = requestProjectSync(context, projectId)
        if (syncResult != SyncResult.SUCCESS) {
            return syncResult
        }

        if (syncResponse == null) {
            return SyncResult.FAILED
        }

        val importManager = FastImportManager()

        // Logging a very large response can exhaust memory, so the error is caught and pruning and
        // import still run.
        try {
            Timber.d("Got Project-" + syncResponse.toString())
        } catch (e: OutOfMemoryError) {
            System.gc()
            Timber.d("ProjectSync log was too big!")
        }

        applyChanges(syncResponse, projectId)

        val comitSuccess = this.saveSyncResponse(syncResponse, null, false, importManager)
        importManager.commitAll()
        return if (comitSuccess) SyncResult.SUCCESS else SyncResult.FAILED
    }

    /**
     * A non-2xx reply maps to FAILED_NEEDS_INITIAL_SYNC, an IOException falls through to
     * FAILED_NETWORK, and a null call maps to FAILED.
     */
    private fun requestProjectSync(context: Context, projectId: Long): Pair<SyncResult, SyncResponse?> {

        val syncService: SyncApi = ApiFactory.getService(context, SyncApi::class.java)
        val call = syncService.getProject(projectId)

        if (call != null) {
            try {
                // get response
                val response = call.execute()
                if (response.isSuccessful()) {
                    // success
                    return Pair(SyncResult.SUCCESS, response.body())
                } else {
                    // api error
                    val errorBody = response.errorBody()
                    val headers = response.headers()
                    val rp = response.raw()
                    Timber.e("Sync failed %s. RespCode: %s Headers: %s", errorBody?.string()
                            ?: "No error body",
                        rp.code,
                        headers.toString())

                    return Pair(SyncResult.FAILED_NEEDS_INITIAL_SYNC, null)
                }
            } catch (e: IOException) {
                val te = "Project Sync failed $e"
                Timber.e(te)
                e.printStackTrace()
            }
            // api error
            return Pair(SyncResult.FAILED_NETWORK, null)
        } else {
            // parameter error
            return Pair(SyncResult.FAILED, null)
        }
    }

    private fun applyChanges(syncResponse: SyncResponse, projectId: Long) {
        // Find all the things to delete (anything in the DB and not in the response but with the correct relationships)
        val neededChanges = syncResponse.changes
        // Nothing is pruned when the response has no changes or carries an error.
        if (neededChanges == null || neededChanges.isEmpty() || syncResponse.error != null) {
            return
        }
        // Gather all the ids we received from the server for each type
        val responseIdsDictionary = HashMap<String, MutableList<Long>>()
        // Changes without a remote id are skipped. Duplicate ids are kept, which only affects the
        // later contains checks.
        for (change in neededChanges) {
            val changeTypeName = change.itemType
            val remoteID = change.getRemoteId()
            if (remoteID != null) {
                if (responseIdsDictionary[changeTypeName] == null) {
                    responseIdsDictionary[changeTypeName] = mutableListOf()
                }
                responseIdsDictionary[changeTypeName]!!.add(remoteID)
            }
        }
        // Get Setup details
        val modelAdapters = this.modelAdapters
        val columns = this.remoteIdColumns
        val types = Change.ObjectTypeForProjectSync.values()

        val databaseIdsDictionary = HashMap<String, MutableList<Long>>()
        // The project id seeds the walk: every other type finds its local ids through parents
        // already present in this map.
        databaseIdsDictionary[Change.ObjectType.Project.name] = mutableListOf(projectId)
        // Gather all the ids we currently have in the database
        for (changeType in types) {
            val changeTypeName = changeType.name
            // Get Change type
            val changeEntityType = Change.getType(changeTypeName)
            // find our ModelAdapter associated with the Change
            if (changeEntityType != null && BaseMeisterModel::class.java.isAssignableFrom(changeEntityType)) {
                val adapter = modelAdapters[changeEntityType]
                if (adapter != null) {
                    // Loop through all the columns in the database for this model
                    for (columnProperty in adapter.getAllColumnProperties()) {
                        // Column queries are backtick-quoted. A column matches a remoteIdColumns
                        // pair only when its lowercased query equals the pair's second value
                        // wrapped in backticks, so that value must itself be lowercase to ever
                        // match.
                        val column = columnProperty.getQuery().lowercase(Locale.getDefault())
                        // loop through all the reference columns
                        for (pair in columns) {
                            if (column != "`" + pair.second + "`")
                                continue

                            val parentTypeName = pair.first
                            // get the available parent ids (skip if empty)
                            val parentIds = databaseIdsDictionary[parentTypeName]
                            // A parent type with no collected ids adds no query, so records that
                            // point only at parents with no collected ids are never found.
                            if (parentIds == null || parentIds.isEmpty())
                                continue

                            val property = columnProperty.getNameAlias()
                            val condition = OperatorGroup.clause()
                            // Selects this type's records whose reference column holds any of the
                            // parent's collected local ids.
                            condition.and(Operator.op(property).`in`(parentIds as MutableCollection<Any>))
                            collectMatchingRecords(changeEntityType, condition, databaseIdsDictionary, changeTypeName)
                        }
                    }

                    // These relations are not expressed as reference columns. Object actions
                    // attach to sections or recurring events by trigger type and id, custom fields
                    // attach to tasks by parent item type and id, and task relationships attach to
                    // tasks at either end.
                    when (changeTypeName) {
                        Change.ObjectType.ObjectAction.name -> {
                            var ids = databaseIdsDictionary[Change.ObjectType.Section.name]
                            if (ids != null && ids.size > 0) {
                                val condition = OperatorGroup.clause()
                                condition.and(ObjectAction_Table.triggerType.`is`(ObjectAction.TriggerType.Section.value))
                                condition.and(ObjectAction_Table.triggerId.`in`(ids))

                                collectMatchingRecords(changeEntityType, condition, databaseIdsDictionary, changeTypeName)
                            }

                            ids = databaseIdsDictionary[Change.ObjectType.RecurringEvent.name]
                            if (ids != null && ids.size > 0) {
                                val condition = OperatorGroup.clause()
                                condition.and(ObjectAction_Table.triggerType.`is`(ObjectAction.TriggerType.RecurringEvent.value))
                                condition.and(ObjectAction_Table.triggerId.`in`(ids))
                                collectMatchingRecords(changeEntityType, condition, databaseIdsDictionary, changeTypeName)
                            }
                        }
                        Change.ObjectType.CustomField.name -> {
                            val ids = databaseIdsDictionary[Change.ObjectType.Task.name]
                            if (ids != null && ids.size > 0) {
                                val condition = OperatorGroup.clause()
                                condition.and(CustomField_Table.parentItemType.`is`(CustomField.ItemType.Task.value))
                                condition.and(CustomField_Table.parentItemId.`in`(ids))

                                collectMatchingRecords(changeEntityType, condition, databaseIdsDictionary, changeTypeName)
                            }
                        }
                        Change.ObjectType.TaskRelationship.name -> {
                            val ids = databaseIdsDictionary[Change.ObjectType.Task.name]
                            if (ids != null && ids.size > 0) {
                                val condition = OperatorGroup.clause()
                                condition.and(TaskRelationship_Table.ownerTaskID.`in`(ids))
                                // The clause reads ownerTaskID IN ids OR targetTaskID IN ids. A
                                // relationship between two local tasks is returned once and added
                                // once, because collectMatchingRecords skips ids it already holds.
                                condition.or(TaskRelationship_Table.targetTaskID.`in`(ids))

                                collectMatchingRecords(changeEntityType, condition, databaseIdsDictionary, changeTypeName)
                            }
                        }
                    }

                    // Make a copy as we need to compare later
                    val databaseIds = databaseIdsDictionary[changeTypeName]?.toMutableList()
                    // Keep only the ids the server did not send (types without ids in the response are left alone)
                    databaseIds?.removeAll { i -> !(responseIdsDictionary[changeTypeName]?.contains(i) ?: true) }

                    // If there are ids in the DB but not from the server then delete them!
                    if (databaseIds != null && databaseIds.isNotEmpty()) {
                        Timber.d("too many objects in the database -> delete them")
                        Timber.d(changeTypeName + " response "+ responseIdsDictionary[changeTypeName])
                        Timber.d(changeTypeName + " database " + databaseIds)

                        for (id in databaseIds) {
                            // Each model is loaded before the bulk delete so that
                            // ModelChangeNotifier receives the instance. Ids with no local model
                            // are still deleted but are not reported.
                            val savedAction = BaseMeisterModel.findModelWithId(changeEntityType, id)
                            if (savedAction != null)
                                ModelChangeNotifier.getInstance().markDeleted(savedAction)
                        }

                        val condition = OperatorGroup.clause()
                        // Deletes every selected id in one statement, matching on the shared
                        // remote id column.
                        condition.and(Operator.op(BaseMeisterModel.remoteIdNameAlias).`in`(databaseIds as MutableCollection<Any>))
                        Delete.table(changeEntityType as Class<BaseMeisterModel>, condition)
                    }
                }
            }
        }
    }

    /**
     * Runs the query and merges the remote ids of the returned models into the list for
     * changeTypeName. It skips ids already present and ids of -1 or below. For example, an
     * existing list [5] with results carrying ids 5, 7 and -1 becomes [5, 7].
     */
    private fun collectMatchingRecords(
            modelClass: Class<out BaseMeisterModel>,
            condition: OperatorGroup,
            databaseIdsDictionary: HashMap<String, MutableList<Long>>,
            changeTypeName: String
    ) {
        val result = SQLite.select()
                .from(modelClass)
                .where(condition)
                .queryList()
        var currentResults: MutableList<Long> = databaseIdsDictionary[changeTypeName] ?: mutableListOf()
        // Loop through the results only adding unique IDs
        for (model in result) {
            val meisterModel = model as BaseMeisterModel
            if (!currentResults.contains(meisterModel.remoteId) && meisterModel.remoteId > -1) {
                currentResults.add(meisterModel.remoteId)
            }
        }
        // Writing the list back is needed when it was newly created above; an existing list has
        // already been changed in place.
        databaseIdsDictionary[changeTypeName] = currentResults
    }
}
