package com.quadaro.meistertask.features.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.search.view.SearchActivity;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.meistertask.features.web.WebActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Task;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  static void settle() throws InterruptedException {
    for (int i = 0; i < 15; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(30);
    }
  }

  static TextView text(Activity activity, String text) {
    return LoggedInApp.findText(activity.getWindow().getDecorView(), text);
  }

  static void type(Activity search, String query) throws InterruptedException {
    SearchView view = find(search.getWindow().getDecorView(), SearchView.class);
    view.setQuery(query, false);
    settle();
  }

  static <T> T find(View root, Class<T> cls) {
    if (cls.isInstance(root)) {
      return cls.cast(root);
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        T found = find(group.getChildAt(i), cls);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static void clickText(Activity activity, String text) {
    View view = text(activity, text);
    assertNotNull(text, view);
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    LoggedInApp.idle();
  }

  Activity openSearch() throws Exception {
    Activity dashboard = app.startApp();
    assertTrue(shadowOf(dashboard).clickMenuItem(R.id.menuItemSearch));
    Activity search = app.startNext(dashboard);
    assertTrue(search instanceof SearchActivity);
    settle();
    return search;
  }

  @Test
  public void searchTasksAndOpenAResult() throws Exception {
    Activity search = openSearch();
    type(search, "fence");
    assertNotNull(text(search, "Results"));
    clickText(search, "Paint fence");
    Intent open = shadowOf(search).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
    assertEquals(app.taskId, open.getLongExtra("taskId", -1));
  }

  @Test
  public void emptyQueryShowsRecentTasksAndNoMatchShowsNoResults() throws Exception {
    Activity search = openSearch();
    type(search, "zebra");
    assertNotNull(text(search, "Results"));
    assertNull(text(search, "Paint fence"));
    type(search, "");
    assertNotNull(text(search, "Recent tasks"));
  }

  @Test
  public void sharedTextIsAttachedToTheChosenTask() throws Exception {
    app.startApp();
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Buy paint")
        .setPackage(app.app.getPackageName());
    ResolveInfo target = app.app.getPackageManager().resolveActivity(send, 0);
    assertEquals(SearchActivity.class.getName(), target.activityInfo.name);
    Activity search = app.start(SearchActivity.class, send);
    settle();
    type(search, "fence");
    clickText(search, "Paint fence");
    assertTrue(search.isFinishing());
    assertEquals("Buy paint", BaseMeisterModel.findModelWithId(Task.class, app.taskId).notes);
  }

  @Test
  public void webPageOpensInsideTheApp() throws Exception {
    Activity dashboard = app.startApp();
    String url = System.getProperty("kanbo.server") + "files/plan.pdf";
    WebActivity.start(dashboard, url, "plan.pdf", true);
    Activity web = app.startNext(dashboard);
    assertTrue(web instanceof WebActivity);
    WebView view = web.findViewById(R.id.webView);
    assertEquals(url, shadowOf(view).getLastLoadedUrl());
  }
}
