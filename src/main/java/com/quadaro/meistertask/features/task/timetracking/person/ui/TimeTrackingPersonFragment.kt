/*
 * Shows the time-tracking entries of a single person on the current task, where the person is read
 * from a JSON navigation argument. The entries come from an activity-scoped
 * TimeTrackingOverviewViewModel, which the overview screen shares, and are filtered down to that
 * person before they reach the adapter. onCreate must obtain that view model before
 * onActivityCreated subscribes to it, and onViewCreated attaches the adapter. Clicking an existing
 * interval, or passing null to start a new one, opens the edit screen, but only for intervals that
 * belong to the signed-in user.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.timetracking.list.TimeTrackingAdapter as PersonTimeTrackingAdapter
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.taskdetail.data.TaskDetailData
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitle
import com.quadaro.meistertask.util.toolbar.toGsonString
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.mvvm.base.ViewModelFactory
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import app.network.ApiFactory
import app.util.DateHelper

class TimeTrackingPersonFragment : BaseViewModelFragment<TaskDetailViewModel>(),
    TimeTrackingWorkIntervalViewModel.WorkIntervalClickListener {

    private lateinit var timeTrackingOverviewViewModel: TimeTrackingOverviewViewModel
    /**
     * Holds the person JSON and the builder for the TaskDetailViewModel that this fragment uses.
     */
    private val fragmentArgs: TimeTrackingPersonFragmentArgs by navArgs()
    /**
     * Parsed on first use, either in onViewCreated for the title or in the interval observer, and
     * then reused for every later filter pass.
     */
    private val person by lazy {
        val personString = fragmentArgs.personJsonString
        ApiFactory.instance.fromJson(personString, Person::class.java)
    }
    /**
     * Created together with the fragment, so the same adapter instance is attached again whenever
     * the view is recreated.
     */
    private val adapter = PersonTimeTrackingAdapter(this)

    /**
     * Runs at construction, so the flag is already set before any base-class lifecycle callback
     * runs.
     */
    init {
        isSharedViewModel = true
    }

    private fun observeData() {
        viewModel.taskDataLiveData.observe(
            viewLifecycleOwner,
            Observer<TaskDetailData> { taskDetailData ->
                if (::timeTrackingOverviewViewModel.isInitialized) {
                    // The view model keeps the task it was constructed with, so each new task
                    // emission replaces it here.
                    timeTrackingOverviewViewModel.task = taskDetailData.task
                }
            })
        timeTrackingOverviewViewModel.getPersonIntervals().observe(
            viewLifecycleOwner,
            Observer<List<PersonWorkIntervalModel>> { personWorkIntervalModels ->
                val filteredPersons = personWorkIntervalModels.filter { it.person == person }.toTypedArray()
                adapter.setPersons(filteredPersons)
            }
        )
    }

    /**
     * Creates a Work Interval with some default values: starting now up to an hour from now.
     */
    private fun createWorkInterval(): WorkInterval {
        // Gives a new interval for the current user on the current task; for example, now =
        // 1,000,000 ms yields startedAt 1,000,000 and finishedAt 4,600,000.
        val workInterval = BaseMeisterModel.createEntity(WorkInterval::class.java)
        workInterval.personID = Person.getCurrentUserId()
        val task = viewModel.task
        // Stays null when the shared view model has no task loaded yet.
        workInterval.taskID = task?.internalOrRemoteId
        workInterval.startedAt = DateHelper.nowMillis()
        workInterval.finishedAt = DateHelper.nowMillis() + DateUtils.HOUR_IN_MILLIS
        return workInterval
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIdResources.recyclerView)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Rows leave the window only as they are removed: the adapter's onViewDetachedFromWindow stops their timers.
        requireView().findViewById<RecyclerView>(ViewIdResources.recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreate, so the lateinit view model already exists, and after view
        // creation, so viewLifecycleOwner is valid.
        observeData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.single_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableToolbarBackButton()
        setToolbarTitle(person.displayName)
        setupRecyclerView()
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        // The factory runs only when the activity has no TimeTrackingOverviewViewModel yet;
        // otherwise the existing instance, possibly created by the overview screen, is returned
        // with its original task.
        val viewModelFactory = ViewModelFactory {
            TimeTrackingOverviewViewModel(this@TimeTrackingPersonFragment.viewModel.task)
        }
        timeTrackingOverviewViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(TimeTrackingOverviewViewModel::class.java)
    }

    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel {
        // Builds this screen's TaskDetailViewModel from the builder the overview screen passed
        // along.
        return fragmentArgs.viewModelBuilder.build()
    }

    // WorkIntervalClickListener

    override fun onWorkIntervalClicked(clickedWorkInterval: WorkInterval?) {
        // A null click means "create new": the interval is prefilled, and isCreateMode below
        // becomes true.
        val workInterval = clickedWorkInterval ?: createWorkInterval()
        // Intervals whose person does not match the current user id are ignored, and no navigation
        // happens.
        if (workInterval.person?.remoteId == Person.getCurrentUserId()) {
            val isCreateMode = clickedWorkInterval == null
            val action = TimeTrackingPersonFragmentDirections.actionToTimeTrackingEdit(
                workInterval.toGsonString(),
                isCreateMode
            )
            findNavController().navigate(action)
        }
    }
}
