/*
 * Backs a task's label picker: it loads the project's labels and the task's label links on a
 * background coroutine, exposes them as LiveData, and writes selections, removals and new labels
 * to the database. Task, project, id and new-task state are all read from the given
 * TaskDetailViewModel on each call. The instance listens for Label and TaskLabel table changes
 * from construction until onCleared, and reloads when a change concerns this task or its project.
 * Most writes branch on isNewTask, using the without-change-entry variants for a new task, and
 * selection changes and label creation then mark the task updated and dispatch notifications.
 */
package com.quadaro.meistertask.features.task.label.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.util.ModelChangeNotifier
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.OneTimeValue
import com.quadaro.meistertask.util.toolbar.isTrue
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Label_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskLabel_Table
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.HashSet

class LabelsViewModel(
    private val taskDetailViewModel: TaskDetailViewModel
) : BaseViewModel2<Task>(), ModelChangeNotifier.TableChangeListener {

    private val context: Context = Meistertask.getAppContext()
    private val _labels = MutableLiveData<List<Label>>()
    /**
     * Plain field rather than LiveData, read by isLabelOnTask; it stays null until a load with a
     * project completes, so every label reads as unselected before then.
     */
    private var taskLabels: List<TaskLabel>? = null
    val labels: LiveData<List<Label>> = _labels

    private val _labelEvents = MutableLiveData<OneTimeValue<Label>>()
    val labelEvents: LiveData<OneTimeValue<Label>> = _labelEvents

    /**
     * This setter and the one on canAddLabels notify the same property id.
     */
    var labelsEnabled: Boolean = false
        set(value) {
            notifyPropertyChanged(127)
            field = value
        }

    /**
     * Has no value until the first label list is posted.
     */
    val hasNoLabels: LiveData<Boolean> = Transformations.map(_labels) { it.isEmpty() }

    private val _isAdmin = MutableLiveData<Boolean>()
    val isAdmin: LiveData<Boolean> = _isAdmin

    /**
     * mutate() gives this instance its own drawable state, so tinting it does not change other
     * drawables loaded from the same resource.
     */
    val checkDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.check_grey)?.mutate()

    @SuppressLint("ResourceType")
    val labelColor = ContextCompat.getColor(context, R.color.mt_grey)

    var canAddLabels = true
        set(value) {
            notifyPropertyChanged(127)
            field = value
        }

    /**
     * Recomputed on each read from three inputs, so observers of isAdmin are not told when this
     * result changes.
     */
    val canSelectLabels: Boolean
        get() = _isAdmin.value.isTrue && labelsEnabled && canAddLabels

    init {
        // The first load is started before the table listeners are registered.
        loadLabelsAndSettings()
        Meistertask.getModelChangeNotificationCenter()
            .addTableListener(this, Label::class.java)
        Meistertask.getModelChangeNotificationCenter()
            .addTableListener(this, TaskLabel::class.java)

    }

    private fun getTaskProject(): Project? {
        return taskDetailViewModel.taskProject
    }

    private fun isNewTask(): Boolean {
        return taskDetailViewModel.isNewTask
    }

    private fun getMainModelId2(): Long {
        return taskDetailViewModel.mainModelId
    }

    /**
     * Marks the owning task as updated and dispatches every pending notification, so task
     * observers refresh after a label link changes.
     */
    private fun syncTask() {
        val notificationCenter = Meistertask.getModelChangeNotificationCenter()
        notificationCenter.markUpdated(taskDetailViewModel.task)
        notificationCenter.dispatchAll()
    }

    /**
     * Runs on Dispatchers.Default, so results go through postValue. The admin flag is posted even
     * when the task has no project, but then neither labels nor taskLabels are loaded.
     */
    private fun loadLabelsAndSettings() = viewModelScope.launch(Dispatchers.Default) {
        _isAdmin.postValue(taskDetailViewModel.task?.roleType?.isType(Role.Type.ADMIN) ?: false)

        getTaskProject()?.also {
            taskDetailViewModel.task?.clearLabelsCache()
            // Task links and project labels are read concurrently, in child coroutines of this
            // launch.
            val taskLabelsAsync = async { taskDetailViewModel.task?.taskLabels }
            val projectLabelsAsync = async { Label.getLabelsOfProject(it.remoteId) }
            // taskLabels is assigned before labels is posted, so a list observer that calls
            // isLabelOnTask sees links from the same load.
            taskLabels = taskLabelsAsync.await()
            _labels.postValue(projectLabelsAsync.await())
        }
    }

    override fun onCleared() {
        Meistertask.getModelChangeNotificationCenter()
            .removeTableListener(this, Label::class.java)
        Meistertask.getModelChangeNotificationCenter()
            .removeTableListener(this, TaskLabel::class.java)

        super.onCleared()
    }

    override fun onTableInserted(
        tableClass: Class<*>?,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>
    ) {
        // Deleted rows can no longer be looked up, so any deletion in either table triggers a full
        // reload without checking ids.
        if (idsDeleted.isNotEmpty()) {
            loadLabelsAndSettings()
        } else {
            // Inserted and updated ids are merged into one set, so an id in both is checked once.
            val checkIds = HashSet<Long>()
            checkIds.addAll(idsInserted)
            checkIds.addAll(idsUpdated)

            if (tableClass == Label::class.java) {
                for (id in checkIds) {
                    BaseMeisterModel.findModelWithId(Label::class.java, id)?.also {
                        // Reloads only for a label in this task's project, and at most once per
                        // notification: with ids {5, 9}, where label 5 belongs elsewhere and 9
                        // here, the loop reloads at 9 and returns.
                        if (it.projectID == getTaskProject()?.remoteId) {
                            loadLabelsAndSettings()
                            return
                        }
                    }
                }
            } else if (tableClass == TaskLabel::class.java) {
                for (id in checkIds) {
                    val taskLabel = BaseMeisterModel.findModelWithId(TaskLabel::class.java, id)
                    // Only links belonging to the task this view model edits trigger a reload.
                    if (taskLabel?.taskID != null && taskLabel.taskID == getMainModelId2()) {
                        loadLabelsAndSettings()
                        return
                    }
                }
            }

        }
    }

    fun isLabelOnTask(label: Label): Boolean {
        val labelIsOnTask = taskLabels?.any {
            // Links whose label is null are skipped; matching uses internalOrRemoteId, so a label
            // still lacking a remote id can match.
            it.label != null && it.label.internalOrRemoteId == label.internalOrRemoteId
        }

        return labelIsOnTask ?: false
    }

    fun removeLabel(label: Label) = viewModelScope.launch(Dispatchers.Default) {
        // Finds the link between this label and the task; null if the label is not on the task.
        val taskLabel = SQLite.select()
            .from(TaskLabel::class.java)
            .where(TaskLabel_Table.labelID_remoteId.eq(label.remoteId))
            .and(TaskLabel_Table.taskID_remoteId.eq(getMainModelId2()))
            .querySingle()
        if (isNewTask()) {
            taskLabel?.deleteWithoutChangeEntry()
            // Deletes the label row as well, not only its link to the task.
            label.deleteWithoutChangeEntry()
        } else {
            taskLabel?.delete()
            label.delete()
        }
    }

    fun saveLabelToDb(label: Label, onlyIfExists: Boolean = false) = viewModelScope.launch(Dispatchers.Default) {
        if (onlyIfExists) {
            // With onlyIfExists, a label absent from the database ends the coroutine without
            // saving.
            BaseMeisterModel.findModelWithId(Label::class.java, label.remoteId, label.remoteId)
                ?: return@launch
        }

        if (isNewTask()) {
            label.saveWithoutChangeEntry(true)
        } else {
            label.save()
        }
    }

    fun setLabelSelected(selected: Boolean, label: Label) {
        if (selected) {
            selectLabel(label)
        } else {
            unselectLabel(label)
        }
    }

    private fun selectLabel(label: Label) = viewModelScope.launch(Dispatchers.Default) {
        val entity = BaseMeisterModel.createEntity(TaskLabel::class.java)

        // A newly created label may only have an internal id so far. If it has received a remoteId
        // in the meantime, that remoteId is taken over before the label is linked to the task.
        if (label.remoteId < 0) {
            // Label could exist with an remoteId now, so we have to check for this case.
            val dbLabel = SQLite.select()
                .from(Label::class.java)
                .where(Label_Table.internalID.eq(label.internalID))
                .or(Label_Table.remoteId.eq(label.remoteId))
                .querySingle()
            if (dbLabel != null) {
                label.remoteId = dbLabel.remoteId
            }
        }

        entity?.label = label
        // Links the task by the id taken from TaskDetailViewModel.
        entity?.setTask(getMainModelId2())

        if (isNewTask()) {
            entity.saveWithoutChangeEntry(true)
        } else {
            entity.save()
        }
        // Runs after the save so notified observers see the new link.
        syncTask()
    }

    private fun unselectLabel(label: Label) = viewModelScope.launch(Dispatchers.Default) {
        // Deletes nothing when the label is not linked to the task, yet still runs syncTask.
        SQLite.select()
            .from(TaskLabel::class.java)
            .where(TaskLabel_Table.taskID_remoteId.eq(getMainModelId2()))
            .and(TaskLabel_Table.labelID_remoteId.eq(label.remoteId))
            .querySingle()?.also {
                if (isNewTask()) {
                    it.deleteWithoutChangeEntry()
                } else {
                    it.delete()
                }
            }
        syncTask()
    }

    fun createLabel(name: String, colorResId: Int) = viewModelScope.launch(Dispatchers.Default) {
        val entity = BaseMeisterModel.createEntity(Label::class.java)
        // Masking with 0xFFFFFF drops the alpha byte; for example 0xFF2196F3 becomes "2196F3", and
        // a small value is zero-padded to six upper-case digits.
        val colorHex = String.format("%06X", (0xFFFFFF and ContextCompat.getColor(context, colorResId)))
        entity.color = colorHex
        entity.project = getTaskProject()
        entity.name = name
        // Saved with save() whether or not the task is new.
        entity.save()

        // Posted after the save, so receivers get the stored entity.
        _labelEvents.postValue(OneTimeValue(entity))
        syncTask()
    }
}
