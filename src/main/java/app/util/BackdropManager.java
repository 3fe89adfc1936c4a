package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BackdropManager {
    /**
     * Serves as both the broadcast action and the receiver filter, so intents sent here match
     * receivers registered here.
     */
    private static final String BACKDROP_KEY = "com.quadaro.shared.BackdropManager.BACKDROP_KEY";

    public static void sendBackdropKey(Context context) {
        // Send a local broadcast for the backdrop
        Intent intent = new Intent(BACKDROP_KEY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        f.p.a.a.a(context).a(intent);
    }

    public static void unregisterBackdropReceiver(Context context, BroadcastReceiver backdropReceiver) {
        // Pass the same receiver instance that was given to registerBackdropReceiver.
        f.p.a.a.a(context).a(backdropReceiver);
    }

    public static void registerBackdropReceiver(Context context, BroadcastReceiver backdropReceiver) {
        f.p.a.a.a(context).a(backdropReceiver, new IntentFilter(BACKDROP_KEY));
    }
}
