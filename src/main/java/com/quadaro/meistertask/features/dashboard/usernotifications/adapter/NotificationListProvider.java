/*
 * Builds the flat row list behind the notification adapter: a greeting marker on non-tablets, then
 * unread non-system notifications newest first with a date header before each new day, or a
 * placeholder marker when there are none. The list is built on a background AsyncTask and swapped
 * in on the main thread in onPostExecute, and then the data listener is told. View types and
 * stable ids are both read from the class of the item at each position.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;
import android.os.AsyncTask;

import com.quadaro.meistertask.util.DeviceUtils;
import com.quadaro.meistertask.view.drag.ListItemBase;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.UserNotification_Table;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import app.util.DateHelper;

import java.util.ArrayList;
import java.util.List;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class NotificationListProvider implements AdapterCallbacks {
    /**
     * Rows of mixed types: Integer markers, DateHeaderItem and UserNotification.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private NotificationLoadTask loadTask;
    private DataChangeListener dataListener;

    public NotificationListProvider(Context context) {
        this.context = context;
    }

    public int getViewType(int position) {
        // On phones items[0] is the Integer greeting marker, so this check must come before the
        // Integer check, which would otherwise report it as the placeholder.
        if (position == 0 && !DeviceUtils.isTablet()) {
            return 3;
        }

        if (items.get(position) instanceof Integer) {
            //Placeholder
            return 4;
        }

        if (items.get(position) instanceof UserNotification)
            return 1;

        return 2;
    }

    private List<UserNotification> loadUnreadNotifications() {
        Where unreadNotifications = SQLite.select(new IProperty[0]).from(UserNotification.class)
                .where(new SQLOperator[]{UserNotification_Table.isNew.is(true)});
        unreadNotifications.and(UserNotification_Table.notifierType.notEq("System"));
        // Descending by updatedAt; buildItems relies on this order to keep each day in one run.
        unreadNotifications.orderBy(UserNotification_Table.updatedAt, false);
        return unreadNotifications.queryList();
    }

    public synchronized void setDataListener(DataChangeListener listener) {
        this.dataListener = listener;
        // Cancelling a still-running task means its onPostExecute is not called, so only the
        // newest load replaces items.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new NotificationLoadTask();
        loadTask.execute();
    }

    public long getItemId(int position) {
        if (position == 0 && !DeviceUtils.isTablet()) {
            return 0;
        }

        if (items.get(position) instanceof Integer) {
            //Placeholder
            return 2;
        }

        if (items.get(position) instanceof String) {
            return 1;
        }

        if (items.get(position) instanceof UserNotification) {
            // Negated so that positive notification ids cannot collide with the positive header
            // ids or the fixed ids 0, 1 and 2; for example, id 42 gives -42.
            return -((UserNotification) items.get(position)).getInternalOrRemoteId();
        }

        // Header ids are the day timestamp in seconds; for example, 90000 ms gives 90.
        return ((DateHeaderItem) items.get(position)).seconds;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    private List<Object> buildItems(Context context) {
        List<Object> items = new ArrayList<>();
        List<UserNotification> notifications = loadUnreadNotifications();

        if (!DeviceUtils.isTablet()) {
            items.add(3);
        }

        if (notifications.size() > 0) {
            // updatedAt is cast to long milliseconds. A header is added whenever a notification
            // falls on a different day from the last header; for example, days D, D, D-1 give
            // header D, two rows, header D-1, one row.
            long lastDate = (long) notifications.get(0).updatedAt;
            items.add(new DateHeaderItem(context, lastDate));

            int len = notifications.size();
            for (int i = 0; i < len; i++) {
                UserNotification notification = notifications.get(i);

                if (!DateHelper.isSameDay(lastDate, notification.updatedAt)) {
                    lastDate = (long) notification.updatedAt;
                    items.add(new DateHeaderItem(context, lastDate));
                }

                items.add(notification);
            }
        } else {
            items.add(4);
        }

        return items;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class DateHeaderItem extends ListItemBase {
        public String label;
        public long seconds;
        public double millis;

        DateHeaderItem(Context context, long date) {
            // millis keeps the full timestamp for the header click query, and seconds feeds the
            // stable id.
            this.millis = date;
            this.label = DateHelper.relativeTimeSpan(date);
            this.seconds = date / 1000;
        }
    }

    private class NotificationLoadTask extends AsyncTask<Void, Void, List<Object>> {
        @Override
        protected List<Object> doInBackground(Void... params) {
            return buildItems(context);
        }

        @Override
        protected synchronized void onPostExecute(List<Object> objects) {
            // A null result keeps the previous list, but the listener is still notified.
            if (objects != null) {
                items = objects;
            }

            if (dataListener != null) {
                dataListener.onDataChanged();
            }
        }
    }
}
