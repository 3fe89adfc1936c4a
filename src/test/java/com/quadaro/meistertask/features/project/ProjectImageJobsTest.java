/*
 * Robolectric tests of choosing images for a project's icon and background and for the dashboard
 * background. Each test walks from the started dashboard through the edit or settings screens,
 * using the helpers of ProjectJobsTest. It picks grid cells by adapter position, then checks
 * either the subscribe screen a free user is sent to or the result stored locally and on the fake
 * server. The gallery is simulated: storage read permission is granted, a small file is written,
 * and its file URI is handed back as the result of the content request. The pro flag is static, so
 * it is reset after each test.
 */
package com.quadaro.meistertask.features.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadaro.meisterkit.subscriptions.SubscribeActivity;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity;
import com.quadaro.meistertask.features.project.info.edit.view.EditProjectActivity;
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.model.background.CustomImageBackground;
import com.quadaro.meistertask.model.background.LocalImageBackground;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardBackground_Table;
import com.quadaro.shared.model.Project;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.util.LoginManager;

/** The project's own image as its icon (uploaded), and project and dashboard backgrounds behind the pro gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectImageJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Before
  public void createProviders() {
    // Creates the image loader's content provider before each test, as the test application's
    // start also does.
    Robolectric.setupContentProvider(PicassoProvider.class, "com.quadaro.meistertask.com.squareup.picasso");
  }

  /** The plan is cached in the process; no pro licence reaches the next test. */
  @After
  public void free() {
    LoginManager.setPro(false);
  }

  /** The board's menu item "edit project" starts it so; then the row with the given text. */
  Activity openFromEditProject(int row) throws Exception {
    // Two hops follow: dashboard to the edit screen, then the screen its row opens. startNext
    // starts what the previous activity started.
    Activity dashboard = app.startApp();
    EditProjectActivity.start(dashboard, app.projectId);
    Activity edit = app.startNext(dashboard);
    ProjectJobsTest.click(edit, edit.getString(row));
    return app.startNext(edit);
  }

  /** The picker's gallery row, then the picture the gallery hands back. */
  void pickFromTheGallery(FragmentActivity host) throws Exception {
    // Granted before the gallery row is tapped, so the picker goes straight to the content
    // request.
    Shadows.shadowOf(app.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    DialogFragment picker = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SourcePickerDialog");
    picker.requireDialog().findViewById(R.id.bottomSheetGallery).performClick();
    LoggedInApp.idle();
    ShadowActivity.IntentForResult gallery = Shadows.shadowOf(host).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
    File picked = new File(app.app.getFilesDir(), "roof.png");
    Files.write(picked.toPath(), "a picture of the roof".getBytes());
    // Returns the written file as the gallery's result for the recorded request.
    Shadows.shadowOf(host).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    LoggedInApp.idle();
  }

  @Test
  public void ownImageAsTheProjectIconIsUploaded() throws Exception {
    Activity icons = openFromEditProject(R.string.icon);
    RecyclerView grid = ProjectJobsTest.loadedList(icons);
    // The grid's last child is taken as the cell that adds an own image.
    ProjectJobsTest.clickFirstClickable(grid.getChildAt(grid.getChildCount() - 1));
    pickFromTheGallery((FragmentActivity) icons);
    // Done once the server holds an uploaded image and the local project's icon URL has become an
    // https address.
    LoggedInApp.waitFor(() -> !app.server.items("ProjectImage").isEmpty()
        && BaseMeisterModel.findModelWithId(Project.class, app.projectId).getProjectIconUrl(false).startsWith("https:"));

    assertTrue(icons.isFinishing());
    JsonObject uploaded = app.server.items("ProjectImage").get(0);
    assertEquals(app.projectId, uploaded.get("project_id").getAsLong());
    // The stored icon URL is the server's address followed by the relative url the upload
    // returned.
    assertEquals("https://www.boardly.example" + uploaded.get("url").getAsString(),
        BaseMeisterModel.findModelWithId(Project.class, app.projectId).getProjectIconUrl(false));
  }

  /** The picker's cell at the given grid position (the add cell is at 11, the project's first built-in image at 13). */
  static View cell(Activity picker, int position) throws InterruptedException {
    RecyclerView grid = picker.findViewById(R.id.recyclerView);
    // Polls until the grid has a view holder at that position, meaning the cell is bound and laid
    // out.
    return LoggedInApp.await(() -> grid.findViewHolderForAdapterPosition(position)).itemView;
  }

  @Test
  public void aProImageBackgroundIsGatedForFreeUsersAndAppliedWithPro() throws Exception {
    Activity picker = openFromEditProject(R.string.background);
    // Position 13 is a built-in pro image; a free user is sent to the subscribe screen.
    ProjectJobsTest.clickFirstClickable(cell(picker, 13));
    assertEquals(SubscribeActivity.class.getName(),
        Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    ProjectJobsTest.clickFirstClickable(cell(picker, 11)); // an own image is pro as well
    assertEquals(SubscribeActivity.class.getName(),
        Shadows.shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    // Neither click stored a background for the project.
    assertNull(Background.getBackgroundForProjectWithID(app.projectId));

    LoginManager.setPro(true);
    ProjectJobsTest.clickFirstClickable(cell(picker, 13));
    // With pro set, the same cell starts nothing else and stores a local image background.
    assertNull(Shadows.shadowOf(picker).getNextStartedActivity());
    assertTrue(Background.getBackgroundForProjectWithID(app.projectId) instanceof LocalImageBackground);
  }

  @Test
  public void ownImageAsTheDashboardBackgroundFromTheSettings() throws Exception {
    DashboardActivity dashboard = (DashboardActivity) app.startApp();
    // The menu button opens the settings bottom sheet, found below by its class name as tag.
    dashboard.findViewById(R.id.menu_button).performClick();
    LoggedInApp.idle();
    DialogFragment sheet = (DialogFragment) dashboard.getSupportFragmentManager()
        .findFragmentByTag(SettingsBottomSheetDialog.class.getName());
    ((View) LoggedInApp.findText(sheet.requireDialog().getWindow().getDecorView(), "Appearance").getParent()).performClick();
    Activity settings = app.startNext(dashboard);
    ProjectJobsTest.click(settings, settings.getString(R.string.background));
    Activity picker = app.startNext(settings);
    LoginManager.setPro(true); // after the start's licence check, which finds the free plan

    ProjectJobsTest.clickFirstClickable(cell(picker, 11)); // the add cell after the (still empty) own images
    pickFromTheGallery((FragmentActivity) picker);
    // A remoteId above 0 means the uploaded background came back from the server with its id.
    LoggedInApp.waitFor(() -> SQLite.select().from(DashboardBackground.class)
        .where(DashboardBackground_Table.remoteId.greaterThan(0L)).querySingle() != null);
    assertEquals(1, app.server.items("DashboardBackground").size());
    // Cell 11 now holds the new own image, which comes before the add cell; clicking it selects
    // it.
    ProjectJobsTest.clickFirstClickable(cell(picker, 11));
    LoggedInApp.waitFor(() -> dashboard.getViewModel().getBackground() instanceof CustomImageBackground);

    assertEquals(Background.getDashboardBackground(), dashboard.getViewModel().getBackground());
    // The dashboard's background is the one the server stored, matched by its id.
    assertEquals(app.server.items("DashboardBackground").get(0).get("id").getAsLong(),
        ((CustomImageBackground) Background.getDashboardBackground()).getBackgroundID());
  }
}
