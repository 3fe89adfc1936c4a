package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Base for task detail rows. A row is visible until setVisible says otherwise.
 */
public abstract class TaskDetailAdapterViewModel extends BaseViewModel {
    private boolean visible = true;

    public TaskDetailAdapterViewModel(Bundle savedInstanceState) {
        super(savedInstanceState);
    }

    public boolean loadModel() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Tells data binding the visibility changed, so bound views refresh.
        notifyPropertyChanged(187);
    }
}
