/*
 * Shows the task's members as a selectable list and assigns or unassigns the task when one is
 * picked. The fragment uses the task detail view model and marks it as shared. It fills the list
 * on each task reload event, passing along the selected position the view model reports. A pick
 * either clears the assignee for the special "UNASSIGNED" entry or assigns that person, and then
 * leaves the screen.
 */
package com.quadaro.meistertask.features.task.assignee.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.meistertask.view.people.PersonListAdapter
import com.quadaro.meistertask.view.people.PersonSelectionDefaults
import com.quadaro.shared.model.Person
import com.quadaro.shared.mvvm.base.BaseViewModelFragment

class AssigneeFragment : BaseViewModelFragment<TaskDetailViewModel>(), PersonListAdapter.SelectionListener {

    private val fragmentArgs: AssigneeFragmentArgs by navArgs()
    private val assigneeAdapter = PersonListAdapter(this)

    /**
     * Set in init so the flag is in place before any lifecycle callback runs.
     */
    init {
        isSharedViewModel = true
    }

    private fun loadMembers() {
        // The callback receives the members and the position to mark as selected, and hands both
        // to the adapter together.
        viewModel.loadMembers { list, selectedPosition ->
            assigneeAdapter.setPersonsWithSelection(list, selectedPosition)
        }
    }

    private fun setupRecyclerView() {
        // Needs the inflated view, so this can only run from onViewCreated onward.
        val mRecyclerView: RecyclerView = requireView().findViewById(ViewIdResources.recyclerView)
        mRecyclerView.adapter = assigneeAdapter
    }

    private fun observeTaskReload() {
        // Nothing else calls loadMembers, so the list is refilled only when this event emits, tied
        // to the view's lifecycle.
        viewModel.taskReloadedLiveDataEvent.observe(viewLifecycleOwner, Observer { loadMembers() })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeTaskReload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assignee, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableToolbarBackButton()
        setToolbarTitleRes(R.string.assignee)
        setupRecyclerView()
    }

    override fun onPersonSelected(person: Person?) {
        // The entry for removing the assignee is marked through its avatar_thumb
        if (person?.avatar_thumb == "UNASSIGNED") {
            viewModel.unAssignTask()
            findNavController().navigateUp()
            return
        }
        // A null person reaches here too and is passed on as is; either way the screen closes
        // after the selection.
        viewModel.assignTaskToPerson(person)
        findNavController().navigateUp()
    }

    override fun shouldDeselect(person: Person?): Boolean = PersonSelectionDefaults.shouldDeselect(this, person)

    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel = fragmentArgs.viewModelBuilder.build()
}
