package com.quadaro.meistertask.view.drag;

import com.quadaro.shared.model.Task;

/**
 * Told when the user taps a task row.
 */
public interface TaskListener {
    void onTaskSelected(Task task);
}
