/*
 * Further board tests that reuse BoardJobsTest's section, waitForText and clickable helpers. They
 * cover reordering sections by dragging in the section overview, and filtering by tag and by due
 * date through the filter sheet. Unlike BoardJobsTest, the @Before method only seeds the
 * ProjectRight, and openBoard runs the sync. Items a test puts on the server before calling
 * openBoard therefore arrive in that same first sync.
 */
package com.quadaro.meistertask.features.project.detail;

import static com.quadaro.meistertask.features.project.detail.BoardJobsTest.section;
import static com.quadaro.meistertask.features.project.detail.BoardJobsTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateHelper;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BoardMoreJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Before
  public void makeAnnAMember() {
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    app.server.putItem("ProjectRight", "{\"person_id\":" + app.personId + ",\"project_id\":" + app.projectId + "}");
  }

  ProjectDetailActivity openBoard() throws Exception {
    // Syncing here, not in @Before, brings in the items the test seeded just before.
    app.sync();
    Activity dashboard = app.startApp();
    assertNotNull(waitForText(dashboard, "Home"));
    View home = LoggedInApp.findText(dashboard.findViewById(R.id.project_list_view), "Home");
    while (!home.hasOnClickListeners()) {
      home = (View) home.getParent();
    }
    home.performClick();
    LoggedInApp.idle();
    ProjectDetailActivity detail = (ProjectDetailActivity) app.startNext(dashboard);
    assertNotNull(waitForText(detail, "Paint fence"));
    return detail;
  }

  /** Long-presses the first section in the overview and drags it over the second. */
  @Test
  public void moveSection() throws Exception {
    // A second section, "Done", with sequence 5 in the same project.
    long doneId = app.server.putItem("Section", "{\"name\":\"Done\",\"status\":1,\"sequence\":5,\"project_id\":" + app.projectId + "}")
        .get("id").getAsLong();
    ProjectDetailActivity detail = openBoard();
    detail.findViewById(R.id.btnOpenSectionOverview).performClick();
    RecyclerView overview = LoggedInApp.await(() -> {
      RecyclerView list = detail.findViewById(R.id.sectionOverview);
      // Waits until both section rows are laid out, since the drag needs their positions.
      return list != null && list.getChildCount() >= 2 ? list : null;
    });
    View open = overview.getChildAt(0);
    View done = overview.getChildAt(1);
    // getLeft and getTop are relative to the overview, which matches the coordinates it takes
    // touch events in; the drag runs along the first row's middle to 2 px inside the second row's
    // right edge.
    float y = open.getTop() + open.getHeight() / 2f, fromX = open.getLeft() + open.getWidth() / 2f, toX = done.getRight() - 2;
    long t = SystemClock.uptimeMillis();
    overview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
    // Moves the main looper's clock past the long-press timeout, so the held touch becomes a long
    // press on its own.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
    for (int i = 1; i <= 10; i++) {
      // The down time stays t, while each event time reads the clock that idleFor has moved on.
      overview.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10f, y, 0));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    overview.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));

    // Locally, "Open" now sorts after "Done".
    LoggedInApp.waitFor(() -> section("Open").sequence > section("Done").sequence);
    app.syncsDone();
    // The upload must succeed before the server's values can show the new order.
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    assertTrue(app.server.getItem("Section", app.sectionId).get("sequence").getAsDouble()
        > app.server.getItem("Section", doneId).get("sequence").getAsDouble());
  }

  /** Opens the filter sheet from the board's menu and shows the page of the sheet button with the tag. */
  static void openFilterPage(ProjectDetailActivity detail, String page) throws InterruptedException {
    assertTrue(shadowOf(detail).clickMenuItem(R.id.toggle_filter));
    // Page buttons are found by their tag string; await keeps polling until the sheet has built
    // the button.
    LoggedInApp.<View>await(() -> detail.findViewById(R.id.filter_container).findViewWithTag(page)).performClick();
    LoggedInApp.idle();
  }

  /** Taps the row of the filter list that shows the text. */
  static void pick(View list, String text) throws InterruptedException {
    View row = LoggedInApp.waitForText(list, text);
    // Climbs to the list's direct child, the whole row, and then taps the first clickable view
    // inside it.
    while (row.getParent() != list) {
      row = (View) row.getParent();
    }
    BoardJobsTest.clickable(row).performClick();
    LoggedInApp.idle();
  }

  /** Waits until the board no longer shows the text. */
  static void waitForNoText(Activity activity, String text) throws InterruptedException {
    LoggedInApp.waitFor(() -> LoggedInApp.findText(activity.getWindow().getDecorView(), text) == null);
  }

  /** A tag filter keeps the tasks carrying the tag; a tag deleted meanwhile leaves the filter. */
  @Test
  public void filterByTag() throws Exception {
    long urgent = app.server.putItem("Label", "{\"name\":\"Urgent\",\"color\":\"ff0000\",\"project_id\":" + app.projectId + "}")
        .get("id").getAsLong();
    long mow = app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"section_id\":" + app.sectionId + "}")
        .get("id").getAsLong();
    // The join item that puts the tag on "Mow lawn".
    app.server.putItem("TaskLabel", "{\"task_id\":" + mow + ",\"label_id\":" + urgent + "}");
    ProjectDetailActivity detail = openBoard();
    assertNotNull(waitForText(detail, "Mow lawn"));
    // Page "1" is the one the test expects to show "Filter: Tags".
    openFilterPage(detail, "1");
    LoggedInApp.waitForText(detail.findViewById(R.id.filter_container), "Filter: Tags");
    pick(detail.findViewById(R.id.filter_tag), "Urgent");
    assertNotNull(waitForText(detail, "Mow lawn"));
    waitForNoText(detail, "Paint fence");

    // the tag is deleted elsewhere while the board is filtered by it: the filter drops it
    app.server.deleteItem("Label", urgent);
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // Passes once no view in the window, the filter's chip included, still shows the tag's name.
    waitForNoText(detail, "Urgent");
  }

  /** A due date filter keeps the tasks due within its range (a tall screen shows both cards with their dates). */
  @Test
  @Config(qualifiers = "h900dp")
  public void filterByDueDate() throws Exception {
    // 12 * 3600 * 1000 is 43,200,000 ms, so "Paint fence" is due at noon tomorrow and "Mow lawn"
    // at noon today.
    app.server.changeItem("Task", app.taskId, "{\"due\":" + (DateHelper.startOfTomorrow() + 12 * 3600 * 1000) + "}");
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"section_id\":" + app.sectionId
        + ",\"due\":" + (DateHelper.startOfToday() + 12 * 3600 * 1000) + "}");
    ProjectDetailActivity detail = openBoard();
    assertNotNull(waitForText(detail, "Mow lawn"));
    // Page "2" holds the due date choices; picking "today" should keep only "Mow lawn".
    openFilterPage(detail, "2");
    pick(detail.findViewById(R.id.due_date), detail.getString(R.string.task_duedate_label_today));
    assertNotNull(waitForText(detail, "Mow lawn"));
    waitForNoText(detail, "Paint fence");
  }
}
