/*
 * Opens a screen that lets the user pick who takes over a project member's tasks, passing the
 * project and person ids as intent extras. The Launcher start method writes both ids under fixed
 * string keys. createViewModel reads them back, with -1 as the default, and builds an
 * AssigneeViewModel. onCreate then binds that view model to the layout, and onResume logs an
 * analytics event each time the screen comes to the front.
 */
package com.quadaro.meistertask.features.project.assignee.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.tracking.Analytics
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AssigneeBinding
import com.quadaro.meistertask.features.project.assignee.viewmodel.AssigneeViewModel
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * Shows a List of Persons to choose from.
 */
class AssigneeActivity : SharedBaseViewActivity() {

    private lateinit var viewModel: AssigneeViewModel

    companion object Launcher {
        /**
         * Start AssigneeActivity for a member of a project.
         *
         * @param context Context to use to start the activity.
         * @param projectId [Project]
         * @param personId [Person] that will be removed from the Task assignee.
         */
        fun start(context: Context, projectId: Long, personId: Long) {
            val intent = Intent(context, AssigneeActivity::class.java).apply {
                // These keys must match the ones read back in createViewModel exactly, or the ids
                // fall back to -1.
                putExtra("com.quadaro.shared.AssigneeActivity.KEY_PROJECTID", projectId)
                putExtra("com.quadaro.shared.AssigneeActivity.KEY_PERSONID", personId)
            }
            context.startActivity(intent)
        }
    }

    override fun createViewModel(state: Bundle?): BaseViewModel<Project>? {
        val projectId = intent.getLongExtra("com.quadaro.shared.AssigneeActivity.KEY_PROJECTID", -1)
        val personId = intent.getLongExtra("com.quadaro.shared.AssigneeActivity.KEY_PERSONID", -1)

        // Returns null only when both ids are negative, so if just one extra is missing its -1 is
        // still passed to the view model.
        if (projectId < 0 && personId < 0) {
            return null
        }
        viewModel = AssigneeViewModel(state, this, projectId, personId)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: AssigneeBinding = DataBindingUtil.setContentView(this, R.layout.activity_assignee)
        // viewModel is lateinit, so createViewModel must have assigned it before this line runs.
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()

        Analytics.events.labelled("Remove Assignee")
    }
}
