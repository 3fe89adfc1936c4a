/*
 * Keeps the timestamp of the last sync query in SharedPreferences, stored as the raw bits of a
 * double inside a long, with a static cached copy. updateFromSyncResponse moves the timestamp only
 * forward, and clearTimestamp resets it to 0.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadaro.shared.network.model.SyncResponse;

public class TimestampManager {
    private static final String TIMESTAMP_PREFS = "com.quadaro.shared.TimestampManager.TIMESTAMP_PREFS";
    private static final String TIMESTAMP_KEY_LONG = "com.quadaro.shared.TimestampManager.TIMESTAMP_KEY_LONG";

    private static double lastTimestamp;

    public static double getLastTimestamp(Context context) {
        // 0 doubles as "not loaded", so a stored value of 0 is read from preferences again on
        // every call.
        if (lastTimestamp != 0) {
            return lastTimestamp;
        }
        // SharedPreferences has no double type, so the value is kept as its long bit pattern and
        // converted back here.
        lastTimestamp = Double.longBitsToDouble(getPrefs(context).getLong(TIMESTAMP_KEY_LONG, 0));
        return lastTimestamp;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(TIMESTAMP_PREFS, Context.MODE_PRIVATE);
    }

    public static void clearTimestamp(Context context) {
        lastTimestamp = 0.0;
        getPrefs(context).edit().remove(TIMESTAMP_KEY_LONG).apply();
    }

    static void saveTimestamp(double timestamp, Context context) {
        // Negative values are clamped to 0, which is also what a missing key reads as.
        if (timestamp < 0) {
            timestamp = 0;
        }
        lastTimestamp = timestamp;
        getPrefs(context).edit().putLong(TIMESTAMP_KEY_LONG,Double.doubleToRawLongBits(lastTimestamp)).apply();
    }

    public static void updateFromSyncResponse(Context context, SyncResponse syncResponse, double bufferMillis) {
        // Moves the saved point back by bufferMillis (query_timestamp is in milliseconds, like the
        // model timestamps). For example, a query_timestamp of 1000.0 with a 5 ms buffer saves 995.0.
        double newTS = syncResponse.query_timestamp - bufferMillis;
        updateIfNewer(context, newTS);
    }

    protected static void updateIfNewer(Context context, double newTS) {
        double lastTimestamp = getLastTimestamp(context);
        // Only a strictly larger value is saved, so an older or equal response never moves the
        // stored timestamp back.
        if (newTS > lastTimestamp) {
            saveTimestamp(newTS, context);
        }
    }
}
