/*
 * Backs the trailing add card: a bound click is logged and then forwarded to AddClickListener when
 * one was supplied.
 */
package com.quadaro.meistertask.features.project.detail.adapter;

import android.os.Bundle;
import android.view.View;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import timber.log.Timber;

public class SectionOverviewAddAdapterViewModel extends BaseViewModel {
    private AddClickListener listener;

    public SectionOverviewAddAdapterViewModel(Bundle stateArgs, AddClickListener listener) {
        super(stateArgs);
        this.listener = listener;
    }

    public void onClick(View view) {
        Timber.d("onClick");
        // A null listener turns the click into a log line only.
        if (listener != null) {
            listener.onAddClick();
        }
    }

    public interface AddClickListener {
        void onAddClick();
    }
}
