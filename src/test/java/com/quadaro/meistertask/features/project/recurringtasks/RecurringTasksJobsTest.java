package com.quadaro.meistertask.features.project.recurringtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.detail.BoardJobsTest;
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity;
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity;
import com.quadaro.shared.model.ObjectAction;
import com.quadaro.shared.model.RecurringEvent;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import static com.quadaro.meistertask.LoggedInApp.find;
import static com.quadaro.meistertask.LoggedInApp.waitFor;
import static com.quadaro.meistertask.LoggedInApp.waitForText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecurringTasksJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void setUpANewRecurringTaskWithItsTemplateTaskAndSchedule() throws Exception {
    ActivityController<RecurringTasksActivity> screen = openNewRecurringTask(app);
    RecurringTasksActivity recurring = screen.get();
    View root = recurring.getWindow().getDecorView();
    // The template task: its tile opens the task screen, whose name the user types, then goes back.
    clickRow(waitForText(root, recurring.getString(R.string.new_task_title)));
    EditText name = LoggedInApp.await(() -> find(root, EditText.class));
    name.requestFocus();
    name.setText("Water plants");
    LoggedInApp.idle();
    recurring.onBackPressed();
    waitForText(root, "Water plants");
    // The interval: every month on the 15th, picked in the tab "month".
    ((View) waitForText(root, "Every 1 week").getParent()).findViewById(R.id.line_id_interval).performClick();
    LoggedInApp.idle();
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    View tabs = dialog.findViewById(R.id.tabs);
    assertNotNull(LoggedInApp.findText(tabs, "week"));
    assertNotNull(LoggedInApp.findText(tabs, "year"));
    ((View) LoggedInApp.findText(tabs, "month").getParent()).performClick();
    LoggedInApp.idle();
    clickRow(LoggedInApp.findText(dialog, "15"));
    dialog.findViewById(android.R.id.button1).performClick();
    LoggedInApp.idle();
    // The save button takes taps once the interval, stored in the background, makes the recurring task savable
    waitFor(recurring.findViewById(R.id.save_button)::isClickable);
    LoggedInApp.tap(waitForText(root, "Save"));
    waitFor(recurring::isFinishing);
    // Android then destroys the finished screen; Robolectric leaves that to the test
    screen.pause().stop().destroy();

    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    JsonObject event = app.server.items("RecurringEvent").get(0);
    assertEquals("15", event.get("days").getAsString());
    assertEquals(2, event.get("recurring_type").getAsInt());
    List<JsonObject> templates = app.server.items("Task").stream()
        .filter(t -> "Water plants".equals(t.get("name").getAsString())).collect(Collectors.toList());
    assertEquals(1, templates.size());
    JsonObject template = templates.get(0);
    JsonObject action = app.server.items("ObjectAction").get(0);
    assertEquals("RecurringTaskHandler", action.get("handler").getAsString());
    assertEquals(event.get("id"), action.get("trigger_id"));
    assertEquals("{\"section_id\":" + app.sectionId + ",\"task_id\":" + template.get("id") + "}", action.get("params").getAsString());

    // From the app's start again, the section's automations hold the recurring task under its real ids.
    AutomationsActivity automations = openAutomations(app, "1 automation");
    RecyclerView list = find(automations.getWindow().getDecorView(), RecyclerView.class);
    waitForText(list, "Recurring task");
  }

  @Test
  public void discardingANewRecurringTaskDeletesItAndClosesTheScreen() throws Exception {
    ActivityController<RecurringTasksActivity> screen = openNewRecurringTask(app);
    RecurringTasksActivity recurring = screen.get();
    View root = recurring.getWindow().getDecorView();
    // The new recurring task's action and template task are stored at once; an interval (every month on the 15th)
    // makes a change to lose.
    waitFor(() -> SQLite.select().from(ObjectAction.class).queryList().size() == 1
        && SQLite.select().from(Task.class).queryList().size() == 2);
    ((View) waitForText(root, "Every 1 week").getParent()).findViewById(R.id.line_id_interval).performClick();
    LoggedInApp.idle();
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((View) LoggedInApp.findText(dialog.findViewById(R.id.tabs), "month").getParent()).performClick();
    LoggedInApp.idle();
    clickRow(LoggedInApp.findText(dialog, "15"));
    dialog.findViewById(android.R.id.button1).performClick();
    LoggedInApp.idle();
    waitForText(root, "Every 1 month");

    recurring.onBackPressed();
    Dialog discard = LoggedInApp.await(() -> ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    View buttons = discard.getWindow().getDecorView();
    waitForText(buttons, recurring.getString(R.string.confirm_discard_text));
    LoggedInApp.tap(waitForText(buttons, recurring.getString(R.string.confirm_discard_positive)));
    waitFor(recurring::isFinishing);
    screen.pause().stop().destroy();
    assertEquals(0, SQLite.select().from(ObjectAction.class).queryList().size());
    assertEquals(0, SQLite.select().from(RecurringEvent.class).queryList().size());
    waitFor(() -> SQLite.select().from(Task.class).queryList().size() == 1);
  }

  /**
   * Dashboard, "Home", the section overview's "Edit", the editor's automations entry, then the add button, which
   * offers "Recurring task". Opening it is for pro users (a free user's tap closes the screen, see
   * AutomationsJobsTest), so from here the test starts, behind that gate, what the tap starts for a new one.
   */
  static ActivityController<RecurringTasksActivity> openNewRecurringTask(LoggedInApp app) throws Exception {
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    app.server.putItem("ProjectRight", "{\"person_id\":" + app.personId + ",\"project_id\":" + app.projectId + "}");
    app.sync();
    AutomationsActivity automations = openAutomations(app, "No automations");
    find(automations.getWindow().getDecorView(), FloatingActionButton.class).performClick();
    LoggedInApp.idle();
    waitForText(automations.getWindow().getDecorView(), "Recurring task");
    RecurringTasksActivity.Companion.launch(automations, -1, app.sectionId, -1, -1);
    ActivityController<RecurringTasksActivity> recurring = Robolectric.buildActivity(
        RecurringTasksActivity.class, Shadows.shadowOf(automations).getNextStartedActivity()).setup();
    waitForText(recurring.get().getWindow().getDecorView(), "Every 1 week");
    return recurring;
  }

  /** Dashboard, "Home", the section overview's "Edit", then the section editor's automations entry, reading {@code entry}. */
  static AutomationsActivity openAutomations(LoggedInApp app, String entry) throws Exception {
    Activity dashboard = app.startApp();
    clickRow(waitForText(dashboard.findViewById(R.id.project_list_view), "Home"));
    Activity board = app.startNext(dashboard);
    waitForText(board.getWindow().getDecorView(), "Paint fence");
    clickRow(BoardJobsTest.sectionEditLink(board));
    Activity edit = app.startNext(board);
    // The count arrives from a background query and is bound on a later frame
    clickRow(waitForText(edit.getWindow().getDecorView(), entry));
    return (AutomationsActivity) app.startNext(edit);
  }

  static void clickRow(View view) {
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    view.performClick();
    LoggedInApp.idle();
  }
}
