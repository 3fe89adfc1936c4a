/*
 * Counts sync failures in SharedPreferences, with a static in-memory copy of the count. Sync is
 * considered problematic once the count reaches 3, either through repeated increments or at once
 * through markSyncBroken. resetCount clears both the copy and the stored value.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

public class SyncProblemCounter {

    private static final String SYNC_PROBLEMS_COUNTER_PREFS = "com.quadaro.shared.SyncProblemCounter.SYNC_PROBLEMS_COUNTER_PREFS";
    private static final String SYNC_PROBLEMS_COUNTER_KEY = "com.quadaro.shared.SyncProblemCounter.SYNC_PROBLEMS_COUNTER_KEY";

    private static final int SYNC_PROBLEMS_THRESHOLD = 3;

    /**
     * -1 means the value has not been loaded yet; the first loadCount reads the stored count,
     * defaulting to 0.
     */
    private static int problemCount = -1;

    public static void markSyncBroken(Context context) {
        // Any count at or above the threshold reads as problematic. Incrementing from
        // Integer.MAX_VALUE keeps it at Integer.MAX_VALUE, so it stays problematic.
        saveCount(context, Integer.MAX_VALUE);
    }

    private static int loadCount(Context context) {
        if (problemCount == -1) {
            problemCount = getPrefs(context).getInt(SYNC_PROBLEMS_COUNTER_KEY, 0);
        }
        return problemCount;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SYNC_PROBLEMS_COUNTER_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Starting from 0, three calls give 1, 2 and then 3, and the third call makes
     * isSyncProblematic true. Once at Integer.MAX_VALUE the count stays there instead of
     * overflowing.
     */
    public static void incrementCount(Context context) {
        int count = loadCount(context);
        saveCount(context, count == Integer.MAX_VALUE ? count : (count + 1));
    }

    /**
     * Setting the cache to 0 rather than -1 avoids another read from preferences after the key is
     * removed.
     */
    public static void resetCount(Context context) {
        problemCount = 0;
        getPrefs(context).edit().remove(SYNC_PROBLEMS_COUNTER_KEY).apply();
    }

    public static boolean isSyncProblematic(Context context) {
        return loadCount(context) >= SYNC_PROBLEMS_THRESHOLD;
    }

    private static void saveCount(Context context, int count) {
        problemCount = count;
        getPrefs(context).edit().putInt(SYNC_PROBLEMS_COUNTER_KEY,count).apply();
    }

}
