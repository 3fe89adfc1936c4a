/*
 * Shows time tracked on a task, grouped per person, with a timer button that starts or stops
 * tracking for the task. It places a TimeTrackingOverviewViewModel at activity scope, so the
 * per-person screen reads the same data. The layout is bound to that view model and to this
 * fragment as both member and click listener. That is why onCreate must create the view model
 * before onCreateView inflates the binding. Tapping a member passes the TaskDetailViewModel
 * builder and the person's JSON forward to the per-person screen.
 */
package com.quadaro.meistertask.features.task.timetracking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.databinding.TimeTrackingOverviewBinding
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingAdapter
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.taskdetail.data.TaskDetailData
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.meistertask.util.toolbar.toGsonString
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.mvvm.base.ViewModelFactory

class TimeTrackingOverviewFragment : BaseViewModelFragment<TaskDetailViewModel>(), TimeTrackingMemberViewModel.MemberClickListener, View.OnClickListener {

    /**
     * Created in onCreate and read by the binding in onCreateView and by the observers in
     * onActivityCreated.
     */
    private lateinit var timeTrackingOverviewViewModel: TimeTrackingOverviewViewModel
    private val fragmentArgs: TimeTrackingOverviewFragmentArgs by navArgs()
    private val adapter = TimeTrackingAdapter(this)

    init {
        isSharedViewModel = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeData()
    }

    private fun observeData() {
        // The destructuring (task) takes component1 of TaskDetailData, and each emission hands the
        // latest task to the overview view model.
        viewModel.taskDataLiveData.observe(
            viewLifecycleOwner,
            Observer<TaskDetailData> { (task) ->
                if (::timeTrackingOverviewViewModel.isInitialized) {
                    timeTrackingOverviewViewModel.task = task
                }
                // Runs on every task emission so the timer button reflects the current tracking
                // state.
                timeTrackingOverviewViewModel.refreshTimerButton()
            }
        )
        // Each emission replaces the whole row set in the adapter.
        timeTrackingOverviewViewModel.getPersonIntervals().observe(viewLifecycleOwner, Observer<List<PersonWorkIntervalModel>> { personWorkIntervalModels ->
            adapter.setWorkIntervals(personWorkIntervalModels.toTypedArray())
        })
    }

    private fun viewModelBuilder(): TaskDetailViewModel.Builder {
        // Once a view model exists, its mainModelId is written into the argument builder itself,
        // so later builds and the member navigation use the current task id.
        val viewModelBuilder =
            if (hasViewModel()) fragmentArgs.viewModelBuilder.apply {
                taskID = viewModel.mainModelId
            } else fragmentArgs.viewModelBuilder
        return viewModelBuilder
    }

    // View.OnClickListener

    override fun onClick(v: View?) {
        if (v?.id == R.id.timerButton) {
            // After toggling, the charts are refreshed only when the callback reports false.
            viewModel.toggleTimeTracking {
                if (!it) adapter.refreshChartViewModels()
            }
        }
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
        // Inflation depends on timeTrackingOverviewViewModel, which onCreate has already set
        // because Android calls onCreate before onCreateView.
        val binding = DataBindingUtil.inflate<TimeTrackingOverviewBinding>(
            inflater,
            R.layout.fragment_timetracking_overview,
            container,
            false
        ).also {
            it.viewModel = timeTrackingOverviewViewModel
            it.memberListener = this
            it.clickListener = this
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableToolbarBackButton()
        setToolbarTitleRes(R.string.timetracking)
        // The fragment owns the adapter, so the same instance is attached again when the view is
        // recreated.
        requireView().findViewById<RecyclerView>(ViewIdResources.recyclerView).adapter = adapter
    }

    override fun onDestroyView() {
        // Rows leave the window only as they are removed: the adapter's onViewDetachedFromWindow stops their timers.
        requireView().findViewById<RecyclerView>(ViewIdResources.recyclerView).adapter = null
        super.onDestroyView()
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        // The factory is used only if the activity holds no instance yet; an existing one, for
        // example from the per-person screen, is reused together with its task.
        val viewModelFactory = ViewModelFactory {
            TimeTrackingOverviewViewModel(this@TimeTrackingOverviewFragment.viewModel.task)
        }
        timeTrackingOverviewViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(TimeTrackingOverviewViewModel::class.java)
    }

    // BaseViewModelFragment

    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel {
        // On first creation hasViewModel() is false, so the builder from the arguments is used as
        // it is.
        return viewModelBuilder().build()
    }

    // MemberClickListener

    override fun onMemberClicked(personWorkInterval: PersonWorkIntervalModel) {
        // Uses the same builder logic, so the per-person screen builds a TaskDetailViewModel for
        // the current task id.
        val viewModelBuilder = viewModelBuilder()
        val action = TimeTrackingOverviewFragmentDirections.actionToTimeTrackingPerson(
            viewModelBuilder,
            personWorkInterval.person.toGsonString()
        )
        findNavController().navigate(action)
    }
}
