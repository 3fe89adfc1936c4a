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
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void unregisterBackdropReceiver(Context context, BroadcastReceiver backdropReceiver) {
        // Pass the same receiver instance that was given to registerBackdropReceiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(backdropReceiver);
    }

    public static void registerBackdropReceiver(Context context, BroadcastReceiver backdropReceiver) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(backdropReceiver, new IntentFilter(BACKDROP_KEY));
    }
}
