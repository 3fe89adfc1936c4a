package com.quadaro.meistertask.features.project.recurringtasks.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AppBarBindingBase
import com.quadaro.meistertask.features.project.recurringtasks.detail.ui.RecurringTaskDetailFragmentArgs
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.toolbar.navigateUpOrFinish
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.mvvm.base.ViewModelFactory
import app.util.view.ViewAnimationUtils
import app.dialog.YesNoDialog
import app.core.util.KeyboardUtils

/**
 * Activity to handle recurring tasks
 */
class RecurringTasksActivity : BaseActivity<RecurringTasksViewModel>(), View.OnClickListener {
    private lateinit var viewBinding: AppBarBindingBase
    private var taskDetailViewModel: TaskDetailViewModel? = null

    /**
     * Falls back to -1 when the extra is absent; the other id getters below use the same default.
     */
    private val taskId: Long get() {
        val intent = intent
        return intent.getLongExtra(EXTRA_TASK_ID, -1L)
    }
    /**
     * Built once and reused by the view model factory and the navigation arguments, so both see
     * the same task id, type and section.
     */
    private val viewModelBuilder: TaskDetailViewModel.Builder by lazy {
        TaskDetailViewModel.Builder().apply {
            taskID = taskId
            taskType = TaskDetailViewModel.TaskType.RECURRING
            sectionIdFromIntent = sectionId
        }
    }

    override fun createModel(bundle: Bundle?): RecurringTasksViewModel {
        taskDetailViewModel = initViewModel(bundle)
        // initViewModel always returns a non-null instance, so the assertion cannot throw here.
        return RecurringTasksViewModel(taskDetailViewModel!!, bundle, recurringEventId,sectionId, objectActionId)
    }

    private fun initViewModel(savedInstanceState:Bundle?): TaskDetailViewModel {
        val factory = ViewModelFactory {
            viewModelBuilder.run {
                this.savedInstanceState = savedInstanceState
                build()
            }
        }
        // The provider keeps the existing instance across recreation, so the factory, and the
        // saved state it receives, runs only when no instance is stored yet.
        return ViewModelProvider(this, factory).get(TaskDetailViewModel::class.java)
    }

    /**
     * Shows new dialog for discarding changes
     */
    private fun showDiscardDialog() {
        val dialog = YesNoDialog.newBuilder().apply {
            setTitleRes(R.string.confirm_discard_title)
            setMessageRes(R.string.confirm_discard_text)
            setPositiveRes(R.string.confirm_discard_positive)
            setNegativeRes(R.string.confirm_discard_negative)
            // Only the positive button (Discard) discards; the activity finishes once discarding completes.
            setPositiveListener { _, _ -> viewModel.deleteObjects { finish() } }
        }
        dialog.show(supportFragmentManager, "discardRecurringTask")
    }

    /**
     * Finish recurring task activity with or without deleting the recurring event.
     *
     * @param shouldDelete - if true, newly created task will be deleted
     */
    fun finishWithDelete(shouldDelete: Boolean = viewModel.isNew) {
        // Set before finishing so the task detail view model knows whether to remove the task it
        // created.
        taskDetailViewModel?.shouldDeleteNewTask = shouldDelete
        if (shouldDelete) {
            viewModel.deleteObjects { finish() }
        } else {
            finish()
        }
    }

    /**
     * Returns the [NavController] of the nav host fragment
     */
    private fun handleDeepLink(): NavController {
        return Navigation.findNavController(this, R.id.recurring_tasks_nav_host_fragment)
    }

    /**
     * Returns the object action ID by getting it from the intent extras.
     */
    private val objectActionId: Long get() {
        return intent.getLongExtra(EXTRA_OBJECT_ACTION_ID, -1L)
    }

    /**
     *   Returns the ID of the [RecurringEvent] by getting it from the intent extras.
     *
     *  @return the ID of the recurring event.
     */
    private val recurringEventId: Long get() {
        return intent.getLongExtra(EXTRA_RECURRING_EVENT_ID, -1L)
    }

    /**
     *  Returns the ID of a section by getting it from the intent extras.
     *  @return the ID of a section
     */
    private val sectionId: Long get() {
        val intent = intent
        return intent.getLongExtra(EXTRA_SECTION_ID, -1L)
    }

    /**
     * Returns true if the current destination is the task detail, the recurring event is new,
     * and the schedule is empty.
     *
     * @return a Boolean value indicating whether or not the user should be prompted for
     * confirmation of their decision to discard.
     */
    private val shouldConfirmDiscard: Boolean
        private get() {
            val destination = handleDeepLink().currentDestination
            // The current destination is null until a graph is set, which yields false here.
            return destination != null && destination.id == R.id.recurringTaskDetailFragment &&
                viewModel.isNew && viewModel.isScheduleEmpty()
        }

    private fun setupNavigation() {
        val arguments = RecurringTaskDetailFragmentArgs.Builder(viewModelBuilder, sectionId, recurringEventId, objectActionId)
                .build()
        // The arguments bundle goes to the graph's start destination.
        handleDeepLink().setGraph(R.xml.recurring_tasks_nav_graph, arguments.toBundle())

        handleDeepLink().addOnDestinationChangedListener { _, destination, _ ->
            ViewAnimationUtils.setVisible(viewBinding.closeButton, destination.id == R.id.recurringTaskDetailFragment)
            if (destination.id == R.id.recurringTaskDetailFragment) {
                KeyboardUtils.hideKeyboard(this)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(viewBinding.toolbar)
    }

    private fun observeShouldDelete() {
        // Re-evaluated on every emission: a new task is flagged for deletion whenever it cannot be
        // saved.
        viewModel.canSaveLiveData.observe(this) { t -> taskDetailViewModel?.shouldDeleteNewTask = !t && viewModel.isNew }
    }

    private fun setupBinding() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_recurring_tasks)
        viewBinding.lifecycleOwner = this
        viewBinding.setShowEmpty(viewModel.saveEnabledLiveData)
        viewBinding.executePendingBindings()
        viewBinding.closeButton.setOnClickListener(this)
    }

    /**
     * Back goes through the same path as the toolbar Up button, so the discard prompt applies to
     * both.
     */
    override fun onBackPressed() {
        onSupportNavigateUp()
    }

    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.save_button -> {
                    // disable button to prevent multiple calls
                    view.isEnabled = false
                    // The button stays disabled; the activity closes once saving completes.
                    viewModel.saveAutomation { finish() }
                }
            }
        }
    }

    /* BASE ACTIVITY FUNCTIONS */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before navigation setup, because the destination listener touches
        // buttonDone.
        setupBinding()
        observeShouldDelete()
        setupToolbar()
        setupNavigation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onSupportNavigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The prompt appears only for a new event with an empty schedule on the detail screen;
        // otherwise navigation proceeds directly.
        if (shouldConfirmDiscard) {
            showDiscardDialog()
            return true
        }
        return handleDeepLink().navigateUpOrFinish(this) { shouldFinishActivity: Boolean ->
            if (shouldFinishActivity) finishWithDelete()
        }
    }

    companion object {
        private const val EXTRA_RECURRING_EVENT_ID: String = "extraRecurringEventId"
        private const val EXTRA_SECTION_ID = "extraSectionId"
        private const val EXTRA_OBJECT_ACTION_ID = "extraObjectActionId"
        private const val EXTRA_TASK_ID = "extraTaskId"

        fun launch(
            context: Context, recurringEventId: Long, sectionId: Long,
            taskId: Long, objectActionId: Long
        ) {
            val intent = Intent(context, RecurringTasksActivity::class.java).apply {
                putExtra(EXTRA_RECURRING_EVENT_ID, recurringEventId)
                putExtra(EXTRA_SECTION_ID, sectionId)
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_OBJECT_ACTION_ID, objectActionId)
            }
            context.startActivity(intent)
        }
    }
}
