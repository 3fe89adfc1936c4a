/*
 * Robolectric tests that drive the task detail screen as a user would. Each test opens the seeded
 * task, clicks rows, toolbar items or dialogs, waits for the local DBFlow tables to change, and
 * then runs a sync and checks what the fake server holds. The shared helpers do the UI work: they
 * find list rows by view type, click the nearest view that has a click listener, and look up the
 * fragment that the navigation host currently shows. Two tests skip the UI and call view models
 * directly. The setup adds a second user and gives both users a right on the project before the
 * first sync, so the member pickers can list them.
 */
package com.quadaro.meistertask.features.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.assignee.ui.AssigneeFragment;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.network.ApiFactory;

/** The task screen's destinations: assignee, tags, comments, watchers, attachments, time tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TaskPartTwoJobsTest {
  /**
   * Because the rule is an instance field, each test gets its own app, fake server and seeded
   * project, person and task ids.
   */
  @Rule public final LoggedInApp app = new LoggedInApp();
  /**
   * Server id of the second user. It is set in the setup and compared with the assignee, mention
   * and watcher ids that reach the server.
   */
  private long bob;

  /** Ann and Bob are members of "Home". */
  @Before
  public void membersOfHome() {
    bob = app.server.addUser("bob@example.org", "secret2", "Bob Stone");
    // Both project rights are on the server before the sync, so the synced local data already
    // holds the two memberships.
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + app.personId + "}");
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + bob + "}");
    app.sync();
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
  }

  /**
   * Starts at the dashboard and then opens the detail screen for the seeded task. It then waits
   * for the sync that opening the screen requests, so the test's own checks and syncs begin from a
   * settled state.
   */
  private Activity openTask() throws Exception {
    Activity dashboard = app.startApp();
    Activity detail = app.start(TaskDetailActivity.class, TaskDetailActivity.createIntent(dashboard, app.taskId));
    app.requestedSyncDone();
    return detail;
  }

  /** The row of the task screen's list with this view type, once the task's data has loaded. */
  static View row(Activity detail, int viewType) throws InterruptedException {
    // Each poll looks the list up again and returns null while no match exists, which covers a
    // list that is not yet inflated or rows that are not yet bound.
    return LoggedInApp.await(() -> {
      RecyclerView list = detail.findViewById(R.id.recyclerView);
      // Only children laid out at the moment are checked, so a row scrolled out of view is never
      // found. The tall screen in the class configuration gives the rows room.
      for (int i = 0; list != null && i < list.getChildCount(); i++) {
        if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == viewType) {
          return list.getChildAt(i);
        }
      }
      return null;
    });
  }

  /** Clicks the first view at or under {@code view}, or above it, that takes clicks. */
  static void click(View view) throws InterruptedException {
    // The first search goes down from the view, depth first, for a shown view with a listener.
    // Only if that finds nothing does the loop walk up the parents, and the walk up does not check
    // visibility.
    View target = clickable(view);
    // The walk ends at the first parent that is not a View, which is the view root.
    for (View up = view; target == null && up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
      if (up.hasOnClickListeners()) {
        target = up;
      }
    }
    assertNotNull("nothing to click at " + view, target);
    target.performClick();
    // Lets the work the click posted run before returning, so callers see its effects such as a
    // navigation.
    LoggedInApp.idle();
  }

  /**
   * Searches depth first with children in index order. A hidden view's children are still visited,
   * but they cannot match because isShown also requires every ancestor to be visible.
   */
  private static View clickable(View view) {
    if (view.hasOnClickListeners() && view.isShown()) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = clickable(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The shown text view with this text under {@code root}, once it shows. */
  static View text(View root, String text) throws InterruptedException {
    return LoggedInApp.waitForText(root, text);
  }

  /** The text view with this text in the fragment the task screen shows, once it shows there. */
  static View shownText(Activity detail, String text) throws InterruptedException {
    // The primary fragment is read again on each poll because navigation replaces it. A fragment
    // whose view is not created yet counts as not showing the text.
    return LoggedInApp.await(() -> shown(detail) == null || shown(detail).getView() == null ? null
        : LoggedInApp.findText(shown(detail).getView(), text));
  }

  static void clickMenu(Activity activity, int id) throws InterruptedException {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    // The assertion fails when the menu has no enabled item with the id or nothing handles it.
    assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    LoggedInApp.idle();
  }

  /**
   * The navigation host's primary child is the destination on screen. The activity must host a
   * fragment under navHostFragment, or the call on host throws.
   */
  static Fragment shown(Activity detail) {
    Fragment host = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** The fragment of this class once the task screen shows it. */
  static <T extends Fragment> T shown(Activity detail, Class<T> cls) throws InterruptedException {
    // Keeps polling while another destination is still primary or while the wanted one has no view
    // yet.
    return cls.cast(LoggedInApp.await(() -> cls.isInstance(shown(detail)) && shown(detail).getView() != null ? shown(detail) : null));
  }

  private Task task() {
    return BaseMeisterModel.findModelWithId(Task.class, app.taskId);
  }

  /**
   * Waits for the app's own syncs and then runs one more incremental sync inline, which must
   * succeed, so local changes made so far have reached the fake server before the server-side
   * checks.
   */
  private void syncUp() throws InterruptedException {
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
  }

  @Test
  public void assignTheTaskToAMember() throws Exception {
    Activity detail = openTask();
    click(row(detail, 11));
    // The row holding the second user's name is clicked rather than the text view. click searches
    // the row from the top, so the row's own listener is found first.
    click(rowOf(text(shown(detail, AssigneeFragment.class).requireView(), "Bob")));

    // The assignee is checked in the local database, matched by the person's server id, before any
    // sync runs.
    LoggedInApp.waitFor(() -> task().getAssignee() != null && task().getAssignee().remoteId == bob);
    syncUp();
    // After the sync, the server copy of the task is assigned to the second user.
    assertEquals(bob, app.server.getItem("Task", app.taskId).get("assigned_to_id").getAsLong());
  }

  /**
   * Returns the first server item of the type whose numeric field equals the value, or null. Items
   * without the field are skipped instead of failing.
   */
  private JsonObject serverItem(String type, String field, long value) {
    return app.server.items(type).stream().filter(o -> o.has(field) && o.get(field).getAsLong() == value).findFirst().orElse(null);
  }

  /** The row of a list that holds {@code view}. */
  static View rowOf(View view) {
    // Climbs until the parent is a RecyclerView, so the view passed in must lie inside a list.
    while (!(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  @Test
  public void commentAndMentionAMember() throws Exception {
    Activity detail = openTask();
    click(row(detail, 16));
    View editor = shown(detail).requireView();
    com.linkedin.android.spyglass.ui.MentionsEditText input = first(editor, com.linkedin.android.spyglass.ui.MentionsEditText.class);
    input.requestFocus();
    input.setText("Thanks ");
    // The caret goes to the end so that the inserted token follows the plain text, as typing it
    // would place it.
    input.setSelection(input.length());
    input.getText().insert(input.length(), "@Bo");
    // Polls for a list view under the editor whose adapter holds at least one suggestion.
    android.widget.ListView suggestions = LoggedInApp.await(() -> {
      android.widget.ListView list = first(editor, android.widget.ListView.class);
      return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
    });
    // Ends holding the last suggestion whose primary text starts with the name, or -1 if none
    // does.
    int bobAt = -1;
    for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
      if (((com.linkedin.android.spyglass.mentions.Mentionable) suggestions.getAdapter().getItem(i)).getSuggestiblePrimaryText().startsWith("Bob")) {
        bobAt = i;
      }
    }
    assertTrue("suggestions: " + suggestions.getAdapter().getCount(), bobAt >= 0);
    // Goes through the list's item click path, as a tap on that row would.
    suggestions.performItemClick(suggestions.getAdapter().getView(bobAt, null, suggestions), bobAt, bobAt);
    input.append(" for the paint");
    clickMenu(detail, R.id.menuItem_commentAdd);

    // The comment must exist in the local table before the sync sends it.
    LoggedInApp.waitFor(() -> !com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.Comment.class).queryList().isEmpty());
    syncUp();
    JsonObject comment = serverItem("Comment", "task_id", app.taskId);
    // On the server the mention becomes the person's server id inside person_id tags, and the text
    // on either side is kept as typed.
    assertEquals("Thanks <person_id>" + bob + "</person_id> for the paint", comment.get("text").getAsString());
  }

  /**
   * Returns the root itself or the first descendant of the class in child order, whether shown or
   * not.
   */
  static <T extends View> T first(View root, Class<T> cls) {
    if (cls.isInstance(root)) {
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

  @Test
  public void watchTheTaskAndSeeItsWatchers() throws Exception {
    Activity detail = openTask();
    // Watching the task adds the current user's subscription, and the checkbox beside the second
    // user adds a second one. That is why two local subscriptions are awaited.
    clickMenu(detail, R.id.task_watching);
    click(row(detail, 14));
    click(first(rowOf(shownText(detail, "Bob")), android.widget.CheckBox.class));

    LoggedInApp.waitFor(() -> com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.TaskSubscription.class).queryList().size() == 2);
    syncUp();
    java.util.Set<Long> watchers = new java.util.HashSet<>();
    // Every server subscription must belong to this task, and the person ids must form exactly the
    // set of the two users.
    for (JsonObject subscription : app.server.items("TaskSubscription")) {
      assertEquals(app.taskId, subscription.get("task_id").getAsLong());
      watchers.add(subscription.get("person_id").getAsLong());
    }
    assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(app.personId, bob)), watchers);
  }

  @Test
  public void attachAPictureFromTheGalleryUploadAndDownloadIt() throws Exception {
    Activity detail = openTask();
    pickFromTheGallery(detail);

    // The sync uploads the picked file. uploaded then waits until the local attachment carries a
    // server id, which the download path needs.
    syncUp();
    uploaded();
    JsonObject attachment = serverItem("Attachment", "task_id", app.taskId);
    click(row(detail, 9));
    click(shownText(detail, "Download"));
    // The download goes under attachments in the external cache, named as the server id and the
    // name joined by a dash. For example, id 5 and name a.jpg give attachments/5-a.jpg.
    java.io.File downloaded = new java.io.File(app.app.getExternalCacheDir(),
        "attachments/" + attachment.get("id").getAsLong() + "-" + attachment.get("name").getAsString());
    // Comparing lengths waits until the whole content is written. The picked file held exactly
    // these bytes.
    LoggedInApp.waitFor(() -> downloaded.length() == "a picture of the fence".length());
    assertEquals("a picture of the fence", new String(java.nio.file.Files.readAllBytes(downloaded.toPath())));
    // The downloaded file's button reads Delete, and removes the local copy.
    click(shownText(detail, app.app.getString(R.string.delete)));
    LoggedInApp.waitFor(() -> !downloaded.exists());
    // Once the local copy is gone, the button reads Download again.
    shownText(detail, "Download");
  }

  @Test
  public void trackTimeSeeItPerPersonAndEditTheInterval() throws Exception {
    Activity detail = openTask();
    clickMenu(detail, R.id.task_time_tracking);
    // Starting the timer writes one open work interval locally.
    LoggedInApp.waitFor(() -> com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.WorkInterval.class).querySingle() != null);
    // The time tracking row opens the overview, whose button stops the timer.
    click(row(detail, 19));
    click(shownText(detail, app.app.getString(R.string.Stop)));
    // Stopping the timer sets finishedAt on that single interval.
    LoggedInApp.waitFor(() -> com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.WorkInterval.class).querySingle().finishedAt != null);
    // The overview lists time per person, and the logged-in user's row opens their intervals.
    click(rowOf(shownText(detail, "Ann")));
    // Picks the first laid-out interval row that holds a clickable view. Rows with none are
    // skipped.
    View interval = LoggedInApp.await(() -> {
      RecyclerView intervals = shown(detail).requireView().findViewById(R.id.recyclerView);
      for (int i = 0; intervals != null && i < intervals.getChildCount(); i++) {
        if (clickable(intervals.getChildAt(i)) != null) return intervals.getChildAt(i);
      }
      return null;
    });
    click(interval);
    // The interval as it was stored before the edit. Its finishedAt seeds the new end time.
    com.quadaro.shared.model.WorkInterval before = com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.WorkInterval.class).querySingle();
    // In the editor the Stop label opens a prompt, and that prompt's positive button leads to the
    // time picker for the end.
    click(shownText(detail, app.app.getString(R.string.Stop)));
    ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    android.app.TimePickerDialog time = (android.app.TimePickerDialog) LoggedInApp.await(() ->
        org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog
            ? org.robolectric.shadows.ShadowDialog.getLatestDialog() : null);
    java.util.Calendar end = java.util.Calendar.getInstance();
    end.setTimeInMillis(before.finishedAt.longValue());
    end.add(java.util.Calendar.MINUTE, 30);
    // The new end is 30 minutes after the old one. If that crosses midnight, for example 23:45 +
    // 30 = 00:15, the end is set back to 23:59 of the first day, because the picker changes only
    // hour and minute.
    if (end.get(java.util.Calendar.HOUR_OF_DAY) == 0 && end.get(java.util.Calendar.MINUTE) < 30) {
      end.add(java.util.Calendar.MINUTE, -30); // the date field keeps the day: stay before midnight
      end.set(java.util.Calendar.HOUR_OF_DAY, 23);
      end.set(java.util.Calendar.MINUTE, 59);
    }
    time.updateTime(end.get(java.util.Calendar.HOUR_OF_DAY), end.get(java.util.Calendar.MINUTE));
    time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    LoggedInApp.idle();
    click(shownText(detail, app.app.getString(R.string.save)));
    // The picker sets whole minutes, so seconds and milliseconds are cleared before the
    // comparison, which allows one second either way.
    end.set(java.util.Calendar.SECOND, 0);
    end.set(java.util.Calendar.MILLISECOND, 0);
    LoggedInApp.waitFor(() -> Math.abs(end.getTimeInMillis() - com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.WorkInterval.class).querySingle().finishedAt) <= 1000);
    com.quadaro.shared.model.WorkInterval after = com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.WorkInterval.class).querySingle();
    syncUp();
    // The server's finished_at must match the local value to within 0.5.
    assertEquals(after.finishedAt, serverItem("WorkInterval", "task_id", app.taskId).get("finished_at").getAsDouble(), 0.5);
    // The list's last row adds an interval: the editor opens in create mode, and its save stores a new one.
    click(shownText(detail, "Add time"));
    click(shownText(detail, app.app.getString(R.string.save)));
    LoggedInApp.waitFor(() -> com.raizlabs.android.dbflow.sql.language.SQLite.select()
        .from(com.quadaro.shared.model.WorkInterval.class).queryList().size() == 2);
    syncUp();
    // The server now has both the edited interval and the one just added.
    assertEquals(2, app.server.items("WorkInterval").size());
  }

  /** Adds an attachment as a user does: the add row, the gallery, a picked picture. */
  private void pickFromTheGallery(Activity detail) throws Exception {
    // Grants read access to external storage beforehand, so no permission prompt stands between
    // the pick and its result.
    org.robolectric.Shadows.shadowOf(app.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    click(row(detail, 10));
    // The add row shows a source picker as a dialog fragment in the current destination's child
    // manager, under the tag SourcePickerDialog.
    androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
        shown(detail).getChildFragmentManager().findFragmentByTag("SourcePickerDialog");
    click(picker.requireDialog().findViewById(R.id.bottomSheetGallery));
    // Robolectric records the activity started for a result instead of launching it. The test
    // checks that it asks for content and then answers it.
    org.robolectric.shadows.ShadowActivity.IntentForResult gallery = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult();
    assertEquals(android.content.Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
    java.io.File picked = new java.io.File(app.app.getFilesDir(), "fence.jpg");
    java.nio.file.Files.write(picked.toPath(), "a picture of the fence".getBytes());
    // Delivers what a gallery pick returns: RESULT_OK with the file's URI as data.
    org.robolectric.Shadows.shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK,
        new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
    // Returns as soon as a local attachment row exists, before any upload.
    LoggedInApp.waitFor(() -> !localAttachments().isEmpty());
  }

  /** Waits until the sync's upload has finished: the server's attachment has taken the place of the local one. */
  private static void uploaded() throws InterruptedException {
    LoggedInApp.waitFor(() -> localAttachments().size() == 1 && localAttachments().get(0).remoteId > 0);
  }

  private static java.util.List<com.quadaro.shared.model.Attachment> localAttachments() {
    return com.raizlabs.android.dbflow.sql.language.SQLite.select().from(com.quadaro.shared.model.Attachment.class).queryList();
  }

  @Test
  public void anAttachmentThatCannotBeSentIsKeptAndSentOnTheNextSync() throws Exception {
    Activity detail = openTask();
    pickFromTheGallery(detail);
    // With the server stopped the sync cannot send the attachment. Its result is ignored, but the
    // local row must still be there afterwards.
    app.server.stop();
    new IncrementalSync(app.app).getSyncResult();
    assertEquals(1, localAttachments().size());

    // start returns the value that the API factory reads from this property, so the next sync
    // reaches the restarted server.
    System.setProperty(ApiFactory.SERVER_PROPERTY, app.server.start());
    new IncrementalSync(app.app).getSyncResult();
    uploaded();
    assertNotNull(serverItem("Attachment", "task_id", app.taskId));
  }

  @Test
  public void anEmptyCommentOnlyClosesTheEditor() throws Exception {
    Activity detail = openTask();
    click(row(detail, 16));
    // The text is whitespace only: spaces, a newline and a tab.
    first(shown(detail).requireView(), com.linkedin.android.spyglass.ui.MentionsEditText.class).setText(" \n\t");
    clickMenu(detail, R.id.menuItem_commentAdd);

    // The screen goes back to the task detail destination, and no comment row is written.
    shown(detail, com.quadaro.meistertask.features.task.detail.ui.TaskDetailFragment.class);
    assertTrue(com.raizlabs.android.dbflow.sql.language.SQLite.select().from(com.quadaro.shared.model.Comment.class).queryList().isEmpty());
  }

  @Test
  public void aMentionBecomesAPersonTagAndTheTextAroundItStays() {
    com.quadaro.shared.model.Person person = new com.quadaro.shared.model.Person();
    person.remoteId = bob;
    com.linkedin.android.spyglass.mentions.MentionsEditable text = new com.linkedin.android.spyglass.mentions.MentionsEditable("Hi Bob!");
    com.linkedin.android.spyglass.mentions.MentionSpan span = new com.linkedin.android.spyglass.mentions.MentionSpan(
        new com.quadaro.meistertask.assignee.model.AssigneeModel(person));
    // Indexes 3 to 6 cover the name between "Hi " and "!". Exclusive flags stop the span from
    // taking in text typed at its edges.
    text.setSpan(span, 3, 6, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Built with a null first argument and the task id, since only the replacement method is used
    // here.
    String tagged = new com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel(null, app.taskId)
        .replaceMentionsWithTags(text, java.util.Collections.singletonList(span));
    assertEquals("Hi <person_id>" + bob + "</person_id>!", tagged);
  }

  @Test
  public void anIntervalKeepsItsEndAfterItsStart() {
    com.quadaro.shared.model.WorkInterval interval = new com.quadaro.shared.model.WorkInterval();
    interval.startedAt = 0.0;
    // An interval from 0 to 90 minutes, in milliseconds.
    interval.finishedAt = 90 * 60_000.0;
    com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel edit =
        new com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel(interval, true, null);
    // Ninety minutes shows as 01 hours and 30 minutes.
    assertEquals("01", edit.getHoursText());
    assertEquals("30", edit.getMinutesText());
    // The asserts show that decreases stop at one minute after the start and that an increase adds
    // 15 minutes, so 1 + 15 = 16.
    for (int i = 0; i < 7; i++) {
      edit.decreaseTo();
    }
    assertEquals(60_000.0, edit.getToTime(), 0);
    edit.increaseTo();
    assertEquals(16 * 60_000.0, edit.getToTime(), 0);
  }
}
