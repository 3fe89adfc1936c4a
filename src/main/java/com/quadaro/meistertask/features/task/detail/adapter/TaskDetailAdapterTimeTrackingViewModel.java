/*
 * Shows the total time tracked on a task and refreshes it every second while the row exists. The
 * constructor starts a java.util.Timer that fires at once and then every 1000 ms, each time
 * notifying a bound property so getTitleText is read again. onDestroy cancels the timer; until
 * then its thread keeps running. Taps go straight to actions.onTimeTrackingClick().
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.view.View;

import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.WorkInterval;

import app.util.DateHelper;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class TaskDetailAdapterTimeTrackingViewModel extends TaskDetailAdapterViewModel {

    private Task task;
    private Timer timer;
    private AttachmentDetails actions;

    TaskDetailAdapterTimeTrackingViewModel(Task task, AttachmentDetails actions) {
        super(null);
        this.task = task;
        this.actions = actions;
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                TaskDetailAdapterTimeTrackingViewModel.this.notifyPropertyChanged(101);
            }
        }, 0, 1000);
    }

    public String getTitleText() {
        long total = 0L;
        Iterator iterator = this.task.getWorkIntervals().iterator();

        while (iterator.hasNext()) {
            WorkInterval workInterval = (WorkInterval) iterator.next();
            // A finished interval adds finishedAt minus startedAt, and a running one adds the time
            // up to now. For example, a 1,800,000 ms finished interval plus one started 60,000 ms
            // ago give 1,860,000.
            if (workInterval.finishedAt != null) {
                total = (long) ((double) total + (workInterval.finishedAt - workInterval.startedAt));
            } else {
                total = (long) ((double) total + (DateHelper.nowMillis() - workInterval.startedAt));
            }
        }

        // With no intervals or a zero total, an empty string is returned instead of a formatted
        // zero.
        if (total > 0L) {
            return DateHelper.formatDuration(total);
        } else {

            return "";
        }
    }

    public void onTrackingClick(View v) {
        this.actions.onTimeTrackingClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.timer.cancel();
    }
}
