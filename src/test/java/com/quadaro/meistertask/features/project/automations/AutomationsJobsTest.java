package com.quadaro.meistertask.features.project.automations;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity;
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity;

import org.junit.Before;
import org.junit.Rule;
import static com.quadaro.meistertask.LoggedInApp.find;
import static com.quadaro.meistertask.LoggedInApp.waitForText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutomationsJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Before
  public void makeAnnAMember() {
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    app.server.putItem("ProjectRight", "{\"person_id\":" + app.personId + ",\"project_id\":" + app.projectId + "}");
    app.server.putItem("ObjectAction", "{\"trigger_type\":\"Section\",\"trigger_id\":" + app.sectionId
        + ",\"handler\":\"AutoAssignHandler\",\"params\":\"{\\\"person_id\\\":" + app.personId + "}\"}");
    app.sync();
  }

  @Test
  public void aFreeUserSeesTheSectionsAutomationsButOpeningOneClosesTheScreen() throws Exception {
    Activity automations = openAutomations();
    clickRow(waitForText(automations.getWindow().getDecorView(), "Assign task"));
    assertTrue(automations.isFinishing());

    automations = openAutomations();
    View root = automations.getWindow().getDecorView();
    find(root, FloatingActionButton.class).performClick();
    LoggedInApp.idle();
    clickRow(waitForText(root, "Due date"));
    assertTrue(automations.isFinishing());
  }

  /** Dashboard, "Home", the section overview's "Edit", then the section editor's automations entry. */
  Activity openAutomations() throws Exception {
    Activity dashboard = app.startApp();
    View home = waitForText(dashboard.findViewById(R.id.project_list_view), "Home");
    while (!home.hasOnClickListeners()) home = (View) home.getParent();
    home.performClick();
    LoggedInApp.idle();
    Activity board = app.startNext(dashboard);
    waitForText(board.getWindow().getDecorView(), "Paint fence");
    board.findViewById(R.id.btnOpenSectionOverview).performClick();
    LoggedInApp.idle();
    clickRow(waitForText(board.getWindow().getDecorView(), "Edit"));
    Activity edit = app.startNext(board);
    assertTrue(edit instanceof EditSectionActivity);
    clickRow(waitForText(edit.getWindow().getDecorView(), "1 automation"));
    Activity automations = app.startNext(edit);
    assertTrue(automations instanceof AutomationsActivity);
    return automations;
  }

  static void clickRow(View view) {
    while (!view.isClickable()) view = (View) view.getParent();
    view.performClick();
    LoggedInApp.idle();
  }
}
