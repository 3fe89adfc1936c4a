/*
 * Static pass-throughs to BackdropManager for sending the backdrop key and for registering and
 * unregistering a broadcast receiver.
 */
package com.quadaro.meistertask.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import app.util.BackdropManager;

public class ReceiverHelper {

    public static void initialize(Context context) {
        BackdropManager.sendBackdropKey(context);
    }

    public static void unregisterReceiver(Context context, final BroadcastReceiver receiver) {
        BackdropManager.unregisterBackdropReceiver(context, receiver);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        BackdropManager.registerBackdropReceiver(context, receiver);
    }

}
