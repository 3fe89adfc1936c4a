/*
 * Screen that lets the user pick a background for the dashboard, or for one project when started
 * with a project id. The id travels as an intent extra and is read back when the view model is
 * built. It is passed to BackdropPickerViewModel, which is then bound to the layout.
 */
package com.quadaro.meistertask.features.backdrop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.BackdropPickerBaseBinding;
import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Background picker.
 */
public class BackdropPickerActivity extends SharedBaseViewActivity {

    /**
     * Intent extra key for the project id. When this extra is absent, the picker works on the
     * dashboard background.
     */
    private static final String KEY_PROJECT_ID = "com.quadaro.shared.BackdropPickerActivity.KEY_PROJECT_ID";

    private BackdropPickerViewModel viewModel;

    /** Start BackdropPickerActivity for the dashboard background **/
    public static void start(Context context) {
        Intent intent = new Intent(context, BackdropPickerActivity.class);

        context.startActivity(intent);
    }

    public static void startForProject(Context context, long projectID) {
        Intent intent = new Intent(context, BackdropPickerActivity.class);
        intent.putExtra(KEY_PROJECT_ID, projectID);

        context.startActivity(intent);
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // A missing extra yields -1, and any id of 0 or below is also mapped to -1L, the value the
        // view model treats as dashboard mode.
        long projectID = getIntent().getLongExtra(KEY_PROJECT_ID, -1);

        viewModel = new BackdropPickerViewModel(savedInstanceState, this, projectID > 0 ? projectID : -1L);

        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is only assigned in createViewModel, so that method must have run during
        // super.onCreate or the binding receives null.
        BackdropPickerBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_backdrop_picker);
        binding.setBackdropPickerViewModel(viewModel);
    }

}
