package com.quadaro.meistertask.features.project.automations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutomationsJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void aFreeUserSeesTheSectionsAutomationsButOpeningOneClosesTheScreen() throws Exception {
    app.server.putItem("ObjectAction", "{\"trigger_type\":\"Section\",\"trigger_id\":" + app.sectionId
        + ",\"handler\":\"AutoAssignHandler\",\"params\":\"{\\\"person_id\\\":" + app.personId + "}\"}");
    app.sync();
    Activity dashboard = app.startApp();
    AutomationsActivity.start(dashboard, app.sectionId);
    Activity automations = app.startNext(dashboard);
    View root = automations.getWindow().getDecorView();
    clickRow(waitForText(root, "Assign task"));
    assertTrue(automations.isFinishing());

    AutomationsActivity.start(dashboard, app.sectionId);
    automations = app.startNext(dashboard);
    root = automations.getWindow().getDecorView();
    find(root, FloatingActionButton.class).performClick();
    LoggedInApp.idle();
    clickRow(waitForText(root, "Due date"));
    assertTrue(automations.isFinishing());
  }

  static void clickRow(View view) {
    while (!view.isClickable()) view = (View) view.getParent();
    view.performClick();
    LoggedInApp.idle();
  }

  /** The shown text view with this text, once the app's background queries have delivered it. */
  static TextView waitForText(View root, String text) throws InterruptedException {
    for (int i = 0; i < 50; i++) {
      LoggedInApp.idle();
      TextView found = LoggedInApp.findText(root, text);
      if (found != null) return found;
      Thread.sleep(100);
    }
    throw new AssertionError("no text " + text);
  }

  static <T extends View> T find(View root, Class<T> cls) {
    if (cls.isInstance(root) && root.isShown()) return cls.cast(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), cls);
        if (found != null) return found;
      }
    }
    return null;
  }
}
