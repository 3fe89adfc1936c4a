/*
 * Limits a check to once per interval by storing the time of the last check in private
 * SharedPreferences; isCheckNeeded reads that time and markChecked writes the current one.
 */
package app.common.shared.util.sync;

import android.content.Context;
import android.content.SharedPreferences;

public class InconsistencyChecker {

    /**
     * Spaces the inconsistency checks of the incremental sync: one check per day at most.
     */
    public static class Checks {
        private static final String CHECKS_PREFS = "com.quadaro.shared.InconsistencyChecker.CHECKS_PREFS";
        private static final String LAST_CHECK_KEY = "com.quadaro.shared.InconsistencyChecker.LAST_CHECK_KEY";

        /**
         * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
         */
        private static final long CHECK_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L;

        public static boolean isCheckNeeded(Context context) {
            // With no stored time the default 0 makes the elapsed time huge, so the first call
            // returns true. A clock set back before the stored time gives a negative difference,
            // and so no check.
            return System.currentTimeMillis() - getPrefs(context).getLong(LAST_CHECK_KEY, 0) >= CHECK_INTERVAL_MILLIS;
        }

        public static void markChecked(Context context) {
            getPrefs(context).edit().putLong(LAST_CHECK_KEY, System.currentTimeMillis()).apply();
        }

        private static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences(CHECKS_PREFS, Context.MODE_PRIVATE);
        }
    }
}
