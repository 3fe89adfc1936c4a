/*
 * Drives the search screen of a signed-in app under Robolectric: opening it from the dashboard,
 * typing queries, opening a result, and attaching shared text to a chosen task. It also covers the
 * in-app web screen that shows and downloads attachments. Static helpers walk the view tree from
 * an activity's decor view: find returns the first view of a class depth-first, and clickText
 * climbs from a text to the nearest clickable view that holds it. Each test has the LoggedInApp
 * rule start the app, then follows each started activity with startNext. The rule's test server
 * supplies items, files and the sync.
 */
package com.quadaro.meistertask.features.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Pair;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.search.view.SearchActivity;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.meistertask.features.web.WebActivity;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Task;

import app.util.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  /**
   * Looks once without waiting. The no-match test polls this helper until it returns null.
   */
  static TextView text(Activity activity, String text) {
    return LoggedInApp.findText(activity.getWindow().getDecorView(), text);
  }

  /** The shown text, once the screen shows it. */
  static TextView waitForText(Activity activity, String text) throws InterruptedException {
    return LoggedInApp.waitForText(activity.getWindow().getDecorView(), text);
  }

  /** Types into the search field once the screen shows it. */
  static void type(Activity search, String query) throws InterruptedException {
    // The search view may not be laid out yet, so the lookup is retried until it finds one. The
    // false argument sets the query without submitting it.
    SearchView view = LoggedInApp.await(() -> find(search.getWindow().getDecorView(), SearchView.class));
    view.setQuery(query, false);
  }

  /**
   * Depth-first, root before children and children in index order. It gives the first view that is
   * an instance of cls, or null when the tree has none.
   */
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

  static void clickText(Activity activity, String text) throws InterruptedException {
    View view = waitForText(activity, text);
    // A label inside a row is often not clickable itself, so the click goes to the first ancestor
    // that is.
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    // Runs the work the click posted before the caller checks what it started.
    LoggedInApp.idle();
  }

  Activity openSearch() throws Exception {
    Activity dashboard = app.startApp();
    // The search item shows its sign; "Search" is its label
    ArrayList<View> labelled = new ArrayList<>();
    // The search item is matched by its content description rather than by shown text. The first
    // such view is the one tapped.
    dashboard.getWindow().getDecorView().findViewsWithText(labelled, "Search", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    LoggedInApp.tap(labelled.get(0));
    Activity search = app.startNext(dashboard);
    assertTrue(search instanceof SearchActivity);
    return search;
  }

  @Test
  public void searchTasksAndOpenAResult() throws Exception {
    Activity search = openSearch();
    type(search, "fence");
    waitForText(search, "Results");
    clickText(search, "Paint fence");
    // Robolectric records the intent instead of starting the activity, so its target and extras
    // can be checked directly.
    Intent open = shadowOf(search).getNextStartedActivity();
    assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
    // The intent must carry the id of the rule's task, with -1 as the default when the extra is
    // absent.
    assertEquals(app.taskId, open.getLongExtra("taskId", -1));
  }

  @Test
  public void emptyQueryShowsRecentTasksAndNoMatchShowsNoResults() throws Exception {
    Activity search = openSearch();
    type(search, "zebra");
    waitForText(search, "Results");
    // "zebra" matches no task, so the test waits until the known task drops out of the list.
    LoggedInApp.waitFor(() -> text(search, "Paint fence") == null);
    // An empty query switches the list back to recent tasks instead of results.
    type(search, "");
    waitForText(search, "Recent tasks");
  }

  @Test
  public void sharedTextIsAttachedToTheChosenTask() throws Exception {
    app.startApp();
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Buy paint")
        .setPackage(app.app.getPackageName());
    ResolveInfo target = app.app.getPackageManager().resolveActivity(send, 0);
    assertEquals(SearchActivity.class.getName(), target.activityInfo.name);
    // Starts search with the share intent, as the system would for a user sharing plain text.
    Activity search = app.start(SearchActivity.class, send);
    type(search, "fence");
    waitForText(search, "Results");
    clickText(search, "Paint fence");
    // Saving the note is asynchronous, so the test polls the stored task until its notes equal the
    // shared text.
    LoggedInApp.waitFor(() -> "Buy paint".equals(BaseMeisterModel.findModelWithId(Task.class, app.taskId).notes));
    // After the text is attached, the search screen closes itself.
    assertTrue(search.isFinishing());
  }

  /** Opens the task from a search, its attachments row, and the download of an attachment no app on the device opens. */
  @Test
  @Config(qualifiers = "h2000dp")
  public void anAttachmentNoAppOpensIsShownInsideTheApp() throws Exception {
    // putFile returns the URL the test server serves the bytes under. The attachment item and the
    // later assertions both use it.
    String url = app.server.putFile("plan.pdf", "application/pdf", "the fence plan".getBytes());
    app.server.putItem("Attachment", "{\"task_id\":" + app.taskId
        + ",\"name\":\"plan.pdf\",\"content_type\":\"application/pdf\",\"source\":3,\"url\":\"" + url + "\"}");
    // Links the signed-in person to the project on the server before the sync pulls it in.
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + app.personId + "}");
    app.sync();
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    Activity search = openSearch();
    type(search, "fence");
    clickText(search, "Paint fence");
    Activity detail = app.startNext(search);
    // Polls the detail list for the row whose view type is 9, the one holding an AttachmentView.
    // The list can be null or empty until the detail screen has bound it.
    LoggedInApp.await(() -> {
      RecyclerView rows = detail.findViewById(R.id.recyclerView);
      for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
        if (rows.getChildViewHolder(rows.getChildAt(i)).getItemViewType() == 9) {
          return find(rows.getChildAt(i), AttachmentView.class);
        }
      }
      return null;
    }).performClick();
    LoggedInApp.idle();
    clickText(detail, "Download");
    // The web screen is started from the application context, so the intent is read from the
    // application's shadow.
    Intent next = LoggedInApp.await(() -> shadowOf(app.app).getNextStartedActivity());
    assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    // Starts WebActivity for real, so its web view loads the attachment URL.
    Activity web = app.start(WebActivity.class, next);
    WebView view = web.findViewById(R.id.webView);
    assertEquals(url, shadowOf(view).getLastLoadedUrl());
    // The page is served by the web view client's shouldInterceptRequest. Its bytes must be the
    // file's contents, not a network load.
    WebResourceResponse page = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(url));
    assertEquals("the fence plan", new String(page.getData().readAllBytes()));
  }

  /** A download waits for the storage permission (a denial closes the screen); the token goes only to the start URL's server. */
  @Test
  public void aDownloadNeedsStoragePermissionAndTakesTheTokenOnlyToItsOwnServer() throws Exception {
    Activity dashboard = app.startApp();
    // The kanbo.server property holds the test server's base URL, so this URL points at the same
    // server the app syncs with.
    String url = System.getProperty("kanbo.server") + "files/1/plan.pdf";
    WebActivity.start(dashboard, url, "plan.pdf", true);
    Activity denied = app.startNext(dashboard);
    // Answers the permission request the screen made with a denial, using the request code
    // Robolectric recorded for it.
    denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
    assertTrue(denied.isFinishing());

    // With the permission granted beforehand, the second start goes straight to the web view.
    shadowOf(app.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    WebActivity.start(dashboard, url, "plan.pdf", true);
    Activity web = app.startNext(dashboard);
    WebView view = web.findViewById(R.id.webView);
    // The first download is on the app's own server and the second on another host. Both give 14
    // as the content length.
    shadowOf(view).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 14);
    shadowOf(view).getDownloadListener().onDownloadStart("https://cdn.example/plan.pdf", "", "", "application/pdf", 14);
    assertTrue(web.isFinishing());
    ShadowDownloadManager downloads = shadowOf((DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE));
    // Only the first download request carries the bearer token of the signed-in user.
    assertEquals(Arrays.asList(Pair.create("Authorization", "Bearer " + LoginManager.getToken())),
        shadowOf(downloads.getRequest(0)).getRequestHeaders());
    // The download on the other host gets no headers at all.
    assertEquals(Arrays.asList(), shadowOf(downloads.getRequest(1)).getRequestHeaders());
  }

  /** A request of the web view for this URL. */
  static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(url); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
    };
  }
}
