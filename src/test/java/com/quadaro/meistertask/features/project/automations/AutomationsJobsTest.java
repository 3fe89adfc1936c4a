/*
 * Robolectric tests of a section's automations, reached through the dashboard, the project "Home",
 * the section editor and its automations entry. Before each test, Ann gets a right on the project
 * and the seeded section gets one auto-assign action, then a sync runs, so the editor offers "1
 * automation". The plan is switched with LoginManager.setPro and set back to free after each test.
 * Pro tests add automations through the list's add button and the editor's Save, wait for
 * syncsDone, then read the params that the server's ObjectAction items hold.
 */
package com.quadaro.meistertask.features.project.automations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.detail.BoardJobsTest;
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity;
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity;
import com.quadaro.meistertask.features.widget.spinner.SpinnerItem;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import static com.quadaro.meistertask.LoggedInApp.find;
import static com.quadaro.meistertask.LoggedInApp.waitForText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutomationsJobsTest {
  /**
   * Supplies the signed-in app, the fake server and the seeded ids (personId, projectId,
   * sectionId).
   */
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Before
  public void makeAnnAMember() {
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    // The right carries no role_id.
    app.server.putItem("ProjectRight", "{\"person_id\":" + app.personId + ",\"project_id\":" + app.projectId + "}");
    // params is a JSON string placed inside JSON, hence the escaped quotes; the action assigns
    // tasks in the section to Ann.
    app.server.putItem("ObjectAction", "{\"trigger_type\":\"Section\",\"trigger_id\":" + app.sectionId
        + ",\"handler\":\"AutoAssignHandler\",\"params\":\"{\\\"assignee_id\\\":" + app.personId + "}\"}");
    app.sync();
  }

  /** The plan is cached in the process; no pro licence reaches the next test. */
  @After
  public void free() {
    // Without this, a test that sets pro would leave pro on for later tests.
    LoginManager.setPro(false);
  }

  @Test
  public void aFreeUserSeesTheSectionsAutomationsButOpeningOneClosesTheScreen() throws Exception {
    Activity automations = openAutomations();
    // A free user tapping the existing automation makes the screen finish.
    clickRow(waitForText(automations.getWindow().getDecorView(), "Assign task"));
    assertTrue(automations.isFinishing());

    automations = openAutomations();
    View root = automations.getWindow().getDecorView();
    // Picking a new automation type from the add list also finishes the screen for a free user.
    find(root, FloatingActionButton.class).performClick();
    LoggedInApp.idle();
    clickRow(waitForText(root, "Due date"));
    assertTrue(automations.isFinishing());
  }

  /**
   * Behind the pro gate (passed as the start finds the free plan): a "Change status" and a "Move task" automation
   * added by tapping their labelled choices, the status one edited; the list reads what each does, and the server
   * has both after the sync.
   */
  @Test
  public void aProUserAddsAStatusAndAMoveAutomationAndEditsOne() throws Exception {
    // Two more sections are seeded; the id of "Done" is kept for the final params check.
    app.server.putItem("Section", "{\"name\":\"Doing\",\"status\":1,\"project_id\":" + app.projectId + "}");
    long done = app.server.putItem("Section", "{\"name\":\"Done\",\"status\":1,\"project_id\":" + app.projectId + "}")
        .get("id").getAsLong();
    app.sync();
    Activity automations = openAutomations();
    // Pro is switched on only after the screen is open.
    LoginManager.setPro(true);
    View root = automations.getWindow().getDecorView();

    add(root, "Change status");
    clickRow(waitForText(root, "Completed"));
    saveNew(automations);
    waitForText(root, "Set status to Completed");

    add(root, "Move task");
    // The sections reach the spinner in the background, so the test waits for one offering "Done".
    Spinner sections = LoggedInApp.await(() -> spinnerWith(root, "Done"));
    sections.setSelection(titles(sections).indexOf("Done"));
    LoggedInApp.idle();
    assertEquals("Done", titles(sections).get(sections.getSelectedItemPosition()));
    saveNew(automations);
    waitForText(root, "Move to Done");

    // The sync that the saves ask for stores the server's rows; a change made while it runs is written over.
    app.syncsDone();
    // The status automation is reopened and switched to "Completed and archived", and the list's
    // text follows.
    clickRow(waitForText(root, "Set status to Completed"));
    clickRow(waitForText(root, "Completed and archived"));
    clickRow(waitForText(root, "Save"));
    waitForText(root, "Set status to Completed and archived");
    assertNotNull(LoggedInApp.findText(root, "Move to Done"));

    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    Map<String, String> params = new HashMap<>();
    // Keyed by handler name, so each handler's params are kept once; here each handler occurs only
    // once.
    for (JsonObject action : app.server.items("ObjectAction")) {
      params.put(action.get("handler").getAsString(), action.get("params").getAsString());
    }
    // Three actions: the seeded auto-assign one plus the two added here.
    assertEquals(3, app.server.items("ObjectAction").size());
    assertEquals("{\"status\":16}", params.get("AutoStatusHandler"));
    assertEquals("{\"section_id\":" + done + "}", params.get("AutoTaskMoveHandler"));
  }

  @Test
  public void aProUserSetsTheDueDateSomeDaysAhead() throws Exception {
    Activity automations = openAutomations();
    LoginManager.setPro(true);
    View root = automations.getWindow().getDecorView();

    add(root, "Due date");
    clickRow(waitForText(root, "Due in"));
    // The days dialog gets 3 from its number picker and is confirmed, so the list reads "Due in 3
    // days".
    AlertDialog days = (AlertDialog) LoggedInApp.await(ShadowDialog::getLatestDialog);
    find(days.getWindow().getDecorView(), NumberPicker.class).setValue(3);
    days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    LoggedInApp.idle();
    saveNew(automations);
    waitForText(root, "Due in 3 days");

    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    List<String> params = new ArrayList<>();
    for (JsonObject action : app.server.items("ObjectAction")) params.add(action.get("params").getAsString());
    // The list of all params is the failure message, so a mismatch shows what the server holds.
    assertTrue(params.toString(), params.contains("{\"due_date_action\":\"in_x_days\",\"in_how_many_days\":3}"));
  }

  /** The list's add button, then the offered automation with this name. */
  static void add(View root, String name) throws Exception {
    find(root, FloatingActionButton.class).performClick();
    LoggedInApp.idle();
    clickRow(waitForText(root, name));
  }

  /** The editor's "Save" returns to the offered automations; back from there to the list. */
  static void saveNew(Activity automations) throws Exception {
    View root = automations.getWindow().getDecorView();
    clickRow(waitForText(root, "Save"));
    // "Add automation" showing again means the editor has closed; back then returns to the list.
    waitForText(root, "Add automation");
    automations.onBackPressed();
    LoggedInApp.idle();
  }

  /** The shown spinner that offers an item with this title, or null. */
  static Spinner spinnerWith(View view, String title) {
    // Depth-first; only a shown spinner whose items include the title counts.
    if (view instanceof Spinner && view.isShown() && titles((Spinner) view).contains(title)) return (Spinner) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Spinner found = spinnerWith(((ViewGroup) view).getChildAt(i), title);
        if (found != null) return found;
      }
    }
    return null;
  }

  static List<String> titles(Spinner spinner) {
    List<String> titles = new ArrayList<>();
    // A spinner without an adapter yields an empty list; every item is expected to be a
    // SpinnerItem.
    for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
      titles.add(((SpinnerItem) spinner.getAdapter().getItem(i)).getTitle());
    }
    return titles;
  }

  /** Dashboard, "Home", the section overview's "Edit", then the section editor's automations entry. */
  Activity openAutomations() throws Exception {
    Activity dashboard = app.startApp();
    // The tap goes to the nearest ancestor of the "Home" label that has a click listener.
    View home = waitForText(dashboard.findViewById(R.id.project_list_view), "Home");
    while (!home.hasOnClickListeners()) home = (View) home.getParent();
    home.performClick();
    LoggedInApp.idle();
    Activity board = app.startNext(dashboard);
    waitForText(board.getWindow().getDecorView(), "Paint fence");
    clickRow(BoardJobsTest.sectionEditLink(board));
    Activity edit = app.startNext(board);
    assertTrue(edit instanceof EditSectionActivity);
    // The entry's text comes from the single automation seeded before each test.
    clickRow(waitForText(edit.getWindow().getDecorView(), "1 automation"));
    Activity automations = app.startNext(edit);
    assertTrue(automations instanceof AutomationsActivity);
    return automations;
  }

  /**
   * Taps the nearest clickable view, starting with the given one, then idles the main looper.
   */
  static void clickRow(View view) {
    while (!view.isClickable()) view = (View) view.getParent();
    view.performClick();
    LoggedInApp.idle();
  }
}
