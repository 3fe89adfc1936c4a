// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served; no push service here).
// A plain bound-less Service: nothing delivers messages or tokens to it unless code calls the hooks itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each push message; the stand-in's own version does nothing. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the push token changes; the stand-in's own version does nothing. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
