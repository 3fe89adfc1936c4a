/*
 * Hosts the task detail screen. A view-model builder is filled from the saved state and the launch
 * intent, with deep-link URLs first turned into task id or token extras. The same builder then
 * supplies the arguments for the navigation graph set in onCreate. Back and up both go through
 * onSupportNavigateUp, which asks before discarding a valid new task on the import screen. The
 * companion builds launch intents using the same extra keys that initViewModel reads.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import app.tracking.Analytics
import app.dialog.YesNoDialog
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ToolbarBinding
import com.quadaro.meistertask.features.project.addproject.view.AddProjectActivity
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.DeviceUtils
import com.quadaro.meistertask.util.toolbar.navigateUpOrFinish
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import java.util.regex.Pattern

class TaskDetailActivity : BaseActivity<TaskDetailViewModel>() {
    /**
     * Set in onCreate by setContentView; holds the toolbar and the optional container.
     */
    private lateinit var viewBinding: ToolbarBinding

    /**
     * Set by createModel and read again in onCreate, so createModel has to run before the fragment
     * arguments are built.
     */
    private lateinit var viewModelBuilder: TaskDetailViewModel.Builder

    /**
     * Keeps the builder as well as returning the model, so the navigation arguments are built from
     * the same data as the view model.
     */
    override fun createModel(savedInstanceState: Bundle?): TaskDetailViewModel {
        viewModelBuilder = initViewModel(savedInstanceState)

        return viewModelBuilder.build()
    }

    /**
     * Set up the builder for the model from the saved state and the intent extras.
     */
    private fun initViewModel(savedInstanceState: Bundle?): TaskDetailViewModel.Builder {
        val builder = TaskDetailViewModel.Builder()
        builder.savedInstanceState = savedInstanceState
        // Load the small amount of data right here [taskId, type]
        if (intent.hasExtra(KEY_TASK_ID)) {
            // A missing or -1 id counts as a new task, and any other id opens an existing one,
            // e.g. 42 gives EXISTING.
            val taskID = intent.getLongExtra(KEY_TASK_ID, -1)
            val isNewTask = taskID == -1L
            builder.taskID = taskID
            builder.taskType = if (isNewTask) TaskDetailViewModel.TaskType.NEW else TaskDetailViewModel.TaskType.EXISTING
        }

        if (intent.hasExtra(KEY_TASK_TOKEN)) {
            val taskToken = intent.getStringExtra(KEY_TASK_TOKEN)
            val isNewTask = taskToken.isNullOrEmpty()
            // A token replaces any id read above and resets it to -1; a null or empty token means
            // NEW.
            builder.taskID = -1
            builder.taskToken = taskToken
            builder.taskType = if (isNewTask) TaskDetailViewModel.TaskType.NEW else TaskDetailViewModel.TaskType.EXISTING
        }

        if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")) {
            builder.tempNotes = intent.getStringExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")
        }

        if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")) {
            builder.attachmentUri = intent.getParcelableExtra<Uri>("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")
        }

        // Runs after the id and token checks, so an explicit isNewTask extra overrides the type
        // they set.
        if (intent.hasExtra(EXTRA_KEY_IS_NEW_TASK)) {
            builder.taskType = if (intent.getBooleanExtra(EXTRA_KEY_IS_NEW_TASK, false)) TaskDetailViewModel.TaskType.NEW else TaskDetailViewModel.TaskType.EXISTING
        }

        if (intent.hasExtra(EXTRA_KEY_SECTION_ID)) {
            builder.sectionIdFromIntent = intent.getLongExtra(EXTRA_KEY_SECTION_ID, 0)
        }

        if (intent.hasExtra(EXTRA_KEY_CHECKLIST_ITEM_ID)) {
            builder.checklistIdFromIntent = intent.getLongExtra(EXTRA_KEY_CHECKLIST_ITEM_ID, 0)
        }

        // default to create task case when neither a task id nor a token is given
        if (builder.taskID == -1L && builder.taskToken == null) {
            builder.taskType = TaskDetailViewModel.TaskType.NEW
        }
        return builder
    }

    private fun navController(): NavController {
        return androidx.navigation.Navigation.findNavController(this, R.id.navHostFragment)
    }

    /*
     Whether going back has to ask before discarding the task:
     true for a valid new task while the import task screen is shown.
    */
    private fun handleShareIntent(): Boolean {
        if (viewModel.isTaskValid()) {
            // Read straight from the extras; a missing key counts as false.
            val isNewTask = intent.extras?.getBoolean(EXTRA_KEY_IS_NEW_TASK) ?: false
            if (isNewTask) {
                val currentFragment = navController().currentDestination
                if (currentFragment?.id == R.id.importTaskFragment) {
                    return true
                }
            }
        }
        return false
    }

    /*
     Puts the task id or the task token of the deep link url into the intent,
     e.g. meistertask://task_id=123 or a url containing task/<token>
     */
    private fun handleDeepLink() {
        intent?.data?.also { url ->
            val data = url.toString()
            when {
                Pattern.matches(PATTERN_DEEPLINK_SCHEME, data) -> {
                    val taskId = data.replace("^(mt|meistertask):\\/\\/task_id=".toRegex(), "").takeWhile { it.isDigit() }.toLongOrNull()
                    if (taskId != null) {
                        intent?.putExtra(KEY_TASK_ID, taskId)
                    }
                }
                else -> {
                    // Group 1 is the text after the first "task/" up to the next slash or the end,
                    // e.g. a path ending in task/AbC9/comments gives AbC9.
                    val pattern = "task\\/([^\\/]+)(\\/.*|$)"
                    val p = Pattern.compile(pattern)
                    val m = p.matcher(data)
                    // find accepts a match anywhere in the URL, not only at its start.
                    if (m.find() && m.groupCount() > 1) {
                        val taskToken = data.substring(m.start(1), m.end(1))
                        intent?.putExtra(KEY_TASK_TOKEN, taskToken)
                    }
                }
            }
        }
    }

    private fun showDiscardDialog() {
        val dialogBuilder = YesNoDialog.newBuilder()
        dialogBuilder.setTitleRes(R.string.discard_dialog_title)
        dialogBuilder.setMessageRes(R.string.discard_task_message)
        // The positive button carries the cancel label and has no listener set here, while the
        // negative button, labelled discard, calls finish().
        dialogBuilder.setPositiveRes(R.string.cancel_dialogue)
        dialogBuilder.setNegativeRes(R.string.discard_task)
        dialogBuilder.setNegativeListener(DialogInterface.OnClickListener { _, _ -> finish() })
        dialogBuilder.show(supportFragmentManager, "discardTask")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set default theme for non-tablet devices
        if (!DeviceUtils.isTablet()) {
            setTheme(R.style.AppTheme_Fullscreen)
        }

        // Check if deep link uses other url scheme
        handleDeepLink()

        // handleDeepLink runs first, so the extras it adds are already in the intent when
        // initViewModel reads it.
        super.onCreate(savedInstanceState)

        // Send params to the navgraph + fragment
        val args = TaskDetailFragmentArgs.TaskDetailFragmentArgsBuilder(viewModelBuilder)
            .build()

        // The navigation host used by navController() lives in this layout, so the graph can only
        // be set after this call.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_task_detail)
        viewBinding.lifecycleOwner = this

        // Shows the loading state only on tablets.
        viewBinding.loading = DeviceUtils.isTablet()
        // Only on tablets in a non-compact layout, it keeps the left and right margins and takes
        // the top and bottom margins from dimension resources.
        if (DeviceUtils.isTablet() && !DeviceUtils.isCompactLayout()) {
            // Adjusts the top and bottom margins of the container
            viewBinding.container?.let { linearLayout ->
                val containerParams = linearLayout.layoutParams as ViewGroup.MarginLayoutParams
                val leftMargin = containerParams.leftMargin
                val topMargin = linearLayout.context.resources.getDimensionPixelSize(R.dimen.task_details_frg_container_top_margin)
                val rightMargin = containerParams.rightMargin
                val bottomMargin = linearLayout.context.resources.getDimensionPixelSize(R.dimen.task_details_frg_container_bottom_margin)
                containerParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                linearLayout.layoutParams = containerParams
            }
        }

        // Set the task detail navigation graph with the task arguments
        navController().setGraph(R.xml.task_detail, args.toBundle())
        // With the toolbar as the action bar, its home button reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(viewBinding.toolbar)
    }

    override fun onBackPressed() {
        // Back takes the same path as the toolbar's up button, so both show the discard dialog
        // when handleShareIntent asks for it.
        onSupportNavigateUp()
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

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume, not only on creation.
        Analytics.trackScreen("Task Details")
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns true once the dialog is shown, leaving the activity open until the user chooses;
        // otherwise it returns the result of navigateUpOrFinish.
        return if (handleShareIntent()) {
            showDiscardDialog()
            true
        } else {
            navController().navigateUpOrFinish(this)
        }
    }

    /**
     * Launcher methods
     */
    companion object Launcher {
        /**
         * Shared by the launcher methods below, initViewModel and handleDeepLink; changing a value
         * on one side alone stops the extra from being read.
         */
        internal const val KEY_TASK_ID = "taskId"
        internal const val KEY_TASK_TOKEN = "taskToken"
        internal const val EXTRA_KEY_SECTION_ID = "sectionId"
        internal const val EXTRA_KEY_IS_NEW_TASK = "isNewTask"
        internal const val EXTRA_KEY_CHECKLIST_ITEM_ID = "personChecklistItem"
        /**
         * Matches only when the whole URL starts with one of the two schemes followed by task_id=;
         * any other URL is searched for a token.
         */
        private const val PATTERN_DEEPLINK_SCHEME = "^(mt|meistertask):\\/\\/task_id=.*$"

        /**
         * True when Section.getValidSections returns at least one section.
         */
        fun hasValidSections(): Boolean = Section.getValidSections().isNotEmpty()

        /**
         * Open the given task
         */
        fun startTask(context: Context, task: Task) = context.startActivity(createIntent(context, task.remoteId))

        /**
         * Intent that opens the task with the given id
         */
        @JvmStatic
        fun createIntent(context: Context, taskId: Long) = Intent(context, TaskDetailActivity::class.java).apply {
            // The intent carries only the id, so initViewModel treats -1 as a new task and any
            // other id as an existing one.
            putExtra(KEY_TASK_ID, taskId)
        }

        /**
         * Intent that opens the task with the given token
         */
        @JvmStatic
        fun createIntent(context: Context, token: String) = Intent(context, TaskDetailActivity::class.java).apply {
            // An empty token leads initViewModel to a NEW task with id -1.
            putExtra(KEY_TASK_TOKEN, token)
        }

        /**
         * Start a new task, or add a project first when there is no valid section
         */
        fun startNewTask(context: Context) {
            // Without a valid section, the user is sent to add a project instead of the task
            // screen.
            if (hasValidSections()) {
                val intent = Intent(context, TaskDetailActivity::class.java)
                intent.putExtra(EXTRA_KEY_IS_NEW_TASK, true)
                context.startActivity(intent)
            } else {
                AddProjectActivity.start(context)
            }
        }
        /**
         * Uses the same section check as startNewTask; the intent carries only the checklist item
         * id, which initViewModel puts into checklistIdFromIntent.
         */
        fun openChecklistItem(context: Context, checklistItemRemoteId: Long) {
            if (hasValidSections()) {
                val intent = Intent(context, TaskDetailActivity::class.java)
                intent.putExtra(EXTRA_KEY_CHECKLIST_ITEM_ID, checklistItemRemoteId)
                context.startActivity(intent)
            } else {
                AddProjectActivity.start(context)
            }
        }

        /**
         * Start a new task in the given section
         */
        fun startNewTaskInSection(context: Context, section: Section) = startNewTaskInSection(context, section.remoteId)

        /**
         * Unlike startNewTask, this skips the valid-section check; the section id goes to
         * sectionIdFromIntent.
         */
        fun startNewTaskInSection(context: Context, sectionId: Long) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra(EXTRA_KEY_IS_NEW_TASK, true)
            intent.putExtra(EXTRA_KEY_SECTION_ID, sectionId)
            context.startActivity(intent)
        }
    }
}
