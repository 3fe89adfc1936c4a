package com.quadaro.meistertask;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app's Application as the tests start it (robolectric.properties). Each test stands for a new process, but
 * WorkManager keeps its instance in static fields that outlive a test: the app's start would keep the WorkManager of
 * the first test's application, with the syncs of earlier tests that nothing runs on (their main looper is gone)
 * still running or enqueued in it. So their work is cancelled, and this application gets a WorkManager of its own
 * before the app's start runs, as in a new process. The system creates the manifest's content providers before the
 * app's start; Robolectric does not, so the image loader's provider is created here.
 */
public class TestMeistertask extends Meistertask {
  @Override
  public void onCreate() {
    WorkManagerImpl earlier = WorkManagerImpl.getInstance();
    if (earlier != null) {
      earlier.cancelAllWork();
    }
    Configuration configuration = new Configuration.Builder().build();
    WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
        new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    Robolectric.setupContentProvider(PicassoProvider.class, "com.quadaro.meistertask.com.squareup.picasso");
    super.onCreate();
  }
}
