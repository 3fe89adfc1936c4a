package com.quadaro.meistertask.features.project.editsection.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.SectionIconListBinding;
import com.quadaro.meistertask.features.project.editsection.viewmodel.SectionIconListViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Lets the user pick a section icon. The choice is returned whenever the screen is left through
 * back or home.
 */
public class SectionIconActivity extends SharedBaseViewActivity {

    /**
     * The key for the SectionIconActivity call
     */
    private static final String KEY_ICON = "com.quadaro.shared.EditSection.KEY_ICON";

    /**
     * The key for the SectionIconActivity call
     */
    private static final String KEY_COLOR = "com.quadaro.shared.EditSection.KEY_COLOR";

    /**
     * The request code for the SectionIconActivity result
     */
    private static final int INDICATOR_REQUEST = 2344;

    /**
     * The key for the SectionIconActivity result
     */
    private static final String KEY_INDICATOR = "com.quadaro.shared.EditSection.KEY_INDICATOR";

    private SectionIconListViewModel viewModel;

    @Override protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to icon 1 and white when the extras are absent.
        int icon = intent.getIntExtra(KEY_ICON, 1);
        int color = intent.getIntExtra(KEY_COLOR, Color.WHITE);
        viewModel = new SectionIconListViewModel(savedInstanceState, this, icon, color);
        return viewModel;
    }

    /**
     * Static Function to start this Activity for a result
     *
     * @param baseActivity the calling activity
     * @param icon         the icon shown
     * @param color        the color
     */
    public static void startForResult(final Activity baseActivity, int icon, int color) {
        Intent starter = new Intent(baseActivity, SectionIconActivity.class);
        starter.putExtra(KEY_ICON, icon);
        starter.putExtra(KEY_COLOR, color);
        // Uses a fixed request code. EditSectionActivity forwards every result to its view model,
        // which checks only for the indicator extra.
        baseActivity.startActivityForResult(starter, INDICATOR_REQUEST);
    }

    /**
     * Extracts the indicator from the result intent of the SectionIconActivity
     */
    public static @Nullable Integer getIndicatorResult(@Nullable Intent resultIntent) {
        // Returns null when there is no intent or no indicator, so callers can tell "no choice"
        // apart from any real icon value.
        if (resultIntent == null) {
            return null;
        }
        if (!resultIntent.hasExtra(KEY_INDICATOR)) {
            return null;
        }

        // The default 1 is never returned, since the extra was checked above.
        return resultIntent.getIntExtra(KEY_INDICATOR, 1);
    }

    @Override public void onBackPressed() {
        if (viewModel != null) { // make sure it exists..
            // Back always reports RESULT_OK with the current selection, whether or not it changed.
            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_INDICATOR, viewModel.getSelectedIcon());
            setResult(RESULT_OK, resultIntent);
        }
        super.onBackPressed();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load binding
        SectionIconListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_section_icon);

        // Add to binding
        binding.setViewModel(viewModel);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home behaves like the back button so the selected indicator is returned
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
