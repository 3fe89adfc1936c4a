/*
 * Screen that lists a project's activities. start passes the project id in the intent,
 * createViewModel reads it back to build the view model, and onCreate binds the layout to that
 * view model.
 */
package com.quadaro.meistertask.features.project.info.activities.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ProjectActivitiesBinding;
import com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class ProjectActivitiesActivity extends SharedBaseViewActivity {

    private ProjectActivitiesViewModel viewModel;

    public static void start(Context context, long projectId) {
        Intent intent = new Intent(context, ProjectActivitiesActivity.class);
        // This key must match the one read in createViewModel.
        intent.putExtra("com.quadaro.shared.EditProjectActivity.KEY_PROJECTID", projectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProjectActivitiesBinding binding = DataBindingUtil.setContentView(ProjectActivitiesActivity.this, R.layout.activity_project_activities);
        // Relies on createViewModel having already assigned viewModel; otherwise the binding
        // receives null.
        binding.setModel(viewModel);
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to -1 when the extra is missing.
        long projectId = intent.getLongExtra("com.quadaro.shared.EditProjectActivity.KEY_PROJECTID", -1);

        viewModel = new ProjectActivitiesViewModel(savedInstanceState, this, projectId);
        return viewModel;
    }
}
