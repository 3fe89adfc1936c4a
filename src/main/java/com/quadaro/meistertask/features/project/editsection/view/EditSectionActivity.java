/*
 * Screen for editing an existing section or creating a new one in a project, depending on which
 * intent extra it was started with. createViewModel reads the extras and builds either an
 * edit-mode view model from a section id or a create-mode one from a fresh Active section tied to
 * the project and a requested position; with neither extra the activity finishes. onCreate binds
 * the layout to that view model, result intents from child screens are forwarded to it, and the
 * activity acts as the clipboard handler for the section's e-mail address only while it is
 * started.
 */
package com.quadaro.meistertask.features.project.editsection.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AbstractEditSectionBinding;
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import app.tracking.Analytics;

public class EditSectionActivity extends SharedBaseViewActivity implements EditSectionViewModel.OnEmailCopyListener {

    /**
     * Key for the section with the given id
     */
    private static final String KEY_SECTIONID = "com.quadaro.shared.EditSection.KEY_SECTIONID";

    /**
     * Key for the project with the given id
     * For Creating a new section on this project
     */
    private static final String KEY_PROJECTID = "com.quadaro.shared.EditSection.KEY_PROJECTID";

    /**
     * Key for the position of the new section
     */
    private static final String KEY_POSITION = "com.quadaro.shared.EditSection.KEY_POSITION";

    /**
     * Null when the activity finished because neither extra was present, which is why onStart and
     * onStop check for it.
     */
    private EditSectionViewModel viewModel;

    /**
     * Plain start without a result, used for editing an existing section.
     */
    public static void startWithSectionId(Context context, long sectionId) {
        Intent i = new Intent(context, EditSectionActivity.class);
        i.putExtra(KEY_SECTIONID, sectionId);
        context.startActivity(i);
    }

    /**
     * Will start this activity for create a new {@link Section} with the parameter project id
     * @param projectId ProjectID where new Section should be created
     * @param position for the requested section within the sections
     */
    public static void startWithProjectId(final Activity baseActivity, long projectId, int position, int requestCode) {
        // Started for a result because saving a new section returns its position in the result
        // intent.
        android.content.Intent starter = new Intent(baseActivity, EditSectionActivity.class);
        starter.putExtra(KEY_PROJECTID, projectId);
        starter.putExtra(KEY_POSITION, position);
        baseActivity.startActivityForResult(starter, requestCode);
    }

    @Override protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        Intent intent = getIntent();

        if (intent.hasExtra(KEY_SECTIONID)) {
            // The -1 default is not reached, since the extra was checked just above.
            long sectionId = intent.getLongExtra(KEY_SECTIONID, -1);
            viewModel = new EditSectionViewModel(savedInstanceState, this, sectionId);
        } else if (intent.hasExtra(KEY_PROJECTID)) {
            long projectId = intent.getLongExtra(KEY_PROJECTID, -1);
            // A missing position falls back to 0.
            int sectionPosition = intent.getIntExtra(KEY_POSITION, 0);
            Section section = BaseMeisterModel.createEntity(Section.class);
            section.setProject(projectId);
            // Placeholder sequence; create mode then computes the real value from the project's
            // active sections and this position.
            section.sequence = -1.0;
            section.status_ = Section.SectionStatus.Active.getValue();
            viewModel = new EditSectionViewModel(savedInstanceState, this, section, sectionPosition);
        } else {
            finish();
            return null;
        }

        return viewModel;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to the view model, which only reacts when
        // an icon indicator is present.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Repeats the extras check so no layout is inflated or bound for an activity that has
        // already been told to finish.
        if (!(getIntent().hasExtra(KEY_SECTIONID) || getIntent().hasExtra(KEY_PROJECTID))) {
            finish();
            return;
        }

        // load binding
        AbstractEditSectionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_section);

        // Add the start icon to the name field
        TextView textView = findViewById(R.id.el_name);
        // Relative drawable, so the icon sits at the start side for both left-to-right and
        // right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_input_24px), null, null, null);

        // Add to binding
        binding.setViewModel(viewModel);
    }

    @Override protected void onResume() {
        super.onResume();

        Analytics.trackScreen("Edit Section");
    }

    @Override protected void onStart() {
        super.onStart();

        // The listener is attached only between onStart and onStop, so copy requests are dropped
        // while the activity is stopped.
        if (viewModel != null) viewModel.setEmailListener(this);
    }

    @Override protected void onStop() {
        super.onStop();

        if (viewModel != null) viewModel.setEmailListener(null);
    }

    @Override public void onCopyEmail(@NonNull String emailAddress) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Plain-text clip labelled "email".
        ClipData clipData = android.content.ClipData.newPlainText("email", emailAddress);
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(this, R.string.copied_to_clipboard,
                Toast.LENGTH_SHORT).show();
    }
}
