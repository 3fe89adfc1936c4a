package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Used to generate notification ids
 *
 */
public class NotificationCounter {
    private SharedPreferences preferences;

    public NotificationCounter(Context ctx) {
        this.preferences = getPreferences(ctx);
    }

    /**
     * Counts upward from -1. The first call returns -1 and stores 0, and later calls return 0, 1
     * and so on. apply() writes to disk later, but the in-memory value updates at once.
     */
    public int nextNotificationId() {
        int result = preferences.getInt("com.quadaro.shared.AtomicCounterForNotifcation.ATOMIC_COUNTER_KEY", -1);
        saveNotificationId(result);
        return result;
    }

    private void saveNotificationId(int retval) {
        preferences.edit()
                .putInt("com.quadaro.shared.AtomicCounterForNotifcation.ATOMIC_COUNTER_KEY", retval + 1)
                .apply();
    }

    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences("com.quadaro.shared.AtomicCounterForNotifcation.ATOMIC_COUNTER_PREFS", Context.MODE_PRIVATE);
    }
}
