/*
 * Robolectric tests that drive the project board screen the way a user does. Each test seeds items
 * on the fake server with putItem, syncs, and then openBoard goes from the dashboard through
 * "Home" to ProjectDetailActivity. From there a test acts through menu items, taps, synthetic drag
 * gestures and the activities the board starts, and checks the local database, the server or the
 * screen. The helpers find views by their text and climb to a clickable parent. next starts the
 * activity that was requested, and returnResult hands a finished activity's result back to its
 * caller. Before each test the logged-in person gets a ProjectRight on the project and a sync
 * runs, so every test starts as a member of the project.
 */
package com.quadaro.meistertask.features.project.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity;
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity;
import com.quadaro.meistertask.features.project.editsection.view.SectionIconActivity;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.woxthebox.draglistview.BoardView;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Before
  public void makeAnnAMember() {
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    // A ProjectRight that joins the logged-in person to the project, picked up by the sync that
    // follows.
    app.server.putItem("ProjectRight", "{\"person_id\":" + app.personId + ",\"project_id\":" + app.projectId + "}");
    app.sync();
  }

  /** The shown text view with this text, once the screen shows it. */
  static TextView waitForText(Activity activity, String text) throws InterruptedException {
    return LoggedInApp.waitForText(activity.getWindow().getDecorView(), text);
  }

  /** Clicks the view holding the text (or its first clickable ancestor). */
  static void click(Activity activity, String text) throws InterruptedException {
    View view = waitForText(activity, text);
    // Asserting first makes a missing text fail with that text as the message, not with a
    // NullPointerException in the loop.
    assertNotNull(text, view);
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    // Runs what the click posted to the main looper.
    LoggedInApp.idle();
  }

  /**
   * Needs the seeded project "Home" and its task "Paint fence"; it returns only once the board
   * shows that task.
   */
  ProjectDetailActivity openBoard() throws Exception {
    Activity dashboard = app.startApp();
    assertNotNull(waitForText(dashboard, "Home"));
    View home = LoggedInApp.findText(dashboard.findViewById(R.id.project_list_view), "Home");
    // Climbs to the view that holds the click listener, since the text view itself has none.
    while (!home.hasOnClickListeners()) {
      home = (View) home.getParent();
    }
    home.performClick();
    LoggedInApp.idle();
    // startNext starts the activity the dashboard requested, here the board.
    Activity board = app.startNext(dashboard);
    assertTrue(board instanceof ProjectDetailActivity);
    assertNotNull(waitForText(board, "Paint fence"));
    return (ProjectDetailActivity) board;
  }

  /** Starts the activity the board started for a result and hands the result back. */
  <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
    // peek leaves the intent in place, so startNext can still start it after the class check.
    Intent next = shadowOf(from).peekNextStartedActivity();
    assertNotNull(next);
    assertEquals(cls.getName(), next.getComponent().getClassName());
    return cls.cast(app.startNext(from));
  }

  static void returnResult(Activity from, Activity to) {
    assertTrue(from.isFinishing());
    // The caller receives the result code and data of the finished activity, matched by the intent
    // that started it.
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
  }

  static Section section(String name) {
    return SQLite.select().from(Section.class).where(Section_Table.name.eq(name)).querySingle();
  }

  static BoardView board(Activity board) {
    return board.findViewById(R.id.board_view);
  }

  @Test
  public void addSection() throws Exception {
    // A second task in the seeded section with sequence 5, so the board shows two cards.
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"sequence\":5,\"section_id\":" + app.sectionId + "}");
    app.sync();
    ProjectDetailActivity board = openBoard();
    assertNotNull(LoggedInApp.findText(board.getWindow().getDecorView(), "Open"));

    // add a section from the menu
    assertTrue(shadowOf(board).clickMenuItem(R.id.action_add_section));
    EditSectionActivity edit = next(board, EditSectionActivity.class);
    // A new section has no e-mail address yet: its e-mail row is not shown.
    ViewGroup mailRow = (ViewGroup) ((ViewGroup) edit.findViewById(R.id.appbar).getParent()).getChildAt(7);
    assertFalse(mailRow.getChildAt(0).isShown());
    nameField(edit).setText("Done");
    assertTrue(shadowOf(edit).clickMenuItem(R.id.action_section_save));
    // await polls until the query returns a section, that is, until the save has been stored.
    Section done = LoggedInApp.await(() -> section("Done"));
    assertEquals(app.projectId, (long) done.projectID);
    assertNotNull(waitForText(board, "Done"));
    // The seeded "Open" column and the new "Done" column.
    assertEquals(2, board(board).getColumnCount());
  }

  @Test
  public void dragTaskWithinSection() throws Exception {
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"sequence\":5,\"section_id\":" + app.sectionId + "}");
    app.sync();
    ProjectDetailActivity board = openBoard();
    assertNotNull(waitForText(board, "Mow lawn"));
    // Drops "Mow lawn" just above the "Paint fence" card in the same column.
    drag(board, "Mow lawn", card(waitForText(board, "Paint fence")));
    // Passes once "Mow lawn" is the lowest sequence in the section, that is, first in the column.
    LoggedInApp.waitFor(() -> "Mow lawn".equals(SQLite.select().from(Task.class)
        .where(Task_Table.sectionID_remoteId.eq(app.sectionId)).orderBy(Task_Table.sequence, true).queryList().get(0).name));
  }

  /** In landscape two columns share the screen; a task dragged onto the next column moves to that section. */
  @Test
  @Config(qualifiers = "land-hdpi")
  public void dragTaskToAnotherSection() throws Exception {
    // putItem returns the stored item, including the id the server gave it.
    long doneId = app.server.putItem("Section", "{\"name\":\"Done\",\"status\":1,\"sequence\":5,\"project_id\":" + app.projectId + "}")
        .get("id").getAsLong();
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"section_id\":" + doneId + "}");
    app.sync();
    ProjectDetailActivity board = openBoard();
    // "Paint fence" is the task with app.taskId; dropped above "Mow lawn", it lands in the Done
    // column ahead of it.
    drag(board, "Paint fence", card(waitForText(board, "Mow lawn")));
    LoggedInApp.waitFor(() -> BaseMeisterModel.findModelWithId(Task.class, app.taskId).getSectionID() == doneId);
    Task moved = BaseMeisterModel.findModelWithId(Task.class, app.taskId);
    assertEquals(doneId, (long) moved.getSectionID());
    // Placed above "Mow lawn", the moved task must get the lower sequence.
    assertTrue(moved.sequence < SQLite.select().from(Task.class).where(Task_Table.name.eq("Mow lawn")).querySingle().sequence);
  }

  /** Long-presses the card with the text and drags it just above the view, as a finger does on the board. */
  static void drag(Activity activity, String text, View to) throws InterruptedException {
    View card = card(waitForText(activity, text));
    View board = board(activity);
    int[] origin = new int[2];
    board.getLocationInWindow(origin);
    int[] from = center(card);
    int[] top = new int[2];
    to.getLocationInWindow(top);
    // The board takes touch events in its own coordinates, so window positions are shifted by the
    // board's origin; the drop point is 30 px above the target's top, for example window top 400
    // and board origin 100 give toY 270.
    float fromX = from[0] - origin[0], fromY = from[1] - origin[1], toY = top[1] - 30 - origin[1];
    float toX = top[0] + to.getWidth() / 2f - origin[0];
    // All events share the down time t, and their event times advance by 20 ms each step.
    long t = SystemClock.uptimeMillis();
    board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
    // The long press is triggered directly, in place of holding the finger still for the timeout.
    assertTrue(card.performLongClick());
    for (int i = 1; i <= 10; i++) {
      // Ten equal steps, each followed by idle so the board can follow the finger; with fromY 500
      // and toY 270, step 5 is at 385.
      board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10f, fromY + (toY - fromY) * i / 10f, 0));
      LoggedInApp.idle();
    }
    // The finger lifts at the drop point 100 ms after the last move.
    board.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, toX, toY, 0));
    LoggedInApp.idle();
  }

  /**
   * Opens the section overview; once it has opened, the column's count turns into its "Edit" link, which opens the
   * section's editor (the board's last column has an "Edit" button too, which adds a section).
   */
  public static TextView sectionEditLink(Activity board) throws InterruptedException {
    board.findViewById(R.id.btnOpenSectionOverview).performClick();
    return LoggedInApp.await(() -> {
      TextView edit = LoggedInApp.findText(board.findViewById(R.id.board_view), "Edit");
      // Buttons are skipped, since the last column's "Edit" button adds a section; returning null
      // keeps await polling until the overview's link appears.
      return edit instanceof Button ? null : edit;
    });
  }

  static View card(View view) {
    // Climbs from the text to the CardView that draws the whole card.
    while (!(view instanceof CardView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  static int[] center(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Integer halves of the size are added to the window position, giving the center in window
    // coordinates.
    return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
  }

  static EditText nameField(Activity edit) {
    // The name field is the app bar's sibling at index 1.
    return (EditText) ((ViewGroup) edit.findViewById(R.id.appbar).getParent()).getChildAt(1);
  }

  /** The first clickable view at or under the view. */
  static View clickable(View view) {
    if (view.isClickable()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = clickable(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void filterByPerson() throws Exception {
    // Only this task is assigned to the logged-in person; "Paint fence" is not.
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"section_id\":" + app.sectionId
        + ",\"assigned_to_id\":" + app.personId + "}");
    app.sync();
    ProjectDetailActivity board = openBoard();
    assertNotNull(waitForText(board, "Mow lawn"));
    assertTrue(shadowOf(board).clickMenuItem(R.id.toggle_filter));
    RecyclerView assignees = LoggedInApp.await(() -> {
      RecyclerView list = board.findViewById(R.id.filter_assignees);
      // The test picks position 1, so it waits until the list holds at least two entries.
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1 ? list : null;
    });
    // A holder exists only for a bound, on-screen row, so the list scrolls first and await retries
    // until position 1 is bound.
    assignees.scrollToPosition(1);
    clickable(LoggedInApp.await(() -> assignees.findViewHolderForAdapterPosition(1)).itemView).performClick();
    assertNotNull(waitForText(board, "Mow lawn"));
    // The filter hides the unassigned "Paint fence" while "Mow lawn" stays.
    LoggedInApp.waitFor(() -> LoggedInApp.findText(board.getWindow().getDecorView(), "Paint fence") == null);
  }

  @Test
  public void editSectionAndItsIcon() throws Exception {
    ProjectDetailActivity board = openBoard();
    sectionEditLink(board).performClick();
    EditSectionActivity edit = next(board, EditSectionActivity.class);
    // The section's address for mailing tasks into it: the project's mail token from the server, then the ids.
    String mailToken = app.server.getItem("Project", app.projectId).get("mail_token").getAsString();
    // The ids are written in base 36, for example 35 becomes "z" and 36 becomes "10".
    waitForText(edit, mailToken + Long.toString(app.sectionId, 36) + Long.toString(app.personId, 36) + "@in.tasks.example");
    nameField(edit).setText("Doing");
    // pick an icon
    ViewGroup fields = (ViewGroup) edit.findViewById(R.id.appbar).getParent();
    // The fifth field row opens the icon picker.
    fields.getChildAt(4).performClick();
    SectionIconActivity icons = next(edit, SectionIconActivity.class);
    RecyclerView list = icons.findViewById(R.id.recyclerView);
    // Picks the icon in the list's fourth child row.
    list.getChildAt(3).performClick();
    // Going back finishes the picker with its result, which returnResult then hands to the editor.
    icons.onBackPressed();
    returnResult(icons, edit);
    assertTrue(shadowOf(edit).clickMenuItem(R.id.action_section_save));
    Section doing = LoggedInApp.await(() -> section("Doing"));
    // The same remote id shows the existing section was renamed, not a new one added.
    assertEquals(app.sectionId, doing.remoteId);
    // An indicator other than 0 shows that the picked icon was stored.
    assertTrue(doing.indicator != 0);
  }

  @Test
  public void openTaskAndAddTaskToSection() throws Exception {
    ProjectDetailActivity board = openBoard();
    click(board, "Paint fence");
    // getNextStartedActivity also removes the intent, so the check after the next tap sees only
    // the new one.
    Intent open = shadowOf(board).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
    // The -1 default makes a missing extra fail the check.
    assertEquals(app.taskId, open.getLongExtra("taskId", -1));

    LoggedInApp.tap(waitForText(board, "New task"));
    Intent add = shadowOf(board).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), add.getComponent().getClassName());
    assertTrue(add.getBooleanExtra("isNewTask", false));
    // A new task started from the column carries that column's section id.
    assertEquals(app.sectionId, add.getLongExtra("sectionId", -1));
  }
}
