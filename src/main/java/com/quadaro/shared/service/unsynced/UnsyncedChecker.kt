/*
 * Finds locally created models that were never synced (remoteId below -1) and queues resync create
 * changes for those whose references can be resolved. checkUnsyncedModels first deletes stale
 * half-created tasks. It then walks every Change object type that maps to a BaseMeisterModel
 * subclass, collects each unsynced model's foreign keys through findForeignId, and decides per
 * model whether to sync it, rewrite a key through updateForeignKey, or leave it alone. syncModel
 * records a ReSync row and adds the model's create change to one shared LocalChangeSaver, which is
 * saved only after the whole walk.
 */
package com.quadaro.shared.service.unsynced

import app.core.util.ErrorReporter
import app.util.LocalChangeSaver
import app.util.UploadableFile
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.CustomField_Table
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction_Table
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ReSync
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskRelationship_Table
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.service.IncrementalSync
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Does nothing when skipCheck is true. Throughout, ids below -1 are treated as local, unsynced
 * ids, exactly -1 as a value that could not be found, and values above -1 as server ids. Any
 * exception ends the walk and is reported, so changes gathered before it are not saved.
 */
internal fun IncrementalSync.checkUnsyncedModels(skipCheck: Boolean) {
    if (skipCheck) return
    init()
    try {
        // Delete all Tasks that stay created for to long
        deleteStaleTasks()
        // One saver gathers every create change from syncModel, so all of them are persisted by a
        // single saveChanges call after the loop.
        val changeSaver = LocalChangeSaver()

        // Update the usynced related models
        val t = System.currentTimeMillis()
        // modelAdapters maps a model class to its adapter; remoteIdColumns pairs an object type
        // name (first) with the name of a column holding that type's id (second).
        val modelAdapters = this.modelAdapters
        val remoteIdColumns = this.remoteIdColumns

        for (changeObjectType in Change.ObjectType.values()) {
            val name = changeObjectType.name
            val c = Change.getType(name)
            // Object types with no class, or whose class is not a BaseMeisterModel, are skipped.
            if (c != null && BaseMeisterModel::class.java.isAssignableFrom(c)) {
                val models = SQLite.select()
                        .from(c)
                        .where(Operator.op(BaseMeisterModel.remoteIdNameAlias).lessThan(-1L))
                        .queryList()
                for (model in models) {
                    // Tasks still being created or kept as templates are not resynced, and neither
                    // are RecurringEvent models.
                    if (model is Task && (model.status == Task.TaskStatus.BeingCreated.getValue() || model.status == Task.TaskStatus.Template.getValue())) {
                        timber.log.Timber.i("Template or BeingCreated task found $model")
                        continue
                    }

                    if (model is RecurringEvent) {
                        timber.log.Timber.i("RecurringEvent found $model")
                        continue
                    }

                    timber.log.Timber.i("Unsynced $model")

                    // Models whose class has no adapter are left untouched.
                    val adapter = modelAdapters[c]
                    if (adapter != null) {

                        val foreignKeys = ArrayList<ForeignKey>()
                        for (property in adapter.getAllColumnProperties()) {
                            // A column counts as a generic foreign key when its lowercased,
                            // backtick-quoted query equals a configured column name. For example,
                            // the query `projectId` becomes `projectid` and matches a pair whose
                            // second is projectid. The key's value is then read from the database,
                            // and its target class comes from the pair's first.
                            val propertyName = property.getQuery().toLowerCase()
                            for (remoteIdColumn in remoteIdColumns) {
                                if (propertyName == "`" + remoteIdColumn.second + "`") {
                                    val foreignId = findForeignId(model.remoteId, c, property, null)
                                    val foreignClazz = Change.getType(remoteIdColumn.first)
                                    foreignKeys.add(ForeignKey(foreignId, foreignClazz, property))
                                }
                            }
                        }

                        // Special KeyInfos
                        if (name == Change.ObjectType.ObjectAction.name) {
                            val triggerTypeSelection = OperatorGroup.clause()
                            triggerTypeSelection.and(ObjectAction_Table.triggerType.`is`(ObjectAction.TriggerType.Section.value))
                            val triggerIdProperty = ObjectAction_Table.triggerId
                            // The trigger is first read as a Section id. Only when none is found
                            // (-1) is it read again as a RecurringEvent id, and that second result
                            // is kept even if it is also -1.
                            val sectionTriggerId = findForeignId(model.remoteId, c, triggerIdProperty, triggerTypeSelection)

                            if (sectionTriggerId == -1L) {
                                // check also the recurring event trigger
                                val recurringTriggerTypeSelection = OperatorGroup.clause()
                                recurringTriggerTypeSelection.and(ObjectAction_Table.triggerType.`is`(ObjectAction.TriggerType.RecurringEvent.value))
                                val recurringTriggerIdProperty = ObjectAction_Table.triggerId
                                val recurringTriggerId = findForeignId(model.remoteId, c, recurringTriggerIdProperty, recurringTriggerTypeSelection)
                                val foreignClazz = Change.getType(Change.ObjectType.RecurringEvent.name)
                                foreignKeys.add(ForeignKey(recurringTriggerId, foreignClazz, recurringTriggerIdProperty))
                            } else {
                                val foreignClazz = Change.getType(Change.ObjectType.Section.name)
                                foreignKeys.add(ForeignKey(sectionTriggerId, foreignClazz, triggerIdProperty))
                            }
                        } else if (name == Change.ObjectType.CustomField.name) {
                            val customFieldTypeSelectionGroup = OperatorGroup.clause()
                            // Only parents of item type Task are looked up, so a field whose
                            // parent has another type yields -1.
                            customFieldTypeSelectionGroup.and(CustomField_Table.parentItemType.`is`(CustomField.ItemType.Task.value))
                            val customFieldParentItemIdProperty = CustomField_Table.parentItemId
                            val customFieldId = findForeignId(model.remoteId, c, customFieldParentItemIdProperty, customFieldTypeSelectionGroup)
                            val foreignClazz = Change.getType(Change.ObjectType.Task.name)
                            foreignKeys.add(ForeignKey(customFieldId, foreignClazz, customFieldParentItemIdProperty))
                        } else if (name == Change.ObjectType.TaskRelationship.name) {
                            // Both ends of a relationship become keys, so a TaskRelationship
                            // always goes through the multiple-key branch below.
                            val ownerTaskIDProperty = TaskRelationship_Table.ownerTaskID
                            val ownerTaskId = findForeignId(model.remoteId, c, ownerTaskIDProperty, null)
                            val ot_clazz = Change.getType(Change.ObjectType.Task.name)
                            foreignKeys.add(ForeignKey(ownerTaskId, ot_clazz, ownerTaskIDProperty))

                            val targetTaskIDProperty = TaskRelationship_Table.targetTaskID
                            val targetTaskId = findForeignId(model.remoteId, c, targetTaskIDProperty, null)
                            val tt_clazz = Change.getType(Change.ObjectType.Task.name)
                            foreignKeys.add(ForeignKey(targetTaskId, tt_clazz, targetTaskIDProperty))
                        } else if (name == Change.ObjectType.DashboardOrder.name) {
                            val orderTypeSelection = OperatorGroup.clause()
                            orderTypeSelection.and(DashboardOrder_Table.itemType_.`is`(DashboardOrder.DashboardOrderType.Project.getValue()))
                            val projectIdProperty = DashboardOrder_Table.itemId
                            // Same fallback as for ObjectAction: the item is read as a Project
                            // first, then as a ProjectGroup when the Project lookup gives -1.
                            val projectId = findForeignId(model.remoteId, c, projectIdProperty, orderTypeSelection)

                            if (projectId == -1L) {
                                // Let check for Projectgroup foreignKey
                                val orderTypeSelectionGroup = OperatorGroup.clause()
                                orderTypeSelectionGroup.and(DashboardOrder_Table.itemType_.`is`(DashboardOrder.DashboardOrderType.ProjectGroup.getValue()))
                                val projectGroupId = findForeignId(model.remoteId, c, projectIdProperty, orderTypeSelectionGroup)
                                val foreignClazz = Change.getType(Change.ObjectType.ProjectGroup.name)
                                foreignKeys.add(ForeignKey(projectGroupId, foreignClazz, projectIdProperty))
                            } else {
                                val foreignClazz = Change.getType(Change.ObjectType.Project.name)
                                foreignKeys.add(ForeignKey(projectId, foreignClazz, projectIdProperty))
                            }
                        }

                        // With no keys the model is queued at once. With exactly one key, its sign
                        // decides: a server id queues the model, a local id is first rewritten,
                        // and -1 is reported as an error without syncing.
                        if (foreignKeys.isEmpty()) {
                            syncModel(changeSaver, model)
                            timber.log.Timber.i("Model has no foreignKey, try to sync it $model")
                        } else if (foreignKeys.size == 1) {
                            val key = foreignKeys[0]
                            if (key.foreignId > -1) {
                                // All foreignKeys ok, try sync it!
                                syncModel(changeSaver, model)
                                timber.log.Timber.i("Model has a positive foreignKey, try to sync it $model")
                            } else if (key.foreignId < -1) {
                                // Example: a Task's key holds -7. If the referenced model is found
                                // with remoteId 42, the column is set to 42 in the database, and
                                // the Task is read again so that its change is built from the
                                // updated row.
                                if (updateForeignKey(key, model, c)) {
                                    // the foreignKey was updated, try resync
                                    val updatedModel = BaseMeisterModel.findModelWithId(c, model.remoteId)
                                    if (updatedModel != null) {
                                        syncModel(changeSaver, updatedModel)
                                        timber.log.Timber.i("Models foreignKey got updated, try to sync it $model")
                                    }
                                }
                            } else {
                                ErrorReporter.report(IllegalStateException("Value of foreign key could not be found $model"))
                            }
                        } else {
                            // With several keys, every one must pass. A -1 blocks unless it is the
                            // Role of a ProjectRight, a local id blocks unless updateForeignKey
                            // can rewrite it, and server ids always pass.
                            var allPositive = true
                            for (foreignKey in foreignKeys) {
                                timber.log.Timber.i("Found multiple ForeignKeys ${foreignKey.foreignId} ${foreignKey.foreignClazz}")
                                if (foreignKey.foreignId == -1L) {
                                    if (model is ProjectRight && foreignKey.foreignClazz == Role::class.java) {
                                        // A missing RoleId does not block syncing a ProjectRight
                                        timber.log.Timber.i("Foreign key RoleId can be unset for ProjectRight")
                                    } else {
                                        // An UploadableFile still blocks on a missing key but is
                                        // not reported; syncModel would skip it anyway.
                                        if (model !is UploadableFile) {
                                            ErrorReporter.report(IllegalStateException("Value of foreign key could not be found $model"))
                                        }
                                        allPositive = false
                                    }
                                }
                                if (foreignKey.foreignId < -1) {
                                    // try to update the foreignKey with the foreign model's remoteId
                                    if (!updateForeignKey(foreignKey, model, c)) {
                                        allPositive = false
                                    }
                                }
                            }
                            if (allPositive) {
                                // All foreignKeys ok, try sync it!
                                syncModel(changeSaver, BaseMeisterModel.findModelWithId(c, model.remoteId) ?: model)
                                timber.log.Timber.i("All foreignKeys are positive, try to sync it $model")
                            } else {
                                // not all foreignKeys have valid foreignIds, don't sent them!
                                timber.log.Timber.i("Not all foreignKeys are positive, nothing is done. $model")
                            }
                        }
                    }
                }
            }
        }
        // Saving, the timing log and the report all happen only when at least one create change
        // was queued, so the report marks that unsynced models existed.
        if (changeSaver.hasChanges()) {
            changeSaver.saveChanges(null, null, false)
            timber.log.Timber.i("UNSYNCED CHECK DONE " + (System.currentTimeMillis() - t))
            ErrorReporter.report(IllegalStateException("Unsynced models found"))
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}

/**
 * Queues a create change for one model, flagged as a resync, unless ReSync already records a try
 * for this local id. UploadableFile models are never queued.
 */
private fun syncModel(changeSaver: LocalChangeSaver, model: BaseMeisterModel) {
    if (model is UploadableFile) {
        return
    }

    if (!ReSync.wasAlreadyTriedToResync(model.remoteId)) {
        // Check if there is already a model with this internalId
        val modelWithInternalId = SQLite.select()
                .from(model.javaClass)
                .where(Operator.op(BaseMeisterModel.internalIdNameAlias).eq(model.remoteId))
                .and(Operator.op(BaseMeisterModel.remoteIdNameAlias).greaterThan(-1L))
                .querySingle() as BaseMeisterModel?
        if (modelWithInternalId != null) {
            timber.log.Timber.d("A synced model with the same internalId exists already, don't sync it again!")
            timber.log.Timber.d("Synced model in the database: $modelWithInternalId")
            timber.log.Timber.d("The model to sync, gets deleted now: $model")
            // Delete the model
            model.deleteWithoutChangeEntry()
            ErrorReporter.report(IllegalStateException("A synced model with the same internalId exists already, don't sync it again!"))
            return
        }

        // The change is only queued here and is persisted when the caller runs saveChanges. The
        // ReSync row is saved immediately, so wasAlreadyTriedToResync can see it on the next
        // check.
        val createChange = model.getCreateChange()
        createChange.isResync = true
        changeSaver.addChange(createChange)
        val reSync = ReSync()
        reSync.createdAt = System.currentTimeMillis()
        reSync.localItemId = model.remoteId
        reSync.itemType = model.getItemType()
        reSync.save()
    } else {
        timber.log.Timber.i("Don't try to resync this model again $model")
    }
}

/**
 * Rewrites one foreign key column of the model to the referenced model's server id and returns
 * true. It returns false and changes nothing when the referenced model is missing or still has a
 * local id.
 */
private fun updateForeignKey(foreignKey: ForeignKey, modelWithForeignKey: BaseMeisterModel, c: Class<out BaseMeisterModel>): Boolean {
    val foreignModel = BaseMeisterModel.findModelWithId(foreignKey.foreignClazz, foreignKey.foreignId, foreignKey.foreignId)
    if (foreignModel != null) {
        if (foreignModel.remoteId > -1) {
            // Already synced, update the foreignKey
            timber.log.Timber.i("foreignModel was found and haz a positive remoteId, update it $modelWithForeignKey $foreignModel")
            timber.log.Timber.i("KeyInfo ${foreignKey.foreignId} ${foreignKey.foreignClazz} ${foreignKey.property}")
            // Rows are matched by the model's local remoteId, so only the key's column changes,
            // and the in-memory model keeps its old value.
            SQLite.update(c)
                    .set(Operator.op(foreignKey.property.getNameAlias()).eq(foreignModel.remoteId))
                    .where(Operator.op(BaseMeisterModel.remoteIdNameAlias).eq(modelWithForeignKey.remoteId))
                    .execute()
            return true
        } else {
            // Not yet synced
            timber.log.Timber.i("Do nothing now, the foreign model needs to be synced first")
        }
    } else {
        timber.log.Timber.i("foreignModel was not found, delete the model?")
    }
    return false
}

private fun deleteStaleTasks() {
    // The cutoff is now minus 48 hours (172,800,000 ms). With now = 200,000,000 the cutoff is
    // 27,200,000, so a task created at 20,000,000 is deleted if it is also local, BeingCreated and
    // has no token.
    val sameTaskWaitingFor = (System.currentTimeMillis() - 1000 * 60 * 60 * 48).toDouble()
    val onConditions = OperatorGroup.clause()
    onConditions.and(Task_Table.remoteId.lessThan(-1L))
    onConditions.and(Task_Table.status.eq(Task.TaskStatus.BeingCreated.getValue()))
    onConditions.and(Task_Table.createdAt.lessThan(sameTaskWaitingFor))
    onConditions.and(Task_Table.token.isNull())
    Delete.table(Task::class.java, onConditions)
}

private fun init() {

}

/**
 * Reads one column from the row of class c whose remoteId equals the given id, optionally narrowed
 * by an extra condition. It returns -1 when no row matches or no cursor is returned, and uses the
 * first row when several match.
 */
private fun findForeignId(remoteId: Long, c: Class<out BaseMeisterModel>, property: com.raizlabs.android.dbflow.sql.language.property.IProperty<*>, condition: OperatorGroup?): Long {
    val whereConditionGroup = OperatorGroup.clause()
    whereConditionGroup.and(Operator.op(BaseMeisterModel.remoteIdNameAlias).eq(remoteId))
    if (condition != null) {
        whereConditionGroup.and(condition)
    }

    val cursor = SQLite.select(property).from(c).where(whereConditionGroup).query()
    if (cursor != null) {
        cursor.moveToFirst()
    }

    if (cursor != null && cursor.getCount() == 0) {
        timber.log.Timber.d("No foreignKey data found for $remoteId $c $property $condition")
        cursor.close()
        return -1L
    }
    // column begins with 0
    val foreignId = cursor?.getLongOrDefault(0, -1L) ?: -1L
    cursor?.close()
    return foreignId
}
