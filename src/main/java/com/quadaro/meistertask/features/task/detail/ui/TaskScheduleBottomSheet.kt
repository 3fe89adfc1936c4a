/*
 * Bottom sheet for choosing a task's start and end dates, then saving or clearing them. It builds
 * its own view model on top of the activity-scoped TaskDetailViewModel, so edits reach the screen
 * that hosts it, and data binding wires the layout's buttons to onClick. Picking dates is a
 * two-step chain: the first dialog sets the start date and, on confirm, opens a second dialog that
 * sets the end date with the start date as its minimum. The sheet's view model observes the
 * fragment lifecycle from onCreate until onDestroy.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.TaskScheduleBottomSheetBinding
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.AppTypefaceProvider
import com.quadaro.meistertask.view.picker.DateDialog
import com.quadaro.shared.mvvm.base.ViewModelFactory

class TaskScheduleBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {

        @JvmStatic
        fun create(): TaskScheduleBottomSheet = TaskScheduleBottomSheet()
    }

    /**
     * Assigned in onCreate through initViewModels, before onCreateView reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TaskScheduleBottomSheetViewModel

    /**
     * Writes the start date. DatePicker months are zero-based and the view model receives them
     * plus one, so January arrives as 1.
     */
    private val dueDateListener: DateDialog.DateSetListener = object : DateDialog.DateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            viewModel.setStartDate(year, month + 1, dayOfMonth)
        }
    }
    /**
     * Writes the end date, with the same plus-one month shift.
     */
    private val startDateListener: DateDialog.DateSetListener = object : DateDialog.DateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            viewModel.setEndDate(year, month + 1, dayOfMonth)
        }
    }

    private fun initViewModels() {

        // Scoped to the activity, so this returns the instance the activity's store already holds,
        // creating one through the factory only if none exists.
        val taskDetailViewModel = ViewModelProvider(requireActivity(), ViewModelFactory(TaskDetailViewModelFactory()))
            .get(TaskDetailViewModel::class.java)

        // Scoped to this fragment, so the sheet's view model is kept across the sheet's
        // configuration changes while wrapping the shared task detail view model.
        viewModel = ViewModelProvider(this, ViewModelFactory {
            // The observer is added each time the sheet is created and removed in onDestroy.
            return@ViewModelFactory TaskScheduleBottomSheetViewModel(taskDetailViewModel)
        }).get(TaskScheduleBottomSheetViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    /**
     * Opens the end-date dialog seeded with the current end date. Its minimum is the start date,
     * so the end cannot precede the start, and its title uses the due_date string.
     */
    private fun showStartDatePicker() {
        val dueDatePicker = DateDialog.factory.create(requireContext(), startDateListener, viewModel.getEndDateMillis().toDouble())
        dueDatePicker.setCustomTitle(createSheetTitle(R.string.due_date))
        dueDatePicker.setMinDate(viewModel.getStartDateMillis())
        dueDatePicker.show()
    }

    /**
     * Opens the start-date dialog seeded with the current start date; confirming it chains
     * straight into the end-date dialog, so one tap on the start button walks through both dates.
     */
    private fun showDueDatePicker() {
        val startDatePicker = DateDialog.factory.create(requireContext(), dueDateListener, viewModel.getStartDateMillis().toDouble())
        startDatePicker.setCustomTitle(createSheetTitle(R.string.start_date))
        startDatePicker.setConfirmAction { showStartDatePicker() }
        startDatePicker.show()
    }

    /**
     * Builds a full-width, bold, all-caps header that replaces the dialog's default title;
     * textSize is read as sp, so 22f scales with the user's font setting.
     */
    private fun createSheetTitle(@StringRes titleRes: Int): View {
        val horizontalTextPadding = resources.getDimensionPixelSize(R.dimen.horizontal_default_padding)
        val verticalTextPadding = resources.getDimensionPixelSize(R.dimen.bottom_nav_label_bottom_margin)
        return TextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(horizontalTextPadding, verticalTextPadding, horizontalTextPadding, verticalTextPadding)
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mtAppBackground))
            setTypeface(AppTypefaceProvider.loadTypeface(), Typeface.BOLD)
            textSize = 22f
            isAllCaps = true
            setTextColor(ContextCompat.getColor(requireContext(), R.color.mtTextDarkGray))
            text = resources.getString(titleRes)
        }
    }

    /**
     * Save passes dismiss as a callback, so the sheet closes only when the view model invokes it,
     * while clear leaves the sheet open. Unknown ids and a null view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.startDateButtonView -> showDueDatePicker()
            R.id.endDateButtonView -> showStartDatePicker()
            R.id.setDateButtonView -> viewModel.save { dismiss() }
            R.id.clearButtonView -> viewModel.clear()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View models must exist before onCreateView binds them; setStyle takes the theme from the
        // getTheme override.
        initViewModels()
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = TaskScheduleBottomSheetBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.clickListener = this
        // Applies the bindings now so the returned view already shows view model values.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onDestroy() {
        // Removes the observer added in initViewModels before the fragment is torn down.
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Supplies the theme that setStyle in onCreate applies to the sheet's dialog.
     */
    @StyleRes
    override fun getTheme(): Int {
        return R.style.WhiteRoundCornersBottomSheetDialogTheme
    }
}
