package com.quadaro.meistertask.features.project.recurringtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity;
import com.quadaro.shared.model.RecurringEvent;

import org.junit.Rule;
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
  public void setUpTheScheduleOfANewRecurringTask() throws Exception {
    Activity dashboard = app.startApp();
    // Behind the pro gate: the screen the "Recurring task" automation opens for a new one.
    RecurringTasksActivity.Companion.launch(dashboard, -1, app.sectionId, -1, -1);
    RecurringTasksActivity recurring = (RecurringTasksActivity) app.startNext(dashboard);
    View root = recurring.getWindow().getDecorView();
    Thread.sleep(500);
    LoggedInApp.idle();
    assertNotNull(LoggedInApp.findText(root, "Open"));
    assertNotNull(LoggedInApp.findText(root, "At: 8:00 AM"));
    ((View) LoggedInApp.findText(root, "Every 1 week").getParent()).findViewById(R.id.line_id_interval).performClick();
    LoggedInApp.idle();
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((View) LoggedInApp.findText(dialog, "Monday").getParent()).findViewById(R.id.checkbox).performClick();
    dialog.findViewById(android.R.id.button1).performClick();
    LoggedInApp.idle();
    RecurringEvent event = recurring.getViewModel().getMainModelLiveData().getValue();
    assertEquals("[1]", event.getDays());
    assertEquals(RecurringEvent.RecurringType.WEEK.getValue(), event.getRecurringType());
  }
}
