/*
 * Robolectric tests feed push payloads to whatever service the manifest registers for the Firebase
 * messaging event and inspect the notifications it posts. They check the channel, the grouping by
 * task under a summary, and the content intent that goes through TaskLoadingService to
 * TaskDetailActivity. Another test starts the app and re-enqueues syncs until the fake server has
 * registered the device's push token for the person. It then opens About from the settings sheet
 * and triggers a test push. The helpers work as a chain: message builds the data map, deliver
 * resolves and creates the service and then idles, and posted finds a notification by title or
 * fails. JUnit creates a new LoggedInApp rule for each test.
 */
package com.quadaro.meistertask.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.shared.service.SyncService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.DebouncedClickListener;
import app.util.PushTokenManager;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void pushMessageShowsANotificationThatOpensItsTask() throws Exception {
    // The task's token from the fake server forms the end of the target URL and must reappear as
    // the extra of the detail screen.
    String token = app.server.getItem("Task", app.taskId).get("token").getAsString();
    deliver(message("Bob Roe commented", "Looks good", "comment_post", "https://www.taskboard.example/app/task/" + token));

    Notification shown = posted("Bob Roe commented");
    assertEquals("channel_common", shown.getChannelId());
    assertNotNull(notificationManager().getNotificationChannel("channel_common"));

    // The tap starts a service, not the activity, and that service in turn starts the detail
    // screen.
    assertTrue(Shadows.shadowOf(shown.contentIntent).isServiceIntent());
    Intent service = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(TaskLoadingService.class.getName(), service.getComponent().getClassName());
    TaskLoadingService loading = Robolectric.buildIntentService(TaskLoadingService.class, service).create().get();
    // Calling onHandleIntent directly runs the loading on the test thread, so the started activity
    // can be read straight afterwards.
    loading.onHandleIntent(service);
    Intent next = Shadows.shadowOf(app.app).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(token, next.getStringExtra("taskToken"));
  }

  @Test
  public void tokenIsRegisteredOnTheNextSyncAndAboutSendsATestPush() throws Exception {
    Activity dashboard = app.startApp();
    String token = PushTokenManager.getToken(app.app);
    assertNotNull(token);

    // A sync the start enqueued may still run (unique work, kept): ask again until one runs with the token.
    int[] polls = {0};
    LoggedInApp.waitFor(() -> {
      // The sync is re-enqueued on polls 0, 20, 40 and so on, because a sync queued without the
      // token may be the one that runs.
      if (polls[0]++ % 20 == 0) {
        SyncService.enqueueIncrementalSync();
      }
      return app.server.gcmRegistrations().containsKey(token);
    });
    // The server stores the person id as a string against the token, for example "42" for a person
    // id of 42.
    assertEquals(String.valueOf(app.personId), app.server.gcmRegistrations().get(token));

    // About from the settings sheet the dashboard's avatar opens; its test-push row (shown by a shake).
    DebouncedClickListener.Companion.setEnabled(true);
    dashboard.findViewById(R.id.menu_button).performClick();
    // Idling 100 ms lets the sheet's fragment transaction commit before the sheet is looked up by
    // its tag.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    DialogFragment sheet = (DialogFragment) ((FragmentActivity) dashboard).getSupportFragmentManager()
        .findFragmentByTag(SettingsBottomSheetDialog.class.getName());
    ((View) LoggedInApp.findText(sheet.getDialog().getWindow().getDecorView(), "Help and info").getParent()).performClick();
    Activity about = app.startNext(dashboard);
    about.findViewById(R.id.sendTestPushButton).performClick();
    // The toast appears only after the server answers, so the test waits for it instead of
    // asserting at once.
    LoggedInApp.waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals("Push was successfully triggered!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void messagesWithoutTitleMessageOrTypeShowNothing() throws Exception {
    // The first payload lacks a title and the second lacks a type, and neither may post anything.
    deliver(message(null, "Looks good", "comment_post", null));
    deliver(message("Bob Roe commented", "Looks good", null, null));
    assertEquals(0, notificationManager().getActiveNotifications().length);
  }

  @Test
  public void messagesOfATaskShareAGroupUnderASummaryNamedAfterTheTaskAndOthersOpenNothing() throws Exception {
    String token = app.server.getItem("Task", app.taskId).get("token").getAsString();
    String url = "https://www.taskboard.example/app/task/" + token;
    // The push_test payload has no target URL and so belongs to no task.
    deliver(message("Test", "Push works", "push_test", null));
    deliver(message("Bob Roe commented", "Looks good", "comment_post", url));
    deliver(message("Bob Roe assigned you", "Paint fence", "task_assign", url));

    // Both messages of the task get the group "group_key" followed by the token.
    assertEquals("group_key" + token, posted("Bob Roe commented").getGroup());
    assertEquals("group_key" + token, posted("Bob Roe assigned you").getGroup());
    // The summary is posted under the id token.hashCode(), so it can be fetched directly by that
    // number.
    Notification summary = Shadows.shadowOf(notificationManager()).getNotification(token.hashCode());
    assertTrue((summary.flags & Notification.FLAG_GROUP_SUMMARY) != 0);
    // The summary's expanded title is checked against "Paint fence", the text of the last message
    // delivered for that task.
    assertEquals("Paint fence", String.valueOf(summary.extras.getCharSequence(Notification.EXTRA_TITLE_BIG)));
    // Without a target URL, no content intent is set, so tapping the notification opens nothing.
    assertNull(posted("Test").contentIntent);
  }

  /**
   * A null argument leaves its key out of the map entirely, which is how the missing-field cases
   * are built.
   */
  private static Map<String, String> message(String title, String text, String type, String url) {
    Map<String, String> data = new HashMap<>();
    if (title != null) data.put("title", title);
    if (text != null) data.put("message", text);
    if (type != null) data.put("type", type);
    if (url != null) data.put("target_url", url);
    return data;
  }

  /** Hands a message to the service the manifest names for push messages, as the push service does. */
  private void deliver(Map<String, String> data) throws Exception {
    // Restricting the event to the app's own package makes resolveService find the app's handler
    // and not another package's.
    Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.app.getPackageName());
    ResolveInfo info = app.app.getPackageManager().resolveService(event, 0);
    FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
        .buildService(Class.forName(info.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();
    service.onMessageReceived(new RemoteMessage(data));
    // Idling lets any work the service posted, such as building the notification, finish before
    // assertions run.
    LoggedInApp.idle();
  }

  private NotificationManager notificationManager() {
    return app.app.getSystemService(NotificationManager.class);
  }

  private Notification posted(String title) {
    List<Notification> all = Shadows.shadowOf(notificationManager()).getAllNotifications();
    for (Notification n : all) {
      // String.valueOf turns a missing title into "null" instead of throwing, and the first
      // matching notification wins.
      if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
        return n;
      }
    }
    throw new AssertionError("no notification " + title + " among " + all.size());
  }
}
