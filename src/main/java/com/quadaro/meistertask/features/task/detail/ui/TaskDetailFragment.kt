/*
 * Shows and edits one task in a RecyclerView fed by a shared TaskDetailViewModel, and implements
 * the adapter's callback contract so that row taps become view-model calls, dialogs or navigation.
 * The view model is built from the navigation arguments' builder; once it exists, that builder
 * gets the current task id and is passed to every next screen, so they open the same task.
 * LiveData from the view model fills the adapter and caches TaskDetailData, and for an existing
 * task each emission rebuilds the options menu from that cache. Toolbar toggles flip local flags
 * and icons before calling the view model, so the icon changes at once. A FilePicker handles
 * attachment selection; its permission and activity results are forwarded here, and whether it is
 * showing is kept across recreation.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.TaskDetailBinding
import com.quadaro.meistertask.features.project.recurringtasks.ui.dialogs.DueInDialogFragment
import com.quadaro.meistertask.features.rating.RatingController
import com.quadaro.meistertask.features.task.detail.adapter.EndlessRecyclerOnScrollListener
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.taskdetail.contract.TaskDetailAdapterContract
import com.quadaro.meistertask.taskdetail.data.TaskDetailData
import com.quadaro.meistertask.subscription.MeisterTaskFeature
import com.quadaro.meistertask.subscription.SubscriptionManager
import com.quadaro.meistertask.util.toolbar.SharedSettings
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailDirections as TaskDetailFragmentDirections
import com.quadaro.meistertask.util.toolbar.getDueDateValueForRecurring
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.getObjectActionForRecurringTask
import com.quadaro.meistertask.util.toolbar.setToolbarTitle
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.meistertask.util.filepicker.FilePicker
import com.quadaro.meistertask.util.filepicker.SourcePickerDialog
import com.quadaro.meistertask.view.picker.DateDialog
import com.quadaro.meistertask.view.picker.TimeDialog
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import app.tracking.Analytics
import app.util.ActivitiesManager
import app.util.AttachmentFactory
import app.util.LoginManager
import app.util.UiHelper
import app.dialog.OkDialog
import app.dialog.YesNoDialog
import app.core.util.KeyboardUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class TaskDetailFragment : BaseViewModelFragment<TaskDetailViewModel>(), TaskDetailAdapterContract {

    /**
     * Set in the initializer so the flag is already true before any lifecycle callback of the base
     * fragment runs.
     */
    init {
        isSharedViewModel = true
    }

    /**
     * Application context taken when the fragment is constructed, so the colors below and the
     * picker title can be resolved before the fragment is attached.
     */
    private val safeContext = Meistertask.getAppContext()
    private val fragmentArgs by navArgs<TaskDetailFragmentArgs>()

    private var filePicker: FilePicker? = null
    private lateinit var viewBinding: TaskDetailBinding
    /**
     * Read once from the view model on first access and cached, so the first access must come
     * after the view model exists.
     */
    private val isNewTask: Boolean by lazy { viewModel.isNewTask }
    /**
     * Built lazily because requireContext() throws before attach; the first touch comes from
     * setupRecyclerView() in onViewCreated or from the adapter content observer.
     */
    private val taskDetailAdapter: TaskDetailAdapter by lazy {
        TaskDetailAdapter(
            requireContext(),
            isNewTask,
            viewModel,
            this,
            lifecycle,
        )
    }
    /**
     * Once the activity fetch reports no reset, this stays true and onLoadMore() stops fetching
     * for the rest of this fragment's life.
     */
    private var activitiesLoadFailed = false
    private var disabledColor = ContextCompat.getColor(safeContext, R.color.disabled_icon_color)
    private var enabledColor = ContextCompat.getColor(safeContext, R.color.green)
    /**
     * Last validity value seen for a new task; onCreateOptionsMenu() uses it to enable and tint
     * Save.
     */
    private var isTaskValid = false
    private var saveMenuItem: MenuItem? = null
    private var watchMenuItem: MenuItem? = null
    private var votingMenuItem: MenuItem? = null
    private var timeTrackingMenuItem: MenuItem? = null
    /**
     * Local copies of the toggle states; the menu handlers flip them and pass the new value to the
     * update*Icon methods, which store it back.
     */
    private var timeTrackingRunning = false
    private var voted = false
    private var watching = false

    /**
     * Returns the builder from the navigation arguments. Once a view model exists, it first writes
     * mainModelId into taskID. Because apply changes the builder held by the arguments, every
     * later call and createViewModel() see that task id.
     */
    private fun createViewModelBuilder(): TaskDetailViewModel.Builder {
        return if (hasViewModel()) {
            fragmentArgs.viewModelBuilder.apply {
                taskID = viewModel.mainModelId
            }
        } else {
            fragmentArgs.viewModelBuilder
        }
    }

    /**
     * Called on every task data emission. It only acts once, when the builder carries an
     * attachment uri.
     */
    private fun handleAttachmentUri() {
        // The flag is set before onUriPicked() runs, so later task data emissions never import the
        // same uri again, even if that import fails.
        if (attachmentUriHandled) {
            return
        }
        createViewModelBuilder().attachmentUri?.let { uri ->
            attachmentUriHandled = true
            onUriPicked(uri)
        }
    }

    private var attachmentUriHandled = false

    /**
     * On first creation hasViewModel() is false, so the arguments' builder is used unchanged.
     */
    override fun createViewModel(bundle: Bundle?): TaskDetailViewModel {
        return createViewModelBuilder().build()
    }

    private fun getRecyclerView(): RecyclerView {
        return viewBinding.recyclerView
    }

    private var taskData: TaskDetailData? = null

    /**
     * The observers use viewLifecycleOwner, so they are attached only after the view exists. If
     * the picker was showing before recreation, the restored SourcePickerDialog (found by its
     * class-name tag) is dismissed and shown again through the newly created FilePicker, so the
     * visible dialog belongs to the current picker.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        filePicker = FilePicker(
            this,
            FilePicker.Source.values().toList(),
            safeContext.getString(R.string.action_add_attachment),
            this,
        )
        savedInstanceState?.let {
            if (it.getBoolean(KEY_IS_FILE_PICKER_SHOWN)) {
                (childFragmentManager.findFragmentByTag(SourcePickerDialog::class.java.simpleName) as? DialogFragment)?.dismiss()
                filePicker?.show()
            }
        }
    }

    /**
     * The adapter's loading flag drives its progress row; these two wrap the activity fetch in the
     * scroll listener.
     */
    private fun hideProgress() {
        taskDetailAdapter.loading.set(false)
    }

    private fun showProgress() {
        taskDetailAdapter.loading.set(true)
    }

    private fun observeViewModel() {
        viewModel.taskDataLiveData.observe(viewLifecycleOwner) {
            taskData = it
            // A new task's menu depends only on validity, so data emissions rebuild the menu only
            // for existing tasks.
            if (!isNewTask) {
                activity?.invalidateOptionsMenu()
            }
            handleAttachmentUri()
        }
        viewModel.adapterContentLiveData.observe(viewLifecycleOwner) {
            taskDetailAdapter.setContent(it)
        }
        if (isNewTask) {
            // The menu is rebuilt only when validity actually changes, not on every repeated equal
            // value.
            viewModel.isTaskValidLiveData.observe(viewLifecycleOwner) { isValid ->
                if (isValid != isTaskValid) {
                    this.isTaskValid = isValid
                    activity?.invalidateOptionsMenu()
                }
            }
        }
    }

    override fun onAddAttachment() {
        Timber.i("addAttachment")
        filePicker?.show()
    }

    override fun onAddComment() {
        Timber.i("addComment: ${viewModel.mainModelId}")
        val direction = TaskDetailFragmentDirections.toComment(createViewModelBuilder())
        navigate(direction)
    }

    /**
     * Only activity rows with both an attachment URL and an attachment open it. The -1 position
     * makes onAttachmentClick() look up the index itself.
     */
    override fun onItemClicked(view: View?, model: ActivityModel?) {
        if (model?.activityAttachmentURL == null) {
            return
        }
        model.attachment?.let { attachment ->
            onAttachmentClick(view, attachment, -1)
        }
    }

    /**
     * The file must exist and be within the size limit before createAttachment() is called. A
     * missing file shows a toast, an oversize file shows the limit dialog, and neither creates
     * anything. activity!! throws if the fragment is detached.
     */
    override fun onFilePicked(file: File) {
        val builder = AttachmentFactory(file, activity!!)

        if (!builder.fileExists()) {
            Toast.makeText(activity, R.string.err_file_not_found, Toast.LENGTH_SHORT).show()
            return
        }

        if (!builder.isWithinMaxFileSize) {
            showFileSizeLimitDialog()
            return
        }

        viewModel.createAttachment(builder)
    }

    /**
     * Same checks as onFilePicked() for a content uri. Also reached from handleAttachmentUri() for
     * a uri carried by the navigation arguments.
     */
    override fun onUriPicked(uri: Uri) {
        val factory = AttachmentFactory(uri, activity!!)
        if (!factory.fileExists()) {
            Toast.makeText(activity, R.string.err_file_not_found, Toast.LENGTH_SHORT).show()
            return
        }

        if (!factory.isWithinMaxFileSize) {
            showFileSizeLimitDialog()
            return
        }

        viewModel.createAttachment(factory)
    }

    private fun setupOptionsMenu() {
        setHasOptionsMenu(true)
        if (isNewTask) {
            setToolbarTitleRes(R.string.new_task_title)
        } else {
            // An existing task shows an empty toolbar title, while a new task shows the new-task
            // title.
            setToolbarTitle("")
        }
        enableToolbarBackButton()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is rebuilt on every invalidateOptionsMenu(), and inflating without clearing
        // would add duplicate items.
        menu.clear()
        // Recurring tasks get an empty menu.
        if (viewModel.isRecurring) {
            // do not display options
            return
        }
        if (isNewTask) {
            inflater.inflate(R.menu.task_detail_new, menu)

            saveMenuItem = menu.findItem(R.id.task_save)
            saveMenuItem?.let { item ->
                item.isEnabled = isTaskValid
            }
            // Enabling alone does not change the icon's color, so Save is also tinted: disabled
            // color while invalid, green once valid.
            UiHelper.tintMenuIcon(saveMenuItem, if (!isTaskValid) disabledColor else enabledColor)
        } else {
            // taskData is null until the first emission, so the menu stays empty until that
            // emission invalidates it again.
            taskData?.let {
                setupOptionsMenuItems(it, menu, inflater)
            }
        }
    }

    /**
     * Inflates the full menu, keeps references to the toggle items, sets their icons from the
     * data, then removes items that the task status, user role or project status rule out. A null
     * task leaves the already cleared menu empty.
     */
    private fun setupOptionsMenuItems(data: TaskDetailData, menu: Menu, inflater: MenuInflater) {
        val task = data.task ?: return
        // inflate menu
        inflater.inflate(R.menu.task_detail, menu)

        watchMenuItem = menu.findItem(R.id.task_watching)
        saveMenuItem = menu.findItem(R.id.task_save_existing)
        votingMenuItem = menu.findItem(R.id.task_vote)
        timeTrackingMenuItem = menu.findItem(R.id.task_time_tracking)

        // An assignee has the watch item hidden and the vote item made visible with its star
        // state. For anyone else, the vote item keeps the visibility from the menu resource and
        // voted is not refreshed.
        if (data.isCurrentUserAssignee) {
            watchMenuItem?.isVisible = false
        }
        updateWatchIcon(data.isWatching)
        if (data.isCurrentUserAssignee) {
            updateVoteIcon(data.isTaskFocus)
        }
        updateTimeTrackingIcon(data.isTimeTrackingActive)

        val item = menu.findItem(R.id.task_delete)
        // The span covers the whole title, from 0 to its length, so the delete entry is drawn red.
        val s = SpannableString(item.title)
        s.setSpan(ForegroundColorSpan(Color.RED), 0, s.length, 0)
        item.title = s

        // Example: a status holding Completed and Archived but not Actionable keeps Activate,
        // loses Archive, and loses vote, watching and time tracking. Delete stays because the
        // status is not Trashed.
        val status = task.getStatus()
        if (!status.contains(Task.TaskStatus.Completed) && !status.contains(Task.TaskStatus.Trashed)) {
            menu.removeItem(R.id.task_activate)
        }
        if (status.contains(Task.TaskStatus.Trashed)) {
            menu.removeItem(R.id.task_delete)
        }
        if (status.contains(Task.TaskStatus.Archived)) {
            menu.removeItem(R.id.task_archive)
        }
        if (!status.contains(Task.TaskStatus.Actionable)) {
            menu.removeItem(R.id.task_vote)
            menu.removeItem(R.id.task_watching)
            menu.removeItem(R.id.task_time_tracking)
        }

        // remove vote, watching and the task detail group on archived projects
        // or for readonly roles
        try {
            val taskProject = data.taskProject
            // This rule runs only when the project is known. A read-only or commenter role, or an
            // archived project, also removes the whole task detail group.
            if (taskProject != null && (data.userRole.isType(Role.Type.READONLY, Role.Type.COMMENTER) || taskProject.status == Project.ProjectStatus.Archived)) {
                menu.removeItem(R.id.task_vote)
                menu.removeItem(R.id.task_watching)
                menu.removeGroup(R.id.group_task_detail)
            }
        } catch (ex: NullPointerException) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no task, nothing is handled here, and the superclass is not asked either.
        if (viewModel.task == null) {
            Timber.e("Task is null when selecting menu item?!?")
            return false
        }

        when (item.itemId) {
            R.id.task_vote -> {
                // Example: voted is false, so the tap draws the filled star and stores true before
                // setTaskFocused() is called. The view model gets no value; it decides the new
                // state on its own.
                updateVoteIcon(!voted)
                viewModel.setTaskFocused()
            }

            R.id.task_watching -> {
                updateWatchIcon(!watching)
                viewModel.setWatching()
            }

            R.id.task_time_tracking -> {
                updateTimeTrackingIcon(!timeTrackingRunning)
                viewModel.toggleTimeTracking()
            }

            R.id.task_save -> {
                // Save is disabled at once so a second tap cannot start a second save. On success
                // the activity finishes. Otherwise the item stays disabled until a menu rebuild
                // applies isTaskValid again.
                item.isEnabled = false
                viewModel.saveTask {
                    Analytics.logEvent("Task_created", null)
                    RatingController.getInstance().markRatingDone()
                    activity?.finish()
                }
            }
            R.id.task_delete -> showDeleteDialog()
            R.id.task_activate -> activateTask()
            R.id.task_archive -> archiveTask()
            R.id.task_share -> shareTask()
            R.id.task_clone -> {
                viewModel.cloneTask { isSuccess: Boolean ->
                    Snackbar.make(
                        viewBinding.frame,
                        if (isSuccess) R.string.task_duplicated else R.string.task_duplication_error,
                        Snackbar.LENGTH_SHORT,
                    ).show()
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the item as consumed for every case handled above.
        return true
    }

    private fun showDeleteDialog() {
        val builder = YesNoDialog.newBuilder()
        builder.setTitleRes(R.string.delete_task_title)
        builder.setPositiveRes(R.string.delete)
        // Only the positive button deletes. The activity finishes in the view model's completion
        // callback, not right after the tap.
        builder.setPositiveListener { dialog, which ->
            viewModel.deleteTask {
                activity?.finish()
            }
        }
        builder.setNegativeRes(R.string.cancel)
        builder.show(childFragmentManager, "deleteTask")
    }

    /**
     * Contract hook that lets the adapter scroll the list vertically by dy pixels.
     */
    override fun scrollBy(dy: Int) {
        getRecyclerView().scrollBy(0, dy)
    }

    /**
     * Fetches more task activity when the list scrolls to its end. A reset answer reloads the view
     * model's activities. A non-reset answer sets activitiesLoadFailed, which stops further
     * fetches. An error only hides progress, so a later scroll tries again.
     */
    private fun createScrollListener(): EndlessRecyclerOnScrollListener {
        return object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (activitiesLoadFailed) {
                    return
                }
                showProgress()
                ActivitiesManager.fetchActivityForTask(requireContext(), viewModel.task, object : ActivitiesManager.ActivitiesListener {
                    override fun onActivitiesFetched(resetActivities: Boolean) {
                        if (resetActivities) {
                            viewModel.resetTaskActivities()
                        } else {
                            activitiesLoadFailed = true
                        }
                        hideProgress()
                    }

                    override fun onFetchError() {
                        hideProgress()
                        Timber.d("activities fetch for task page failed")
                    }
                })
            }
        }
    }

    /**
     * Sets up the RecyclerView with the adapter and, for existing tasks, the scroll listener that loads activities
     */
    private fun setupRecyclerView() {
        getRecyclerView().adapter = taskDetailAdapter
        taskDetailAdapter.attachToRecyclerView(getRecyclerView())

        // set move time
        val animator = getRecyclerView().itemAnimator
        // Shortens item move animations to 100 ms.
        animator?.moveDuration = 100

        // track scroll
        if (!(viewModel.isNewTask || viewModel.isRecurring)) {
            getRecyclerView().addOnScrollListener(createScrollListener())
        }
    }

    override fun onAssigneeClick() {
        // Each navigation handler passes createViewModelBuilder(), so the target screen works on
        // the same task. navigate() drops the call when the detail screen is no longer the current
        // destination.
        Timber.i("editAssignee taskID: ${viewModel.mainModelId} | isNewTask: $isNewTask")
        val direction = TaskDetailFragmentDirections.toAssignee(createViewModelBuilder())
        navigate(direction)
    }

    override fun onLabelsClick() {
        Timber.i("editLabel taskID: ${viewModel.mainModelId} | isNewTask: $isNewTask")
        val direction = TaskDetailFragmentDirections.toLabel(createViewModelBuilder())
        navigate(direction)
    }

    override fun onSectionClick() {
        Timber.i("editSection taskID: ${viewModel.mainModelId} | isNewTask: $isNewTask")
        val taskProject = viewModel.taskProject
        // With no project there is nothing to navigate to, but the keyboard is still hidden.
        if (taskProject != null) {
            val direction = TaskDetailFragmentDirections.toSectionList(createViewModelBuilder(), taskProject.remoteId)
            navigate(direction)
        }
        KeyboardUtils.hideKeyboard(activity)
    }

    override fun completeTask() {
        viewModel.completeTask()
        // Completing a task counts toward the rating prompt, the same as creating one in the Save
        // handler.
        RatingController.getInstance().markRatingDone()
    }

    override fun activateTask() {
        viewModel.activateTask()
    }

    override fun deleteChecklist() {
        viewModel.deleteChecklist()
    }

    override fun onSubscribersClick() {
        val direction = TaskDetailFragmentDirections.toWatching(createViewModelBuilder())
        navigate(direction)
    }

    override fun onProjectClick() {
        Timber.i("editProject: taskID: ${viewModel.mainModelId} | isNewTask: $isNewTask")
        val direction = TaskDetailFragmentDirections.toProjectList(createViewModelBuilder(), true)
        navigate(direction)
        KeyboardUtils.hideKeyboard(activity)
    }

    private fun shareTask() {
        val task = viewModel.task
        // Sharing happens only with a non-empty token. The token is formatted into a fixed web
        // address and sent as plain text through a chooser with an empty title.
        if (task?.token != null && task.token!!.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, String.format("https://www.taskboard.example/app/task/%s/", task.token))
            intent.type = "text/plain"
            activity?.startActivity(Intent.createChooser(intent, ""))
        }
    }

    override fun archiveTask() {
        viewModel.archiveTask()
    }

    override fun openDescriptionEditor() {
        val direction = TaskDetailFragmentDirections.toDescriptionEditor(createViewModelBuilder())
        navigate(direction)
    }

    /**
     * Both hooks show the dialog on the child fragment manager under the caller's tag and ignore a
     * null dialog.
     */
    override fun showDialog(dialog: DialogFragment?, tag: String?) {
        dialog?.show(childFragmentManager, tag)
    }

    override fun showBottomSheet(dialog: DialogFragment?, tag: String?) {
        dialog?.show(childFragmentManager, tag)
    }

    override fun onTimeTrackingClick() {
        navigate(TaskDetailFragmentDirections.toTimeTrackingOverview(createViewModelBuilder()))
    }

    // The view model reloads the rows on the table change the deletion causes.
    override fun onItemDeleted() {
    }

    /**
     * The adapter's FilterMode value picks the editor: AllItems opens the date dialog,
     * ActivityOnly the time dialog, and ConversationsOnly the due-in dialog. Any other value does
     * nothing. DueDateSetter gets the picked values and saves silently for a new task. Inside
     * onDialogShow, `it` is that lambda's own dialog argument, not the task.
     */
    override fun onDueDateAction(dueDateClickType: TaskDetailAdapter.FilterMode) {
        Timber.i("editDueDate %s", dueDateClickType)
        val task = viewModel.task
        task?.let {
            val setter = DueDateSetter(
                task = it,
                saveSilently = isNewTask,
                onDialogShow = {
                    it.show(childFragmentManager, it.javaClass.simpleName)
                },
                onStartActivity = { intent -> activity?.startActivity(intent) },
            )
            if (dueDateClickType == TaskDetailAdapter.FilterMode.AllItems) {
                DateDialog.create(activity!!, setter, it.dueDate, setter).show()
            } else if (dueDateClickType == TaskDetailAdapter.FilterMode.ActivityOnly) {
                TimeDialog.create(activity!!, setter, it.dueDate).show()
            } else if (dueDateClickType == TaskDetailAdapter.FilterMode.ConversationsOnly) {
                // The due-in value is computed in the view model's scope, then the dialog is
                // created and shown on the main dispatcher. It goes on the parent fragment
                // manager, with this fragment as its target.
                viewModel.runInViewModelScope {
                    val dueIn = viewModel.task?.getObjectActionForRecurringTask()?.getDueDateValueForRecurring()
                    withContext(Dispatchers.Main) {
                        val fragment = DueInDialogFragment.newInstance(dueIn)
                        // Request code 22 together with the target fragment routes the result to
                        // onActivityResult(), where DueInDialogFragment.parseResult() reads it.
                        fragment.setTargetFragment(this@TaskDetailFragment, 22)
                        fragment.show(parentFragmentManager, DueInDialogFragment::class.java.simpleName)
                        fragment
                    }
                }
            }
        }
    }

    /**
     * Long press asks for confirmation. Only the positive button passes the attachment, possibly
     * null, to deleteAttachment().
     */
    override fun onAttachmentLongClick(view: View?, attachment: Attachment?) {
        Timber.d("showAttachment Actions, %s", attachment?.contentType)
        val builder = YesNoDialog.newBuilder()
        builder.setCancelable(true)
        builder.setTitleRes(R.string.delete)
        builder.setMessageRes(R.string.delete_attachment_message)
        builder.setPositiveRes(R.string.delete_attachment_delete)
        builder.setNegativeRes(R.string.delete_attachment_cancel)
        builder.setPositiveListener { dialog, which -> viewModel.deleteAttachment(attachment) }
        builder.show(childFragmentManager, "delAtt")
    }

    /**
     * A non-negative position is passed through unchanged as the index for the attachment screen.
     * Example: with attachments [a, b, c], a click on b with position -1 resolves to index 1.
     */
    override fun onAttachmentClick(view: View?, attachment: Attachment?, position: Int) {
        Timber.d("showAttachment, %s", attachment?.contentType)
        Analytics.logEvent("show_attachment", null)
        var activityIndex = position
        // A negative position means the caller does not know the index, as in
        // onActivityAttachmentClicked(). With no task, no attachment list, or the attachment not
        // in the list, nothing is shown.
        if (activityIndex < 0) {
            //索引未知，则基于附件信息计算
            activityIndex = viewModel.task?.attachments?.indexOf(attachment)?.takeIf { it >= 0 } ?: return
        }
        // 导航到附件展示
        val direction = TaskDetailFragmentDirections.toAttachment(createViewModelBuilder(), activityIndex)
        navigate(direction)
    }

    override fun onLikeClicked(view: View?, model: ActivityModel?) {
        viewModel.toggleVoteForActivity(model)
    }

    override fun onItemRemoved(position: Int) {
        // Notifying the adapter while RecyclerView is computing layout throws
        // IllegalStateException, so the notification is posted to run after the current layout
        // pass.
        if (getRecyclerView().isComputingLayout) {
            getRecyclerView().post { taskDetailAdapter.notifyItemChanged(position) }
        } else {
            taskDetailAdapter.notifyItemChanged(position)
        }
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Same deferral as in onItemRemoved().
        if (getRecyclerView().isComputingLayout) {
            getRecyclerView().post { taskDetailAdapter.notifyItemMoved(fromPosition, toPosition) }
        } else {
            taskDetailAdapter.notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Same deferral as in onItemRemoved().
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (getRecyclerView().isComputingLayout) {
            getRecyclerView().post { taskDetailAdapter.notifyItemRangeRemoved(positionStart, itemCount) }
        } else {
            taskDetailAdapter.notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is saved with the state. onActivityCreated() reads it
        // back to reopen the picker.
        outState.putBoolean(KEY_IS_FILE_PICKER_SHOWN, filePicker?.isShowing ?: false)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both handlers. The due date is set only when parseResult() yields a
        // value, and the file picker always receives the result.
        DueInDialogFragment.parseResult(requestCode, resultCode, data)?.let {
            viewModel.setDueDateForObjectAction(it)
        }
        filePicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Navigates only while the task detail is the current destination. A second tap after
     * navigation has started would otherwise try an action that the new destination does not have,
     * and the Navigation component throws for that.
     */
    private fun navigate(direction: NavDirections) {
        val navController = findNavController()
        val currentDestination = navController.getCurrentDestination()
        if (currentDestination != null && currentDestination.id == R.id.taskDetailFragment) {
            navController.navigate(direction)
        }
    }

    /**
     * Stores the task's section as the last used one before super, while the view model can still
     * be reached. A missing section or -1 is not stored.
     */
    override fun onDestroy() {
        // Save last used section
        val lastSection = viewModel.task?.sectionID?.toLong()
        if (lastSection != null && lastSection != -1L) {
            SharedSettings.setLastUsedSectionId(lastSection)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The file picker gets every permission result, after the default handling.
        filePicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Data binding gets the view model and this fragment as lifecycle owner, so bound LiveData
        // updates the layout.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_detail, container, false)
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = this

        val view = viewBinding.root
        val progressView = viewBinding.image
        // The cast throws ClassCastException unless the progress image's drawable is an
        // AnimationDrawable; the animation starts as soon as the view is created.
        val roboto = progressView.drawable as AnimationDrawable
        roboto.start()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Rechecks validity each time the fragment starts, so a new task's validity LiveData can
        // emit and Save is enabled or disabled to match.
        viewModel.isTaskValid()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached here, before onActivityCreated() starts observing content for
        // it.
        setupRecyclerView()
        setupOptionsMenu()
    }

    /**
     * Always makes the vote item visible, picks the filled or outline star, and records the state
     * in voted.
     */
    private fun updateVoteIcon(toVote: Boolean) {
        votingMenuItem?.isVisible = true
        votingMenuItem?.setIcon(if (toVote) R.drawable.ic_star else R.drawable.ic_star_outline)
        this.voted = toVote
    }

    /**
     * Like updateWatchIcon(): shows the cancel icon while running and stores the state for the
     * next toggle.
     */
    private fun updateTimeTrackingIcon(running: Boolean) {
        if (running) {
            timeTrackingMenuItem?.setIcon(R.drawable.ic_time_tracking_cancel)
        } else {
            timeTrackingMenuItem?.setIcon(R.drawable.ic_time_tracking)
        }
        timeTrackingRunning = running
    }

    private fun updateWatchIcon(watching: Boolean) {
        if (watching) {
            watchMenuItem?.setIcon(R.drawable.ic_tracking_on)
        } else {
            watchMenuItem?.setIcon(R.drawable.ic_tracking_off)
        }
        this.watching = watching
    }

    private fun showFileSizeLimitDialog() {
        // Pro users get the maximum-size wording, and everyone else gets the plan-limit wording.
        val isPro = LoginManager.isPro()

        val title = if (isPro) R.string.maximum_file_size_reached else R.string.file_size_limit
        val message = if (isPro) R.string.file_size_maximum_reached else R.string.file_size_limit_reached

        // show the dialog after a short delay on the main thread
        Handler(Looper.getMainLooper()).postDelayed({
            val builder = OkDialog.newBuilder()
            builder.setTitleRes(title)
            builder.setMessageRes(message)
            builder.setOkListener { dialog, which ->
                if (!LoginManager.isPro()) {
                    SubscriptionManager.presentPro(requireActivity(), MeisterTaskFeature.LARGER_ATTACHMENTS)
                }
            }
            builder.show(childFragmentManager, "filesize")
        }, 1)
    }

    companion object {

        /**
         * Bundle key for whether the file picker was showing.
         */
        private const val KEY_IS_FILE_PICKER_SHOWN = "isFilePickerShown"
    }
}
