/*
 * Registers and cancels one unique periodic WorkManager job that runs the sync worker while the
 * device is online and the battery is not low. Both methods use the same unique work name, which
 * is what lets the cancel call find the job scheduled here.
 */
package com.quadaro.meistertask.service;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import com.quadaro.shared.service.SyncService;

import app.util.WorkManagerHolder;

import java.util.concurrent.TimeUnit;

public class SyncScheduler {

    public static void schedulePeriodicSync() {
        timber.log.Timber.d("start periodic sync");
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        builder.setRequiresBatteryNotLow(true);
        Constraints constraints = builder.build();
        // A 60 minute period with a 15 minute flex window, so each run may start anywhere in the
        // last quarter hour of its period.
        PeriodicWorkRequest periodicWorkRequest =
            (new PeriodicWorkRequest.Builder(SyncService.class, 60L, TimeUnit.MINUTES, 15L, TimeUnit.MINUTES))
                .setConstraints(constraints)
                .addTag("com.quadaro.shared.PERIODIC_WORK_REQUEST")
                .build();
        // KEEP leaves an already queued job with this name untouched, so repeated calls do not
        // restart its timing.
        WorkManagerHolder.INSTANCE.getWorkManager().enqueueUniquePeriodicWork(
            "com.quadaro.sharedPeriodicSyncService", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
    }

    public static void cancelPeriodicSync() {
        WorkManagerHolder.INSTANCE.getWorkManager().cancelUniqueWork("com.quadaro.sharedPeriodicSyncService");
    }
}
