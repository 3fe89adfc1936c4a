/*
 * Hosts the add-project screen: createViewModel creates and stores the AddProjectViewModel,
 * onCreate binds that stored instance to the data-binding layout, and onResume reports the screen
 * to analytics each time it comes to the front.
 */
package com.quadaro.meistertask.features.project.addproject.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AddProjectBindingBase;
import com.quadaro.meistertask.features.project.addproject.viewmodel.AddProjectViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import app.tracking.Analytics;

public class AddProjectActivity extends SharedBaseViewActivity {

    private AddProjectViewModel viewModel5;

    /**
     * Starts the screen with no extras, so the form always opens empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddProjectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AddProjectBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_add_project);
        // viewModel5 is only assigned in createViewModel, so that must have run before this line
        // or the layout is bound to null.
        binding.setViewModel(viewModel5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen("Add Project");
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        viewModel5 = new AddProjectViewModel(savedInstanceState, this);
        return viewModel5;
    }
}
