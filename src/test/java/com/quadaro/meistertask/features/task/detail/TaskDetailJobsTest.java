package com.quadaro.meistertask.features.task.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.quadaro.meistertask.LaunchApp;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  /** Ann is a member of "Home" (a ProjectRight), as the server makes the creator of a project. */
  @Before
  public void annIsMemberOfHome() {
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + app.personId + "}");
    app.sync();
  }

  /** Lets the app's background work and the main looper run for a while. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 15; i++) {
      LoggedInApp.idle();
      Thread.sleep(20);
    }
    LoggedInApp.idle();
  }

  private static <T extends View> T first(View root, Class<T> cls) {
    if (cls.isInstance(root) && root.isShown()) {
      return cls.cast(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = first(((ViewGroup) root).getChildAt(i), cls);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void clickMenu(Activity activity, int id) throws InterruptedException {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    settle();
  }

  private static Task taskNamed(String name) {
    for (Task task : SQLite.select().from(Task.class).queryList()) {
      if (name.equals(task.name)) {
        return task;
      }
    }
    return null;
  }

  private JsonObject serverTaskNamed(String name) {
    return app.server.items("Task").stream().filter(t -> name.equals(t.get("name").getAsString())).findFirst().orElse(null);
  }

  private void syncUp() {
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
  }

  @Test
  public void newTaskFromTheDashboardButtonIsSavedAndSynced() throws Exception {
    Activity dashboard = app.startApp();
    dashboard.findViewById(R.id.fab).performClick();
    Activity detail = app.startNext(dashboard);
    assertTrue(detail instanceof TaskDetailActivity);
    settle();
    EditText title = first(detail.findViewById(R.id.recyclerView), EditText.class);
    title.requestFocus();
    title.setText("Buy paint");
    settle();
    clickMenu(detail, R.id.task_save);
    assertTrue(detail.isFinishing());
    Task saved = taskNamed("Buy paint");
    assertEquals(Task.TaskStatus.Actionable.getValue(), saved.status);
    assertEquals(app.sectionId, (long) saved.getSectionID());

    syncUp();
    assertEquals(app.sectionId, serverTaskNamed("Buy paint").get("section_id").getAsLong());
  }
}
