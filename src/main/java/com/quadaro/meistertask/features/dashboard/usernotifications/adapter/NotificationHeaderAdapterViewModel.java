/*
 * View model for a day header row: holds its label and day timestamp and passes clicks with that
 * timestamp to a listener.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.os.Bundle;
import android.view.View;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class NotificationHeaderAdapterViewModel extends BaseViewModel {
    private String title;
    private double timestamp;
    private HeaderClickListener listener;

    NotificationHeaderAdapterViewModel(Bundle savedInstanceState, String title, double timestamp, HeaderClickListener listener) {
        super(savedInstanceState);
        // A null label becomes an empty string.
        this.title = title != null ? title : "";
        this.timestamp = timestamp;
        this.listener = listener;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void onHeaderClicked(View view) {
        // listener must be non-null; the adapter passes itself.
        listener.onHeaderClick(view, timestamp);
    }

    public interface HeaderClickListener {
        void onHeaderClick(View view, double timestamp);
    }
}
