/*
 * Bottom sheet fragment showing the current person's profile, a settings list and two legal links.
 * List item clicks open a SettingsActivity view, and button clicks open web pages or log out; both
 * then schedule a dismiss 500 ms later. Coroutine work runs in a scope bound to `job` on the IO
 * dispatcher and switches to Main for UI changes. Cancelling that job in onDestroyView also drops
 * any pending dismiss. Touches on the avatar feed ProfileGestureDetector, which turns a 2 s hold
 * into a send-logs prompt and four quick taps into a full sync request.
 */
package com.quadaro.meistertask.features.settings

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.Analytics
import app.base.core.util.view.FragmentUtils
import app.base.core.util.view.TextViewUtils
import app.dialog.YesNoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.MemberItemBinding
import com.quadaro.meistertask.util.toolbar.logout
import com.quadaro.meistertask.view.AvatarView
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TeamPreference
import com.quadaro.shared.service.SyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Settings shown as a bottom sheet.
 */
class SettingsBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener, CoroutineScope {

    /**
     * One instance is shared by onActivityCreated (attached to the recycler), setupSettingsList
     * (click handler) and refreshTeamStatsVisibility (edit mode), so all three act on the same
     * adapter.
     */
    private val adapter = SettingsAdapter()
    private val job = Job()
    /**
     * IO plus job: coroutines launched here run off the main thread and are all cancelled together
     * when job is cancelled.
     */
    override val coroutineContext = Dispatchers.IO + job

    /**
     * Built on first use; its callbacks reach the activity through `activity` and do nothing while
     * the fragment is detached.
     */
    private val profileGestureDetector: ProfileGestureDetector by lazy {
        object : ProfileGestureDetector() {
            override fun onSendLogsRequested() {
                Timber.d("Send logs")
                activity?.run {
                    // Only the positive button gets a listener, SendLogsClickListener, which
                    // queues the log upload.
                    YesNoDialog.newBuilder()
                            .setMessageRes(R.string.zendesk_support_log_send_dialog_message)
                            .setPositiveRes(R.string.common_GDPR_send)
                            .setPositiveListener(SendLogsClickListener)
                            .setNegativeRes(R.string.common_GDPR_notNow)
                            .show(supportFragmentManager, "sendLogs")
                } ?: Unit
            }

            override fun onForceSyncRequested() {
                Timber.d("Force initial sync multitap")
                activity?.run {
                    SyncService.requestFullSync()
                    Toast.makeText(this, "Initial sync started", Toast.LENGTH_SHORT).show()
                } ?: Unit
            }
        }
    }

    // ******************************* Lifecycle *******************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the style returned by getTheme, SettingsBottomSheetTheme, for the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, theme)
        // Runs in onCreate, before any view exists; only the adapter is touched, and only on Main
        // once the preference query finishes.
        refreshTeamStatsVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MemberItemBinding.inflate(inflater, container, false)
        // The binding gets this fragment as its click listener, so clicks routed through the
        // layout arrive at onClick.
        binding.setClickListener(this)
        binding.person = Person.getCurrentUser()
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling the job stops all coroutines launched in this scope.
        job.cancel()
        // The detector's scope has no job of its own, so its pending long-press and reset jobs
        // must be cancelled here separately.
        profileGestureDetector.cancelJobs()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentUtils.setup(this)
        setupSettingsList()
        setupLegalLinks()
        setupAvatarTouchListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView throws if onCreateView returned no view; here it returns the inflated
        // binding root.
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@SettingsBottomSheetDialog.context)
            adapter = this@SettingsBottomSheetDialog.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet container exists only once the dialog is shown, hence the lookup in onStart;
        // if it is not found, no callback is attached.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet down to its collapsed state closes the dialog instead of
                    // leaving it partly visible.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dialog?.dismiss()
                    }
                }

                override fun onSlide(p0: View, p1: Float) {}
            })
        }
    }

    // ******************************* Helpers *******************************
    @StyleRes
    override fun getTheme(): Int = R.style.SettingsBottomSheetTheme

    private fun setupSettingsList() {
        // An unknown id opens nothing, but every item click still schedules the delayed dismiss.
        adapter.itemClickListener = {
            when (it.id) {
                R.id.settings_theme -> openSettingsSectionA()
                R.id.settings_about -> openSettingsSectionB()
                R.id.settings_notifications -> openSettingsSectionC()
                R.id.settings_plan -> openSettingsSectionD()
            }
            dismissWithDelay()
        }
    }

    private fun setupAvatarTouchListener() {
        requireView().findViewById<AvatarView>(R.id.avatarView).setOnTouchListener { view, event ->
            profileGestureDetector.handleTouch(view, event)
            // Returning true consumes each event whatever handleTouch reports, so the avatar keeps
            // receiving the rest of the gesture.
            true
        }
    }

    private fun refreshTeamStatsVisibility() {
        launch {
            // The preference is read on this scope's IO dispatcher; the adapter is changed only on
            // Main.
            val disabled = TeamPreference.isTeamPreferenceDisabled("allow_stats")
            withContext(Dispatchers.Main) {
                adapter.editMode = disabled
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Waits on IO, then dismisses on Main; if job was cancelled in onDestroyView first, the
     * dismiss never runs.
     */
    private fun dismissWithDelay(delayInMillis: Long = 500) {
        launch {
            delay(delayInMillis)
            withContext(Dispatchers.Main) {
                dismiss()
            }
        }
    }

    private fun setupLegalLinks() {
        requireView().findViewById<TextView>(R.id.privacyPolicy).run {
            // Trims surrounding whitespace from the layout text before styling; the String
            // conversion drops any spans the text carried.
            text = text.toString().trim()
            TextViewUtils.style(this)

        }

        requireView().findViewById<TextView>(R.id.termsOfUse).run {
            text = text.toString().trim()
            TextViewUtils.style(this)
        }
    }

    // ******************************* Click *******************************

    /**
     * The provided widget is clicked.
     */
    override fun onClick(widget: View?) {
        // A null widget or an unlisted id takes no action here but still reaches the delayed
        // dismiss.
        when (widget?.id) {
            R.id.privacyInfoImageButton -> openPrivacyPolicy()
            R.id.privacyTermsImageButton -> openTermsOfUse()
            R.id.logout -> activity?.logout()
        }

        dismissWithDelay()
    }

    // ******************************* Navigation *******************************

    private fun openSettingsSectionA() {
        // The section letters map to views: A theme, B about, C notifications, and D account,
        // which the settings_plan item reaches.
        SettingsActivity.launcher.start(requireActivity(), SettingsActivity.SettingsView.ThemeView)
    }

    private fun openSettingsSectionB() {
        SettingsActivity.launcher.start(requireActivity(), SettingsActivity.SettingsView.AboutView)
    }

    private fun openSettingsSectionC() {
        SettingsActivity.launcher.start(requireActivity(), SettingsActivity.SettingsView.NotificationView)
    }

    private fun openSettingsSectionD() {
        SettingsActivity.launcher.start(requireActivity(), SettingsActivity.SettingsView.AccountView)
    }

    private fun openPrivacyPolicy() {
        try {
            // The event is logged before the intent is built, so it is recorded even if opening
            // the page fails.
            Analytics.events.logEvent("profile_show_policy", null)
            val url = "https://www.company.example/privacy"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            // With no activity, nothing opens; exceptions from starting the intent, such as no app
            // being able to view it, are caught and ignored.
            activity?.startActivity(i)
        } catch (e: Exception) {
        }
    }

    private fun openTermsOfUse() {
        try {
            Analytics.events.logEvent("profile_show_terms", null)
            val url = "https://www.company.example/legal"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            activity?.startActivity(i)
        } catch (e: Exception) {
        }
    }

    // ******************************* Inner Types *******************************

    internal abstract class ProfileGestureDetector : CoroutineScope {
        /**
         * This context has no Job, so the scope can't be cancelled as a whole; only the jobs kept
         * in longPressJob and resetJob are tracked.
         */
        override val coroutineContext: CoroutineContext = Dispatchers.Default
        /**
         * This is the window for four taps, counted from the first ACTION_DOWN; holding for
         * longPressDelay instead triggers the send-logs prompt.
         */
        private val resetDelay = 1500L
        private val longPressDelay = 2000L
        private var longPressJob: Job? = null
        private var resetJob: Job? = null
        /**
         * Counts ACTION_DOWNs since the last reset; it is written by touch handling and by the
         * reset job on Main.
         */
        private var tapCount = 0
        private var touchedView: View? = null

        abstract fun onSendLogsRequested()

        abstract fun onForceSyncRequested()

        /**
         * Scales touchedView from 1 to 1.2 and back on both axes together over 300 ms; it needs
         * touchedView set by an earlier ACTION_DOWN and runs on Main.
         */
        private fun runPulseAnimation() {
            val animatorSet = AnimatorSet()
            animatorSet.duration = 300
            animatorSet.play(
                    ObjectAnimator.ofFloat(touchedView!!, "scaleX", 1f, 1.2f, 1f)
            ).with(ObjectAnimator.ofFloat(touchedView!!, "scaleY", 1f, 1.2f, 1f))
            animatorSet.start()
        }

        fun cancelJobs() {
            longPressJob?.cancel()
            resetJob?.cancel()
        }

        /**
         * Returns true for down, up, cancel and outside events, and false for any other action,
         * such as moves.
         */
        fun handleTouch(view: View, event: MotionEvent): Boolean {

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Kept for runPulseAnimation, which animates the most recently pressed view.
                    touchedView = view
                    // Start a job on another thread to notify if the long press threshold reached.
                    longPressJob = launch {
                        // If ACTION_UP or ACTION_CANCEL arrives within 2000 ms, this job is
                        // cancelled, and its child launch on Main never starts.
                        delay(longPressDelay)
                        launch(Dispatchers.Main) {
                            runPulseAnimation()
                            onSendLogsRequested()
                        }
                    }

                    // Start job to reset the tap count if the threshold isn't reached in time.
                    if (tapCount == 0) {
                        // Only the first tap of a series starts the timer, so the window is
                        // measured from it. Taps at 0, 300, 600 and 900 ms reach 4, and the fourth
                        // release fires. A fourth tap at 1600 ms finds the count reset at 1500, so
                        // counting restarts at 1.
                        resetJob = launch(Dispatchers.Main) {
                            delay(resetDelay)
                            tapCount = 0
                        }
                    }

                    // The increment comes after the check, so the reset job is armed only when the
                    // count goes from 0 to 1.
                    tapCount++
                }
                MotionEvent.ACTION_UP -> {
                    longPressJob?.cancel()
                    longPressJob = null

                    // The count rises on press but is checked on release, so the sync fires when
                    // the fourth tap lifts; clearing the count and cancelling resetJob start a
                    // fresh series.
                    if (tapCount >= 4) {
                        tapCount = 0
                        resetJob?.cancel()
                        runPulseAnimation()
                        onForceSyncRequested()
                    }
                }
                // A cancelled gesture stops the long-press prompt but keeps the tap count.
                MotionEvent.ACTION_CANCEL -> {
                    longPressJob?.cancel()
                    longPressJob = null
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    // A touch happened outside the window. Cancel everything.
                    longPressJob?.cancel()
                    resetJob?.cancel()
                }
                else -> return false
            }
            return true
        }
    }
}
