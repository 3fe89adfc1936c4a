package com.quadaro.meistertask.features.project.customfieldtypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.customfieldtypes.view.CustomFieldTypesActivity;
import com.quadaro.meistertask.features.project.info.edit.view.EditProjectActivity;
import com.quadaro.shared.model.CustomFieldType;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CustomFieldTypesJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void addEditAndDeleteACustomFieldTypeOfTheProject() throws Exception {
    Activity dashboard = app.startApp();
    EditProjectActivity.start(dashboard, app.projectId);
    Activity settings = app.startNext(dashboard);
    // Custom fields are a business feature: a free user's project settings do not offer them.
    assertNull(LoggedInApp.findText(settings.getWindow().getDecorView(), "Custom fields"));
    // Behind the gate: the screen the custom fields row opens.
    CustomFieldTypesActivity.start(settings, app.projectId);
    Activity fields = app.startNext(settings);
    View root = fields.getWindow().getDecorView();
    find(root, FloatingActionButton.class).performClick();
    LoggedInApp.idle();
    ((EditText) root.findViewById(R.id.input)).setText("Budget");
    assertTrue(shadowOf(fields).clickMenuItem(R.id.action_section_save));
    LoggedInApp.idle();
    ((View) waitForText(root, "Budget").getParent()).performClick();
    LoggedInApp.idle();
    ((EditText) LoggedInApp.findText(root, "Budget")).setText("Costs");
    assertTrue(shadowOf(fields).clickMenuItem(R.id.action_section_save));
    LoggedInApp.idle();
    assertEquals("Costs", SQLite.select().from(CustomFieldType.class).querySingle().getName());
    ((View) waitForText(root, "Costs").getParent()).performClick();
    LoggedInApp.idle();
    assertTrue(shadowOf(fields).clickMenuItem(R.id.action_delete_custom_field_type));
    LoggedInApp.idle();
    assertNull(SQLite.select().from(CustomFieldType.class).querySingle());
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
