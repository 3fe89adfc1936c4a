/*
 * Tests tagging a task from its detail screen: creating a tag and ticking it for the task, and
 * deleting a tag of the project in edit mode. Each test first checks the local database and then,
 * after the app's syncs finish, the items on the test server. The row, click and fragment helpers
 * come from TaskPartTwoJobsTest. Before each test the person is made a member of the project and
 * synced, so the tag screens can be opened.
 */
package com.quadaro.meistertask.features.task;

import static com.quadaro.meistertask.features.task.TaskPartTwoJobsTest.click;
import static com.quadaro.meistertask.features.task.TaskPartTwoJobsTest.row;
import static com.quadaro.meistertask.features.task.TaskPartTwoJobsTest.rowOf;
import static com.quadaro.meistertask.features.task.TaskPartTwoJobsTest.shown;
import static com.quadaro.meistertask.features.task.TaskPartTwoJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.meistertask.features.task.label.ui.LabelsFragment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Tagging a task from the task screen's tags row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TagJobTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  /** Ann is a member of "Home". */
  @Before
  public void annIsMemberOfHome() {
    // Stores on the server a right that links the signed-in person to the project, which the sync
    // then pulls in.
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + app.personId + "}");
    app.sync();
    // Sets up the image library's content provider, as in the search attachment test.
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
  }

  @Test
  public void createATagAndTickItForTheTask() throws Exception {
    Activity dashboard = app.startApp();
    Activity detail = app.start(TaskDetailActivity.class, TaskDetailActivity.createIntent(dashboard, app.taskId));
    app.requestedSyncDone();
    // Opens the row at index 12 of the detail list, then the add button of the labels fragment it
    // shows.
    click(row(detail, 12));
    click(shown(detail, LabelsFragment.class).requireView().findViewById(R.id.addLabel));
    // The newest dialog is the one for naming the new tag.
    AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.name)).setText("Urgent");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Ticks the checkbox in the list row that shows the new tag.
    click(rowOf(TaskPartTwoJobsTest.shownText(detail, "Urgent")).findViewById(R.id.labelitem_view_check));

    // The label is linked asynchronously, so the test polls the stored task until it has one.
    LoggedInApp.waitFor(() -> !BaseMeisterModel.findModelWithId(Task.class, app.taskId).getLabels().isEmpty());
    List<Label> labels = BaseMeisterModel.findModelWithId(Task.class, app.taskId).getLabels();
    assertEquals(1, labels.size());
    assertEquals("Urgent", labels.get(0).name);
    app.syncsDone();
    // All syncs have finished and the last incremental sync succeeded, so the server's items can
    // be checked.
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // Finds the created label on the server by its name. get() throws if it was never uploaded.
    JsonObject label = app.server.items("Label").stream().filter(o -> "Urgent".equals(o.get("name").getAsString())).findFirst().get();
    JsonObject taskLabel = app.server.items("TaskLabel").get(0);
    assertEquals(app.taskId, taskLabel.get("task_id").getAsLong());
    // The server's TaskLabel links the task to the id the server gave the new label.
    assertEquals(label.get("id").getAsLong(), taskLabel.get("label_id").getAsLong());
  }

  @Test
  public void deleteATagOfTheProject() throws Exception {
    // The colour as the app's picker writes it: another spelling is saved again when the edit mode opens.
    app.server.putItem("Label", "{\"project_id\":" + app.projectId + ",\"name\":\"Later\",\"color\":\"8e98a3\"}");
    app.sync();
    Activity dashboard = app.startApp();
    Activity detail = app.start(TaskDetailActivity.class, TaskDetailActivity.createIntent(dashboard, app.taskId));
    app.requestedSyncDone();
    click(row(detail, 12));
    // Waits until the labels fragment is shown before looking for its menu.
    shown(detail, LabelsFragment.class);
    // The tags menu comes once the tags have loaded; a user taps Edit when it shows.
    LoggedInApp.waitFor(() -> {
      MenuItem edit = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit);
      return edit != null && edit.isVisible();
    });
    TaskPartTwoJobsTest.clickMenu(detail, R.id.edit);
    // Taps Delete in the row showing "Later", the tag the server added before the sync.
    LoggedInApp.tap(LoggedInApp.findText(rowOf(TaskPartTwoJobsTest.shownText(detail, "Later")), "Delete"));

    // "Later" is the only label, so an empty label table means it was deleted locally.
    LoggedInApp.waitFor(() -> com.raizlabs.android.dbflow.sql.language.SQLite.select().from(Label.class).queryList().isEmpty());
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
    // After the syncs, the deletion has reached the server too.
    assertTrue(app.server.items("Label").isEmpty());
  }
}
