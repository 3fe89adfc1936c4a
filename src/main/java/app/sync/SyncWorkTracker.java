package app.sync;

/**
 * Tracks the periodic sync work; SyncService reports the end of each periodic run here.
 */
public class SyncWorkTracker {

    public static void finish() {
        timber.log.Timber.d("Periodic sync work finished");
    }
}
