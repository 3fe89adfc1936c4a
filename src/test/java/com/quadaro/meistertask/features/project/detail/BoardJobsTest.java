package com.quadaro.meistertask.features.project.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LaunchApp;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity;
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity;
import com.quadaro.meistertask.features.project.editsection.view.SectionIconActivity;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.woxthebox.draglistview.BoardView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Before
  public void makeAnnAMember() {
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    app.server.putItem("ProjectRight", "{\"person_id\":" + app.personId + ",\"project_id\":" + app.projectId + "}");
    app.sync();
  }

  /** Waits up to five seconds for the text to show, idling the main looper meanwhile. */
  static TextView waitForText(Activity activity, String text) throws InterruptedException {
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      TextView view = LoggedInApp.findText(activity.getWindow().getDecorView(), text);
      if (view != null) {
        return view;
      }
      Thread.sleep(50);
    }
    return null;
  }

  /** Clicks the view holding the text (or its first clickable ancestor). */
  static void click(Activity activity, String text) throws InterruptedException {
    View view = waitForText(activity, text);
    assertNotNull(text, view);
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    LoggedInApp.idle();
  }

  static void settle() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(30);
    }
  }

  ProjectDetailActivity openBoard() throws Exception {
    Activity dashboard = app.startApp();
    // TODO: click "Home" once the dashboard's project list shows it
    ProjectDetailActivity.start(dashboard, BaseMeisterModel.findModelWithId(Project.class, app.projectId));
    Activity board = app.startNext(dashboard);
    assertTrue(board instanceof ProjectDetailActivity);
    assertNotNull(waitForText(board, "Paint fence"));
    return (ProjectDetailActivity) board;
  }

  /** Starts the activity the board started for a result and hands the result back. */
  <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
    Intent next = shadowOf(from).peekNextStartedActivity();
    assertNotNull(next);
    assertEquals(cls.getName(), next.getComponent().getClassName());
    return cls.cast(app.startNext(from));
  }

  static void returnResult(Activity from, Activity to) {
    assertTrue(from.isFinishing());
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
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"sequence\":5,\"section_id\":" + app.sectionId + "}");
    app.sync();
    ProjectDetailActivity board = openBoard();
    assertNotNull(LoggedInApp.findText(board.getWindow().getDecorView(), "Open"));

    // add a section from the menu
    assertTrue(shadowOf(board).clickMenuItem(R.id.action_add_section));
    EditSectionActivity edit = next(board, EditSectionActivity.class);
    nameField(edit).setText("Done");
    assertTrue(shadowOf(edit).clickMenuItem(R.id.action_section_save));
    settle();
    Section done = section("Done");
    assertNotNull(done);
    assertEquals(app.projectId, (long) done.projectID);
    settle();
    assertNotNull(waitForText(board, "Done"));
    assertEquals(2, board(board).getColumnCount());
  }

  /** Long-presses the card with the text and drags it to the view, as a finger does. */
  static void drag(Activity activity, String text, View to) throws InterruptedException {
    View card = waitForText(activity, text);
    while (!(card instanceof androidx.cardview.widget.CardView)) {
      card = (View) card.getParent();
    }
    int[] from = center(card);
    int[] target = center(to);
    View root = activity.getWindow().getDecorView();
    long t = android.os.SystemClock.uptimeMillis();
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from[0], from[1], 0));
    card.performLongClick();
    for (int i = 1; i <= 10; i++) {
      float x = from[0] + (target[0] - from[0]) * i / 10f;
      float y = from[1] + (target[1] - 10 - from[1]) * i / 10f;
      root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
    }
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, target[0], target[1] - 10, 0));
    settle();
  }

  static int[] center(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
  }

  static EditText nameField(Activity edit) {
    return (EditText) ((ViewGroup) edit.findViewById(R.id.appbar).getParent()).getChildAt(1);
  }

  @Test
  public void editSectionAndItsIcon() throws Exception {
    ProjectDetailActivity board = openBoard();
    // the section header's action opens the section editor while the overview is open
    board.findViewById(R.id.btnOpenSectionOverview).performClick();
    settle();
    click(board, "Edit");
    EditSectionActivity edit = next(board, EditSectionActivity.class);
    nameField(edit).setText("Doing");
    // pick an icon
    edit.findViewById(R.id.el_name).getRootView();
    ViewGroup fields = (ViewGroup) edit.findViewById(R.id.appbar).getParent();
    fields.getChildAt(4).performClick();
    SectionIconActivity icons = next(edit, SectionIconActivity.class);
    RecyclerView list = icons.findViewById(R.id.recyclerView);
    LaunchApp.print(icons.getWindow().getDecorView(), "");
    list.getChildAt(3).performClick();
    icons.onBackPressed();
    returnResult(icons, edit);
    assertTrue(shadowOf(edit).clickMenuItem(R.id.action_section_save));
    settle();
    Section doing = section("Doing");
    assertNotNull(doing);
    assertEquals(app.sectionId, doing.remoteId);
    assertTrue(doing.indicator != 0);
  }

  @Test
  public void openTaskAndAddTaskToSection() throws Exception {
    ProjectDetailActivity board = openBoard();
    click(board, "Paint fence");
    Intent open = shadowOf(board).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
    assertEquals(app.taskId, open.getLongExtra("taskId", -1));

    board.findViewById(R.id.material_back_button_project_detail_activity).performClick();
    Intent add = shadowOf(board).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), add.getComponent().getClassName());
    assertTrue(add.getBooleanExtra("isNewTask", false));
    assertEquals(app.sectionId, add.getLongExtra("sectionId", -1));
  }
}
