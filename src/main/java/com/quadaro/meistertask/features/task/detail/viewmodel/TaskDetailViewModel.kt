/*
 * Backs the task detail screen. It obtains a task from a server id, a local id, a token or a newly
 * created entity, exposes its derived state and adapter rows through LiveData, and writes user
 * edits back to the local database, mostly on Dispatchers.IO. loadMainModel picks how the task is
 * obtained and passes it to initTask. initTask resolves the user's role, registers this object for
 * record and table changes, computes status flags and rebuilds the rows. The change callbacks call
 * loadTaskById or rebuild the rows, so the screen follows sync results, while taskAlreadySaved and
 * shouldDeleteNewTask decide whether onCleared deletes an unconfirmed new task.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.util.ErrorReporter
import app.tracking.Analytics
import app.network.ApiFactory
import app.network.api.SyncApi
import app.util.ActivitiesManager
import app.util.AttachmentFactory
import app.util.DateHelper
import app.util.LocalChangeSaver
import app.util.ModelChangeNotifier
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.rating.RatingController
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTitleViewModel
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailDataProvider
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.util.OneTimeValue
import com.quadaro.meistertask.util.toolbar.SharedSettings
import com.quadaro.meistertask.util.toolbar.combineWith
import com.quadaro.meistertask.util.toolbar.createChangesForTaskAndSubEntities
import com.quadaro.meistertask.util.toolbar.getObjectActionForRecurringTaskBlocking
import com.quadaro.meistertask.taskdetail.data.TaskDetailData
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskPersonalTag
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.service.ExtendedSyncTask.SyncType
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.ArrayList
import com.quadaro.shared.model.Section_Table
import androidx.arch.core.util.Function
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Locale

/**
 * The constructor is private, so instances come from Builder.build() or from the no-argument
 * constructor, which uses a default Builder (id -1, EXISTING, no token). The builder's saved state
 * and task id go to BaseViewModel2. It listens for record updates (onUpdate), table changes
 * (onTableInserted) and title validity (isTaskValid(Boolean)).
 */
class TaskDetailViewModel private constructor(private val builder: Builder) : BaseViewModel2<Task>(
        builder.savedInstanceState,
        builder.taskID,
        true
), ModelChangeNotifier.RecordChangeListener, ModelChangeNotifier.TableChangeListener, TaskDetailAdapterTitleViewModel.TaskValidityListener {

    /**
     * Filled by loadCurrentUser and again inside initTask, so it can still be null while the first
     * lookup runs. createComment then saves a comment without a person, and setWatching passes the
     * null on.
     */
    private var currentUser: Person? = null
    /**
     * Created once in reloadTask. It is unregistered when a broadcast with this task's token
     * arrives, or in onCleared.
     */
    private var extendedSyncBroadcastReceiver: BroadcastReceiver? = null
    /**
     * The task's first personal tag. It is registered for record changes so its updates reach
     * onUpdate, and onCleared unregisters it.
     */
    private var focusTag: TaskPersonalTag? = null
    /**
     * Holds the last value passed to setSyncFinished. isSyncFinishedValue reads the LiveData
     * instead of this field.
     */
    private var isSyncFinished = false
    /**
     * Set only when a new task is created from a checklist id. Its name seeds the task name, and
     * it is passed to createChangesForTaskAndSubEntities when the change set is built.
     */
    private var personalChecklistItem: PersonalChecklistItem? = null
    /**
     * Once true, the private saveTask writes nothing and isSafeToSaveTask returns false. The
     * public saveTask and clearTaskIfNeedsToBeCleared set it.
     */
    private var taskAlreadySaved: Boolean = false
    /**
     * Set in initTask from the task's project. loadMembers does nothing while it is null, and
     * isDragAndDropDisabled reads its archived status.
     */
    var taskProject: Project? = null

    /**
     * When present, loadMainModel, loadTaskByToken and reloadTask use it to find the task if the
     * id lookup fails or the id is -1.
     */
    private val taskToken: String? = builder.taskToken

    /**
     * True for TaskType.NEW, and loadMainModel also sets it when it creates a recurring template.
     * Several methods check it to choose saveWithoutChangeEntry over save.
     */
    var isNewTask: Boolean = builder.taskType === TaskType.NEW
        private set
    /**
     * For recurring tasks initTask skips the activity fetch, and loadMainModel creates a template
     * when the id is -1.
     */
    internal val isRecurring: Boolean = builder.taskType === TaskType.RECURRING
    /**
     * Pending notes from the builder. saveTemporaryNotes appends them once and then clears this
     * field.
     */
    private var temporaryNotes: String? = builder.tempNotes

    /**
     * Init blocks and property initializers run in declaration order, so this runs before
     * safeContext, contentLoadJob and the LiveData below exist. loadCurrentUser only launches an
     * IO coroutine that sets currentUser, so it touches none of them.
     */
    init {
        loadCurrentUser()
    }

    /**
     * Used for the sync status listener, local broadcasts, string resources and the API service.
     */
    private val safeContext: Context = Meistertask.getAppContext()
    /**
     * A fresh Job() is active, so the first reloadContentForAdapter cancels it without effect.
     * Later calls cancel the previous generation still running, so only the newest rows get
     * produced.
     */
    private var contentLoadJob: Job = Job()
    /**
     * Owns the adapter rows and checklist ranges that the getters below expose.
     */
    private val taskDetailDataProvider = TaskDetailDataProvider()

    /**
     * Starts false. isTaskValid() updates it with postValue and isTaskValid(Boolean) with
     * setValue. The public property at the next line exposes this same mutable instance.
     */
    private val _isTaskValidLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val isTaskValidLiveData: MutableLiveData<Boolean> = _isTaskValidLiveData

    /**
     * Stays false until the sync callback that initTask registers calls setSyncFinished(true).
     */
    private val _isSyncFinishedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _taskDataLiveData = MutableLiveData<TaskDetailData>()
    /**
     * initTask posts a fresh OneTimeValue after each pass, so each reload is observed as a single
     * event.
     */
    private val _taskReloadedLiveDataEvent = MutableLiveData<OneTimeValue<Unit>>()

    /**
     * adapterContentLiveData is a getter over taskDetailDataProvider, which is declared above and
     * so already set here. For example, empty rows with sync not finished give true; rows present
     * give false.
     */
    val isLoading: LiveData<Boolean> = Transformations.map(adapterContentLiveData) { it.isEmpty() }
            .combineWith(_isSyncFinishedLiveData) { isEmpty, syncFinished ->
                isEmpty == true && syncFinished != true
            }

    /**
     * The same inputs as isLoading. Empty rows after the sync finished mean that the task never
     * loaded, so this yields true; for example, empty rows with sync finished give true.
     */
    val isError: LiveData<Boolean> = Transformations.map(adapterContentLiveData) { it.isEmpty() }
            .combineWith(_isSyncFinishedLiveData) { isEmpty, syncFinished ->
                isEmpty == true && syncFinished == true
            }

    /**
     * Stays UNDEFINED until initTask reads the project's role. While it is UNDEFINED, initTask
     * stops early and waits for a sync instead of building the screen.
     */
    var taskRoleType: Role.Type = Role.Type.UNDEFINED

    /**
     * Kept as a field so that onCleared can unregister the same subscriptions that initTask
     * registered.
     */
    var subscriptions: List<TaskSubscription> = emptyList()

    /**
     * Cleared by saveTask(onTaskSaved) and when a recurring template is created. While it is true
     * and the task is new, onCleared deletes the task.
     */
    var shouldDeleteNewTask: Boolean = true

    /**
     * The lambda reads taskAlreadySaved each time it is invoked, not when the view model is built.
     */
    val isSafeToSaveTask: (() -> Boolean) = { !taskAlreadySaved }

    constructor() : this(Builder())

    val task: Task?
        get() = mainModel

    /**
     * A read-only view of the status flags that initTask computes.
     */
    val taskDataLiveData: LiveData<TaskDetailData>
        get() = _taskDataLiveData

    val taskReloadedLiveDataEvent: LiveData<OneTimeValue<Unit>>
        get() = _taskReloadedLiveDataEvent

    val adapterContentLiveData: LiveData<List<TaskDetailAdapter.AdapterRow>>
        get() = taskDetailDataProvider.rows

    /**
     * Checklist row ranges, taken from the provider's latest generation.
     */
    val checklistBounds: Array<IntArray>
        get() = taskDetailDataProvider.checklistRanges

    /**
     * Initializes the view model with the given task and loads the data shown on the task detail screen.
     *
     * @param initialTask the loaded task, can be null
     */
    fun initTask(initialTask: Task?) {
        // viewModelScope runs on the main thread. This lets the IO callbacks that call initTask
        // (loadTaskById, loadTaskByToken) hand the work back here.
        viewModelScope.launch {
            // The role is resolved first, so that a task without access rights stops here.
            if (initialTask != null) {
                taskProject = initialTask.project
                taskProject?.currentUserRoleType?.let {
                    taskRoleType = it
                }
            }

            // A null initialTask leaves the role UNDEFINED too. If the sync has not finished, a
            // listener reloads by token or by id once it does, and that reload calls initTask
            // again.
            if (taskRoleType.isType(Role.Type.UNDEFINED)) {
                if (!isSyncFinishedValue()) {
                    SyncService.registerStatusListener(safeContext, object : SyncService.SyncCallback {
                        override fun onSyncFinished() {
                            if (taskToken != null) {
                                loadTaskByToken()
                            } else {
                                loadTaskById()
                            }

                            setSyncFinished(true)
                        }
                    })
                }
                Timber.d("setTask null ${isSyncFinishedValue()} $mainModelId")
                return@launch
            }

            // If the stored task's section differs from the incoming one, the old section's
            // listener is removed before the registration below adds the current section.
            task?.let { currentTask ->
                if (currentTask.sectionID != null) {
                    if (currentTask.sectionID != initialTask?.sectionID) {
                        Timber.d("sectionID: ${currentTask.sectionID} of the loadedTask: ${initialTask?.remoteId} changed to ${initialTask?.sectionID}")
                        Meistertask.peekModelChangeCenter().unregister(this@TaskDetailViewModel, currentTask.section)
                    }
                }
            }

            if (initialTask != null) {
                mainModel = initialTask
                setMainModelId(initialTask.remoteId)

                // Ids above -1 are server ids, and loadMainModel treats ids below -1 as local
                // ones. So only tasks the server knows get their notifications marked as read.
                if (initialTask.remoteId > -1L) {
                    initialTask.markAllUserNotificationsAsRead()
                }
            }

            val taskData = TaskDetailData(initialTask)
            currentUser = Person.getCurrentUser()

            // One record listener for the section and four table listeners. onCleared removes the
            // same set.
            Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, task?.section)
            Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, WorkInterval::class.java)
            Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, CustomField::class.java)
            Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, Activity::class.java)
            Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, TimelineItem::class.java)

            val personalTags = task?.personalTags
            if (personalTags != null && personalTags.size > 0) {
                focusTag = personalTags[0]
                Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, focusTag)
            }

            // Each subscription is registered for record updates and remembered in subscriptions,
            // so they can be unregistered later.
            val taskSubscriptions = task?.subscriptions
            if (taskSubscriptions != null && taskSubscriptions.size > 0) {
                subscriptions = taskSubscriptions

                for (index in taskSubscriptions.indices) {
                    Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, taskSubscriptions[index])
                }
            }

            // The sync hands a new checklist's server id on to these listeners (remapRecordListeners),
            // so the rows are rebuilt with it and the add rows no longer name the temporary id.
            task?.checklists?.forEach {
                Meistertask.peekModelChangeCenter().register(this@TaskDetailViewModel, it)
            }

            // Check task status
            val isCurrentUserAssigneeAsync = async {
                task?.assignee?.remoteId == currentUser?.remoteId
            }

            val isTaskFocusedAsync = async {
                task?.isFocusTask ?: false
            }

            val isWatchingAsync = async {
                task?.isPersonSubscriber(currentUser) ?: false
            }

            val isTimeTrackingActiveAsync = async {
                // With no current user, 0L is passed as the person id.
                task?.getActiveWorkInterval(currentUser?.remoteId ?: 0L) != null
            }

            withContext(Dispatchers.IO) {
                taskData.taskProject = taskProject
                taskData.userRole = taskRoleType
                taskData.isCurrentUserAssignee = isCurrentUserAssigneeAsync.await()
                taskData.isTaskFocus = isTaskFocusedAsync.await()
                taskData.isWatching = isWatchingAsync.await()
                taskData.isTimeTrackingActive = isTimeTrackingActiveAsync.await()
            }

            // The rows are rebuilt only after the flags are set. The reload event is posted before
            // the data object.
            reloadContentForAdapter()

            _taskReloadedLiveDataEvent.postValue(OneTimeValue(Unit))
            _taskDataLiveData.postValue(taskData)

            // The activities are fetched every time the task is initialized.
            if (!isNewTask && !isRecurring) {
                try {
                    // A true result means new activities arrived. An incremental sync is queued
                    // and the activity rows are rebuilt. Any throwable from the fetch is logged
                    // and ignored.
                    if (ActivitiesManager.fetchActivityForTaskSuspend(safeContext, task!!) == true) {
                        SyncService.enqueueIncrementalSync()
                        resetTaskActivities()
                    }
                } catch (e: Throwable) {
                    Timber.d("activities fetch for loadedTask failed")
                }
            }
        }
    }

    private fun setSyncFinished(isSyncFinished: Boolean) {
        this.isSyncFinished = isSyncFinished
        // postValue is asynchronous, so isSyncFinishedValue can still read false for a moment
        // after this call from a background thread.
        _isSyncFinishedLiveData.postValue(isSyncFinished)
    }

    private fun isSyncFinishedValue(): Boolean {
        return this._isSyncFinishedLiveData.value == true
    }

    private fun loadCurrentUser() {
        viewModelScope.launch(Dispatchers.IO) {
            currentUser = Person.getCurrentUser()
        }
    }

    /**
     * Members are sorted by displayName with case-sensitive natural order, so "alice" and "Bob"
     * give "Bob", "alice". The unassigned placeholder goes at index 0 when requested. The assignee
     * id falls back to UNASSIGNED_PERSON_ID. Without a project the callback never runs.
     */
    fun loadMembers(addUnassigned: Boolean = true, onMembersLoaded: ((List<Person>, Long) -> Unit)) {
        taskProject?.let {
            Project.getMembers(it.remoteId, object : QueryTransaction.QueryResultListCallback<Person> {
                override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: MutableList<Person>) {
                    val sortedMembers = tResult.sortedBy { member -> member.displayName }
                    val memberList = ArrayList(sortedMembers)
                    if (addUnassigned) {
                        memberList.add(0, Person.getUnassignedUser(safeContext.getString(R.string.assignee_unassigned)))
                    }
                    val assigneeId = task?.assignee?.remoteId ?: Person.UNASSIGNED_PERSON_ID

                    onMembersLoaded(memberList, assigneeId)
                }
            })
        }
    }

    /**
     * Re-reads the task from the database and passes it to initTask. mainModelId is updated if the
     * loaded id differs, for example when a local id became a server id.
     */
    private fun loadTaskById(id: Long = mainModelId) {
        viewModelScope.launch(Dispatchers.IO) {
            BaseMeisterModel.findModelWithId(Task::class.java, id, object : QueryTransaction.QueryResultSingleCallback<Task> {
                override fun onSingleQueryResult(transaction: QueryTransaction<Task>?, modelQueriable: Task?) {
                    initTask(modelQueriable)
                    modelQueriable?.takeIf {
                        it.remoteId != mainModelId
                    }?.also {
                        setMainModelId(it.remoteId)
                    }
                }
            })
        }
    }

    /**
     * With fullSync set, a task missing locally starts reloadTask, an extended sync by token.
     * Otherwise even a null result goes to initTask, which then waits for the sync.
     */
    private fun loadTaskByToken(fullSync: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val loadedTask = taskToken?.let { Task.getTaskByToken(it) }
            if (loadedTask == null && fullSync) {
                reloadTask()
            } else {
                initTask(loadedTask)
            }
        }
    }

    /**
     * Branches in order. An id above -1 is a server lookup. An id below -1 (for example -5) is
     * looked up with the id passed as both arguments. At -1 a token is tried first, then a
     * recurring template, then a new task. An EXISTING task with id -1 and no token loads nothing.
     */
    override suspend fun loadMainModel() {

        var loadedTask: Task? = null

        if (mainModelId > -1L) {
            loadedTask = BaseMeisterModel.findModelWithId(Task::class.java, mainModelId)
        } else if (mainModelId < -1L) {
            loadedTask = BaseMeisterModel.findModelWithId(
                    Task::class.java,
                    mainModelId,
                    mainModelId
            )
            if (loadedTask != null) {
                Timber.d("task id was an old local id: $mainModelId, reset it now to the current remote id ${loadedTask.remoteId}")
            }
        } else if (taskToken != null) {
            loadedTask = Task.getTaskByToken(taskToken)
        } else if (isRecurring && mainModelId == -1L) {
            // A recurring template counts as new, but it is kept when the screen closes.
            isNewTask = true
            shouldDeleteNewTask = false

            loadedTask = BaseMeisterModel.createEntity(Task::class.java).also {
                it?.status = Task.TaskStatus.Template.value
            }

            // Recurring templates are created in the passed section only; there is no last-used
            // fallback.
            builder.sectionIdFromIntent?.also { sectionId ->
                loadedTask?.setSection(sectionId)
            }

            loadedTask?.saveWithoutChangeEntry(true)
        } else if (isNewTask) {
            loadedTask = BaseMeisterModel.createEntity(Task::class.java).also {
                it?.status = Task.TaskStatus.BeingCreated.value
            }

            // The last used section is preferred, otherwise the first valid section is taken.
            val section = Section.getSectionById(SharedSettings.getLastUsedSectionId())
                    ?: Section.getValidSections().firstOrNull()
            if (section != null) {
                loadedTask?.setSection(section)
            }

            // A section passed by the caller takes precedence.
            builder.sectionIdFromIntent?.also { sectionId ->
                loadedTask?.setSection(sectionId)
            }

            // -1 means no checklist item. Otherwise the item's name becomes the task name, and the
            // item is kept for the change set.
            builder.checklistIdFromIntent?.takeIf { it != -1L }?.also {
                personalChecklistItem = BaseMeisterModel.findModelWithId(PersonalChecklistItem::class.java, it)
                loadedTask?.name = personalChecklistItem?.name
            }

            loadedTask!!.saveWithoutChangeEntry(true)
        }

        // A task missing by id but having a token gets a full token reload, which can start an
        // extended sync.
        if (loadedTask == null && taskToken != null) {
            loadTaskByToken(true)
        } else if (loadedTask == null) {
            Timber.e("We could not load task with Task ID: $mainModelId |  token: $taskToken | isNewTask: $isNewTask")
        } else {
            mainModel = loadedTask
            setMainModelId(loadedTask.remoteId)
            initTask(loadedTask)
        }
    }

    /**
     * This deletes an unconfirmed new task; an existing task is never deleted here.
     * Setting taskAlreadySaved afterwards makes any pending saveTask skip the deleted task.
     */
    private suspend fun clearTaskIfNeedsToBeCleared() {
        // Runs on IO because onCleared calls it inside runBlocking. An existing task or a saved
        // new task is left untouched.
        withContext(Dispatchers.IO) {
            if (isNewTask && shouldDeleteNewTask) {
                task?.clearTask()
                task?.deleteWithoutChangeEntry()
                taskAlreadySaved = true
            }
        }
    }

    /**
     * Saves the task unless it was already saved and finished.
     * A new task is saved without a change entry.
     */
    private fun saveTask() {
        // New tasks are saved without a change entry, so nothing is recorded until
        // saveTask(onTaskSaved) builds the change set.
        viewModelScope.launch(Dispatchers.IO) {
            if (!taskAlreadySaved) {
                if (isNewTask) task?.saveWithoutChangeEntry(true)
                else task?.save()
            } else {
                Timber.d("The task was already saved and finished, don't save it again.")
            }
        }
    }

    /**
     * A missing project gives an empty list. The callback always runs on the main thread.
     */
    fun loadSectionList(projectID: Long, onSectionsLoaded: ((List<Section>) -> Unit)) {
        viewModelScope.launch(Dispatchers.IO) {
            val sections = BaseMeisterModel.findModelWithId(Project::class.java, projectID)?.activeSections ?: emptyList()
            withContext(Dispatchers.Main) {
                onSectionsLoaded(sections)
            }
        }
    }

    /**
     * A null section is ignored and nothing is saved.
     */
    fun setTaskSection(section: Section?) {
        section?.also {
            task?.setSection(it)
            saveTask()
        }
    }

    /**
     * Stores the notes written in the description editor.
     */
    fun setTaskNotes(notes: String?) {
        task?.notes = notes
        saveTask()
    }

    /**
     * Appends the pending notes on a new line, e.g. notes "A" and pending "B" give "A\nB".
     * Clearing them before the save (which reports an update again) applies them only once.
     */
    private fun saveTemporaryNotes() {
        temporaryNotes?.also { tempNotes ->
            temporaryNotes = null
            // An empty string counts as no notes, so the result has no leading newline.
            if (task?.notes.isNullOrEmpty()) {
                task?.notes = tempNotes
            } else {
                task?.notes = "${task?.notes}\n$tempNotes"
            }

            saveTask()
        }
    }

    /**
     * The receiver is built once, but it is registered on every call, and each call also requests
     * a new extended sync for the token.
     */
    fun reloadTask() {
        if (extendedSyncBroadcastReceiver == null) {
            extendedSyncBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val syncToken = intent.getStringExtra("com.quadaro.sharedKEY_EXTENDED_SYNC_TOKEN")
                    if (syncToken == taskToken) {
                        // fullSync is false here, so a task still missing goes to initTask(null)
                        // instead of starting yet another extended sync. The receiver then removes
                        // itself.
                        loadTaskByToken(false)

                        extendedSyncBroadcastReceiver?.also {
                            LocalBroadcastManager.getInstance(safeContext).unregisterReceiver(it)
                            extendedSyncBroadcastReceiver = null
                        }
                    }
                }
            }
        }

        // Run the register every time this is called
        extendedSyncBroadcastReceiver?.also {
            LocalBroadcastManager.getInstance(safeContext)
                    .registerReceiver(it, IntentFilter("com.quadaro.shared.SYNC_STATUS"))
        }

        taskToken?.also {
            SyncService.requestExtendedSync(SyncType.TokenSyncType(it))
        }

    }

    /**
     * Time tracking is turned on for the project, then a work interval starting now is created for
     * the current user. Nothing happens without a project or a user id.
     */
    private fun startTimeTracking() {
        viewModelScope.launch(Dispatchers.IO) {
            val project = task?.project
            val personId = Person.getCurrentUserId()
            if (project != null && personId != null) {
                ProjectSetting.enableTimeTracking(project)

                val workInterval = BaseMeisterModel.createEntity(WorkInterval::class.java)
                workInterval.startedAt = DateHelper.nowMillis()
                workInterval.setTask(task)
                workInterval.setPerson(personId)
                workInterval.save()
            }
        }
    }

    /**
     * Returns without saving when no task is loaded; otherwise the interval gets its finish time
     * and is saved.
     */
    fun finishTimeTracking(workInterval: WorkInterval) {
        viewModelScope.launch(Dispatchers.IO) {
            task ?: return@launch
            workInterval.setFinishedAt(DateHelper.nowMillis())
            workInterval.save()
        }
    }

    /**
     * A null person is ignored. isNewTask is passed on to assignTo before the task is saved.
     */
    fun assignTaskToPerson(person: Person?) {
        person?.also {
            viewModelScope.launch(Dispatchers.IO) {
                task?.assignTo(it, isNewTask)
                saveTask()
            }
        }
    }

    /**
     * shouldDeleteNewTask is cleared first, so onCleared keeps the task. taskAlreadySaved is set
     * before saving, so later private saveTask calls skip it. Pending temporary notes are applied
     * before the change set is built. The status becomes Actionable and
     * the sequence is taken from the section before the change set is built. The callback runs on
     * the main thread even when no task is loaded.
     */
    fun saveTask(onTaskSaved: (() -> Unit)) {
        // Cleared before the launch, so onCleared running during the save does not delete the
        // task.
        shouldDeleteNewTask = false

        viewModelScope.launch(Dispatchers.IO) {
            task?.also {
                // Set before saveTemporaryNotes, so the private saveTask that it triggers is
                // skipped. The final saveWithoutChangeEntry stores the notes.
                taskAlreadySaved = true
                saveTemporaryNotes()
                it.setStatus(Task.TaskStatus.Actionable)
                it.setSequenceFromSection()

                // The change set for the task and its sub-entities is saved with an empty success
                // callback. Then the section is remembered as last used, and the task itself is
                // saved locally without a new change entry.
                it.createChangesForTaskAndSubEntities(personalChecklistItem).saveChanges(successCallback = {})

                // Save the last selected section.
                SharedSettings.setLastUsedSectionId(it.sectionID)

                it.saveWithoutChangeEntry(true)
            }

            // The following code might affect UI State.
            withContext(Dispatchers.Main) {
                onTaskSaved()
            }
        }
    }

    /**
     * Trashing only sets the Trashed status and saves with a change entry. The row is not deleted.
     */
    fun deleteTask(onTaskDeleted: (() -> Unit)) {
        viewModelScope.launch(Dispatchers.IO) {
            task?.setStatus(Task.TaskStatus.Trashed)
            task?.save()

            // The following code might affect UI State.
            withContext(Dispatchers.Main) {
                onTaskDeleted()
            }
        }
    }

    /**
     * The server clones the task with mainModelId. onResult(true) and an incremental sync follow
     * only when the response has a body, and a response without a body calls neither. A network
     * failure is reported and gives onResult(false).
     */
    fun cloneTask(onResult: ((Boolean) -> Unit)) {
        ApiFactory.getService(safeContext, SyncApi::class.java).cloneTask(mainModelId).enqueue(object : Callback<Task> {
            override fun onResponse(
                    call: Call<Task>,
                    response: Response<Task>
            ) {
                if (response.body() != null) {
                    onResult(true)
                    SyncService.enqueueIncrementalSync()
                }
            }

            override fun onFailure(
                    call: Call<Task>,
                    t: Throwable
            ) {
                Timber.d("Cloning the task with id: $mainModelId thrown an exception")
                ErrorReporter.report(t)
                onResult(false)
            }
        })
    }

    /**
     * The status fields are set on the calling thread, and only the save runs on IO.
     */
    fun activateTask() {
        task?.let {
            it.setStatus(Task.TaskStatus.Actionable)
            it.statusUpdatedAt = DateHelper.nowMillis()
            it.statusChangeById = Person.getCurrentUserId()
        }
        viewModelScope.launch(Dispatchers.IO) {
            task?.save()
        }
    }

    fun unAssignTask() {
        viewModelScope.launch(Dispatchers.IO) {
            task?.unassign()
            saveTask()
        }
    }

    fun archiveTask() {
        viewModelScope.launch(Dispatchers.IO) {
            task?.let {
                // Archiving sets Completed and Archived together, along with who changed the
                // status and when.
                it.setStatus(listOf(Task.TaskStatus.Completed, Task.TaskStatus.Archived))
                it.statusUpdatedAt = DateHelper.nowMillis()
                it.statusChangeById = Person.getCurrentUserId()
                it.save()
            }
        }
    }

    fun completeTask() {
        viewModelScope.launch(Dispatchers.IO) {
            task?.let {
                it.setStatus(Task.TaskStatus.Completed)
                it.statusUpdatedAt = DateHelper.nowMillis()
                it.statusChangeById = Person.getCurrentUserId()
                it.save()
            }
        }
    }

    /**
     * The comment is saved in a separate coroutine. The analytics event and the rating counter
     * fire right away whether or not the comment gets created.
     */
    fun createComment(commentText: String) {
        if (task != null) {
            Analytics.logEvent("create_comment", null)
            Timber.d("create comment task id %d", mainModelId)

            viewModelScope.launch {
                val comment = BaseMeisterModel.createEntity(Comment::class.java)
                if (comment != null) {
                    comment.setTask(mainModelId)
                    val currentUser = currentUser
                    if (currentUser != null) {
                        comment.setPerson(currentUser.remoteId)
                    }

                    comment.text = commentText
                    comment.save()
                }
            }

            RatingController.current.trackTaskCompleted()
        }
    }

    fun setTaskFocused() {
        viewModelScope.launch(Dispatchers.IO) {
            task?.toggleFocus()
        }
    }

    /**
     * The callback gets true when tracking starts and false when a running interval is stopped. It
     * runs on the main thread before the start or finish is launched.
     */
    fun toggleTimeTracking(onResult: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val runningInterval = task?.getActiveWorkInterval(Person.getCurrentUserId()!!)
            if (runningInterval == null) {
                withContext(Dispatchers.Main) {
                    onResult?.invoke(true)
                }
                startTimeTracking()
            } else {
                withContext(Dispatchers.Main) {
                    onResult?.invoke(false)
                }
                finishTimeTracking(runningInterval)
            }
        }
    }

    /**
     * Checklist numbers are recomputed only for existing tasks. An "update" save notification is
     * sent in both cases.
     */
    fun deleteChecklist() {
        viewModelScope.launch(Dispatchers.IO) {
            if (task != null) {
                if (!isNewTask) task?.updateChecklistNumbers()

                task?.sendSaveNotification("update", null)
            }
        }
    }

    /**
     * The assignee cannot toggle their own subscription; for anyone else the subscription is
     * toggled.
     */
    fun setWatching() {
        viewModelScope.launch(Dispatchers.IO) {
            val assignee = task?.assignee
            val currentUser = currentUser
            if (assignee != null && currentUser != null && assignee.remoteId == currentUser.remoteId) {
                return@launch
            }
            task?.toggleSubscriber(currentUser)
        }
    }

    /**
     * Attachments are matched by file name. If the task already has "a.png", another "a.png" is
     * skipped. Without a task, the null task is reported and nothing is created.
     */
    fun createAttachment(helper: AttachmentFactory) {
        if (task == null) {
            Timber.d("share att task null ${task?.remoteId}")
            ErrorReporter.report(NullPointerException("share att task null ${task?.remoteId}"))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val existingAttachment = task?.attachments?.firstOrNull {
                it.name == helper.fileName
            }

            // only save attachments that we don't already have
            if (existingAttachment != null) return@launch

            val attachment = helper.createAttachment()
            attachment?.also {
                it.setTask(task)
                it.save()
            }
        }
    }

    /**
     * Creates and saves the subscription on the caller's thread and returns it. The subscriptions
     * field is refreshed later in a coroutine.
     */
    fun addSubscription(person: Person): TaskSubscription {
        val modelInterface: TaskSubscription = BaseMeisterModel.createEntity(TaskSubscription::class.java)
        modelInterface.setPerson(person)
        modelInterface.setTask(task)
        if (isNewTask) {
            modelInterface.saveWithoutChangeEntry(true)
        } else {
            modelInterface.save()
        }

        viewModelScope.launch {
            val subscriptions = task?.subscriptions
            if (subscriptions != null) {
                this@TaskDetailViewModel.subscriptions = subscriptions
            }
        }

        return modelInterface
    }

    fun deleteSubscription(taskSubscription: TaskSubscription) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isNewTask) {
                taskSubscription.deleteWithoutChangeEntry(true)
            } else {
                taskSubscription.delete()
            }

            val taskSubscriptions = task?.subscriptions
            if (taskSubscriptions != null) {
                subscriptions = taskSubscriptions
            }
        }
    }

    /**
     * Activities are reset on the task, then the rows are rebuilt so the activity list reflects
     * it.
     */
    fun resetTaskActivities() {
        task?.resetActivities()
        reloadContentForAdapter()
    }

    /**
     * Edits the recurring task's due-date action parameters. days 3 gives "due_in": 3, and -1
     * removes the key. Other parameters are kept. Nothing happens without a task or an action.
     */
    fun setDueDateForObjectAction(days: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val task = this@TaskDetailViewModel.task ?: return@launch
            val dueDateAction = task.getObjectActionForRecurringTaskBlocking() ?: return@launch
            val json = dueDateAction.paramsAsJson
            if (days == -1) {
                json.remove("due_in")
            } else {
                json.addProperty("due_in", days)
            }

            dueDateAction.params = json.toString()
            if (isNewTask) {
                dueDateAction.saveWithoutChangeEntry(true)
            } else {
                dueDateAction.save()
            }

            reloadContentForAdapter()
        }
    }

    /**
     * Runs a fresh query by mainModelId rather than reading the cached task. A missing task passes
     * null.
     */
    fun loadAttachments(onAttachmentsLoaded: ((List<Attachment>?) -> Unit)) {
        BaseMeisterModel.findModelWithId(Task::class.java, mainModelId, object : QueryTransaction.QueryResultSingleCallback<Task> {
            override fun onSingleQueryResult(transaction: QueryTransaction<Task>?, modelQueriable: Task?) {
                onAttachmentsLoaded(modelQueriable?.attachments)
            }
        })
    }

    fun deleteAttachment(attachment: Attachment?) {
        viewModelScope.launch(Dispatchers.IO) {
            attachment?.delete()
        }
    }

    /**
     * The vote is toggled, then the activity rows are rebuilt.
     */
    fun toggleVoteForActivity(activity: ActivityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            activity?.toggleVote()
            resetTaskActivities()
        }
    }

    /**
     * Any deletion in a registered table reloads the task without checking ids. Otherwise the
     * inserted and updated ids are merged, each is checked against this task, and the first match
     * reloads once. For example, WorkInterval 7 with taskID equal to the task's remoteId triggers
     * a reload.
     */
    override fun onTableInserted(changedTable: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        val loadedTask = task ?: return

        if (idsDeleted.isNotEmpty()) {
            loadTaskById(loadedTask.remoteId)
            return
        }

        val changedIds = hashSetOf<Long>()
        changedIds.addAll(idsInserted)
        changedIds.addAll(idsUpdated)

        if (changedTable == WorkInterval::class.java) {
            for (workIntervalId in changedIds) {
                val workInterval = BaseMeisterModel.findModelWithId(WorkInterval::class.java, workIntervalId) ?: continue
                if (workInterval.taskID != null && workInterval.taskID == loadedTask.remoteId) {
                    loadTaskById(loadedTask.remoteId)
                    return
                }
            }
        } else if (changedTable == CustomField::class.java) {
            for (customFieldId in changedIds) {
                val customField = BaseMeisterModel.findModelWithId(CustomField::class.java, customFieldId) ?: continue
                // A custom field belongs to this task only when its parent type is the Task type
                // and its parent id is the task's remoteId.
                if (customField.parentItemType != null &&
                        customField.parentItemType == CustomField.ItemType.Task.value &&
                        customField.parentItemId != null) {
                    if (customField.parentItemId == loadedTask.remoteId) {
                        loadTaskById(loadedTask.remoteId)
                        return
                    }
                }
            }

        } else if (changedTable == Activity::class.java) {
            for (activityId in changedIds) {
                val activity = BaseMeisterModel.findModelWithId(Activity::class.java, activityId) ?: continue
                if (activity.taskID != null && activity.taskID == loadedTask.remoteId) {
                    loadTaskById(loadedTask.remoteId)
                    return
                }
            }
        } else if (changedTable == TimelineItem::class.java) {
            // Only the timeline lookups run inside runInViewModelScope; the other tables are
            // checked inline.
            runInViewModelScope {

                for (timelineId in changedIds) {
                    val timelineItem = BaseMeisterModel.findModelWithId(TimelineItem::class.java, timelineId) ?: continue
                    if (timelineItem.taskId != null && timelineItem.taskId == loadedTask.remoteId) {
                        loadTaskById(loadedTask.remoteId)
                        break
                    }
                }
            }
        }
    }

    /**
     * Section updates arrive for the task's section registered in initTask. A local section id
     * below -1 is replaced by the updated section's remoteId. An update of one of the task's
     * checklists rebuilds the rows. Any other record update applies pending temporary notes.
     */
    override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
        super.onUpdate(clazz, remoteId)

        if (clazz == Section::class.java) {
            Timber.d("onUpdate tdvm section: $remoteId | in task ${task?.remoteId}")
            // For example, sectionID -3 becomes 42 when section 42 reports an update.
            if (task?.sectionID != null && task?.sectionID!! < -1) {
                task?.setSection(remoteId)
            }
        } else if (clazz == Checklist::class.java) {
            reloadContentForAdapter()
        } else {
            Timber.d("onUpdate tdvm, class: ${clazz.simpleName}, remoteId: $remoteId")
            saveTemporaryNotes()
        }
    }

    /**
     * Builds the change set on IO. Returns null when no task is loaded.
     */
    suspend fun getTransactionHandlerForTask(): LocalChangeSaver? = withContext(Dispatchers.IO) {
        task?.let { it.createChangesForTaskAndSubEntities(personalChecklistItem) }
    }

    /**
     * Drag and drop is disabled for archived tasks, archived projects and for commenters or read-only members.
     *
     * @return True in case drag and drop is disabled
     */
    fun isDragAndDropDisabled(): Boolean {
        val isArchived = task?.getStatus()?.contains(Task.TaskStatus.Archived) == true
        val projectArchived = taskProject?.getStatus() == Project.ProjectStatus.Archived

        return isArchived || taskRoleType.isType(Role.Type.COMMENTER, Role.Type.READONLY) || projectArchived
    }

    /**
     * trim drops every character up to ' ', including control characters, so "  \n" is invalid and
     * " A " is valid. Without a task, false is returned and the LiveData is not touched.
     */
    fun isTaskValid(): Boolean {
        val task = task
        var valid = false
        if (task != null) {
            val name: String? = task.name
            if (name != null) {
                valid = name.trim { it <= ' ' }.isNotEmpty()
            }
            _isTaskValidLiveData.postValue(valid)
        }
        return valid
    }

    /**
     * Cancels the previous generation first, so rows from an older task state cannot arrive after
     * newer ones.
     */
    fun reloadContentForAdapter() {
        if (contentLoadJob.isActive) {
            contentLoadJob.cancel()
        }
        contentLoadJob = viewModelScope.launch {
            taskDetailDataProvider.generateContentForAdapter(task, builder.taskType)
        }
    }

    /**
     * runBlocking finishes deleting an unconfirmed new task on IO before the listeners are
     * removed, so that work completes during onCleared. The unregistrations mirror initTask, with
     * checklists re-read from the task. The broadcast receiver is removed even when no task was
     * loaded.
     */
    override fun onCleared() {
        task?.also {
            runBlocking {
                clearTaskIfNeedsToBeCleared()
            }
            Meistertask.peekModelChangeCenter().unregister(this, it.section)
            Meistertask.peekModelChangeCenter().unregister(this, WorkInterval::class.java)
            Meistertask.peekModelChangeCenter().unregister(this, CustomField::class.java)
            Meistertask.peekModelChangeCenter().unregister(this, Activity::class.java)
            Meistertask.peekModelChangeCenter().unregister(this, TimelineItem::class.java)

            if (focusTag != null) {
                Meistertask.peekModelChangeCenter().unregister(this, focusTag)
            }

            subscriptions.forEach { taskSub ->
                Meistertask.peekModelChangeCenter().unregister(this, taskSub)
            }

            it.checklists.forEach { checklist ->
                Meistertask.peekModelChangeCenter().unregister(this, checklist)
            }
        }

        extendedSyncBroadcastReceiver?.also {
            LocalBroadcastManager.getInstance(safeContext).unregisterReceiver(it)
        }
        super.onCleared()
    }

    /**
     * Uses setValue, so LiveData requires this callback on the main thread. isTaskValid() uses
     * postValue instead.
     */
    override fun isTaskValid(valid: Boolean) {
        _isTaskValidLiveData.value = valid
    }

    /**
     * NEW and RECURRING select creation paths in loadMainModel. The value is also passed to the
     * row generator.
     */
    enum class TaskType {
        NEW, RECURRING, EXISTING
    }

    /**
     * Parcelable so the launch arguments can travel in a Bundle or Intent, with build() turning
     * them into a view model.
     */
    class Builder() : Parcelable {
        var savedInstanceState: Bundle? = null
        var taskID: Long = -1
        var taskType: TaskType = TaskType.EXISTING
        var taskToken: String? = null
        var checklistIdFromIntent: Long? = null
        var sectionIdFromIntent: Long? = null
        var attachmentUri: Uri? = null
        var tempNotes: String? = null

        /**
         * Fields are read in the exact order writeToParcel writes them: bundle, id, token, type,
         * checklist, section, uri, notes. Changing one side alone shifts every later field.
         */
        constructor(parcel: Parcel) : this() {
            savedInstanceState = parcel.readBundle(Bundle::class.java.classLoader)
            taskID = parcel.readLong()
            taskToken = parcel.readString()
            taskType = parcel.readSerializable() as TaskType
            // writeValue and readValue keep a null Long as null, unlike writeLong.
            checklistIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            sectionIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            attachmentUri = parcel.readParcelable<Parcelable>(Uri::class.java.classLoader) as? Uri
            tempNotes = parcel.readString()
        }

        fun build(): TaskDetailViewModel {
            return TaskDetailViewModel(this)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeBundle(savedInstanceState)
            parcel.writeLong(taskID)
            parcel.writeString(taskToken)
            parcel.writeSerializable(taskType)
            parcel.writeValue(checklistIdFromIntent)
            parcel.writeValue(sectionIdFromIntent)
            parcel.writeParcelable(attachmentUri, flags)
            parcel.writeString(tempNotes)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Builder> {
            override fun createFromParcel(parcel: Parcel): Builder {
                return Builder(parcel)
            }

            override fun newArray(size: Int): Array<Builder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares lowercased names in the default locale, with nulls first through compareValues.
     * "bob" against "Alice" compares "bob" with "alice" and sorts after it.
     */
    class DisplayNameComparator : Comparator<Person> {
        override fun compare(first: Person, second: Person): Int {
            val firstName = first.displayName?.lowercase(Locale.getDefault())
            val secondName = second.displayName?.lowercase(Locale.getDefault())
            return compareValues(firstName, secondName)
        }
    }

    /**
     * The same empty-rows test that isLoading and isError apply, as a Function object.
     */
    private object IsEmptyListMapper : Function<MutableList<TaskDetailAdapter.AdapterRow>, Boolean> {
        override fun apply(input: MutableList<TaskDetailAdapter.AdapterRow>): Boolean {
            return input.isEmpty()
        }
    }

    private object EmptyListTransform : Function<MutableList<TaskDetailAdapter.AdapterRow>, Boolean> {
        override fun apply(input: MutableList<TaskDetailAdapter.AdapterRow>): Boolean {
            return input.isEmpty()
        }
    }

    /**
     * A callback that does nothing.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * True only when y is true and x is null or true. (null,true) and (true,true) give true, while
     * (false,true) and (true,null) give false.
     */
    private object NullableBooleanCombiner : (Boolean?, Boolean?) -> Boolean {
        override fun invoke(x: Boolean?, y: Boolean?): Boolean {
            return (x == null && y == true) || (x == true && y == true)
        }
    }

    /**
     * True when x is not false and y is not true. (null,null) and (true,false) give true, and any
     * (false,_) gives false.
     */
    private object NotFalseNotTrueCombiner : (Boolean?, Boolean?) -> Boolean {
        override fun invoke(x: Boolean?, y: Boolean?): Boolean {
            return (x != false && y != true)
        }
    }

    /**
     * Two-step query: the task first, then its attachment list. A missing task means the callback
     * never runs.
     */
    private class AttachmentsLoader constructor(private val onAttachmentsLoaded: (List<Attachment>) -> Unit) : QueryTransaction.QueryResultSingleCallback<Task> {
        override fun onSingleQueryResult(query: QueryTransaction<Task>, task: Task?) {
            if (task != null) {
                task.getAttachments(object : QueryTransaction.QueryResultListCallback<Attachment> {
                    override fun onListQueryResult(query: QueryTransaction<*>, tResult: MutableList<Attachment>) {
                        onAttachmentsLoaded(tResult)
                    }
                })
            }
        }
    }

    /**
     * Loads the task by token through a callback query. With reload set, a miss starts an extended
     * sync; otherwise it ends in initTask(null).
     */
    private inner class LoadTaskByTokenCoroutine(private val reload: Boolean) {
        fun run() {
            Task.getTask(taskToken, TaskLoadCallback())
        }

        private inner class TaskLoadCallback : QueryTransaction.QueryResultSingleCallback<Task> {
            override fun onSingleQueryResult(query: QueryTransaction<Task>, fetched: Task?) {
                // A fetched task is accepted when none is loaded or its remoteId differs. A fetch
                // with the same remoteId falls through to the reload or null branch, just like a
                // miss.
                if (fetched != null && task == null) {
                    initTask(fetched)
                } else if (fetched != null && fetched.remoteId != task?.remoteId) {
                    initTask(fetched)
                } else {
                    if (reload) {
                        reloadTask()
                    } else {
                        initTask(null)
                    }
                }
            }
        }
    }

    /**
     * Queries the project's active sections ordered by sequence ascending, then calls back on the
     * main thread.
     */
    private class LoadSectionListCoroutine constructor(private val projectId: Long, private val callback: (List<Section>?) -> Unit) {
        /**
         * Declared as a member extension, so it can only be called where a
         * LoadSectionListCoroutine receiver is in scope.
         */
        suspend fun LoadSectionListCoroutine.run() {
            val sections = SQLite.select()
                    .from(Section::class.java)
                    .where(Section_Table.projectID_remoteId.`is`(projectId))
                    .apply {
                        and(Section_Table.status_.`is`(Section.SectionStatus.Active.value))
                        orderBy(Section_Table.sequence, true)
                    }
                    .queryList()

            withContext(Dispatchers.Main) {
                callback(sections)
            }
        }
    }

    /**
     * Deletes on the caller's thread. A null attachment does nothing.
     */
    private class DeleteAttachmentCoroutine constructor(private val attachment: Attachment?) {
        fun run() {
            attachment?.delete()
        }
    }
}
