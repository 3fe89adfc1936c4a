package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AtomicCounter {
    private SharedPreferences preferences;

    public AtomicCounter(Context ctx) {
        preferences = getPreferences(ctx);
    }

    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences("com.quadaro.shared.AtomicCounter.ATOMIC_COUNTER_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Counts downward from -2. The first call returns -2 and stores -3, and the next returns -3.
     * After reset clears the prefs, counting restarts at -2.
     */
    public long nextValue() {
        // Models are created on several threads at once; reading and storing the value is one step, so no two get one id.
        synchronized (AtomicCounter.class) {
            long retval = preferences.getLong("com.quadaro.shared.AtomicCounter.ATOMIC_COUNTER_KEY", -2);
            saveValue(retval);
            return retval;
        }
    }

    private void saveValue(long retval) {
        preferences.edit()
                .putLong("com.quadaro.shared.AtomicCounter.ATOMIC_COUNTER_KEY", retval - 1)
                .apply();
    }

    public static void reset(Context ctx) {
        getPreferences(ctx).edit().clear().apply();
    }
}
