/*
 * Opens the task detail screen from a background intent, so a notification can target a service
 * rather than an activity. The two static factories build intents that carry either a token string
 * or a numeric id. onHandleIntent checks the token first, so an intent with both opens by token,
 * and one with neither does nothing.
 */
package com.quadaro.meistertask.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;

public class TaskLoadingService extends IntentService {

    private static final String KEY_TOKEN = "TaskLoadingService.KEY_TOKEN";
    private static final String KEY_ID = "TaskLoadingService.KEY_ID";

    public TaskLoadingService() {
        super("TaskLoadingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(KEY_TOKEN)) {
            Intent taskIntent = TaskDetailActivity.createIntent(this, intent.getStringExtra(KEY_TOKEN));
            startTaskDetail(taskIntent);
        } else if (intent != null && intent.hasExtra(KEY_ID)) {
            Intent taskIntent = TaskDetailActivity.createIntent(this, intent.getLongExtra(KEY_ID, 0));
            startTaskDetail(taskIntent);
        }
    }

    public static Intent createTokenIntent(Context context, String key) {
        Intent i = new Intent(context, TaskLoadingService.class);
        i.putExtra(KEY_TOKEN, key);
        return i;
    }

    public static Intent createIdIntent(Context context, long id) {
        Intent i = new Intent(context, TaskLoadingService.class);
        i.putExtra(KEY_ID, id);
        return i;
    }

    private void startTaskDetail(Intent intent) {
        if (intent == null) {
            return;
        }

        // The start comes from a service context, so NEW_TASK is needed. setFlags replaces any
        // flags the created intent already had, and CLEAR_TOP is added afterwards.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
