package com.quadaro.meistertask.features.project.recurringtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity;
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;

import org.junit.Rule;
import static com.quadaro.meistertask.LoggedInApp.find;
import static com.quadaro.meistertask.LoggedInApp.waitForText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecurringTasksJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void setUpANewRecurringTaskWithItsTemplateTaskAndSchedule() throws Exception {
    RecurringTasksActivity recurring = openNewRecurringTask(app);
    View root = recurring.getWindow().getDecorView();
    // The template task: its tile opens the task screen, whose name the user types, then goes back.
    root.findViewById(R.id.taskTile).performClick();
    settle();
    EditText name = find(root, EditText.class);
    name.requestFocus();
    name.setText("Water plants");
    settle();
    recurring.onBackPressed();
    settle();
    assertNotNull(LoggedInApp.findText(root, "Water plants"));
    // The interval: every week on Monday.
    ((View) LoggedInApp.findText(root, "Every 1 week").getParent()).findViewById(R.id.line_id_interval).performClick();
    LoggedInApp.idle();
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((View) LoggedInApp.findText(dialog, "Monday").getParent()).findViewById(R.id.checkbox).performClick();
    dialog.findViewById(android.R.id.button1).performClick();
    settle();
    recurring.findViewById(R.id.save_button).performClick();
    for (int i = 0; i < 50 && !recurring.isFinishing(); i++) settle();
    assertTrue(recurring.isFinishing());

    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    JsonObject event = app.server.items("RecurringEvent").get(0);
    assertEquals("[1]", event.get("days").getAsString());
    JsonObject template = app.server.items("Task").stream()
        .filter(t -> "Water plants".equals(t.get("name").getAsString())).findFirst().get();
    JsonObject action = app.server.items("ObjectAction").get(0);
    assertEquals("RecurringTaskHandler", action.get("handler").getAsString());
    assertEquals(event.get("id"), action.get("trigger_id"));
    assertEquals("{\"section_id\":" + app.sectionId + ",\"task_id\":" + template.get("id") + "}", action.get("params").getAsString());
  }

  /**
   * Dashboard, "Home", the section overview's "Edit", the editor's automations entry, then the add button, which
   * offers "Recurring task". Opening it is for pro users (a free user's tap closes the screen, see
   * AutomationsJobsTest), so from here the test starts, behind that gate, what the tap starts for a new one.
   */
  static RecurringTasksActivity openNewRecurringTask(LoggedInApp app) throws Exception {
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    app.server.putItem("ProjectRight", "{\"person_id\":" + app.personId + ",\"project_id\":" + app.projectId + "}");
    app.sync();
    Activity dashboard = app.startApp();
    clickRow(waitForText(dashboard.findViewById(R.id.project_list_view), "Home"));
    Activity board = app.startNext(dashboard);
    waitForText(board.getWindow().getDecorView(), "Paint fence");
    board.findViewById(R.id.btnOpenSectionOverview).performClick();
    LoggedInApp.idle();
    clickRow(waitForText(board.getWindow().getDecorView(), "Edit"));
    Activity edit = app.startNext(board);
    clickRow(waitForText(edit.getWindow().getDecorView(), "No automations"));
    AutomationsActivity automations = (AutomationsActivity) app.startNext(edit);
    find(automations.getWindow().getDecorView(), FloatingActionButton.class).performClick();
    LoggedInApp.idle();
    waitForText(automations.getWindow().getDecorView(), "Recurring task");
    RecurringTasksActivity.Companion.launch(automations, -1, app.sectionId, -1, -1);
    RecurringTasksActivity recurring = (RecurringTasksActivity) app.startNext(automations);
    waitForText(recurring.getWindow().getDecorView(), "Every 1 week");
    return recurring;
  }

  static void settle() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      LoggedInApp.idle();
      Thread.sleep(50);
    }
  }

  static void clickRow(View view) {
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    view.performClick();
    LoggedInApp.idle();
  }
}
