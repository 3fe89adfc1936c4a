/*
 * Robolectric tests of the dashboard, driven through a logged-in app rule that holds a fake
 * server, syncs its items into the local database and starts activities. Tests seed server items,
 * sync, start the app, then poll with waitFor until background loading has put texts on screen
 * before they assert. Navigation is checked through the next intent recorded on the activity's
 * shadow; the target activity itself is not run. The helpers at the end resolve links as the
 * system would, build server-side notifications, move projects into groups, and walk view trees to
 * find clicks and texts.
 */
package com.quadaro.meistertask.features.dashboard;

import static com.quadaro.meistertask.LoggedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quadaro.meisterkit.subscriptions.SubscribeActivity;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity;
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.shared.model.LocalChange;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.model.UserNotification;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.util.DebouncedClickListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
  /**
   * A fresh logged-in app for each test. Its ids name the seeded person, project, section and
   * task, which show up as the project "Home" and the task "Paint fence".
   */
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void startShowsPagerWithNotificationsProjectsAndMyTasksBottomNavigationAndFab() throws Exception {
    Activity activity = app.startApp();
    assertTrue(activity instanceof DashboardActivity);
    ViewPager pager = activity.findViewById(R.id.viewPagerProjects);
    // On a phone there are three pages: notifications, projects and my tasks. The landscape tablet
    // test below expects two.
    assertEquals(3, pager.getAdapter().getCount());
    assertEquals("PROJECTS", pager.getAdapter().getPageTitle(1).toString());
    // The project list fills after the activity starts, so the test polls until the seeded project
    // is shown.
    waitFor(() -> LoggedInApp.findText(activity.findViewById(R.id.project_list_view), "Home") != null);
    assertNotNull(LoggedInApp.findText(activity.findViewById(R.id.project_list_view), "Home"));
    assertTrue(activity.findViewById(R.id.fab).isShown());
    DebouncedClickListener.Companion.setEnabled(true); // shared by every button; an earlier test may have left it off
    // Create starts the task editor. Only its intent is recorded; the editor does not run.
    LoggedInApp.tap(LoggedInApp.findText(activity.getWindow().getDecorView(), "Create"));
    assertEquals(TaskDetailActivity.class.getName(),
        Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // The header's background: one title line and the action bar, measured once laid out, kept on the next page.
    View header = activity.findViewById(R.id.contentDivider);
    // Read on the first page, before switching, so the value compared on the projects page comes
    // from the first layout.
    int computed = ((TextView) activity.findViewById(R.id.titleText)).getLineHeight()
        + activity.findViewById(R.id.toolbar).getHeight();
    clickUp(LoggedInApp.findText(activity.findViewById(R.id.bottomNavigation), "Projects"));
    assertEquals(1, pager.getCurrentItem());
    // The header keeps exactly the line height plus toolbar height computed on the first page.
    assertEquals(computed, header.getLayoutParams().height);
    clickUp(LoggedInApp.findText(activity.findViewById(R.id.bottomNavigation), "My tasks"));
    assertEquals(2, pager.getCurrentItem());
  }

  @Test
  @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
  public void tabletInLandscapeShowsProjectsAndMyTasksAsPages() throws Exception {
    Activity activity = app.startApp();
    ViewPager pager = activity.findViewById(R.id.viewPagerProjects);
    // In this wide landscape configuration only projects and my tasks are pages.
    assertEquals(2, pager.getAdapter().getCount());
    waitFor(() -> LoggedInApp.findText(pager, "Home") != null);
    assertNotNull(LoggedInApp.findText(pager, "Home"));
    LoggedInApp.waitForText(pager, "My checklist");
  }

  @Test
  @Config(qualifiers = "h1200dp")
  public void projectsListShowsGroupsBeforeProjectsInDashboardOrderAndOpensAProject() throws Exception {
    long group = app.server.putItem("ProjectGroup", "{\"name\":\"Work\",\"expanded\":true}").get("id").getAsLong();
    long garden = app.server.putItem("Project", "{\"name\":\"Garden\",\"status\":1}").get("id").getAsLong();
    long attic = app.server.putItem("Project", "{\"name\":\"Attic\",\"status\":1}").get("id").getAsLong();
    for (long p : new long[] {garden, attic}) {
      // Each new project gets a right for the logged-in person, as the seeded data expects, before
      // anything is synced.
      app.server.putItem("ProjectRight", "{\"project_id\":" + p + ",\"person_id\":" + app.personId + "}");
    }
    // Garden goes into the group and loses its dashboard order entry. The expected order is
    // therefore Work, Garden, then Home and Attic in dashboard order.
    moveIntoGroup(garden, group);
    app.sync();

    Activity activity = app.startApp();
    View list = activity.findViewById(R.id.project_list_view);
    // Attic is the last expected row, so waiting for it waits for the whole list.
    waitFor(() -> texts(list).contains("Attic"));
    List<String> texts = texts(list);
    assertTrue(texts.toString(), texts.indexOf("Work") < texts.indexOf("Garden"));
    assertTrue(texts.toString(), texts.indexOf("Garden") < texts.indexOf("Home"));
    assertTrue(texts.toString(), texts.indexOf("Home") < texts.indexOf("Attic"));

    clickUp(LoggedInApp.findText(activity.findViewById(R.id.project_list_view), "Garden"));
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
    // The project travels as the long extra projectID, and 0 is returned when it is absent.
    assertEquals(garden, next.getLongExtra("projectID", 0));
  }

  @Test
  public void creatingAProjectGroupAsAFreeUserOffersTheUpgrade() throws Exception {
    Activity activity = app.startApp();
    clickUp(LoggedInApp.findText(activity.findViewById(R.id.bottomNavigation), "Projects"));
    DebouncedClickListener.Companion.setEnabled(true); // shared by every button; an earlier test may have left it off
    // On the projects page the FAB opens a dialog listing what can be created.
    activity.findViewById(R.id.fab).performClick();
    LoggedInApp.idle();
    ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // Clicks the second entry of that list, built from the adapter with position and id 1. The
    // test expects this entry to create a project group.
    list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
    LoggedInApp.idle();

    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
    // The subscribe screen opens instead, and no group is stored locally.
    assertEquals(0, SQLite.select().from(ProjectGroup.class).queryList().size());
  }

  @Test
  @Config(qualifiers = "h1200dp")
  public void myTasksShowsTheTasksAssignedToTheUserAndOpensOne() throws Exception {
    // Only the seeded task is assigned to the user. Mow lawn stays unassigned, so My tasks must
    // show Paint fence and not Mow lawn.
    app.server.changeItem("Task", app.taskId, "{\"assigned_to_id\":" + app.personId + "}");
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"section_id\":" + app.sectionId + "}");
    app.sync();

    Activity activity = app.startApp();
    clickUp(LoggedInApp.findText(activity.findViewById(R.id.bottomNavigation), "My tasks"));
    View page = activity.findViewById(R.id.viewPagerProjects);
    waitFor(() -> LoggedInApp.findText(page, "Paint fence") != null);
    assertNull(LoggedInApp.findText(page, "Mow lawn"));
    clickUp(LoggedInApp.findText(page, "Paint fence"));

    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
    // The task is opened by its id, carried in the long extra taskId.
    assertEquals(app.taskId, next.getLongExtra("taskId", 0));
  }

  @Test
  public void notificationsPageShowsNewNotificationsAndOpensTheirTask() throws Exception {
    String token = putNotification(true, "Comment");

    Activity activity = app.startApp();
    // The pager's first child view, where the notifications list is drawn.
    View page = ((ViewGroup) activity.findViewById(R.id.viewPagerProjects)).getChildAt(0);
    waitFor(() -> LoggedInApp.findText(page, "Paint fence") != null);
    // The start's syncs store the notification as the server has it: a click while they run is written over.
    app.syncsDone();
    // await returns the view once it exists, so the click lands on the row as rendered after the
    // syncs.
    clickUp(LoggedInApp.await(() -> LoggedInApp.findText(page, "Paint fence")));

    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
    // Notifications open their task by token rather than by id.
    assertEquals(token, next.getStringExtra("taskToken"));
    // The click marks the notification read, and the sync that sends this keeps it read.
    waitFor(() -> LocalChange.getAllLocalChanges().isEmpty());
    app.syncsDone();
    assertFalse(SQLite.select().from(UserNotification.class).querySingle().isNew);
  }

  @Test
  @Config(qualifiers = "h1200dp")
  public void emptyStatesWithoutAssignedTasksOrUnreadNotifications() throws Exception {
    putNotification(false, "Comment");
    // Two notifications: one already read, and one new with notifier type System. The test expects
    // neither of them to put the task on screen.
    putNotification(true, "System");

    Activity activity = app.startApp();
    View pager = activity.findViewById(R.id.viewPagerProjects);
    // Waits for both the empty My tasks text and both stored notifications, so the checks do not
    // run before the notifications data has arrived.
    waitFor(() -> LoggedInApp.findText(pager, "No tasks") != null
        && SQLite.select().from(UserNotification.class).queryList().size() == 2);
    // Runs pending UI work posted after the data arrived, so the final state of the pages is what
    // gets checked.
    LoggedInApp.idle();
    assertNotNull(LoggedInApp.findText(pager, "No tasks"));
    assertNull(LoggedInApp.findText(pager, "Paint fence"));
  }

  @Test
  public void deepLinksOpenTheTaskById() throws Exception {
    // Both schemes must resolve to the same forwarding activity, with the id taken from the
    // task_id= host part.
    for (String scheme : new String[] {"mt", "meistertask"}) {
      Intent next = openLink(scheme + "://task_id=" + app.taskId);
      assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(app.taskId, next.getLongExtra("taskId", 0));
    }
    Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("mt://project_id=" + app.projectId));
    // A project link started on the dashboard itself does not finish it; only task links are
    // expected to forward.
    assertFalse(app.start(DashboardActivity.class, other).isFinishing());
  }

  @Test
  public void aTaskLinkWithoutATaskNumberOpensTheDashboard() throws Exception {
    // An empty task number does not forward. The dashboard stays open and loads its project list.
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("mt://task_id=")).addCategory(Intent.CATEGORY_BROWSABLE);
    Activity activity = app.start(DashboardActivity.class, view);
    assertFalse(activity.isFinishing());
    LoggedInApp.waitForText(activity.findViewById(R.id.project_list_view), "Home");
  }

  @Test
  public void webLinkOpensTheTaskByToken() throws Exception {
    // Web links carry the task's token from the server, not its numeric id.
    String token = app.server.getItem("Task", app.taskId).get("token").getAsString();
    Intent next = openLink("https://www.taskboard.example/app/task/" + token + "/");
    assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(token, next.getStringExtra("taskToken"));
  }

  /** Resolves a VIEW link as the system does, starts the activity it names and returns what that one started. */
  private Intent openLink(String link) throws Exception {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    // resolveActivity picks the manifest activity whose filter accepts this scheme and host. When
    // nothing does, the assertion fails with the link as its message.
    ResolveInfo info = app.app.getPackageManager().resolveActivity(view, 0);
    assertNotNull(link, info);
    Activity activity = app.start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), view);
    // A link activity is expected to forward and finish itself.
    assertTrue(activity.isFinishing());
    return Shadows.shadowOf(activity).getNextStartedActivity();
  }

  /** A notification of a comment on the task "Paint fence", as the server keeps it; returns the task's token. */
  private String putNotification(boolean isNew, String notifierType) {
    String token = app.server.getItem("Task", app.taskId).get("token").getAsString();
    JsonObject n = new JsonObject();
    n.addProperty("target_type", "Task");
    n.addProperty("target_id", app.taskId);
    n.addProperty("task_token", token);
    n.addProperty("task_name", "Paint fence");
    n.addProperty("notifier_type", notifierType);
    // The notifier is a new comment on the task, and its server id becomes notifier_id.
    n.addProperty("notifier_id", app.server.putItem("Comment",
        "{\"text\":\"Looks good\",\"task_id\":" + app.taskId + "}").get("id").getAsLong());
    n.addProperty("event", "create");
    n.addProperty("author_name", "Bob Roe");
    n.addProperty("is_new", isNew);
    // The time in milliseconds goes in as a JSON number, so that is how the server item keeps it.
    n.addProperty("updated_at", (double) System.currentTimeMillis());
    app.server.putItem("UserNotification", n);
    return token;
  }

  /** Puts a project into a group on the server, as moving it there on the web does. */
  private void moveIntoGroup(long project, long group) {
    // The group order entry with sequence 15000 puts the project inside the group.
    app.server.putItem("ProjectGroupOrder",
        "{\"project_id\":" + project + ",\"project_group_id\":" + group + ",\"sequence\":15000}");
    // Removing the project's dashboard order entries leaves it ordered only inside its group.
    for (JsonObject order : app.server.items("DashboardOrder")) {
      if (order.get("item_id").getAsLong() == project) {
        app.server.deleteItem("DashboardOrder", order.get("id").getAsLong());
      }
    }
  }

  /** Clicks the nearest view at or above {@code view} that takes clicks, as a tap on it does. */
  static void clickUp(View view) {
    assertNotNull(view);
    // Requires some ancestor with a click listener; the walk climbs until it meets one.
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    view.performClick();
    // Runs the main looper, so whatever the click posted has happened before the caller checks.
    LoggedInApp.idle();
  }

  /** The shown texts under {@code root}, in layout order. */
  static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    // isShown needs every ancestor to be visible as well, so texts on hidden views are left out.
    if (root instanceof TextView && root.isShown()) {
      out.add(((TextView) root).getText().toString());
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        out.addAll(texts(((ViewGroup) root).getChildAt(i)));
      }
    }
    return out;
  }
}
