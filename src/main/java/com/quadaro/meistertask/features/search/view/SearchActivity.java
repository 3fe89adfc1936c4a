/*
 * Runs the search screen, choosing its view model from the launching intent and binding that model
 * to the inflated layout. createViewModel picks plain search or search-and-attach mode and stores
 * the choice in the viewModel field, which onCreate then passes to the data binding. onResume
 * reports a screen view to analytics.
 */
package com.quadaro.meistertask.features.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.SearchBinding;
import com.quadaro.meistertask.features.search.viewmodel.SearchAndAttachViewModel;
import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel;
import com.quadaro.meistertask.view.base.SharedBaseViewActivity;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import app.tracking.Analytics;

/**
 * View for the search screen.
 */
public class SearchActivity extends SharedBaseViewActivity
{
    /**
     * Assigned only in createViewModel, so it holds either a SearchViewModel or a
     * SearchAndAttachViewModel, whichever the intent selected.
     */
    private SearchViewModel viewModel;

    /**
     * Starts the {@link SearchActivity} screen
     */
    public static void start(Context context)
    {
        // No extras are put on this intent, so a screen opened through start always gets the plain
        // SearchViewModel.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SearchBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        // This reads the field that createViewModel fills, so that method must have run before
        // this line is reached.
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning to the screen counts as
        // another view.
        Analytics.trackScreen("Search");
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        // Either extra switches to search-and-attach mode, and that model receives the whole
        // intent.
        if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE") || intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")) {
            viewModel = new SearchAndAttachViewModel(savedInstanceState, this, intent);
        } else {
            viewModel = new SearchViewModel(savedInstanceState, this);
        }
        return viewModel;
    }
}
