package com.quadaro.meistertask.features.project.customfieldtypes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import app.persistence.AppDatabase;
import com.quadaro.meistertask.features.project.customfieldtypes.view.CustomFieldTypesActivity;
import com.quadaro.meistertask.features.project.info.edit.view.EditProjectActivity;
import com.quadaro.shared.model.CustomFieldType;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ImmediateTransactionManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.After;
import org.junit.Rule;
import static com.quadaro.meistertask.LoggedInApp.find;
import static com.quadaro.meistertask.LoggedInApp.waitForText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CustomFieldTypesJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @After
  public void queriesInlineAgain() {
    FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
  }

  @Test
  public void addEditAndDeleteACustomFieldTypeOfTheProject() throws Exception {
    // Queries on the library's own thread, results on the main thread: the list's reloads from a sync thread stay off
    // the views.
    FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new DefaultTransactionManager());
    // Dashboard, "Home", then the board's "edit project" menu item: the project settings.
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    Activity dashboard = app.startApp();
    View home = waitForText(dashboard.findViewById(R.id.project_list_view), "Home");
    while (!home.hasOnClickListeners()) home = (View) home.getParent();
    home.performClick();
    LoggedInApp.idle();
    Activity board = app.startNext(dashboard);
    waitForText(board.getWindow().getDecorView(), "Paint fence");
    assertTrue(shadowOf(board).clickMenuItem(R.id.action_edit_project));
    Activity settings = app.startNext(board);
    assertTrue(settings instanceof EditProjectActivity);
    waitForText(settings.getWindow().getDecorView(), "Archived tasks");
    // Custom fields are a business feature: a free user's project settings do not offer them.
    assertNull(LoggedInApp.findText(settings.getWindow().getDecorView(), "Custom fields"));
    // Behind the gate: the screen the custom fields row opens.
    CustomFieldTypesActivity.start(settings, app.projectId);
    Activity fields = app.startNext(settings);
    View root = fields.getWindow().getDecorView();
    find(root, FloatingActionButton.class).performClick();
    LoggedInApp.<EditText>await(() -> root.findViewById(R.id.input)).setText("Budget");
    assertTrue(shadowOf(fields).clickMenuItem(R.id.action_section_save));
    // Each change waits for the sync that its save asked for (the form closes once it is saved): a sync that fetched
    // before a change and stores after it writes the older row back.
    listRow(root, "Budget");
    app.syncsDone();
    listRow(root, "Budget").performClick();
    form(root, "Budget").setText("Costs");
    assertTrue(shadowOf(fields).clickMenuItem(R.id.action_section_save));
    listRow(root, "Costs");
    app.syncsDone();
    listRow(root, "Costs").performClick();
    form(root, "Costs");
    // the library's thread writes it
    LoggedInApp.waitFor(() -> "Costs".equals(SQLite.select().from(CustomFieldType.class).querySingle().getName()));
    assertTrue(shadowOf(fields).clickMenuItem(R.id.action_delete_custom_field_type));
    LoggedInApp.waitFor(() -> SQLite.select().from(CustomFieldType.class).querySingle() == null);
  }

  /** The edit form's field with this name, once the form has loaded the type (on the library's thread). */
  static EditText form(View root, String name) throws InterruptedException {
    return LoggedInApp.await(() -> field(root, name));
  }

  static EditText field(View root, String name) {
    if (root instanceof EditText && root.isShown() && name.contentEquals(((EditText) root).getText())) {
      return (EditText) root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      EditText found = field(((ViewGroup) root).getChildAt(i), name);
      if (found != null) return found;
    }
    return null;
  }

  /** The list's row with this name, once the form (its fields) has closed. */
  static View listRow(View root, String name) throws InterruptedException {
    LoggedInApp.waitFor(() -> find(root, EditText.class) == null);
    return (View) waitForText(root, name).getParent();
  }
}
