/*
 * Checks two parts of recurring-task behaviour in a Robolectric app that the LoggedInApp rule
 * starts signed in. The first test feeds RecurringEvent values straight to generateIntervalString
 * and reads the text it builds from the recurring type and the interval. The second test opens the
 * recurring-tasks screen from the dashboard and sets days, interval, time and start date through
 * its view model. It then reads the event back from the view model and waits for the texts the
 * screen renders from it.
 */
package com.quadaro.meistertask.features.project.recurringtasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.view.View;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity;
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel;
import com.quadaro.shared.model.RecurringEvent;
import com.quadaro.shared.model.RecurringEventStringsKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecurringTasksRulesTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void intervalStringsNameTheCountAndUnitOfTheType() {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    RecurringEvent event = new RecurringEvent();
    event.setRecurringType(RecurringEvent.RecurringType.WEEK.getValue());
    event.setInterval(1);
    // An interval of 1 gives the singular unit ("week"), and the count is still written out.
    assertEquals("Every 1 week", RecurringEventStringsKt.generateIntervalString(event, resources));
    event.setRecurringType(RecurringEvent.RecurringType.MONTH.getValue());
    event.setInterval(2);
    assertEquals("Every 2 months", RecurringEventStringsKt.generateIntervalString(event, resources));
    // No RecurringType has the value 99, so no interval text is built and the result is null.
    event.setRecurringType(99);
    assertNull(RecurringEventStringsKt.generateIntervalString(event, resources));
  }

  @Test
  public void theScheduleKeepsPaddedTimesAndDatesAndNeverClearsItsDays() throws Exception {
    android.app.Activity dashboard = app.startApp();
    // Only the section id is a real one from the rule; the other ids are passed as -1.
    RecurringTasksActivity.Companion.launch(dashboard, -1, app.sectionId, -1, -1);
    RecurringTasksActivity recurring = (RecurringTasksActivity) app.startNext(dashboard);
    RecurringTasksViewModel model = recurring.getViewModel();
    // The setters below change the event held in the live data, so the test waits until the screen
    // has loaded it.
    LoggedInApp.waitFor(() -> model.getMainModelLiveData().getValue() != null);
    model.setRecurringInterval("[1]", RecurringEvent.RecurringType.WEEK.getValue(), 2);
    // A blank days string with another type and count must not replace the first call. The asserts
    // below still see days "[1]" and interval 2, and the screen still shows "Every 2 weeks".
    model.setRecurringInterval(" ", RecurringEvent.RecurringType.MONTH.getValue(), 1);
    // Hour 9 and minute 5 are stored zero-padded as "09:05".
    model.setRecurringIntervalTime(9, 5);
    // The arguments go day, month, year, so 3, 7, 2027 is stored as "2027-07-03".
    model.setStartDate(3, 7, 2027);
    RecurringEvent event = model.getMainModelLiveData().getValue();
    assertEquals("[1]", event.getDays());
    assertEquals(2, event.getInterval());
    assertEquals("09:05", event.getTime());
    assertEquals("2027-07-03", event.getStartOn());
    View root = recurring.getWindow().getDecorView();
    LoggedInApp.waitForText(root, "Every 2 weeks");
    // The stored "09:05" is shown in 12-hour form without the leading zero.
    LoggedInApp.waitForText(root, "At: 9:05 AM");
  }
}
