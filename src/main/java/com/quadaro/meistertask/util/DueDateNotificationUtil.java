/*
 * Schedules due-date reminder alarms for the current user's open tasks and shows a notification
 * when one fires. scheduleAlarms first cancels the alarms recorded by the previous run. It then
 * queries tasks due later than now plus the offset and sets one exact alarm per task at its due
 * time minus the offset. Each alarm is identified only by its index request code, so the count is
 * saved in preferences to let the next run cancel indices 0 to count-1. When an alarm fires,
 * onReceive reloads the task by id and posts a notification that opens it through
 * TaskLoadingService.
 */
package com.quadaro.meistertask.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.service.TaskLoadingService;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;

import app.util.NotificationCounter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DueDateNotificationUtil extends BroadcastReceiver {

    private static final String KEY_ID = "DueDateNoificationUtil.KEY_ID";
    private static final String NOTIFICATION_OFFSET = "NOTIFICATION_OFFSET";
    /**
     * Alarm count from the last scheduling run; the cancel paths rebuild one PendingIntent for
     * each index below it.
     */
    private static final String ACTIVE_ALARMS = "ACTIVE_ALARMS";
    private static final String PREFERENCES_NAME = "com.quadaro.shared.DueDateNoificationUtil";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static void setActiveAlarms(Context context, int count) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(ACTIVE_ALARMS, count);
        editor.apply();
    }

    public static void scheduleAlarms(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            Timber.d("due date AlarmManager is null!");
            return;
        }

        // Read before cancelling, so every index from the previous run is covered even when the
        // new task list is shorter.
        final int lastActiveAlarms = getActiveAlarms(context);
        final long offset = getNotificationOffset(context);

        if (lastActiveAlarms > 0) {
            cancelAlarmsUpTo(context, lastActiveAlarms, am);
        }

        // An offset of -1 turns reminders off. Old alarms are already cancelled above, so only the
        // stored count is reset.
        if (offset == -1) {
            setActiveAlarms(context, 0);
            return;
        }

        List<Task> tasks = findDueTasks(offset);

        int count = tasks.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                Task task = tasks.get(i);
                // The query kept only due dates above now plus offset, so this time lies in the
                // future; a due date of 5000000 with offset 900000 fires at 4100000.
                long dueDateInMills = task.dueDate.longValue() - offset;
                Timber.d("due date alert " + dueDateInMills + " " + task.toString());
                // The request code is the list index, which is what cancelAlarmsUpTo rebuilds
                // later.
                AlarmManagerCompat.setExactAndAllowWhileIdle(am, AlarmManager.RTC_WAKEUP, dueDateInMills, createAlarmIntent(context, i, task));
            }
        }
        setActiveAlarms(context, count);
    }

    public static long getNotificationOffset(Context context) {
        // The default is the second entry of the due-date values array, parsed as a long; a stored
        // value overrides it.
        long defaultOffset = Long.valueOf(context.getResources().getStringArray(R.array.due_date_notification_values)[1]);
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong(NOTIFICATION_OFFSET, defaultOffset);
    }

    private static int getActiveAlarms(Context context) {
        return getPreferences(context).getInt(ACTIVE_ALARMS, 0);
    }

    public static boolean isNotificationEnabled(Context context) {
        return getNotificationOffset(context) >= 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("handle due date notification alert");
        if (intent == null) {
            return;
        }

        if (!intent.hasExtra(KEY_ID)) {
            return;
        }

        long id = intent.getLongExtra(KEY_ID, -1);
        Task task = (Task) BaseMeisterModel.findModelWithId(Task.class, id, id);
        Timber.d("due date task was null = " + (task == null));
        if (task == null) {
            return;
        }

        showNotification(task, context);
    }

    /**
     * Saving an offset reschedules right away, so a new value or -1 takes effect immediately.
     */
    public static void setNotificationOffset(Context context, long offset) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(NOTIFICATION_OFFSET, offset);
        editor.apply();

        scheduleAlarms(context);
    }

    /**
     * The stored count is left as it is, so a later scheduleAlarms cancels the same indices again
     * before setting new ones.
     */
    public static void cancelAllAlarms(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int activeAlarms = getActiveAlarms(context);
        cancelAlarmsUpTo(context, activeAlarms, am);
    }

    private static void cancelAlarmsUpTo(Context context, int upTo, AlarmManager am) {
        for (int i = 0; i < upTo; i++) {
            cancelAlarm(context, i, null, am);
        }
    }

    private static void cancelAlarm(
        Context context, int i, Task dueTask, AlarmManager am
    ) {
        // PendingIntent matching ignores extras, so an intent rebuilt with a null task still
        // matches the alarm set with that request code.
        am.cancel(createAlarmIntent(context, i, dueTask));
    }

    private static PendingIntent createAlarmIntent(
        Context context, int requestCode, Task dueTask
    ) {
        Intent i = new Intent(context, DueDateNotificationUtil.class);
        if (dueTask != null) {
            i.putExtra(KEY_ID, dueTask.getInternalOrRemoteId());
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request
        // code, so a reused index carries its new task id.
        return PendingIntent.getBroadcast(
            context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns actionable tasks assigned to the current user with a due date later than now plus
     * offset, earliest first; with no signed-in user it returns an empty list and no alarms are
     * set.
     */
    private static List<Task> findDueTasks(long offset) {
        Long currentUserId = Person.getCurrentUserId();
        if (currentUserId == null) {
            return new ArrayList<>();
        }

        com.raizlabs.android.dbflow.sql.language.Where query = com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
            .from(Task.class)
            .where(new com.raizlabs.android.dbflow.sql.language.SQLOperator[]{Task_Table.dueDate.isNotNull()});
        query.and(Task_Table.dueDate.greaterThan(Double.valueOf(System.currentTimeMillis() + offset)));
        query.and(Task_Table.status.is(Integer.valueOf(Task.TaskStatus.Actionable.getValue())));
        query.and(Task_Table.assigneeID_remoteId.is(currentUserId));
        query.orderBy(Task_Table.dueDate, true);
        return query.queryList();
    }

    private void showNotification(Task task, Context context) {
        // One fresh counter value serves as both the notification id and the PendingIntent request
        // code, so each notification keeps its own tap target instead of overwriting another.
        int id = new NotificationCounter(context).nextNotificationId();
        PendingIntent contentIntent = createTaskIntent(task.getInternalOrRemoteId(), id, context);
        NotificationCompat.Builder builder =
            new NotificationCompat.Builder(context, "channel_duedate")
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(0)
                .setCategory("reminder")
                .setContentTitle((CharSequence) String.format("%s", task.name))
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setAutoCancel(true)
                .setGroupSummary(true)
                .setDefaults(1);

        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }

        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    /**
     * A tap starts TaskLoadingService with the task id, and the service opens the detail screen.
     */
    private static PendingIntent createTaskIntent(long id, int requestCode, Context context) {
        return PendingIntent.getService(
            context,
            requestCode,
            TaskLoadingService.createIdIntent(context, id),
            PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
