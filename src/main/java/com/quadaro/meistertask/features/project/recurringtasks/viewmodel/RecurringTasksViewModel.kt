/*
 * Edits one recurring event together with the object action that turns it into tasks in a section,
 * and reports whether the edit can be saved. loadMainModel either builds a new event and action
 * with defaults or loads existing ones, and it listens for changes to that action. It has to run
 * before the setters, which change the nullable mainModel and objectAction and then call
 * saveOrNotify. saveOrNotify either only republishes state or writes it, depending on isNew and
 * whether the call is a commit from saveAutomation. onUpdate follows the action when its id
 * changes and copies its stored due_in value.
 */
package com.quadaro.meistertask.features.project.recurringtasks.viewmodel

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.util.ModelChangeNotifier
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.toolbar.combineWith
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.base.BaseViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A recurringTaskModelId of -1 with no loaded model makes loadMainModel treat the event as new.
 */
class RecurringTasksViewModel(
    private val taskDetailViewModel: TaskDetailViewModel,
    bundle: Bundle?,
    recurringTaskModelId: Long,
    sectionId: Long,
    objectActionId: Long
) : BaseViewModel2<RecurringEvent>(bundle, recurringTaskModelId, true) {

    /**
     * Snapshot copy of an existing event, taken once on first load, which saveEnabledLiveData
     * compares against the edited model.
     */
    private var recurringEvent: RecurringEvent? = null
    private var objectAction: ObjectAction? = null
    var isNew = false
        private set
    private var sectionId: Long = sectionId
    private var objectActionId: Long = objectActionId

    private val sectionData = MutableLiveData<Section>()
    val sectionLiveData: LiveData<Section> = sectionData

    private val isTaskValidData = MutableLiveData<Boolean>()
    /**
     * True only when this view model's schedule check and the task detail validity are both true;
     * a null on either side counts as false.
     */
    val canSaveLiveData: LiveData<Boolean> =
        isTaskValidData.combineWith(taskDetailViewModel.isTaskValidLiveData, BooleanAndCombiner)
    /**
     * A new event can be saved as soon as it is valid; an existing one also has to differ from its
     * snapshot. This only re-evaluates when canSaveLiveData emits.
     */
    val saveEnabledLiveData: LiveData<Boolean> = Transformations.map(canSaveLiveData) {
        return@map if (!isNew) {
            it == true && recurringEvent != mainModel
        } else {
            it == true
        }
    }

    init {
        loadSectionId(sectionId)
    }

    override suspend fun loadMainModel() {
        withContext(Dispatchers.IO) {
            // New event defaults: weekly, status 1, 08:00, starting today, in the current section
            // and the device time zone.
            if (mainModel == null && mainModelId == -1L) {
                isNew = true

                val newRecurringEvent = BaseMeisterModel.createEntity(RecurringEvent::class.java).also {
                    it.recurringType = RecurringEvent.RecurringType.WEEK.value
                    it.status = 1
                    it.time = "08:00"
                    it.startOn = formatCurrentDate()
                    it.sectionID = sectionId
                    it.timezoneCreator = TimeZone.getDefault().id
                    // Posted before mainModel is assigned, so observers see the defaults straight
                    // away.
                    _mainModelLiveData.postValue(it)
                }
                mainModel = newRecurringEvent
                setMainModelId(newRecurringEvent.internalID)
            } else {
                mainModel?.also {
                    // A new, unsaved event is never reloaded, so a lookup cannot replace it.
                    if (!isNew) {
                        super.loadMainModel()
                    }
                } ?: run {
                    super.loadMainModel()
                    // Only the first load creates the snapshot, so later reloads keep the original
                    // for comparison.
                    if (recurringEvent == null) {
                        recurringEvent = mainModel?.copy()
                    }
                }
            }

            // Only a new event with no action id gets a fresh action. Its params start with
            // task_id -1 until setTaskId replaces it, and it is stored locally without a change
            // entry.
            if (isNew && objectAction == null && objectActionId == -1L) {
                val newObjectAction = BaseMeisterModel.createEntity(ObjectAction::class.java).apply {
                    handler = ObjectAction.Handler.RecurringTaskHandler.value
                    triggerId = mainModelId
                    params = "{\"section_id\":" + sectionId + ",\"task_id\":" + -1 + "}"
                    triggerType = ObjectAction.TriggerType.RecurringEvent.value
                }
                objectAction = newObjectAction
                objectActionId = newObjectAction.internalID
                objectAction?.saveWithoutChangeEntry(false)
                ModelChangeNotifier.getInstance().addRecordListenerById(
                    this@RecurringTasksViewModel,
                    ObjectAction::class.java,
                    objectActionId
                )
            } else if (objectAction == null) {
                objectAction = BaseMeisterModel.findModelWithId(
                    ObjectAction::class.java,
                    objectActionId,
                    objectActionId
                )
                ModelChangeNotifier.getInstance().addRecordListenerById(
                    this@RecurringTasksViewModel,
                    ObjectAction::class.java,
                    objectActionId
                )

                // Points the existing action at the current event id.
                objectAction?.also { it.triggerId = mainModelId }
            }

            // Publishes the initial schedule check so canSaveLiveData has a value.
            isTaskValidData.postValue(isScheduleEmpty())

            // Throws when either the event or the action is still missing after loading.
            if (mainModel == null || objectAction == null) {
                throw IllegalArgumentException(
                    "We could not find RecurringEvent with id: " + mainModelId +
                            " | or ObjectAction with id: " + objectActionId
                )
            }
        }
    }

    override fun onCleared() {
        // Uses the current objectActionId, which onUpdate may have replaced, so this removes the
        // listener that was registered last.
        ModelChangeNotifier.getInstance().removeRecordListenerById(
            this@RecurringTasksViewModel,
            ObjectAction::class.java,
            objectActionId
        )
        super.onCleared()
    }

    /**
     * For an ObjectAction update with a new id, the listener moves from the old id to the new one
     * and the in-memory action takes it as its remoteId. Any ObjectAction update then syncs
     * due_in.
     */
    override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
        super.onUpdate(clazz, remoteId)
        if (clazz == ObjectAction::class.java) {
            if (remoteId != objectActionId) {
                Meistertask.modelChangeNotificationCenter
                    .removeRecordListenerById(
                        this@RecurringTasksViewModel,
                        ObjectAction::class.java,
                        objectActionId
                    )
                objectAction?.remoteId = remoteId
                objectActionId = remoteId
                ModelChangeNotifier.getInstance().addRecordListenerById(
                    this@RecurringTasksViewModel,
                    ObjectAction::class.java,
                    objectActionId
                )
            }

            updateDueDateValue()
        }
    }

    /**
     * Today's date as yyyy-MM-dd, using java.time where the API level allows it and
     * SimpleDateFormat with Locale.US otherwise.
     */
    private fun formatCurrentDate(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val currentDate = LocalDateTime.now()
            currentDate.format(formatter)
        } else {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val currentDate = Date()
            formatter.format(currentDate)
        }
    }

    /**
     * Reads the stored copy of the action and makes its due_in the one in the in-memory action. If
     * the stored copy has no due_in, the key is removed. params is reassigned, but nothing is
     * saved here.
     */
    private fun updateDueDateValue() {
        runInViewModelScope {
            val localAction = BaseMeisterModel.findModelWithId<ObjectAction>(
                ObjectAction::class.java,
                objectActionId,
                objectActionId
            )
            val objectParams = objectAction?.paramsAsJson
            val localActionParams = localAction?.paramsAsJson
            if (objectParams?.get(PARAMS_DUE_IN) != localActionParams?.get(PARAMS_DUE_IN)) {
                objectParams?.remove(PARAMS_DUE_IN)
                localActionParams?.get(PARAMS_DUE_IN)?.let {
                    objectParams?.add(PARAMS_DUE_IN, it)
                }
                objectAction?.params = objectParams?.toString()
            }
        }
    }

    /**
     * True only when the event has both days and startOn non-blank; with no model it returns
     * false.
     */
    fun isScheduleEmpty(): Boolean {
        return !mainModel?.days.isNullOrBlank() &&
                !mainModel?.startOn.isNullOrBlank()
    }

    /**
     * Null or unchanged ids are ignored. Otherwise the section is reloaded, the event is moved,
     * and section_id in the action params is overwritten in memory.
     */
    fun setSectionId(sectionId: Long?) {
        if (sectionId != null && this.sectionId != sectionId) {
            loadSectionId(sectionId)
            runInViewModelScope {
                mainModel?.sectionID = sectionId
                saveOrNotify()

                objectAction?.apply {
                    val params = paramsAsJson
                    params.addProperty(PARAM_SECTION_ID, sectionId)
                    this.params = params.toString()
                }
            }
        }
    }

    /**
     * Saves only when the serialized params actually change. An existing action is saved with a
     * change entry, while a new one is stored locally, because saveAutomation commits it later.
     */
    fun setTaskId(taskId: Long?) {
        objectAction?.also {
            val params = it.paramsAsJson

            //Set the new value, this will override the value if already present.
            params.addProperty(PARAM_TASK_ID, taskId)

            // Avoid updating the object if its going to be same value as before.
            if (it.params != params.toString()) {
                it.params = params.toString()
                if (!isNew) {
                    runInViewModelScope { it.save() }
                } else {
                    it.saveWithoutChangeEntry(false)
                }
            }
        }
    }

    fun setRecurringIntervalTime(hour: Int, minute: Int) {
        // Pads single digits to two, so 9 and 5 become "09:05" and 14 and 30 become "14:30".
        val hours = if (hour < 10) "0" + hour else hour.toString()
        val minutes = if (minute < 10) "0" + minute else minute.toString()

        mainModel?.time = "$hours:$minutes"
        runInViewModelScope {
            saveOrNotify()
        }
    }

    fun setStartDate(day: Int, month: Int, year: Int) {

        // Month 7 and day 3 become "07" and "03", so startOn reads year-07-03.
        val monthS = if (month < 10) "0$month" else month.toString()
        val dayS = if (day < 10) "0$day" else day.toString()
        mainModel?.startOn = "$year-$monthS-$dayS"
        runInViewModelScope {
            saveOrNotify()
        }
    }

    fun setRecurringInterval(daysParam: String, recurringType: Int, interval: Int) {
        // A blank days string leaves recurringType and interval unchanged as well.
        if(daysParam.isBlank()){
            return
        }
        mainModel?.also {
            it.days = daysParam
            it.recurringType = recurringType
            it.interval = interval
        }

        runInViewModelScope {
            saveOrNotify()
        }
    }

    /**
     * A new action has never been committed, so it is deleted without a change entry; an existing
     * one gets a change entry. The event is always deleted without one, and the callback runs on
     * the main thread.
     */
    fun deleteObjects(onDeleted: (() -> Unit)?) {
        runInViewModelScope {
            if (isNew) {
                objectAction?.deleteWithoutChangeEntry()
            } else {
                objectAction?.delete()
            }
            mainModel?.deleteWithoutChangeEntry()

            onDeleted?.let {
                withContext(Dispatchers.Main) { it() }
            }
        }
    }

    /**
     * Commits through saveOrNotify and only then calls onSaved on the main thread.
     */
    fun saveAutomation(onSaved: () -> Unit) {
        runInViewModelScope {
            saveOrNotify(true)

            withContext(Dispatchers.Main) { onSaved() }
        }
    }

    private fun loadSectionId(sectionId: Long) {
        // The id is stored synchronously, so setSectionId sees it at once even before the lookup
        // finishes; a missing section leaves sectionLiveData unchanged.
        this.sectionId = sectionId
        runInViewModelScope {
            val section =
                BaseMeisterModel.findModelWithId(Section::class.java, sectionId, sectionId)
            if (section != null) {
                sectionData.postValue(section)
            }
        }
    }

    /**
     * Edits without a commit only republish the model and the validity. Committing an existing
     * event saves both records with change entries. Committing a new one stores both locally and
     * hands their create changes to the task's transaction handler, so they are sent with the
     * task; failures are only logged.
     */
    private suspend fun saveOrNotify(isCommiting: Boolean = false) {
        withContext(Dispatchers.IO) {
            if (!isNew || !isCommiting) {
                if (!isNew && isCommiting) {
                    objectAction?.save()
                    mainModel?.save()
                    isTaskValidData.postValue(isScheduleEmpty())
                } else {
                    _mainModelLiveData.postValue(mainModel)
                    isTaskValidData.postValue(isScheduleEmpty())
                }
            } else {
                mainModel?.saveWithoutChangeEntry(false)
                objectAction?.saveWithoutChangeEntry(false)
                val transactionHandler = taskDetailViewModel.getTransactionHandlerForTask()
                // With no handler, the new records stay local and no changes are queued.
                transactionHandler?.let { transaction ->
                    transaction.addChange(mainModel?.createChange)
                    transaction.addChange(objectAction?.createChange)
                    transaction.saveChanges(null, {
                        Timber.e(
                            "We could not save recurring task," +
                                    " RecurringEvent ID: " + mainModelId +
                                    " | ObjectAction ID: " + objectActionId +
                                    " | taskID: " + taskDetailViewModel.mainModelId
                        )
                    }, false)

                }

                isTaskValidData.postValue(isScheduleEmpty())
            }
        }
    }

    /**
     * Null inputs count as false, so the combined value is false until both sources have emitted
     * true.
     */
    private object BooleanAndCombiner : (Boolean?, Boolean?) -> Boolean {
        override fun invoke(t: Boolean?, u: Boolean?) = t == true && u == true
    }

    /**
     * Keys inside the action's JSON params.
     */
    companion object {
        private const val PARAM_SECTION_ID = "section_id"
        private const val PARAM_TASK_ID = "task_id"
        private const val PARAMS_DUE_IN = "due_in"
    }
}
