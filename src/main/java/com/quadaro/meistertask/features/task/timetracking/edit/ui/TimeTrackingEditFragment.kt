/*
 * Shows the edit screen for one work interval. The interval arrives as a JSON string in the
 * navigation arguments, is parsed into a WorkInterval, and is handed to TimeTrackingEditViewModel
 * together with the isNew flag and this fragment as its DateTimeListener, so the view model can
 * ask for date and time dialogs. The data binding gets that view model and this fragment as its
 * click listener. The menu's done item and the update button both save, and saving and deleting
 * pass a callback that navigates up.
 */
package com.quadaro.meistertask.features.task.timetracking.edit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.network.ApiFactory
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.TimeTrackingEditBaseBinding
import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.meistertask.view.picker.DateDialog
import com.quadaro.meistertask.view.picker.DateTimeListener
import com.quadaro.meistertask.view.picker.TimeDialog
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModelFragment

class TimeTrackingEditFragment : BaseViewModelFragment<TimeTrackingEditViewModel>(), View.OnClickListener, DateTimeListener {

    /**
     * Arguments are parsed lazily on first access, here from createViewModel, and a fragment
     * without an arguments bundle throws IllegalStateException at that point.
     */
    private val fragmentArgs: TimeTrackingEditFragmentArgs by NavArgsLazy(TimeTrackingEditFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu so that only the items from this fragment's menu
        // resource are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_task_timetracking_edit, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TimeTrackingEditBaseBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_timetracking_edit, container, false)

        binding.clickListener = this
        binding.timeTrackingEditViewModel = viewModel

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_done -> {
                // Navigation happens inside the callback handed to the view model, not right after
                // the save call returns.
                viewModel.saveWorkInterval {
                    findNavController().navigateUp()
                }
                return true
            }
            else -> return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)

        enableToolbarBackButton()
        setToolbarTitleRes(R.string.workintervals_edit)
    }

    override fun createViewModel(savedInstanceState: Bundle?): TimeTrackingEditViewModel {

        val workInterval = ApiFactory.gson.fromJson(fragmentArgs.workIntervalJsonString, WorkInterval::class.java)
        // Passing this fragment as the listener routes the view model's picker requests back to
        // showDatePicker and showTimePicker.
        return TimeTrackingEditViewModel(workInterval, fragmentArgs.isNew, this)
    }

    override fun showDatePicker(time: Double, listener: DateDialog.DateSetListener) {
        // When the fragment has no context, no dialog is shown and the listener is never called.
        context?.also { context ->
            DateDialog.create(context, listener, time).show()
        }
    }

    override fun showTimePicker(time: Double, listener: TimeDialog.TimeSetListener) {
        context?.also { context ->
            TimeDialog.create(context, listener, time).show()
        }
    }

    override fun onClick(view: View?) {
        // A null view yields a null id, so no branch runs.
        when (view?.id) {
            R.id.deleteButton -> this.viewModel.deleteWorkInterval { findNavController().navigateUp() }
            R.id.startTimeField -> this.viewModel.pickFromDate()
            R.id.endTimeField -> this.viewModel.pickToDate()
            R.id.updateButton -> {
                this.viewModel.saveWorkInterval {
                    findNavController().navigateUp()
                }
            }
            R.id.restoreButton -> this.viewModel.onRestoreClick()
        }
    }
}
