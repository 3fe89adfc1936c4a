package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Base for task detail rows. A row is visible until setVisible says otherwise.
 */
public abstract class TaskDetailAdapterViewModel extends BaseViewModel {
    private boolean visible = true;
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Whether the row may be edited; set by the adapter from the role and the task state.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public TaskDetailAdapterViewModel(Bundle savedInstanceState) {
        super(savedInstanceState);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Tells data binding the visibility changed, so bound views refresh.
        notifyPropertyChanged(187);
    }
}
