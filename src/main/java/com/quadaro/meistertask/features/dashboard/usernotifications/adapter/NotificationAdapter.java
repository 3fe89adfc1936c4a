/*
 * Feeds a RecyclerView with the notification list: a greeting row, day headers, unread
 * notifications, or an empty placeholder. Rows, view types and stable ids all come from a
 * NotificationListProvider. The provider loads in the background and calls onDataChanged when a
 * new list is ready, which refreshes the whole list. onCreateViewHolder maps each type number to a
 * layout and holder, and onBindViewHolder gives every bound row a fresh view model. Clicking a day
 * header marks that day's new notifications as no longer new in the database.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.databinding.NotificationGreetingBinding;
import com.quadaro.meistertask.databinding.NotificationHeaderBinding;
import com.quadaro.meistertask.databinding.UserNotificationBinding;
import com.quadaro.meistertask.util.QuotesProvider;
import com.quadaro.meistertask.view.viewholders.PlainViewHolder;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.UserNotification_Table;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import app.util.DateHelper;

import java.util.List;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallbacks.DataChangeListener,
        NotificationHeaderAdapterViewModel.HeaderClickListener {

    /**
     * Quote list loaded once in the constructor and handed to every greeting view model.
     */
    private QuotesProvider.Quote[] quotes;

    public interface OnNotificationClickListener {
        void onNotificationClick(UserNotification notification);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        UserNotificationBinding binding;

        NotificationViewHolder(UserNotificationBinding binding) {
            super(binding.layout);
            this.binding = binding;
        }

    }

    public class GreetingViewHolder extends RecyclerView.ViewHolder {
        NotificationGreetingBinding binding;

        GreetingViewHolder(NotificationGreetingBinding view) {
            super(view.container);
            this.binding = view;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        NotificationHeaderBinding binding;

        HeaderViewHolder(NotificationHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private NotificationListProvider listProvider;
    private OnNotificationClickListener clickListener;
    private Context context;

    /**
     * Setting the data listener starts the first background load right away. Stable ids require
     * getItemId to give each row a distinct id, which the provider derives from the item's type
     * and its notification or header.
     */
    public NotificationAdapter(OnNotificationClickListener listener, Context context) {
        this.listProvider = new NotificationListProvider(context);
        this.clickListener = listener;
        this.context = context;
        this.quotes = new QuotesProvider(context).getQuotes();

        this.listProvider.setDataListener(this);
        setHasStableIds(true);
    }

    @Override
    public void onHeaderClick(View headerView, double timestamp) {
        // The queried range is one whole day: from the start of the clicked header's day up to,
        // but not including, 86400000 ms (24 hours) later, limited to rows still marked new.
        timestamp = DateHelper.startOfDay(timestamp);
        Where unreadNotifications = SQLite.select(new IProperty[0]).from(UserNotification.class)
                .where(new SQLOperator[]{UserNotification_Table.updatedAt.greaterThanOrEq(timestamp)});
        unreadNotifications.and(UserNotification_Table.updatedAt.lessThan(timestamp + 86400000));
        unreadNotifications.and(UserNotification_Table.isNew.eq(true));

        // The query and every save run synchronously on the calling thread. Nothing in this method
        // reloads the provider, so the rows stay until the next load.
        List<UserNotification> userNotificationList = unreadNotifications.queryList();

        if (userNotificationList.size() > 0) {
            for (UserNotification notification : userNotificationList) {
                notification.isNew = false;
                notification.save();
            }
        }
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Starts a fresh load, cancelling one that is still running, and makes this adapter the
     * receiver of its result.
     */
    public void registerDataListener() {
        this.listProvider.setDataListener(this);
    }

    @Override
    public int getItemCount() {
        return listProvider.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return listProvider.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return listProvider.getViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class, not by view type; a holder of none of these three classes
        // is left as inflated.
        if (holder instanceof GreetingViewHolder) {

            final GreetingViewHolder greetingViewHolder = (GreetingViewHolder) holder;
            NotificationGreetingBinding binding = greetingViewHolder.binding;
            // A new greeting view model on each bind re-runs the daily quote selection, which
            // reads and writes SharedPreferences.
            binding.setViewModel(new NotificationGreetingViewModel(context, quotes));
            binding.executePendingBindings();

        } else if (holder instanceof NotificationViewHolder) {

            final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            // The cast relies on the provider giving view type 1 only to UserNotification items.
            final UserNotification notification = (UserNotification) listProvider.getItem(position);

            UserNotificationBinding binding = notificationViewHolder.binding;
            binding.setViewModel(new UserNotificationAdapterViewModel(null, notification, context, clickListener));
            binding.executePendingBindings();

        } else if (holder instanceof HeaderViewHolder) {

            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            final NotificationListProvider.DateHeaderItem item = ((NotificationListProvider.DateHeaderItem) listProvider.getItem(position));
            NotificationHeaderBinding binding = headerViewHolder.binding;
            // The header passes its day in milliseconds and this adapter as listener, so a click
            // reaches onHeaderClick above.
            binding.setViewModel(new NotificationHeaderAdapterViewModel(null, item.label, item.millis, this));
            binding.executePendingBindings();

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type numbers match NotificationListProvider.getViewType: 1 notification, 4 placeholder,
        // 2 day header; any other type, including 3, gets the greeting layout.
        if (viewType == 1) {
            UserNotificationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558519, parent, false);
            return new NotificationViewHolder(binding);
        } else if (viewType == 4) {
            // The placeholder is inflated without data binding and gets no view model.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558520, parent, false);
            return new PlainViewHolder(view);
        } else if (viewType == 2) {
            NotificationHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558522, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            NotificationGreetingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558521, parent, false);
            return new GreetingViewHolder(binding);
        }
    }
}
