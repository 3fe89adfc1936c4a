/*
 * Callback contract a list source uses to tell its consumer that its data was replaced.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

public interface AdapterCallbacks {
    interface DataChangeListener {
        void onDataChanged();
    }
}
