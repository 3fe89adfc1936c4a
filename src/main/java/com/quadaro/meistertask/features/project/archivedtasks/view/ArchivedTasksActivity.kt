/*
 * Screen that lists a project's archived tasks. start launches it with the project ID as an intent
 * extra. createViewModel reads that extra back and builds an ArchivedTasksViewModel, and onCreate
 * inflates the data-bound layout and hands it that view model. Each resume logs a screen view to
 * analytics.
 */
package com.quadaro.meistertask.features.project.archivedtasks.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.tracking.Analytics
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ArchivedTasksBinding
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ArchivedTasksActivity : SharedBaseViewActivity() {

    private var viewModel: ArchivedTasksViewModel? = null

    companion object {
        @JvmStatic
        fun start(context: Context, projectId: Long) {
            val intent = Intent(context, ArchivedTasksActivity::class.java).apply {
                // This key must match the one read in createViewModel, or the activity finishes at
                // once.
                putExtra("com.quadaro.shared.ArchivedTasksActivity.KEY_PROJECTID", projectId)
            }
            context.startActivity(intent)
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<Project>? {
        // A missing extra yields the default -1, which the check below treats as no project: an
        // Intent without the extra finishes the screen and creates no view model.
        val projectId = intent.getLongExtra("com.quadaro.shared.ArchivedTasksActivity.KEY_PROJECTID", -1)

        if (projectId < 0) {
            finish()
            return null
        }

        viewModel = ArchivedTasksViewModel(this, savedInstanceState, projectId)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ArchivedTasksBinding = DataBindingUtil.setContentView(this, R.layout.activity_archived_tasks)
        // Receives null when createViewModel bailed out or has not assigned the field.
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        Analytics.events.logScreen("Archived Tasks")
    }
}
