/*
 * Opens a screen for adding members to one project. start packs the project id into the launching
 * intent, createViewModel reads it back to build the AddMemberViewModel, and onCreate binds that
 * view model to the layout. An intent without the id closes the screen at once.
 */
package com.quadaro.meistertask.features.project.info.addmember.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AddMemberBinding;
import com.quadaro.meistertask.features.project.info.addmember.viewmodel.AddMemberViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class AddMemberActivity extends SharedBaseViewActivity {
    private static final String KEY_PROJECTID = "com.quadaro.shared.AddMemberActivity.KEY_PROJECTID";
    private AddMemberViewModel viewModel;

    /**
     * The id travels under KEY_PROJECTID, the key onCreate checks for, so a launch that skips this
     * method and omits the key ends the screen immediately.
     */
    public static void start(Context packageContext, long pid) {
        Intent intent = new Intent(packageContext, AddMemberActivity.class);
        intent.putExtra(KEY_PROJECTID, pid);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!getIntent().hasExtra(KEY_PROJECTID)) {
            finish();
            return;
        }

        // Setup the layout
        setContentView(2131558438);

        // The binding reads the viewModel field, which only createViewModel assigns.
        AddMemberBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_add_member);
        binding.setViewModel(viewModel);
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // Falls back to -1 when the extra is absent.
        long projectId = getIntent().getLongExtra(KEY_PROJECTID, -1);

        viewModel = new AddMemberViewModel(savedInstanceState, this, projectId);
        return viewModel;
    }
}
