/*
 * Robolectric tests of what the app's Application start leaves behind and of where the launcher
 * sends a logged-out user. The runner creates the Application before each test, so the first test
 * only reads the state that start produced: the static context and change notifier, the attachment
 * helper, the opened database, two notification channels and the unique periodic sync work. The
 * second test does not name the launcher class. It resolves it from the package's launch intent,
 * runs it through its lifecycle and checks the activity it forwards to.
 */
package com.quadaro.meistertask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.WorkManager;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util.LoginManager;
import app.util.ModelChangeNotifier;

/** The Application's start-up, and the login gate in front of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MeistertaskTest {

  @Test
  public void startUpPreparesWhatTheScreensRead() throws Exception {
    Meistertask app = (Meistertask) RuntimeEnvironment.getApplication();
    assertSame(app.getApplicationContext(), Meistertask.getAppContext());
    assertSame(ModelChangeNotifier.getInstance(), Meistertask.modelChangeNotifier());
    assertNotNull(Meistertask.getAttachmentUtils());
    assertEquals("MeisterTaskDb", FlowManager.getDatabase("MeisterTaskDb").getDatabaseName());
    // Each test starts logged out, and the launcher test below depends on that.
    assertFalse(LoginManager.isLoggedIn());
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    assertNotNull(notifications.getNotificationChannel("channel_common"));
    assertNotNull(notifications.getNotificationChannel("channel_duedate"));
    // get() blocks on the future of the work query. A non-empty list means the start enqueued the
    // sync under this unique name.
    assertFalse(WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork("com.quadaro.sharedPeriodicSyncService").get().isEmpty());
  }

  @Test
  public void loggedOutStartLandsOnTheLoginScreen() throws Exception {
    Meistertask app = (Meistertask) RuntimeEnvironment.getApplication();
    // This is the intent the home screen would fire, so the test exercises whichever activity the
    // manifest marks as launcher.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

    // setup() drives create, start and resume, so a redirect made in any of these steps is
    // recorded before the checks.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals("com.quadaro.meisterkit.login.LoginActivity", next.getComponent().getClassName());
    // After forwarding, the launcher finishes, so it does not remain behind the login screen.
    assertTrue(activity.isFinishing());
  }
}
