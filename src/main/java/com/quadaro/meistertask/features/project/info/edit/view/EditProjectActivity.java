/*
 * Hosts the project edit screen for one project. start launches it for a result, createViewModel
 * builds an EditProjectViewModel from the project id extra, onCreate binds it to the layout, and
 * onDestroy passes teardown on to it. The view model sets the result that the launching activity
 * receives.
 */
package com.quadaro.meistertask.features.project.info.edit.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.EditProjectBinding;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.EditProjectViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import app.tracking.Analytics;

public class EditProjectActivity extends SharedBaseViewActivity {
    private static final String KEY_PROJECTID = "com.quadaro.shared.EditProjectActivity.KEY_PROJECTID";
    private EditProjectViewModel viewModel;

    /**
     * Uses request code 0. The delete and archive actions in the view model finish the screen with
     * RESULT_OK and a PROJECT_ACTION extra.
     */
    public static void start(Activity packageContext, long pid) {
        Intent intent = new Intent(packageContext, EditProjectActivity.class);
        intent.putExtra(KEY_PROJECTID, pid);
        packageContext.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EditProjectBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_project);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the view model unregister its adapter observers and its scroll listener.
        viewModel.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen each time it comes to the foreground, including returns from child
        // screens.
        Analytics.trackScreen("Project Details");
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        long projectId = getIntent().getLongExtra(KEY_PROJECTID, -1);

        viewModel = new EditProjectViewModel(savedInstanceState, this, projectId);
        return viewModel;
    }
}
