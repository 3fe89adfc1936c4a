/*
 * Application subclass that sets up process-wide services once per process in onCreate and exposes
 * the app context, the attachment manager and the model change notifier through static fields.
 * Several static getters return the same field under different names, so callers may use any of
 * them, and each returns null until onCreate has run. onCreate first stores the instance and the
 * context, then initialises the database layer, logging, login, notification channels,
 * WorkManager, the periodic sync, rating tracking and subscriptions in that order.
 */
package com.quadaro.meistertask;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.quadaro.meistertask.util.AttachmentManager;
import com.raizlabs.android.dbflow.config.FlowManager;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.quadaro.meistertask.features.rating.RatingController;
import com.quadaro.meistertask.service.SyncScheduler;
import com.quadaro.meistertask.subscription.SubscriptionManager;
import com.quadaro.meistertask.util.AppTypefaceProvider;
import com.quadaro.meistertask.util.ReceiverHelper;
import com.quadaro.meistertask.util.logging.FileLoggingTree;

import app.core.util.ErrorReporter;
import app.core.util.TypefaceHolder;
import app.persistence.AppDatabase;
import app.util.LoginManager;
import app.util.ModelChangeNotifier;
import app.util.WorkManagerHolder;
import timber.log.Timber;

/**
 * The Application. Holds the app context, the one AttachmentManager and the one ModelChangeNotifier in every
 * form the callers read them, and runs the start-up the rest of the app relies on.
 */
public class Meistertask extends Application {

    /**
     * Set from getApplicationContext in onCreate and null before then; safeContext is assigned the
     * same object.
     */
    public static Context appContext;
    public static Context safeContext;
    public static AttachmentManager attachmentUtils;
    public static ModelChangeNotifier modelChangeNotificationCenter;

    private static Meistertask instance;

    /**
     * Null until onCreate has stored the instance; Android creates one Application object per
     * process.
     */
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
        // These assignments come first so that any later call in this method that reads the static
        // fields already sees them set.
        instance = this;
        appContext = getApplicationContext();
        safeContext = appContext;
        FlowManager.init(this, new AppDatabase());
        modelChangeNotificationCenter = ModelChangeNotifier.getInstance();

        // Planting only when no tree exists yet keeps a second tree from being added to one
        // planted earlier, which would print each log line twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        FileLoggingTree.configureFileLogging(getFilesDir() + "/logs");
        ErrorReporter.setListener(new ErrorReporter.ErrorListener() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                Timber.e(throwable);
            }
        });
        LoginManager.init(this);
        attachmentUtils = new AttachmentManager();
        createNotificationChannels();

        try {
            WorkManager.initialize(this, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // One WorkManager per process.
        }
        // WorkManagerHolder callers reach WorkManager through this provider, which asks
        // WorkManager.getInstance on each call; it is set after the initialize attempt above, so
        // an instance exists when it is asked.
        WorkManagerHolder.INSTANCE.setProvider(new WorkManagerHolder.WorkManagerProvider() {
            @NonNull
            @Override
            public WorkManager getWorkManager() {
                return WorkManager.getInstance(Meistertask.this);
            }
        });
        SyncScheduler.schedulePeriodicSync();
        ReceiverHelper.initialize(this);
        TypefaceHolder.INSTANCE.setProvider(AppTypefaceProvider.INSTANCE);
        // The controller is initialised before getInstance is used on the next line.
        RatingController.Companion.init(this);
        RatingController.getInstance().trackAppStart();
        new SubscriptionManager(this);
    }

    private void createNotificationChannels() {
        // Notification channels exist only from Android 8.0 (API 26); older versions need none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Both channels use the app name as their visible name and differ in id and importance;
        // the due date channel's high importance lets its notifications show as heads-up alerts.
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every start.
        manager.createNotificationChannel(new NotificationChannel("channel_common",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("channel_duedate",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
    }
}
