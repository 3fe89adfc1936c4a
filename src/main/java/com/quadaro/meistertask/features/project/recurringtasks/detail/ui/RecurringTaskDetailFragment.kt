/*
 * Shows and edits the schedule of one recurring task: its start date, interval and time of day,
 * plus a tile for the task and its section. A task-detail view model scoped to the activity feeds
 * task data in, and a shared recurring-tasks view model holds the schedule, whose live data is
 * pushed into an OptionsAdapter. Clicks on adapter rows go through onClick, which opens date, time
 * or interval pickers. Their callbacks (onDateSet, onTimeSet, and an activity result with request
 * code 22) write back into the view model, which re-emits the event and refreshes the rows.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.features.project.recurringtasks.ui.dialogs.RecurringEventDialogFragment
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.taskdetail.data.TaskDetailData
import com.quadaro.meistertask.taskdetail.options.OptionsAdapter
import com.quadaro.meistertask.util.toolbar.createTaskTileEntity
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.isMinusOne
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.meistertask.view.picker.DateDialog
import com.quadaro.meistertask.view.picker.TimeDialog
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.generateIntervalString
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.mvvm.base.ViewModelFactory
import app.util.setVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecurringTaskDetailFragment :
    BaseViewModelFragment<RecurringTasksViewModel>(),
    View.OnClickListener,
    DateDialog.DateSetListener,
    TimeDialog.TimeSetListener {

    /**
     * Scoped to the activity, so every fragment asking the same provider gets this instance; null
     * until onCreate runs.
     */
    private var taskDetailViewModel: TaskDetailViewModel? = null

    // The activity saves and deletes through its view model, so the schedule is edited on that one.
    override var isSharedViewModel: Boolean = true

    /**
     * The adapter gets this fragment as its click listener, so row clicks land in onClick below.
     */
    private val adapter = OptionsAdapter(this)

    private val fragmentArgs by navArgs<RecurringTaskDetailFragmentArgs>()

    private var recurringEventDialog: RecurringEventDialogFragment? = null

    private val calendar: Calendar by lazy { Calendar.getInstance() }

    init {
        setHasOptionsMenu(true)
    }

    /**
     * The task-detail view model is fetched before super.onCreate because createViewModel reads it
     * with !!, so it must already be set when that factory runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // NOTE Init TaskDetailViewModel and add to lifecycle
        taskDetailViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory { fragmentArgs.viewModelBuilder.build() },
        ).get(TaskDetailViewModel::class.java)
        taskDetailViewModel?.let { lifecycle.addObserver(it) }
        super.onCreate(savedInstanceState)
    }

    override fun createViewModel(savedStateHandle: Bundle?): RecurringTasksViewModel =
        RecurringTasksViewModel(
            taskDetailViewModel = taskDetailViewModel!!,
            bundle = savedStateHandle,
            recurringTaskModelId = fragmentArgs.recurringEventId,
            sectionId = fragmentArgs.sectionId,
            objectActionId = fragmentArgs.objectActionId,
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_recurring_task_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupDeleteAutomation()
    }

    override fun onStart() {
        super.onStart()

        // Rows are built only while the adapter is empty, so returning to this screen does not
        // rebuild them.
        if (adapter.itemCount == 0) {
            if (taskDetailViewModel?.isTaskValid() == true) {
                viewModel.runInViewModelScope {
                    // The tile entity is built inside the view model's scope, and the adapter is
                    // only touched after switching back to the main thread.
                    val entity = taskDetailViewModel?.task?.createTaskTileEntity()
                    withContext(Dispatchers.Main) { adapter.buildItems(entity) }
                }
            } else {
                // With no valid task, the tile is cleared by passing null.
                adapter.setTask(null)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each new schedule value rewrites the start date, interval text and time rows. A null
        // event leaves the rows as they are.
        viewModel.sectionLiveData.observe(viewLifecycleOwner) { adapter.setSection(it) }
        viewModel.mainModelLiveData.observe(viewLifecycleOwner) { recurringEvent ->
            recurringEvent?.let { safeRecurringEvent ->
                adapter.setStartDate(safeRecurringEvent.startOn)
                adapter.setInterval(safeRecurringEvent.generateIntervalString(resources))
                adapter.setTime(safeRecurringEvent.time)
            }
        }

        // Observed with the view as owner, so this observer is removed when the view is destroyed.
        taskDetailViewModel?.taskDataLiveData?.observe(viewLifecycleOwner, TaskDataObserver())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        handleActivityResult(requestCode, resultCode, data)
    }

    // NOTE Internal functions

    private fun setupToolbar() {
        setToolbarTitleRes(R.string.recurring_task)
        enableToolbarBackButton()
    }

    private fun setupRecyclerView() {
        // The delete row shows only when objectActionId is not minus one, as isMinusOne checks it.
        view?.findViewById<View>(R.id.deleteAutomation)?.setVisible(!fragmentArgs.objectActionId.isMinusOne)

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            adapter = this@RecurringTaskDetailFragment.adapter
        }

        adapter.onTaskTileClick = {
            findNavController().navigate(
                RecurringTaskDetailFragmentDirections.actionToTaskDetail(
                    fragmentArgs.viewModelBuilder,
                ),
            )
        }
    }

    private fun setupDeleteAutomation() {
        // Deleting does not happen here: the hosting RecurringTasksActivity is asked to finish
        // with the delete flag. Under any other activity the click does nothing.
        view?.findViewById<View>(R.id.deleteAutomation)?.setOnClickListener { view ->
            (activity as? RecurringTasksActivity)?.finishWithDelete(true)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.taskTile ->
                findNavController().navigate(
                    RecurringTaskDetailFragmentDirections.actionToTaskDetail(
                        fragmentArgs.viewModelBuilder,
                    ),
                )
            R.id.line_id_section -> {
                // The section list needs the project's remote id. Without one, the click is
                // ignored.
                taskDetailViewModel?.taskProject?.remoteId?.let {
                    findNavController().navigate(
                        RecurringTaskDetailFragmentDirections.actionToSectionList(
                            fragmentArgs.viewModelBuilder,
                            it,
                        ),
                    )
                }
            }
            // Each picker is seeded from the current schedule value; a null value opens nothing.
            R.id.line_id_interval ->
                showRecurringEventDialog(viewModel.mainModelLiveData.value)
            R.id.line_id_start_date ->
                showDatePicker(viewModel.mainModelLiveData.value)
            R.id.line_id_time ->
                showTimePicker(viewModel.mainModelLiveData.value)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0 and the view model takes them starting at 1, so a picker
        // month of 2 is passed as 3.
        viewModel.setStartDate(dayOfMonth, month + 1, year)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        viewModel.setRecurringIntervalTime(hourOfDay, minute)
    }

    private fun showRecurringEventDialog(recurringEvent: RecurringEvent?) {
        if (recurringEvent != null) {
            // A new dialog is built only when the current event differs from the one the last
            // dialog was given; otherwise the earlier dialog is shown again.
            if (recurringEventDialog?.recurringEvent != recurringEvent) {
                recurringEventDialog = RecurringEventDialogFragment.newInstance(recurringEvent.copy())
                // Request code 22 routes the dialog's result to handleActivityResult, which
                // matches on the same number.
                recurringEventDialog?.setTargetFragment(this, 22)
                // The dialog is shown only if it is not already attached, which avoids adding it
                // to the fragment manager twice.
                if (recurringEventDialog?.isAdded == false) {
                    recurringEventDialog?.show(parentFragmentManager, RecurringEventDialogFragment::class.java.simpleName)
                }
            } else {
                recurringEventDialog?.show(parentFragmentManager, RecurringEventDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun showTimePicker(recurringEvent: RecurringEvent?) {
        if (recurringEvent != null) {
            try {
                // The stored time is read as 24-hour "HH:mm", so "14:30" gives the picker hour 14
                // and minute 30.
                val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                val time = simpleDateFormat.parse(recurringEvent.time)

                val culprit = Date(time!!.time)

                calendar.time = culprit

                TimeDialog(requireContext(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)).show()
            } catch (ex: Throwable) {
                // Any failure, such as an unparsable string or a null parse result, falls back to
                // a default time dialog from the factory.
                TimeDialog.factory.create(requireContext(), this).show()
            }
        }
    }

    private fun showDatePicker(recurringEvent: RecurringEvent?) {
        if (recurringEvent != null) {
            activity?.let { activity ->
                val startDateParts = recurringEvent.startOn.split("-")

                val dialog = if (
                    recurringEvent.startOn.isNotEmpty() &&
                    (startDateParts.isEmpty() || startDateParts.size >= 3)
                ) {
                    DateDialog(
                        activity,
                        this,
                        null,
                        startDateParts[0].toInt(),
                        startDateParts[1].toInt() - 1,
                        startDateParts[2].toInt(),
                    )
                } else {
                    // An empty startOn, or one with fewer than three parts, opens a default date
                    // dialog instead.
                    DateDialog.factory.create(activity, this)
                }

                // Earlier dates cannot be picked, because the lower limit is set to now.
                dialog.setMinDateNow()
                dialog.show()
            }
        }
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            22 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The dialog returns the edited event under the "recurringEvent" extra, and
                    // only its days, type and interval are copied into the view model.
                    val recurringEvent = data.extras?.getParcelable<RecurringEvent>("recurringEvent")

                    recurringEvent?.let {
                        viewModel.setRecurringInterval(it.days, it.recurringType, it.interval)
                    }
                }
            }
        }
    }

    /**
     * Reacts to each task-data update by pushing the task id, section id and tile into the view
     * model and adapter.
     */
    private inner class TaskDataObserver : Observer<TaskDetailData> {

        override fun onChanged(taskDetailData: TaskDetailData) {
            // Everything is skipped while the task-detail view model has no task, even if the
            // incoming data carries one.
            taskDetailViewModel?.task?.let { task ->
                viewModel.setTaskId(taskDetailData.task?.remoteId)

                this@RecurringTaskDetailFragment.viewModel.runInViewModelScope {
                    // The section and tile entity are read on a background dispatcher. The view
                    // model and adapter are updated only after switching back to Main.
                    withContext(Dispatchers.Default) {
                        val section = task.section
                        val taskTileEntity = task.createTaskTileEntity()

                        withContext(Dispatchers.Main) {
                            this@RecurringTaskDetailFragment.viewModel.setSectionId(section?.remoteId)

                            // Validity is checked again after the background step, so the tile is
                            // only set if the task is still valid at that point.
                            if (taskDetailViewModel?.isTaskValid() == true) {
                                adapter.setTask(taskTileEntity)
                            }
                        }
                    }
                }
            }
        }
    }
}
