package com.quadaro.meistertask;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.quadaro.meistertask.util.AttachmentManager;

import app.util.LoginManager;
import app.util.ModelChangeNotifier;
import timber.log.Timber;

/**
 * The Application. Holds the app context, the one AttachmentManager and the one ModelChangeNotifier in every
 * form the callers read them, and runs the start-up the rest of the app relies on.
 */
public class Meistertask extends Application {

    public static Context appContext;
    public static Context safeContext;
    public static AttachmentManager attachmentUtils;
    public static ModelChangeNotifier modelChangeNotificationCenter;

    private static Meistertask instance;

    public static Meistertask instance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context appContext() {
        return appContext;
    }

    public static Context peekAppContext() {
        return appContext;
    }

    public static AttachmentManager getAttachmentUtils() {
        return attachmentUtils;
    }

    public static ModelChangeNotifier getModelChangeNotificationCenter() {
        return modelChangeNotificationCenter;
    }

    public static ModelChangeNotifier modelChangeNotifier() {
        return modelChangeNotificationCenter;
    }

    public static ModelChangeNotifier peekModelChangeCenter() {
        return modelChangeNotificationCenter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        safeContext = appContext;
        modelChangeNotificationCenter = ModelChangeNotifier.getInstance();

        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        LoginManager.init(this);
        attachmentUtils = new AttachmentManager();
        createNotificationChannels();
    }

    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("channel_common",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("channel_duedate",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
    }
}
