/*
 * Hosts the dashboard screen: a pager of pages under a collapsing title header, a bottom
 * navigation linked to the pager in both directions, create dialogs behind the floating button,
 * and task deep links. onCreate builds the adapter, binds the layout, then wires the toolbar,
 * pager and bottom navigation before registering the receiver and the title layout observer. The
 * last step of onCreate handles the intent, which can hand off to TaskDetailActivity and finish
 * the dashboard. A global layout listener computes expandedHeight and collapsedHeight, and the
 * page change listener reads them to size the header: expanded on page 0, collapsed elsewhere.
 */
package com.quadaro.meistertask.features.dashboard.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.dialog.ActionCallback
import app.dialog.ListDialog
import app.dialog.YesNoDialog
import app.tracking.Analytics
import app.util.DebouncedClickListener
import app.util.LambdaBroadcastReceiver
import app.util.LoginManager
import app.util.view.ViewAnimationUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.perf.FirebasePerformance
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.DashboardBinding
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPagerAdapter
import com.quadaro.meistertask.features.project.addproject.view.AddProjectActivity
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.subscription.MeisterTaskFeature
import com.quadaro.meistertask.subscription.SubscriptionManager
import com.quadaro.meistertask.util.DeviceUtils
import com.quadaro.meistertask.util.ReceiverHelper
import com.quadaro.meistertask.util.toolbar.presentTrialIfNeeded
import com.quadaro.meistertask.util.toolbar.setDataBindingContentView
import com.quadaro.meistertask.util.toolbar.setInActivity
import com.quadaro.meistertask.util.toolbar.setStatusBarTransparent
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.meistertask.view.behaviors.BottomBarScrollBehavior
import java.util.regex.Pattern

/**
 * The activity doubles as the data-binding click listener, so doClick receives taps on the menu
 * button, the floating button and the add button.
 */
class DashboardActivity : BaseActivity<DashboardViewModel>(), DebouncedClickListener {

    /*
    Databinding
     */
    private var binding: DashboardBinding? = null

    // Views
    private val viewPager: ViewPager? by lazy { binding?.viewPager }
    /**
     * Both lazy views read binding on first access and keep that result, so reading them before
     * onCreate sets binding would cache null for good.
     */
    private val collapsibleBackgroundSizeHelper: View? by lazy { binding?.divider }

    /**
     * Assigned in onCreate before setupViewPager uses it; being lateinit, any earlier access
     * throws.
     */
    private lateinit var dashboardAdapter: DashboardPagerAdapter
    /**
     * Header heights in pixels, filled by the listener in observeTitleLayout; until the title is
     * first laid out both are 0, and page selections would pass 0.
     */
    private var expandedHeight: Int = 0
    private var collapsedHeight: Int = 0

    /**
     * Recomputes both header heights on every global layout of the title text and reapplies the
     * one for the current page. The listener stays attached until the computed height equals the
     * divider's current height.
     */
    private fun observeTitleLayout() {
        val subtitleView = binding?.subtitleView ?: return
        val collapsibleBackgroundSizeHelper = collapsibleBackgroundSizeHelper ?: return
        val layoutParams = collapsibleBackgroundSizeHelper.layoutParams as CollapsingToolbarLayout.LayoutParams

        val titleTextView: TextView? = subtitleView.findViewById(R.id.titleText)
        titleTextView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Text height: line count, treated as 1 while the text is not yet laid out and
                // reports 0, times line height; 2 lines of 60 px give 120.
                val lines = (titleTextView.lineCount.takeUnless { it == 0 } ?: 1) * titleTextView.lineHeight
                // Resolves the theme's action bar size to pixels, or 0 when the attribute cannot
                // be resolved.
                val actionBarHeight = run {
                    val tv = TypedValue()
                    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
                    } else {
                        0
                    }
                }

                val height = lines + actionBarHeight

                // Detaches once the divider already has this height, but the rest still runs on
                // this pass so the stored heights stay current.
                if (height == layoutParams.height) {
                    titleTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                // Collapsed fits one title line and expanded fits all of them; with a line height
                // of 60 and an action bar of 168, a 2-line title gives 228 collapsed and 288
                // expanded.
                collapsedHeight = titleTextView.lineHeight + actionBarHeight
                expandedHeight = lines + actionBarHeight

                //Re-apply height
                viewPager?.let {
                    // Same page rule as the page change listener in setupViewPager, so a layout
                    // pass and a page swipe agree on the height.
                    if (it.currentItem == 0) {
                        setCollapsibleBackgroundHeight(expandedHeight)
                    } else {
                        setCollapsibleBackgroundHeight(collapsedHeight)
                    }
                }
            }
        })
    }

    // Notifies the view model whenever the receiver is triggered.
    private val receiver = LambdaBroadcastReceiver { _, _ ->
        viewModel.notifyChangeOfBackground()
    }

    /**
     * Paired with unregisterDashboardReceiver in onDestroy.
     */
    private fun registerDashboardReceiver() {
        ReceiverHelper.registerReceiver(this, receiver)
    }

    private fun unregisterDashboardReceiver() {
        ReceiverHelper.unregisterReceiver(this, receiver)
    }

    /**
     * The layout is drawn under a transparent status bar, so the app bar gets top padding and the
     * motion layout a top margin equal to the status bar height.
     */
    private fun setupToolbar() {
        binding?.toolbar?.setInActivity(this)
        setStatusBarTransparent()

        val statusBarHeight = DeviceUtils.getStatusBarHeight(Meistertask.appContext)
        binding?.appBar?.setPadding(0, statusBarHeight, 0, 0)

        binding?.motionLayout?.let { motionLayout ->
            val params = motionLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = statusBarHeight
            motionLayout.layoutParams = params
        }
    }

    private fun setupViewPager() {
        viewPager?.adapter = dashboardAdapter
        // Keeps up to 4 pages on each side of the current one alive, so switching between
        // dashboard pages does not tear them down.
        viewPager?.offscreenPageLimit = 4

        // The title and subtitle views are page change listeners themselves and follow the pager
        // directly.
        binding?.titleView?.let { viewPager?.addOnPageChangeListener(it) }
        binding?.subtitleView?.let { viewPager?.addOnPageChangeListener(it) }

        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    setCollapsibleBackgroundHeight(expandedHeight)
                } else {
                    setCollapsibleBackgroundHeight(collapsedHeight)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                invalidateOptionsMenu()
                val imageView = binding?.rightIcon ?: return

                // position is the page on the left of the scroll; once it is 2 or more, the right
                // icon is hidden.
                if (position > 1) {
                    // Not required for position 2 or greater
                    ViewAnimationUtils.animateVisibility(imageView, false)
                    return
                }

                // The icon is visible only around page 1. At position 0 with offset 0.3 the alpha
                // is 0.3 (fading in), and at position 1 with offset 0.3 it is 0.7 (fading out);
                // resting on page 1 gives 1.
                val alpha = (if (position == 1) 1 - positionOffset else positionOffset)
                ViewAnimationUtils.animateVisibility(imageView, visible = true)
                imageView.alpha = alpha
            }
        })
    }

    /**
     * Links bottom navigation and pager both ways: item taps move the pager, and
     * BottomNavPageListener moves the selection when a page is chosen. behavior is null unless the
     * content layout's coordinator params hold a BottomBarScrollBehavior.
     */
    private fun setupBottomNavigation(savedInstanceState: Bundle?) {
        val navView = binding?.bottomNavigation
        val layout = binding?.contentLayout
        val params = layout?.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? BottomBarScrollBehavior

        navView?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.side_menu -> {
                    // Compact layouts show the side menu on page 1 instead of 2, the inverse of
                    // BottomNavPageListener's mapping.
                    viewPager?.setCurrentItem(if (DeviceUtils.isCompactLayout()) 1 else 2, true)
                    true
                }
                R.id.projects -> {
                    viewPager?.setCurrentItem(0, true)
                    true
                }
                R.id.activities -> {
                    viewPager?.setCurrentItem(1, true)
                    true
                }
                else -> false
            }
        }

        viewPager?.addOnPageChangeListener(BottomNavPageListener(behavior, layout, navView))
        // Restores the item saved by onSaveInstanceState. Setting it runs the listener above,
        // which moves the pager to that item's page.
        navView?.selectedItemId = savedInstanceState?.getInt(BOTTOM_NAVIGATION_SELECTED_ID_KEY) ?: 0
    }

    /**
     * Index 0 of the list opens AddProjectActivity, and index 1 goes through
     * showProjectGroupDialog.
     */
    private fun showCreateDialog() {
        val items = arrayOf<CharSequence>(getString(R.string.title_new_project), getString(R.string.title_new_project_group))
        val builder = ListDialog.newBuilder()
        builder.setTitleRes(R.string.create)
        builder.setItems(items)
        builder.setListListener(DialogInterface.OnClickListener { _, which ->
            when (which) {
                0 -> AddProjectActivity.start(this)
                1 -> showProjectGroupDialog()
            }
        })
        builder.show(supportFragmentManager, "project")
    }

    private fun showProjectGroupDialog() {
        // Project groups need a pro account; other users see the upgrade screen for that feature
        // instead of the dialog.
        if (!LoginManager.isPro()) {
            SubscriptionManager.presentPro(this, MeisterTaskFeature.PROJECT_GROUPS)
            return
        }

        val builder = YesNoDialog.newBuilder()
        builder.setTitleRes(R.string.title_new_project_group)
        builder.setHint(getString(R.string.group_name))
        builder.setPositiveText(getString(R.string.action_create))
        builder.setInputListener(object : ActionCallback {
            override fun handle(input: String, context: Context) {
                // The entered name is passed unchanged to the view model, which creates the group.
                viewModel.createProjectGroup(input)
            }
        })
        builder.setNegativeRes(R.string.cancel)
        builder.show(supportFragmentManager, "project_group")
    }

    /**
     * Returns early on compact layouts and when the height already matches. Repeated calls from
     * the layout and page listeners therefore do not reassign layoutParams, which would request a
     * new layout each time.
     */
    private fun setCollapsibleBackgroundHeight(height: Int) {
        if (DeviceUtils.isCompactLayout()) {
            return
        }

        val layoutParams = collapsibleBackgroundSizeHelper?.layoutParams as? CollapsingToolbarLayout.LayoutParams

        if (layoutParams?.height == height) {
            return
        }

        layoutParams?.height = height
        collapsibleBackgroundSizeHelper?.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The performance trace spans the whole setup and is stopped at the end of onCreate.
        val trace = FirebasePerformance.startTrace("onCreateDashboard")
        super.onCreate(savedInstanceState)

        // Column count handed to the pager adapter: 2 on compact layouts, 3 otherwise.
        val numColumns = if (DeviceUtils.isCompactLayout()) 2 else 3
        dashboardAdapter = DashboardPagerAdapter(this, supportFragmentManager, numColumns)

        // binding must exist before the setup calls below, because the lazy views and every
        // binding access depend on it.
        binding = setDataBindingContentView(R.layout.activity_dashboard)
        binding?.apply {
            clickListener = this@DashboardActivity
            viewModel = this@DashboardActivity.viewModel
        }

        setupToolbar()
        setupViewPager()
        setupBottomNavigation(savedInstanceState)

        registerDashboardReceiver()
        observeTitleLayout()

        // A task deep link here starts TaskDetailActivity and finishes this activity.
        handleIntent(intent)

        // The trial prompt appears only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            presentTrialIfNeeded()
        }

        trace.stop()
    }

    override fun createModel(savedInstanceState: Bundle?): DashboardViewModel {
        return DashboardViewModel(savedInstanceState)
    }

    /**
     * Turns a task deep link into a TaskDetailActivity launch by adding a taskId or taskToken
     * extra to the incoming intent. Intents without data and URIs matching neither form leave the
     * dashboard open.
     */
    private fun handleIntent(intent: Intent?) {
        // Open TaskDetailPage directly?
        val uri = intent?.data ?: return
        val uriString = uri.toString()

        var handled = false

        // Deeplink handling for task detail
        if (Pattern.matches("^(mt|meistertask)://task_id=.*$", uriString)) {
            // deeplink schema with the task id
            val taskId = uriString.replaceFirst("^(mt|meistertask)://task_id=".toRegex(), "").toLongOrNull()
            if (taskId != null) {
                intent.putExtra("taskId", taskId)
                handled = true
            }

        } else {
            // deeplink schema with the task token
            val pattern = Pattern.compile("task/([^/]+)(/.*|$)")
            val matcher = pattern.matcher(uriString)
            if (matcher.find() && matcher.groupCount() > 1) {
                val token = uriString.substring(matcher.start(1), matcher.end(1))
                handled = true
                intent.putExtra("taskToken", token)
            }
        }

        if (handled) {
            // Reuses the incoming intent, keeping its data and extras, and retargets it to task
            // detail.
            intent.setClass(this, TaskDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    // --- Override functions

    override fun onResume() {
        super.onResume()
        // The page 0 greeting is refreshed from the view model on every resume.
        binding?.subtitleView?.let { it.setTitleAt(0, viewModel.greetingTitle) }
        Analytics.events.trackScreen("Dashboard")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val actionMenuView = binding?.actionMenuView
        // Inflates the search menu into the in-layout action menu only while it is empty. Repeated
        // invalidateOptionsMenu calls from scrolling therefore add no duplicate items and fall
        // through to the superclass.
        if (actionMenuView?.menu?.size() == 0) {
            actionMenuView.setOnMenuItemClickListener { onOptionsItemSelected(it) }
            menuInflater.inflate(R.menu.dashboard_search, actionMenuView.menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration done in onCreate.
        unregisterDashboardReceiver()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuItemSearch -> {
                SearchActivity.start(this)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by setupBottomNavigation to restore the selected tab after recreation.
        outState.putInt(BOTTOM_NAVIGATION_SELECTED_ID_KEY, binding?.bottomNavigation?.selectedItemId ?: 0)
    }

    override fun doClick(view: View?) {
        when {
            view?.id == R.id.menu_button -> {
                val settingsBottomSheetDialog = SettingsBottomSheetDialog()
                settingsBottomSheetDialog.show(supportFragmentManager, SettingsBottomSheetDialog::class.java.name)
            }

            view?.id == R.id.fab -> {
                // On page 1 the floating button opens the create dialog; on any other page, or
                // with no pager, it starts a new task.
                val item = viewPager?.currentItem

                if (item == 1) {
                    showCreateDialog()
                } else {
                    TaskDetailActivity.startNewTask(this)
                }
            }
            view?.id == R.id.addButton -> showCreateDialog()
        }
    }

    // --- Companion Object

    companion object {

        private const val BOTTOM_NAVIGATION_SELECTED_ID_KEY = "bottomNavigationSelectedId"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP closes any activities above a running dashboard instead of
         * stacking another copy on top of them.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

}
