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

import o.a.a;

public class DueDateNotificationUtil extends BroadcastReceiver {

    private static final String KEY_ID = "DueDateNoificationUtil.KEY_ID";
    private static final String NOTIFICATION_OFFSET = "NOTIFICATION_OFFSET";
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
            a.a("due date AlarmManager is null!");
            return;
        }

        final int lastActiveAlarms = getActiveAlarms(context);
        final long offset = getNotificationOffset(context);

        if (lastActiveAlarms > 0) {
            cancelAlarmsUpTo(context, lastActiveAlarms, am);
        }

        if (offset == -1) {
            setActiveAlarms(context, 0);
            return;
        }

        List<Task> tasks = findDueTasks(offset);

        int count = tasks.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                Task task = tasks.get(i);
                long dueDateInMills = task.dueDate.longValue() - offset;
                a.a("due date alert " + dueDateInMills + " " + task.toString());
                AlarmManagerCompat.b(am, AlarmManager.RTC_WAKEUP, dueDateInMills, createAlarmIntent(context, i, task));
            }
        }
        setActiveAlarms(context, count);
    }

    public static long getNotificationOffset(Context context) {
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
        a.a("handle due date notification alert");
        if (intent == null) {
            return;
        }

        if (!intent.hasExtra(KEY_ID)) {
            return;
        }

        long id = intent.getLongExtra(KEY_ID, -1);
        Task task = (Task) BaseMeisterModel.findModelWithId(Task.class, id, id);
        a.a("due date task was null = " + (task == null));
        if (task == null) {
            return;
        }

        showNotification(task, context);
    }

    public static void setNotificationOffset(Context context, long offset) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(NOTIFICATION_OFFSET, offset);
        editor.apply();

        scheduleAlarms(context);
    }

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
        am.cancel(createAlarmIntent(context, i, dueTask));
    }

    private static PendingIntent createAlarmIntent(
        Context context, int requestCode, Task dueTask
    ) {
        Intent i = new Intent(context, DueDateNotificationUtil.class);
        if (dueTask != null) {
            i.putExtra(KEY_ID, dueTask.getInternalOrRemoteId());
        }
        return PendingIntent.getBroadcast(
            context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static List<Task> findDueTasks(long offset) {
        Long currentUserId = Person.getCurrentUserId();
        if (currentUserId == null) {
            return new ArrayList<>();
        }

        g.h.a.a.h.f.x query = g.h.a.a.h.f.r.a(new g.h.a.a.h.f.z.a[0])
            .a(Task.class)
            .a(new g.h.a.a.h.f.q[]{Task_Table.dueDate.d()});
        query.a(Task_Table.dueDate.c(Double.valueOf(System.currentTimeMillis() + offset)));
        query.a(Task_Table.status.e(Integer.valueOf(Task.TaskStatus.Actionable.getValue())));
        query.a(Task_Table.assigneeID_remoteId.e(currentUserId));
        query.a(Task_Table.dueDate, true);
        return query.g();
    }

    private void showNotification(Task task, Context context) {
        int id = new NotificationCounter(context).nextNotificationId();
        PendingIntent contentIntent = createTaskIntent(task.getInternalOrRemoteId(), id, context);
        NotificationCompat.Builder builder =
            new NotificationCompat.Builder(context, "channel_duedate")
                .f(R.drawable.ic_notification)
                .e(0)
                .a("reminder")
                .b((CharSequence) String.format("%s", task.name))
                .a(ContextCompat.a(context, R.color.colorPrimary))
                .a(true)
                .b(true)
                .b(1);

        if (contentIntent != null) {
            builder.a(contentIntent);
        }

        NotificationManagerCompat.a(context).notify(id, builder.a());
    }

    private static PendingIntent createTaskIntent(long id, int requestCode, Context context) {
        return PendingIntent.getService(
            context,
            requestCode,
            TaskLoadingService.createIdIntent(context, id),
            PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
