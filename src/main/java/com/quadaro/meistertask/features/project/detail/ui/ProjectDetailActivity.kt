/*
 * Shows one project as a horizontal board of section columns holding task lists, with a draggable
 * section overview strip above the board and a filter bottom sheet below it. createModel reads the
 * project id and share token from the launch intent, and a deep-link id takes precedence over the
 * extra. onCreate then binds the layout, configures the views, adds the filter fragment on first
 * creation and subscribes to the view model. Each project update rebuilds every column and the
 * role-dependent controls, while reload signals reapply the filter and padding to the columns that
 * already exist. Task drags on phones shrink the board around the dragged column, section drags in
 * the overview reorder the strip and the board together, and touch input slides the board down to
 * reveal the overview.
 */
package com.quadaro.meistertask.features.project.detail.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ProjectDetailBinding
import com.quadaro.meistertask.projectdetail.model.ProjectDetailEntity
import com.quadaro.meistertask.projectdetail.ui.SectionOverviewListener
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.project.detail.adapter.SectionTasksAdapter as ProjectBoardItemAdapter
import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAdapter
import com.quadaro.meistertask.features.project.detail.ui.view.BackgroundHintView
import com.quadaro.meistertask.features.project.detail.ui.view.SectionHeaderView
import com.quadaro.meistertask.features.project.detail.ui.view.TaskDragItem
import com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel.UiEvent
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel
import com.quadaro.meistertask.features.project.filter.ui.FilterFragment
import com.quadaro.meistertask.features.project.info.addmember.view.AddMemberActivity
import com.quadaro.meistertask.features.project.info.edit.view.EditProjectActivity
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.model.SectionOverViewInfo
import com.quadaro.meistertask.model.background.SectionColorBackground
import com.quadaro.meistertask.util.DensityUtil
import com.quadaro.meistertask.util.DeviceUtils
import com.quadaro.meistertask.util.ScreenUtils
import com.quadaro.meistertask.util.SpaceItemDecoration
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Role.Type.ADMIN
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import app.tracking.Analytics
import timber.log.Timber
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the board listener, the binding's click handler and the SectionOverviewListener. The
 * adapters created here also receive this activity for each of their listener arguments, which is
 * why it implements task, section and touch callbacks.
 */
class ProjectDetailActivity : BaseActivity<ProjectDetailViewModel>(), SectionOverviewListener {
    companion object {
        @JvmStatic
        fun start(context: Context, project: Project) {
            Intent(context, ProjectDetailActivity::class.java).run {
                putExtra("projectID", project.remoteId)
                context.startActivity(this)
            }
        }
    }

    /**
     * Created lazily, so it is first built when setupViews assigns it to the overview list. The
     * activity is passed as the context and as both listener arguments.
     */
    private val sectionOverviewAdapter: SectionOverviewAdapter by lazy {
        SectionOverviewAdapter(this, this, this)
    }
    /**
     * A single custom drag view shared by all columns; animateColumns shifts its offset while the
     * board scrolls.
     */
    private val taskDragItem: TaskDragItem by lazy { TaskDragItem(this) }
    /**
     * Holds -1 until createModel runs, and keeps -1 if neither the extra nor a deep link supplies
     * an id.
     */
    private var projectId: Long = -1
    /**
     * Created and attached only once, on the first project update that reports the admin role. It
     * stays null for other roles, so they cannot reorder the overview.
     */
    private var sectionItemTouchHelper: ItemTouchHelper? = null
    private lateinit var viewBinding: ProjectDetailBinding

    /**
     * True while the board is slid down to reveal the section overview. animateOverview picks its
     * snap threshold from this flag, and each new column adapter receives it.
     */
    private var overviewOpen: Boolean = false
    private var sheetToggleItem: MenuItem? = null
    /**
     * Raw Y of the last ACTION_DOWN in onTouch, used to measure how far the finger has travelled.
     */
    private var touchStartY: Float = 0.0f
    /**
     * Board Y while at rest: 0 when the overview is closed and the view model's peek height when
     * it is open. onTouch adds the drag distance to this value.
     */
    private var sectionOffset = 0f

    /**
     * Trailing add-section column, built only for admins and replaced on each project update.
     */
    private var sectionHeaderView: SectionHeaderView? = null

    /**
     * Maps the board's focused column index to the view model's sections by position. It returns
     * null when the sections are not loaded or the index is past the end; for example, focused
     * index 3 with 3 sections gives null.
     */
    private val currentOpenSection: Section?
        get() {
            val currentColumn = viewBinding.boardView.focusedColumn

            viewModel.sections?.let {
                return if (currentColumn < it.size) {
                    Timber.d("currentColumn %s", currentColumn)
                    it[currentColumn]
                } else {
                    null
                }
            }
            return null
        }

    /**
     * Builds the view model from the resolved project id and the optional share token.
     */
    override fun createModel(savedInstanceState: Bundle?): ProjectDetailViewModel {
        projectId = intent.getLongExtra("projectID", -1)

        // check for project id from deep link
        val deepLinkProjectId = parseProjectId(intent)
        // A deep-link id overrides the extra, so a matching URI ending in project_id=42 loads
        // project 42 even when an extra was also set.
        if (deepLinkProjectId != -1L) {
            projectId = deepLinkProjectId
        }
        // Null unless the intent URI contains a project/<token> path; it is handed to the view
        // model together with the id.
        val token = parseProjectToken(intent)

        return ProjectDetailViewModel(savedInstanceState, projectId, token)
    }

    /**
     * Starts task creation in the focused section, and does nothing when no section matches the
     * focused column.
     */
    private fun openTaskDetail() {
        currentOpenSection?.let {
            TaskDetailActivity.startNewTaskInSection(this, it)
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle. onCreate calls this method after
     * viewBinding is assigned and setupViews has run, because the observers touch the board and
     * the adapters.
     */
    private fun observeViewModel() {
        viewModel.projectSectionsStateData.observe(this, Observer { projectDetail: ProjectDetailEntity ->
            supportActionBar?.title = projectDetail.project.name
            // Admins and members may drag tasks; for any other role the board is read-only.
            viewBinding.boardView.setDragEnabled(projectDetail.roleType.isType(ADMIN, Role.Type.MEMBER))
            // The null check stops later updates from attaching a second touch helper to the same
            // list.
            if (projectDetail.roleType == ADMIN && sectionItemTouchHelper == null) {
                sectionItemTouchHelper = ItemTouchHelper(SectionDragCallback())
                sectionItemTouchHelper?.attachToRecyclerView(viewBinding.sectionOverview)
            }
            sectionOverviewAdapter.setShowAddItem(projectDetail.roleType == ADMIN)

            // Rebuilds from scratch: all existing columns are removed, then one column is added
            // per active section in list order.
            viewBinding.boardView.clearBoard()
            projectDetail.activeSections.forEach { addSectionColumn(it, projectDetail.roleType) }

            // Admins get an extra add-section column, appended after the section columns.
            if (projectDetail.roleType.isType(ADMIN)) {
                // Create the view and add it to the end of the board
                sectionHeaderView = SectionHeaderView(viewModel.isTablet(), this@ProjectDetailActivity, this@ProjectDetailActivity)
                viewBinding.boardView.addLastColumnView(sectionHeaderView)
            }
            // Runs after the columns exist, because it iterates over boardView.columnCount.
            updateSectionBackgrounds()

            // Rebuilds the options menu so that the role-dependent items match the new role.
            invalidateOptionsMenu()
        })
        // Refreshes the overview strip's entries; the add entry appears only for admins.
        viewModel.sectionOverViewInfosData.observe(this, Observer<List<SectionOverViewInfo>> { sectionOverViewInfos ->
            sectionOverviewAdapter.setShowAddItem(viewModel.currentUserRole == ADMIN)
            sectionOverviewAdapter.setSectionOverViewInfos(sectionOverViewInfos)
        })
        // The emitted Boolean is ignored, and every emission reapplies the current filter to every
        // column. With the filter on, the bottom padding becomes 140dp, for example 420px on a 3x
        // screen; otherwise it uses the standard task list padding.
        viewModel.reloadSignalData.observe(this, Observer<Boolean> {
            val filter = viewModel.filter
            val boardView = viewBinding.boardView
            val padding: Int = if (filter.isEnabled) {
                DensityUtil.dpToPx(140f, this).toInt()
            } else {
                resources.getDimension(R.dimen.task_list_padding_bottom).toInt()
            }
            for (index in 0 until boardView.columnCount) {
                // The cast expects every column to have been added by addSectionColumn with a
                // ProjectBoardItemAdapter.
                val adapter = boardView.getAdapter(index) as ProjectBoardItemAdapter
                // A disabled filter is passed as null instead of the filter object.
                adapter.setSectionFilter(if (filter.isEnabled) filter else null)

                val recyclerView = boardView.getRecyclerView(index)
                recyclerView.setPadding(0, recyclerView.paddingTop, 0, padding)
            }
            // Makes data-bound views re-read the filter flag and the toolbar title.
            viewModel.notifyPropertyChanged(BR.filterEnabled)
            viewModel.notifyPropertyChanged(BR.toolbarTitle)
        })
        // Both events end this screen. Removal also opens the dashboard, and not-found shows a
        // short toast first.
        viewModel.events.observe(this, Observer { uiEvent ->
            if (uiEvent == UiEvent.ProjectRemoved) {
                // go to dashboard
                DashboardActivity.start(this)
                finish()
            } else if (uiEvent == UiEvent.ProjectNotFound) {
                Toast.makeText(this, getString(R.string.project_not_found), Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    /**
     * Replaces any fragment in the container under the tag "Filter". It uses the stored projectId
     * and re-parses the token, so the fragment gets the same values as the view model.
     */
    private fun addFilterFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.filter_container, FilterFragment.newInstance(projectId, parseProjectToken(intent)), "Filter")
            .commit()
    }

    /**
     * Sets up the toolbar, the overview list, the board and the filter sheet; it reads
     * viewBinding, so it must run after that field is assigned.
     */
    private fun setupViews() {
        setSupportActionBar(viewBinding.toolbar)

        supportActionBar?.run {
            // The title stays empty until the first project update sets the project name.
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        viewBinding.sectionOverview.apply {
            setHasFixedSize(true)
            adapter = sectionOverviewAdapter
            val resources = resources
            addItemDecoration(SpaceItemDecoration(resources.getDimension(R.dimen.project_detail_overview_space).toInt()))
            sectionItemTouchHelper?.attachToRecyclerView(this)
        }

        viewBinding.boardView.apply {
            if (DeviceUtils.isTablet()) {
                setColumnWidth(resources.getDimension(R.dimen.board_section_width).toInt())
            } else {
                // On non-tablet devices, a high-density screen in landscape gets columns half the
                // screen wide, and anything else gets full-width columns. For example, a 1920px
                // landscape screen at 480dpi gets 960px columns.
                val isTabletPortrait = (resources.displayMetrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                if (isTabletPortrait) {
                    setColumnWidth(ScreenUtils.getWidth(this@ProjectDetailActivity) / 2)
                } else {
                    setColumnWidth(ScreenUtils.getWidth(this@ProjectDetailActivity))
                }
            }

            // Snapping keeps the columns aligned after scrolls and drags. Drag is enabled here,
            // and the first project update narrows it by role.
            setSnapToColumnsWhenScrolling(true)
            setSnapToColumnWhenDragging(true)
            setSnapDragItemToTouch(true)
            setDragEnabled(true)
            setBoardListener(this@ProjectDetailActivity)
            // Uses the shared TaskDragItem, so animateColumns can move it during an exposed drag.
            setCustomDragItem(taskDragItem)
            // Clipping is turned off so that columns scaled or translated by animateColumns can
            // draw outside their bounds.
            setClipToPadding(false)
            setClipChildren(false)
        }

        val filterContainer = viewBinding.filterContainer
        // Posted so that the behavior lookup runs after the container has been laid out.
        filterContainer.post {
            ViewPagerBottomSheetBehavior.from(filterContainer).setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Keeps the toolbar icon in step with the sheet: it shows off only when the
                    // sheet is hidden and on for every other state. The state is stored for
                    // onCreateOptionsMenu and the filter toggle.
                    sheetToggleItem?.setIcon(if (newState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) R.drawable.ic_filter_off else R.drawable.ic_filter_on)
                    viewModel.sheetState = newState
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Forwards each slide offset to the view model.
                    viewModel.updateSheetOffset(slideOffset)
                }
            })
        }
    }

    /**
     * Each board column's view is the RecyclerView's parent container, and index 1 in that
     * container is the BackgroundHintView that addSectionColumn inserts there.
     */
    private fun updateSectionBackgrounds() {
        val boardView = viewBinding.boardView
        val bg = viewModel.currentBackground
        val count = boardView.columnCount
        sectionHeaderView?.applyBackground(bg, count)

        for (i in 0 until count) {
            val column = boardView.getRecyclerView(i)

            val parent = column.parent
            val item = if (parent is View) parent else null

            // Update the empty hint background
            if (item is LinearLayout && item.childCount >= 2) {
                // The hint is matched by position, so it only gets the background when the
                // container still has at least two children.
                val child = item.getChildAt(1)
                if (child is BackgroundHintView) {
                    child.setBackground(bg)
                }
            }

            // Use a darker shade of the section color as column background
            if (bg is SectionColorBackground) {
                // With a section-color background, each column takes its section's color with the
                // HSV value scaled to 80%, so a value of 1.0 becomes 0.8 while hue and saturation
                // stay the same. Columns beyond the section list keep whatever color they already
                // had.
                val sectionCount = viewModel.sections?.size ?: 0
                if (sectionCount > 0 && i < sectionCount) {
                    val section = viewModel.sections?.getOrNull(i)
                    section?.let {
                        val sectionColor = it.color
                        val hsv = FloatArray(3)
                        Color.colorToHSV(sectionColor, hsv)
                        hsv[2] *= 0.8f // value component
                        val darkerColor = Color.HSVToColor(hsv)
                        item?.setBackgroundColor(darkerColor)
                    }
                }
            } else {
                // Toggle background color based on section index & background
                if (i % 2 == 1) {
                    // For other backgrounds, odd columns (1, 3, ...) get a fixed color and even
                    // columns are cleared to transparent, which gives alternating stripes.
                    item?.setBackgroundColor(0x11000000)
                } else {
                    item?.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any OK result carrying either of the two project action codes closes this board,
        // whatever the request code. Every OK result must include an intent, because data is
        // force-unwrapped.
        if (resultCode == RESULT_OK) {
            // check for project actions
            val intValue = data!!.getIntExtra("PROJECT_ACTION", 0)

            if (intValue == 998 || intValue == 999) {
                finish()
            }
        }

        // 5544 is the request code that openEditSection passes. On success the board jumps without
        // animation to the returned column, and -1 means no position was sent.
        if (requestCode == 5544 && resultCode == Activity.RESULT_OK) {
            val position = data!!.getIntExtra(EditSectionViewModel.POSITION_KEY, -1)
            if (position != -1) {
                viewBinding.boardView.scrollToColumn(position, false)
            }
        }
    }

    /**
     * Dispatches clicks from the layout, which receives this activity as its clickHandler in
     * onCreate.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toggle_sheet_button -> viewModel.toggleSheetState()
            R.id.material_back_button_project_detail_activity -> openTaskDetail()
            R.id.addMemberButton -> { AddMemberActivity.start(this, viewModel.mainModelId) }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val projectDetailBinding = DataBindingUtil.setContentView<ProjectDetailBinding>(this, R.layout.activity_project_detail)
        projectDetailBinding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout update
        // themselves.
        projectDetailBinding.lifecycleOwner = this

        projectDetailBinding.clickHandler = this
        viewBinding = projectDetailBinding

        setupViews()
        // Runs only on a fresh start; after recreation, the fragment manager restores the existing
        // filter fragment.
        if (savedInstanceState == null) {
            addFilterFragment()
        }
        observeViewModel()
    }

    /**
     * Runs again after each invalidateOptionsMenu from the project observer, so the menu is
     * cleared first and then re-inflated for the current role.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.clear()
        menuInflater.inflate(R.menu.section_detail, menu)
        // we should only add section when is admin
        if (!viewModel.currentUserRole.isType(ADMIN)) {
            menu?.findItem(R.id.action_add_section)?.isVisible = false
        }
        // Kept so that the sheet callback can swap the icon without rebuilding the menu.
        sheetToggleItem = menu?.findItem(R.id.toggle_filter)
        sheetToggleItem?.setIcon(if (viewModel.sheetState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) R.drawable.ic_filter_off else R.drawable.ic_filter_on)

        return true
    }

    /**
     * Unregisters each column adapter before destruction; the safe cast skips any column with
     * another adapter type.
     */
    override fun onDestroy() {
        val boardView = viewBinding.boardView
        for (index in 0 until boardView.columnCount) {
            (boardView.getAdapter(index) as? ProjectBoardItemAdapter)?.unregister()
        }

        super.onDestroy()
    }

    /**
     * Highlights the matching entry in the overview strip and refreshes the bound column
     * indicator.
     */
    override fun onFocusedColumnChanged(oldColumn: Int, newColumn: Int) {
        viewModel.apply {
            sectionOverviewAdapter.selectSection(newColumn)
            notifyPropertyChanged(BR.currentOverViewColumn)
        }
    }

    /**
     * No action is taken; drop positions are tracked in onItemChangedPosition.
     */
    override fun onItemChangedColumn(oldColumn: Int, newColumn: Int) {}

    /**
     * Tracks the hovered drop slot during a drag. When the item crosses columns, the old column's
     * marker resets to -1, and the item now at newPosition in the target column is marked. For
     * example, moving from column 0 to column 1 at position 2 clears column 0 and marks column 1's
     * item at index 2.
     */
    override fun onItemChangedPosition(oldColumn: Int, oldPosition: Int, newColumn: Int, newPosition: Int) {
        val boardView = viewBinding.boardView

        // Ignore if there is no new position
        if (newPosition == -1) {
            return
        }
        // Clear the drop target on the old column
        if (oldColumn != newColumn) {
            boardView.getAdapter(oldColumn).setDropTargetId(-1)
        }
        // Mark the item at the new position as drop target
        val adapter = boardView.getAdapter(newColumn)
        val itemId = adapter.getUniqueItemId(newPosition)
        adapter.setDropTargetId(itemId)
    }

    /**
     * On phones, this reverses onItemDragStarted: the columns and app bar return and hasSections
     * is set back. It runs before the -1 check, so the layout is restored even when the drop has
     * no position.
     */
    override fun onItemDragEnded(oldColumn: Int, oldPosition: Int, newColumn: Int, newPosition: Int) {
        if (!DeviceUtils.isTablet()) {
            animateColumns(newColumn, false)
            animateAppBar(false)
            viewModel.hasSections = true
        }

        // Without a position nothing is saved. Otherwise the destination column's adapter persists
        // the order using the drop position.
        if (newPosition == -1) {
            return
        }
        // save the new place for all effected items
        Analytics.trackEvent("drag_drop_task", null)
        (viewBinding.boardView.getAdapter(newColumn) as? ProjectBoardItemAdapter)?.saveTaskSequence(newPosition)
        // While the overview is open, an offset of 0.5 is below the 0.9 threshold, so this call
        // slides the board closed after the drop.
        if (overviewOpen) {
            animateOverview(viewBinding.boardView, 0.5f)
        }
    }

    /**
     * On phones, this hides the app bar, shrinks the board around the dragged column and clears
     * hasSections for the duration of the drag.
     */
    override fun onItemDragStarted(oldColumn: Int, oldPosition: Int) {
        if (!DeviceUtils.isTablet()) {
            animateAppBar(true)
            animateColumns(oldColumn, true)
            viewModel.hasSections = false
        }
    }

    /**
     * An offset of 0.5 toggles the overview: when closed it passes the 0.1 threshold and opens,
     * and when open it falls below 0.9 and closes.
     */
    override fun onOpenSectionExposeButtonClick(view: View) {
        animateOverview(viewBinding.boardView, 0.5f)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_section -> {
                // New sections are inserted right after the focused column; for example, focus on
                // column 2 opens the editor for position 3.
                openEditSection(viewBinding.boardView.focusedColumn + 1)
                return true
            }
            R.id.action_edit_project -> {
                EditProjectActivity.start(this, viewModel.mainModelId)
                return true
            }
            R.id.toggle_filter -> {
                // Expanded enables the filter, then collapses the sheet if filters exist and hides
                // it otherwise. Collapsed expands only if filters exist. Hidden enables the
                // filter, then collapses if filters exist and expands otherwise. Any other state,
                // such as dragging or settling, disables the filter and hides the sheet.
                when (viewModel.sheetState) {
                    ViewPagerBottomSheetBehavior.STATE_EXPANDED -> {
                        viewModel.filter.isEnabled = true
                        viewModel.sheetState = if (viewModel.filter.hasFilters()) ViewPagerBottomSheetBehavior.STATE_COLLAPSED else ViewPagerBottomSheetBehavior.STATE_HIDDEN
                    }
                    ViewPagerBottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.sheetState = if (viewModel.filter.hasFilters()) ViewPagerBottomSheetBehavior.STATE_EXPANDED else ViewPagerBottomSheetBehavior.STATE_COLLAPSED
                    }
                    ViewPagerBottomSheetBehavior.STATE_HIDDEN -> {
                        viewModel.filter.isEnabled = true
                        viewModel.sheetState = if (viewModel.filter.hasFilters()) ViewPagerBottomSheetBehavior.STATE_COLLAPSED else ViewPagerBottomSheetBehavior.STATE_EXPANDED
                    }
                    else -> {
                        viewModel.filter.isEnabled = false
                        viewModel.sheetState = ViewPagerBottomSheetBehavior.STATE_HIDDEN
                    }
                }
                return true
            }
            R.id.action_search -> {
                SearchActivity.start(this)
                return true
            }
            R.id.share_project -> {
                // When createShareIntent returns null nothing starts, but the item still counts as
                // handled.
                val shareIntent = viewModel.createShareIntent()
                shareIntent?.let {
                    startActivity(shareIntent)
                }
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen("ProjectBoard")
    }

    /**
     * Up navigation behaves like back, returning to whichever screen launched this one.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The regex captures the first path segment after "project/" and stops at the next slash or
     * the end of the URL. For example, .../share/project/abc123/x yields abc123, and a URL without
     * "project/" yields null.
     */
    private fun parseProjectToken(intent: Intent?): String? {
        var token: String? = null

        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                val url = uri.toString()

                //get api token from share url: .../share/project/<api-token>
                val recurseCheckRegex = Pattern.compile("project\\/([^\\/]+)(\\/.*|$)")
                val matcher = recurseCheckRegex.matcher(url)

                if (matcher.find()) {
                    //get matching group 1 instead 0 which only returns full match
                    if (matcher.groupCount() > 1) {
                        // Group 1 holds the token; the pattern defines two groups, so the count
                        // check passes whenever find succeeds.
                        val start = matcher.start(1)
                        val end = matcher.end(1)
                        token = url.substring(start, end)
                    }
                }
            }
        }

        return token
    }

    /**
     * Accepts only URIs of the form <scheme>://project_id=<rest> with one of the two custom
     * schemes. Otherwise, or with no intent or URI, the result is -1.
     */
    private fun parseProjectId(intent: Intent?): Long {
        var projectId = (-1).toLong()

        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                val url = uri.toString()

                if (url.matches("""^(mt|meistertask):\/\/project_id=.*$""".toRegex())) {
                    // Removing the prefix leaves the id; a non-numeric remainder such as
                    // project_id=abc becomes -1.
                    projectId = url.replace("""^(mt|meistertask):\/\/project_id=""".toRegex(), "").toLongOrNull() ?: -1L
                }
            }
        }

        return projectId
    }

    /**
     * Slides the app bar up by its own height to hide it, so a 168px bar moves to -168, and back
     * to 0 to show it.
     */
    private fun animateAppBar(hide: Boolean) {
        val appBar = viewBinding.appBarLayout
        val animator = appBar.animate()
        animator?.translationY((if (hide) -appBar.height else 0).toFloat())
    }

    /**
     * The header view's primary action behaves like the overview's add button.
     */
    override fun onPrimaryAction() {
        onAddClick()
    }

    /**
     * Dismissing the header removes the trailing add-section column from the board.
     */
    override fun onDismiss() {
        viewBinding.boardView.addLastColumnView(null)
    }

    /**
     * Opens the same add-member screen as the addMemberButton click.
     */
    fun onAddMember() {
        AddMemberActivity.start(this, viewModel.mainModelId)
    }

    /**
     * onActivityResult matches request code 5544 to scroll to the saved section.
     */
    private fun openEditSection(position: Int) {
        Timber.d("Add section $position")
        EditSectionActivity.startWithProjectId(this, viewModel.mainModelId, position, 5544)
    }

    /**
     * Shrinks the board vertically and the focused column and its neighbours horizontally, with
     * margins, all as one 300 ms set; the other columns jump straight to their end values. On a
     * 1080px screen, scaledWidth is 864 and diff = (864 - 1080) / 1.8 = -120, so exposing uses
     * negative margins.
     */
    private fun animateColumns(focusedColumn: Int, expose: Boolean) {
        val boardView = viewBinding.boardView
        val easeBackOut = EasingInterpolator(Ease.BACK_OUT)
        val screenWidth = ScreenUtils.getWidth(this)
        val scaledWidth = (screenWidth * 0.8).toInt()
        val diff = ((scaledWidth - screenWidth) / 1.8).toInt()

        val animations = ArrayList<Animator>()
        val boardViewAnimationToApply = ObjectAnimator.ofPropertyValuesHolder(boardView,
            PropertyValuesHolder.ofFloat(View.SCALE_Y, if (expose) 0.7f else 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, if (expose) 0.4f else 1f))

        if (expose) {
            // The overshooting back-out easing applies only when exposing.
            boardViewAnimationToApply.interpolator = easeBackOut
        }

        animations.add(boardViewAnimationToApply)

        for (i in 0 until boardView.columnCount) {
            val column = boardView.getRecyclerView(i)

            val parent = column.parent
            // The column's container, not the RecyclerView itself, carries the scale, translation
            // and margins.
            val item = parent as View
            // Only the focused column and its direct neighbours animate; focus 0 animates columns
            // 0 and 1, and focus 3 animates columns 2, 3 and 4.
            val scaleColumn = i == focusedColumn || i == focusedColumn - 1 || i == focusedColumn + 1
            if (scaleColumn) {
                var animation: ObjectAnimator? = null
                if (expose) {
                    animation = ObjectAnimator.ofPropertyValuesHolder(item,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, if (expose) 0.7f else 1f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, if (expose) 0.5f else 1f))
                } else {
                    animation = ObjectAnimator.ofPropertyValuesHolder(item,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, if (expose) 0.7f else 1f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, *floatArrayOf(if (expose) 0.5f else 1f)))
                }

                if (expose) {
                    animation!!.interpolator = easeBackOut
                }
                animations.add(animation!!)
            } else {
                // not focused column
                item.scaleX = if (expose) 0.7f else 1f
                item.translationX =  if (expose) 0.5f else 1f
            }

            val isFirst = i == 0
            val isLast = i == boardView.columnCount - 1
            if (scaleColumn) {
                // The margin animates from 0 to diff when exposing and back when restoring, and
                // each value goes to ColumnMarginUpdateListener along with the column's first and
                // last flags.
                val marginAnimation = ValueAnimator.ofInt(if (expose) 0 else diff, if (expose) diff else 0)
                marginAnimation.addUpdateListener(ColumnMarginUpdateListener(item, isFirst, isLast))
                animations.add(marginAnimation)
            } else {
                // Columns that are not animated get their margins set directly: the left margin is
                // diff unless the column is first, the right margin is diff unless it is last, and
                // both are 0 when restoring.
                val lp = item.layoutParams as LinearLayout.LayoutParams
                lp.setMargins((if (isFirst || !expose) 0 else diff),
                    0, // top
                    (if (isLast || !expose) 0 else diff), // right
                    0) // bottom
                item.layoutParams = lp
            }
        }

        // scroll to focused column
        if (focusedColumn == 0) {
            // Column 0 simply resets the scroll. Other columns animate scrollX to focused ×
            // screenWidth when restoring, or to focused × (screenWidth + 2 × diff) when exposing,
            // which is 2 × 840 = 1680 with the numbers above.
            boardView.scrollTo(0, 0)
        } else {
            animations.add(ObjectAnimator.ofInt(boardView, "scrollX", *if (expose) intArrayOf((diff * 2 + screenWidth) * focusedColumn) else intArrayOf(focusedColumn * screenWidth)))
        }

        // Move the drag item along with the scrolled columns
        if (expose) {
            // The drag item's horizontal offset follows the same scroll change over the same
            // duration, and its vertical offset is a tenth of the board height (0.4 / 2 / 2), for
            // example 200px on a 2000px board.
            val springAnimation = ValueAnimator.ofInt(focusedColumn * screenWidth, (diff * 2 + screenWidth) * focusedColumn)
            springAnimation.addUpdateListener {
                taskDragItem.setOffset(it.animatedValue as Int, (boardView.height * 0.4 / 2 / 2).toInt())
            }
            animations.add(springAnimation)
        }

        // All collected animators share one duration and start together.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animations)
        animatorSet.duration = 300
        animatorSet.start()
    }

    /**
     * Each column gets its own header inflated from section_item_layout, an empty-state hint that
     * shows text only for admins and members, and an adapter built with the shared filter and the
     * current overviewOpen value.
     */
    private fun addSectionColumn(section: Section, role: Role.Type) {
        //prepare content of column
        val itemLayoutId = R.layout.section_item_layout
        val headerView = View.inflate(this, itemLayoutId, null)

        val emptyView = BackgroundHintView(this)
        emptyView.showHintText = role.isType(ADMIN, Role.Type.MEMBER)

        //create adapter
        val adapter = ProjectBoardItemAdapter(section, viewModel.filter, headerView, emptyView, this, this, this, overviewOpen)
        //Add column to board
        val recyclerView = viewBinding.boardView.addColumnList(adapter, headerView, false)
        // Top padding equals the section header height, and bottom padding uses the same value as
        // the reload observer when the filter is off.
        recyclerView.setClipToPadding(false)
        //set padding for the header and the bottom space
        recyclerView.setPadding(0, resources.getDimension(R.dimen.section_header_height).toInt(), 0, resources.getDimension(R.dimen.task_list_padding_bottom).toInt())
        //Add optional empty view
        val container = recyclerView.parent as LinearLayout
        // Index 1 places the hint directly after the list inside its container, and
        // updateSectionBackgrounds relies on that index to find it.
        container.addView(emptyView, 1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Snaps the board open or closed with hysteresis: a closed overview opens from an offset of
     * 0.1 upward, and an open one stays open only at 0.9 or more. For example, releasing at 0.3
     * opens a closed overview but closes an open one. The target Y is 0 or the peek height, and
     * the view model derives the duration from the offset.
     */
    private fun animateOverview(view: View, offset: Float) {
        val isSectionOverviewOpen: Boolean

        if (offset < if (overviewOpen) 0.9f else 0.1f) {
            sectionOffset = 0f
            isSectionOverviewOpen = false
        } else {
            sectionOffset = viewModel.peekHeight.toFloat()
            isSectionOverviewOpen = true
        }
        overviewOpen = isSectionOverviewOpen
        Timber.d("isSectionOverviewOpen, %s, %s, %s, %s", offset, isSectionOverviewOpen, sectionOffset, view.y)

        val animator = ValueAnimator.ofFloat(view.y, sectionOffset)
        val scaledDuration = viewModel.calculateScaledOffset(offset).toLong()
        animator.duration = scaledDuration

        // Each frame moves the board and converts its Y into sheet progress, which drives the
        // overview fade.
        animator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            val progress = viewModel.calculateSheetProgress(animatedValue)
            view.y = animatedValue
            applyOverviewAlpha(progress)
        }
        animator.start()
    }

    /**
     * The overview container switches fully on once progress reaches 0.2, and the section list
     * fades in over the second half of the progress.
     */
    private fun applyOverviewAlpha(progress: Float) {
        val overviewLayout = viewBinding.sectionOverviewContainer
        val sectionList = viewBinding.sectionOverview
        //fade in with progress
        overviewLayout.alpha = if (progress < 0.2) {
            0f
        } else {
            1f
        }
        // fade in the section list during the second half of the progress
        sectionList.alpha = if (progress < 0.5) {
            0f
        } else {
            // Alpha rises linearly from 0 at progress 0.5; for example, 0.75 gives 1 - 0.25 × 2 =
            // 0.5, and 1.0 gives full opacity.
            1f - (1f - progress) * 2
        }

        // Columns are matched to sections by index, and each one receives the progress along with
        // whether the user is an admin.
        viewModel.sections?.forEachIndexed { index, section ->
            (viewBinding.boardView.getAdapter(index) as? ProjectBoardItemAdapter)?.apply {
                setExpandProgress(progress, viewModel.currentUserRole == ADMIN)
            }
        }
    }

    /**
     * Drag-to-reveal: dif is the resting offset plus the finger's travel since ACTION_DOWN,
     * clamped to the range 0..peek height when applied. For example, at rest at 0 with a 300px
     * peek, dragging down 150px moves the board to 150.
     */
    override fun onTouch(event: MotionEvent?): Boolean {
        event?.let {
            val expectedOpenOffset = viewModel.peekHeight.toFloat()
            val touchAction = it.action
            // Progress is computed from the unclamped dif, so dragging past the peek height can
            // still push the snap decision.
            val dif = sectionOffset + event.rawY - touchStartY
            val scaledOffset = viewModel.calculateSheetProgress(dif)
            val clampedDif = min(max(dif, 0f), expectedOpenOffset)

            val view = viewBinding.boardView

            return when (touchAction) {
                // On release, the clamped offset is stored and then the board snaps; this branch
                // returns false.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    sectionOffset = clampedDif
                    animateOverview(view, scaledOffset)
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    view.y = clampedDif
                    applyOverviewAlpha(scaledOffset)
                    true
                }
                // Down only records the start point; down and move both report the event as
                // handled.
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = event.rawY
                    true
                }
                else -> true
            }
        }
        // A null event is reported as unhandled.
        return false
    }

    /**
     * Forwards the overview's edit-mode toggle to the view model.
     */
    override fun onAddItemSelected(isEditModeEnabled: Boolean) {
        viewModel.setEditingEnabled(isEditModeEnabled)
    }

    /**
     * Tapping an overview entry scrolls the board to that column with animation.
     */
    override fun onItemClick(position: Int) {
        viewBinding.boardView.scrollToColumn(position, true)
    }

    /**
     * Adds a new section after the current columns by passing columnCount as the position, for
     * example 4 when there are four columns.
     */
    override fun onAddClick() {
        openEditSection(viewBinding.boardView.columnCount)
    }

    /**
     * Null tasks are ignored.
     */
    override fun onTaskSelected(task: Task?) {
        task?.let {
           TaskDetailActivity.startTask(this, it)
        }
    }

    /**
     * Reorders sections in the overview strip by horizontal long-press drag. Each onMove step
     * updates the overview item, the board column and the view model's sections together, so all
     * three keep the same order. clearView then commits the net move once.
     */
    private inner class SectionDragCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
        /**
         * -1 means no drag is in progress. fromPosition is set on the first onMove of a drag and
         * then kept, while toPosition follows the latest target.
         */
        private var fromPosition = -1
        private var toPosition = -1

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // The add entry cannot be dragged.
            if (viewHolder is SectionOverviewAdapter.AddViewHolder) {
                return 0
            }
            return super.getMovementFlags(recyclerView, viewHolder)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Only items of the same view type trade places, so a section never swaps with the add
            // entry.
            if (viewHolder.itemViewType != target.itemViewType) {
                return false
            }

            // store start and end position so we can decide if the section has to be moved
            val position = viewHolder.adapterPosition
            if (fromPosition == -1) {
                fromPosition = position
            }

            toPosition = target.adapterPosition

            sectionOverviewAdapter.moveSection(position, toPosition)
            viewBinding.boardView.switchColumn(position, toPosition)
            viewModel.swapSections(position, toPosition)

            return true
        }

        /**
         * Also refuses drops onto the add entry's position.
         */
        override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (sectionOverviewAdapter.isAddItem(target.adapterPosition)) {
                return false
            }

            return super.canDropOver(recyclerView, current, target)
        }

        /**
         * Nothing happens here, because the swipe direction mask passed to the constructor is 0.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // not used
        }

        /**
         * Dragging starts on a long press.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return true
        }

        /**
         * Runs when the drag ends. Dragging a section from 1 through 2 to 3 leaves fromPosition 1
         * and toPosition 3, so moveSection(1, 3) is sent once; returning it to 1 sends nothing.
         * Both positions then reset for the next drag.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            Analytics.trackEvent("drag_drop_section", null)
            // guard against no actual movement
            if (fromPosition != toPosition)  {
                viewModel.moveSection(fromPosition, toPosition)
            }

            // reset
            toPosition = -1
            fromPosition = -1
        }
    }
}
