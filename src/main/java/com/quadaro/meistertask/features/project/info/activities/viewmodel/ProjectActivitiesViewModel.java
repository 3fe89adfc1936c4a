/*
 * Drives a paged list of a project's activities. Stored activities are read through
 * Project.loadProjectActivities, and each result arrives in onListQueryResult and replaces the
 * adapter's list. That read runs at construction, after a successful first-page fetch and whenever
 * the Vote table changes. Further pages are fetched by a scroll listener that is attached with the
 * RecyclerView and dropped in onStop, and it shows the adapter's loading state while a request
 * runs. The Vote table listener registered in the constructor is removed in onDestroy.
 */
package com.quadaro.meistertask.features.project.info.activities.viewmodel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.info.activities.viewmodel.adapter.ActivityAdapter;
import com.quadaro.meistertask.features.task.detail.adapter.EndlessRecyclerOnScrollListener;
import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Vote;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import app.logging.Logger;
import app.util.ActivitiesManager;
import app.util.ModelChangeNotifier;

import java.util.List;
import java.util.Set;

public class ProjectActivitiesViewModel extends RecyclerViewViewModel implements ActivitiesManager.ActivitiesListener,
        QueryTransaction.QueryResultListCallback<Activity>, ModelChangeNotifier.TableChangeListener {

    private AppCompatActivity activity;
    private ActivityAdapter adapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private long projectId;
    /**
     * Set once a next-page fetch reports failure; nothing here clears it, so later scrolls to the
     * end fetch no more pages.
     */
    private boolean fetchFailed = false;

    public ProjectActivitiesViewModel(Bundle arguments, AppCompatActivity hostActivity, long projectId) {
        super(arguments);

        activity = hostActivity;
        this.projectId = projectId;
        adapter = new ActivityAdapter(activity, projectId);

        ModelChangeNotifier.getInstance().addTableListener(this, Vote.class);

        // Starts the first-page fetch as a job of this view model, and the loadActivities call
        // right after shows whatever is stored before that fetch ends.
        addJob(ActivitiesManager.fetchActivityForProject(activity, projectId, this));

        loadActivities();
    }

    @Override
    protected AppCompatActivity getHostActivity() {
        return activity;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.activity);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in the constructor.
        ModelChangeNotifier.getInstance().removeTableListener(this, Vote.class);
        super.onDestroy();
    }

    @Override
    public void onTableInserted(Class table, Set<Long> inserts, Set<Long> updates, Set<Long> deletes) {
        loadActivities();
    }

    @Override
    public void onRecyclerViewAttached(RecyclerView view) {
        super.onRecyclerViewAttached(view);

        // Adds a listener only when none is held; onStop clears the field, so attaching again
        // after a stop adds a fresh one.
        if(view != null && scrollListener == null) {
            view.addOnScrollListener(getScrollListener());
        }
    }

    @Override
    public void onStop() {
        if(recyclerView != null) {
            // The listener is removed before the field is cleared, so the old one stops triggering
            // page loads.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = null;
        super.onStop();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        return adapter;
    }

    // Loads the next page of activities when the list is scrolled to its end
    private EndlessRecyclerOnScrollListener getScrollListener() {
        if(scrollListener == null) {
            scrollListener = new EndlessRecyclerOnScrollListener() {

                @Override
                public void onLoadMore() {
                    // A reported failure stops paging, but onFetchError below does not set the
                    // flag, so an error lets the next scroll try again.
                    if(!fetchFailed) {
                        showLoadingIndicator();
                        ActivitiesManager.fetchActivityForProjectNextPage(activity.getApplicationContext(), projectId, new ActivitiesManager.ActivitiesListener() {
                            @Override
                            public void onActivitiesFetched(boolean success) {
                                if(success) {
                                    // Asks the adapter to reload its own data instead of going
                                    // through loadActivities.
                                    adapter.loadActivities();
                                } else {
                                    fetchFailed = true;
                                }

                                hideLoadingIndicator();
                            }

                            @Override
                            public void onFetchError() {
                                Logger.log("activities fetch for project failed");
                                hideLoadingIndicator();
                            }
                        });
                    }
                }
            };
        }

        return scrollListener;
    }

    private void showLoadingIndicator() {
        adapter.getLoadingState().set(true);
    }

    private void hideLoadingIndicator() {
        adapter.getLoadingState().set(false);
    }

    @Override
    public void onActivitiesFetched(boolean success) {
        if(success) {
            loadActivities();
        }
    }

    /**
     * Errors on the first-page fetch are ignored, and the stored activities already loaded stay
     * shown.
     */
    @Override
    public void onFetchError() {
    }

    private void loadActivities() {
        Project.loadProjectActivities(projectId, this);
    }

    @Override
    public void onListQueryResult(QueryTransaction transaction, List<Activity> tResult) {
        // Each query result replaces the adapter's whole list.
        adapter.setActivities(tResult);
    }

    @Override
    protected boolean hasHomeButton() {
        return true;
    }
}
