package com.quadaro.meistertask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;

import androidx.work.WorkManager;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.LoginManager;
import app.util.ModelChangeNotifier;

/** The Application's start-up. */
@RunWith(RobolectricTestRunner.class)
public class MeistertaskTest {

  @Test
  public void startUpPreparesWhatTheScreensRead() throws Exception {
    Meistertask app = (Meistertask) RuntimeEnvironment.getApplication();
    assertSame(app.getApplicationContext(), Meistertask.getAppContext());
    assertSame(ModelChangeNotifier.getInstance(), Meistertask.modelChangeNotifier());
    assertNotNull(Meistertask.getAttachmentUtils());
    assertEquals("MeisterTaskDb", FlowManager.getDatabase("MeisterTaskDb").getDatabaseName());
    assertFalse(LoginManager.isLoggedIn());
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    assertNotNull(notifications.getNotificationChannel("channel_common"));
    assertNotNull(notifications.getNotificationChannel("channel_duedate"));
    assertFalse(WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork("com.quadaro.sharedPeriodicSyncService").get().isEmpty());
  }
}
