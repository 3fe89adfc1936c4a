/*
 * Shows the debug screen: it creates a DebugViewModel over the logs folder in filesDir, binds it
 * to the activity_debug layout and serves as its Callbacks, turning button clicks into a forced
 * rating, a full sync or a log upload. The view model reaches this activity only between onStart
 * and onStop, while it is set as listener. The options menu toggles the lifecycle filter of the
 * shown logs.
 */
package com.quadaro.meistertask.features.debug.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.tracking.Analytics
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.DebugBinding
import com.quadaro.meistertask.features.debug.viewmodel.DebugViewModel
import com.quadaro.meistertask.features.rating.RatingController
import com.quadaro.meistertask.service.SupportLogWorker
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import com.quadaro.shared.service.SyncService
import app.logging.Logger as AppLogger

class DebugActivity : SharedBaseViewActivity(), DebugViewModel.Callbacks {

    private var viewModel: DebugViewModel? = null

    override fun createViewModel(savedInstanceBundle: Bundle?): BaseViewModel<BaseMeisterModel> {
        // The view model reads, deletes and re-creates log files in this folder, and uses this
        // activity as host for the list's layout manager.
        val debugViewModel = DebugViewModel("${filesDir}/logs", this)
        viewModel = debugViewModel
        return debugViewModel
    }

    override fun forceRating() {
        RatingController.getInstance().markRatingDone()
        Toast.makeText(this, "Force rating on the next action", Toast.LENGTH_SHORT).show()
    }

    override fun forceInitialSync() {
        AppLogger.log("Force initial sync debug")
        SyncService.requestFullSync()
        Toast.makeText(this, "Initial sync started", Toast.LENGTH_SHORT).show()
    }

    override fun sendLogs() {
        AppLogger.log("Send logs Debug")
        SupportLogWorker.enqueueSendLogs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: DebugBinding = DataBindingUtil.setContentView(this, R.layout.activity_debug)
        // This reads the field that createViewModel fills, so that call must already have run;
        // otherwise the layout is bound to null.
        binding.viewModel = viewModel
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.debug_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when {
            item?.itemId == android.R.id.home -> finish()
            item?.itemId == R.id.toggle_lifecycle -> {
                viewModel?.toggleFilterLifecycle()
                // The checkmark is flipped together with the view model's flag, so the two stay in
                // step only while every toggle goes through this branch.
                item.isChecked = !item.isChecked
            }
            else -> return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        Analytics.events.trackScreen("Debug")
    }

    override fun onStart() {
        super.onStart()
        // The listener is set here and cleared in onStop, so clicks while the activity is stopped
        // find no listener and do nothing.
        viewModel?.listener = this
    }

    override fun onStop() {
        super.onStop()
        viewModel?.listener = null
    }

    companion object {

        /**
         * Starts the DebugActivity.
         */
        fun start(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)

            context.startActivity(intent)
        }
    }
}
