package com.quadaro.meistertask.features.project.info.avatar.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ProjectIconsBinding
import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconsViewModel
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ProjectIconActivity : SharedBaseViewActivity() {
    /**
     * -1 stands for "no id passed".
     */
    private var projectId = -1L

    companion object {
        fun launch(context: Context, projectId: Long) {
            val intent = Intent(context, ProjectIconActivity::class.java)
            // The key must match the one read in createViewModel.
            intent.putExtra("KEY_PROJECT_ID", projectId)

            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: ProjectIconsViewModel

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<Project> {
        // If the extra is missing, -1 is handed to the view model unchanged.
        projectId = intent.getLongExtra("KEY_PROJECT_ID", -1)
        viewModel = ProjectIconsViewModel(savedInstanceState, this, projectId)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView(this, R.layout.activity_project_icon) as ProjectIconsBinding
        binding.viewModel = viewModel
    }
}
