/*
 * Robolectric tests for the jobs done on the task detail screen itself: creating, editing, moving,
 * completing, archiving and deleting tasks, due dates and their reminders, checklists, duplicates,
 * shortcuts and shared content. Each test reaches the screen the way the app does, through a task
 * link, the dashboard's add button, a share intent, a shortcut or a checklist item. It then works
 * the list's fields and the toolbar menu, waits for the local DBFlow tables to change, and syncs
 * up to compare the fake server's copy. The view helpers search the window's tree for shown views
 * of a type. The setup gives the logged-in user a right on the seeded project before the first
 * sync.
 */
package com.quadaro.meistertask.features.task.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.model.AddChecklistItemData;
import com.quadaro.meistertask.util.DueDateNotificationUtil;
import com.quadaro.meistertask.view.MultilineTouchEditText;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.LocalChange;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.service.IncrementalSync;
import com.quadaro.shared.service.SyncManager.SyncResult;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TaskDetailJobsTest {
  /**
   * Because the rule is an instance field, each test gets a fresh app and fake server with a
   * seeded project, section, person and task.
   */
  @Rule public final LoggedInApp app = new LoggedInApp();

  /** Ann is a member of "Home" (a ProjectRight), as the server makes the creator of a project. */
  @Before
  public void annIsMemberOfHome() {
    // Android creates the manifest's content providers (Picasso's among them) when the process starts
    app.app.getContentResolver().acquireContentProviderClient("com.quadaro.meistertask.com.squareup.picasso").close();
    // The membership is put on the server before the sync, so the local data holds it from the
    // start.
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + app.personId + "}");
    app.sync();
  }

  /**
   * Collects shown views of the class in pre-order: a parent comes before its children, and
   * children come in index order. Hidden views are left out, but their subtrees are still walked.
   */
  static <T extends View> List<T> all(View root, Class<T> cls, List<T> found) {
    if (cls.isInstance(root) && root.isShown()) {
      found.add(cls.cast(root));
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        all(((ViewGroup) root).getChildAt(i), cls, found);
      }
    }
    return found;
  }

  static <T extends View> T first(View root, Class<T> cls) {
    // first is therefore the first shown match in pre-order. Unlike the helper of the same name in
    // the other test class, a hidden view never matches here.
    List<T> found = all(root, cls, new ArrayList<>());
    return found.isEmpty() ? null : found.get(0);
  }

  static View screen(Activity activity) {
    // The decor view is the window's root, so searches from it cover the toolbar as well as the
    // list.
    return activity.getWindow().getDecorView();
  }

  /** The shown text view with this text, once the screen shows it. */
  static TextView waitForText(Activity activity, String text) throws InterruptedException {
    return LoggedInApp.waitForText(screen(activity), text);
  }

  /** Clicks the view showing the text, or its first clickable ancestor. */
  static void clickText(Activity activity, String text) throws InterruptedException {
    View view = waitForText(activity, text);
    // Walks up from the text to the first clickable view, or clicks the text itself when it is
    // clickable. The text must sit inside a clickable view.
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    LoggedInApp.idle();
  }

  static void clickMenu(Activity activity, int id) throws InterruptedException {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    LoggedInApp.idle();
  }

  static void clickDialogButton(int which) throws InterruptedException {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A platform AlertDialog and an AppCompat one share no type, so each gets its own cast.
    if (dialog instanceof AlertDialog) {
      ((AlertDialog) dialog).getButton(which).performClick();
    } else {
      ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
    }
    LoggedInApp.idle();
  }

  static void type(EditText field, String text) {
    // The field takes focus first, as it would when typed into. setText then replaces the whole
    // content.
    field.requestFocus();
    field.setText(text);
    LoggedInApp.idle();
  }

  /** The task screen once its rows have loaded. */
  static TaskDetailActivity loaded(TaskDetailActivity detail) throws InterruptedException {
    // The screen counts as loaded once the list shows an EditText. Tests take the first one as the
    // title field.
    LoggedInApp.waitFor(() -> first(detail.findViewById(R.id.recyclerView), EditText.class) != null);
    return detail;
  }

  static Task taskNamed(String name) {
    // Scans every local task and returns the first with exactly this name, or null.
    for (Task task : SQLite.select().from(Task.class).queryList()) {
      if (name.equals(task.name)) {
        return task;
      }
    }
    return null;
  }

  JsonObject serverTaskNamed(String name) {
    // Returns the first server task with exactly this name, or null.
    return app.server.items("Task").stream().filter(t -> name.equals(t.get("name").getAsString())).findFirst().orElse(null);
  }

  void syncUp() throws InterruptedException {
    // Waits for the app's own syncs before running one inline and requires it to succeed, so
    // server checks see the local changes.
    app.syncsDone();
    assertEquals(SyncResult.SUCCESS, new IncrementalSync(app.app).getSyncResult());
  }

  Task paintFence() {
    return BaseMeisterModel.findModelWithId(Task.class, app.taskId);
  }

  /** Opens a task the way a task link does: the system hands the link to the dashboard, which opens the task. */
  TaskDetailActivity openTask(long taskId) throws Exception {
    // A link carrying the task id. The package manager names the activity that handles it, and
    // that activity is started with the link.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meistertask://task_id=" + taskId));
    String handler = app.app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
    Activity dashboard = app.start(Class.forName(handler).asSubclass(Activity.class), link);
    // startNext takes the activity the handler launched, which must be the detail screen.
    TaskDetailActivity detail = loaded((TaskDetailActivity) app.startNext(dashboard));
    app.requestedSyncDone();
    return detail;
  }

  TaskDetailActivity newTaskFromDashboard() throws Exception {
    Activity dashboard = app.startApp();
    // The dashboard's floating button launches the detail screen for a new task.
    dashboard.findViewById(R.id.fab).performClick();
    return loaded((TaskDetailActivity) app.startNext(dashboard));
  }

  @Test
  public void newTaskFromTheDashboardButtonIsSavedAndSynced() throws Exception {
    TaskDetailActivity detail = newTaskFromDashboard();
    type(first(detail.findViewById(R.id.recyclerView), EditText.class), "Buy paint");
    clickMenu(detail, R.id.task_save);
    // Saving finishes the screen, and the new task must also be stored as actionable.
    LoggedInApp.waitFor(() -> detail.isFinishing() && taskNamed("Buy paint") != null
        && Task.TaskStatus.Actionable.getValue() == taskNamed("Buy paint").status);
    Task saved = taskNamed("Buy paint");
    // A task made from the dashboard lands in the seeded section, both locally and on the server.
    assertEquals(app.sectionId, (long) saved.getSectionID());

    syncUp();
    assertEquals(app.sectionId, serverTaskNamed("Buy paint").get("section_id").getAsLong());
  }

  @Test
  public void titleAndNotesAreEditedAndSynced() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    View list = detail.findViewById(R.id.recyclerView);
    EditText title = (EditText) waitForText(detail, "Paint fence");
    type(title, "Paint the fence");
    MultilineTouchEditText notes = first(list, MultilineTouchEditText.class);
    type(notes, "Two coats");
    // Focus moves off the notes field before the test waits for the stored values.
    title.requestFocus();

    LoggedInApp.waitFor(() -> "Paint the fence".equals(paintFence().name) && "Two coats".equals(paintFence().notes));
    syncUp();
    JsonObject onServer = app.server.getItem("Task", app.taskId);
    assertEquals("Paint the fence", onServer.get("name").getAsString());
    assertEquals("Two coats", onServer.get("notes").getAsString());
  }

  @Test
  public void taskIsCompletedReopenedArchivedAndDeleted() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    clickText(detail, detail.getString(R.string.task_action_complete));
    // getStatus is checked by containment for completed, archived and trashed. After reopening,
    // the raw status is compared with the single actionable value.
    LoggedInApp.waitFor(() -> paintFence().getStatus().contains(Task.TaskStatus.Completed));
    syncUp();
    assertEquals(Task.TaskStatus.Completed.getValue(), app.server.getItem("Task", app.taskId).get("status").getAsInt());

    clickText(detail, detail.getString(R.string.task_action_reopen));
    LoggedInApp.waitFor(() -> Task.TaskStatus.Actionable.getValue() == paintFence().status);

    clickMenu(detail, R.id.task_archive);
    LoggedInApp.waitFor(() -> paintFence().getStatus().contains(Task.TaskStatus.Archived));

    clickMenu(detail, R.id.task_delete);
    // Deleting asks for confirmation first. The positive button trashes the task and closes the
    // screen.
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    LoggedInApp.waitFor(() -> detail.isFinishing() && paintFence().getStatus().contains(Task.TaskStatus.Trashed));
    syncUp();
    // On the server the task is kept with a trashed status rather than removed.
    assertEquals(Task.TaskStatus.Trashed.getValue(), app.server.getItem("Task", app.taskId).get("status").getAsInt());
  }

  /** Picks a due date in the task's due date row. */
  static void pickDueDate(Activity detail, int year, int month, int day) throws InterruptedException {
    clickText(detail, detail.getString(R.string.due_date));
    // Polls for the date picker, since it opens only after the row's click is handled.
    DatePickerDialog dateDialog = (DatePickerDialog) LoggedInApp.await(() ->
        ShadowDialog.getLatestDialog() instanceof DatePickerDialog ? ShadowDialog.getLatestDialog() : null);
    // The month is zero-based as in Calendar, so Calendar.MARCH is 2.
    dateDialog.updateDate(year, month, day);
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);
  }

  @Test
  public void dueDateAndTimeAreSet() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    pickDueDate(detail, 2030, Calendar.MARCH, 14);
    LoggedInApp.waitFor(() -> paintFence().dueDate != null);

    Calendar due = Calendar.getInstance();
    due.setTimeInMillis(paintFence().dueDate.longValue());
    assertEquals(2030, due.get(Calendar.YEAR));
    assertEquals(14, due.get(Calendar.DAY_OF_MONTH));
    // Only a date is picked, and the stored due time is 12 o'clock that day in local time.
    assertEquals(12, due.get(Calendar.HOUR_OF_DAY));
    syncUp();
    // The server's due value must match the local one to within 1000, that is, one second in
    // milliseconds.
    assertEquals(paintFence().dueDate, app.server.getItem("Task", app.taskId).get("due").getAsDouble(), 1000);
  }

  /** The text field of the task's last "new checklist item" row, the one beside the checklist menu button. */
  static EditText addItemField(Activity detail) throws InterruptedException {
    // Among the list's shown fields, the last one whose parent holds an ImageButton wins. With
    // several checklists this is the last add row.
    return LoggedInApp.await(() -> {
      EditText addItem = null;
      for (EditText field : all(detail.findViewById(R.id.recyclerView), EditText.class, new ArrayList<>())) {
        if (first((View) field.getParent(), ImageButton.class) != null) {
          addItem = field;
        }
      }
      return addItem;
    });
  }

  @Test
  public void checklistItemIsAddedToTheTask() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    EditText addItem = addItemField(detail);
    type(addItem, "Buy brushes");
    // The Done editor action submits the item, as the keyboard's done key would.
    addItem.onEditorAction(EditorInfo.IME_ACTION_DONE);

    // querySingle returns null until an item exists, so the await keeps polling.
    ChecklistItem item = LoggedInApp.await(() -> SQLite.select().from(ChecklistItem.class).querySingle());
    assertEquals("Buy brushes", item.name);
    assertNotNull(waitForText(detail, "Buy brushes"));
    syncUp();
    assertEquals("Buy brushes", app.server.items("ChecklistItem").get(0).get("name").getAsString());
  }

  static void addChecklistItem(Activity detail, String name) throws InterruptedException {
    EditText addItem = addItemField(detail);
    type(addItem, name);
    addItem.onEditorAction(EditorInfo.IME_ACTION_DONE);
    LoggedInApp.waitForText(screen(detail), name);
  }

  /** The checklist id that the task screen's rows give the add row. */
  static Long addRowChecklistId(TaskDetailActivity detail) {
    // Gets the screen's existing view model from the activity's store. It returns the checklist id
    // of the first add row, or null when there is no add row.
    TaskDetailViewModel model = new ViewModelProvider(detail).get(TaskDetailViewModel.class);
    for (TaskDetailAdapter.AdapterRow row : model.getAdapterContentLiveData().getValue()) {
      if (row.getPayload() instanceof AddChecklistItemData) {
        return ((AddChecklistItemData) row.getPayload()).getChecklistId();
      }
    }
    return null;
  }

  @Test
  public void checklistItemsAddedOneAfterTheOtherLandInOneChecklistThatIsRenamed() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    addChecklistItem(detail, "Cut the roof panels");
    // The background sync gives the new checklist its server id while the task stays open.
    LoggedInApp.waitFor(() -> SQLite.select().from(LocalChange.class).queryList().isEmpty()
        && app.server.items("Checklist").size() == 1
        && Long.valueOf(app.server.items("Checklist").get(0).get("id").getAsLong()).equals(addRowChecklistId(detail)));
    // The first item created the checklist. The wait above holds until the change queue is empty,
    // the server has exactly one checklist, and the add row uses that checklist's server id.
    addChecklistItem(detail, "Drill the entry hole");

    // Both items are stored, and the asserts below require that they share one checklist.
    LoggedInApp.waitFor(() -> SQLite.select().from(ChecklistItem.class).queryList().size() == 2);
    List<Checklist> checklists = SQLite.select().from(Checklist.class).queryList();
    assertEquals(1, checklists.size());
    assertEquals(2, checklists.get(0).getChecklistItems().size());

    long checklistId = checklists.get(0).remoteId;
    // The ImageButton beside the add field opens the checklist's popup menu, and rename is picked
    // from it.
    first((View) addItemField(detail).getParent(), ImageButton.class).performClick();
    assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.rename_checklist, 0));
    LoggedInApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog rename = ShadowDialog.getLatestDialog();
    EditText name = first(rename.getWindow().getDecorView(), EditText.class);
    // A checklist created by adding an item carries the default new-checklist name.
    assertEquals(detail.getString(R.string.new_checklist), name.getText().toString());
    name.setText("Roof kit");
    clickDialogButton(DialogInterface.BUTTON_POSITIVE);

    assertNotNull(LoggedInApp.waitForText(screen(detail), "Roof kit"));
    // A sync asked for while another runs is dropped (the unique work is kept), so the rename is sent by the next one.
    LoggedInApp.waitFor(() -> "Roof kit".equals(app.server.getItem("Checklist", checklistId).get("name").getAsString())
        || "Roof kit".equals(Checklist.getChecklistById(checklistId).name)
        && !SQLite.select().from(LocalChange.class).queryList().isEmpty());
    // && binds tighter than ||, so the wait above ends once the server has the new name, or once
    // the local rename is stored with a change still queued. The wait and the inline sync here
    // then send whatever is left.
    app.syncsDone();
    syncUp();
    assertEquals("Roof kit", app.server.getItem("Checklist", checklistId).get("name").getAsString());
    assertEquals(2, app.server.items("ChecklistItem").size());
    assertEquals(1, app.server.items("Checklist").size());
    // Each server item points at the single checklist, whose id was read before the rename.
    for (JsonObject item : app.server.items("ChecklistItem")) {
      assertEquals(checklistId, item.get("checklist_id").getAsLong());
    }
  }

  /** Puts a finger on the middle of the view and holds it there until the long press fires. */
  static void pressAndHold(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // The centre of the view in window coordinates, because the touch is sent to the root view.
    float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    // Only a DOWN is sent. Running the main looper 100 ms past the long-press timeout lets the
    // pending long press fire while the finger stays down.
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
  }

  /**
   * On a screen whose lower edge falls among the task's activities, the list lays out rows below the folded ones while
   * they go, so it must have been told of every row that went.
   */
  @Test
  @Config(qualifiers = "w360dp-h2200dp")
  public void holdingAChecklistHeaderFoldsEveryChecklistToItsHeader() throws Exception {
    // Two checklists with one item each. Their sequences place Paints after Tools.
    long tools = app.server.putItem("Checklist", "{\"name\":\"Tools\",\"sequence\":1,\"task_id\":" + app.taskId
        + ",\"project_id\":" + app.projectId + "}").get("id").getAsLong();
    long paints = app.server.putItem("Checklist", "{\"name\":\"Paints\",\"sequence\":2,\"task_id\":" + app.taskId
        + ",\"project_id\":" + app.projectId + "}").get("id").getAsLong();
    app.server.putItem("ChecklistItem", "{\"name\":\"Brush\",\"status\":1,\"sequence\":1,\"checklist_id\":" + tools + "}");
    app.server.putItem("ChecklistItem", "{\"name\":\"White paint\",\"status\":1,\"sequence\":1,\"checklist_id\":" + paints + "}");
    app.sync();
    TaskDetailActivity detail = openTask(app.taskId);
    View list = detail.findViewById(R.id.recyclerView);
    waitForText(detail, "White paint");
    // The task's activities have loaded: the first of them names the task.
    LoggedInApp.waitFor(() -> all(list, TextView.class, new ArrayList<>()).stream()
        .filter(text -> "Paint fence".contentEquals(text.getText())).count() > 1);

    // Held down for a checklist drag, the last checklist's header folds the checklists to their headers.
    pressAndHold(waitForText(detail, "Paints"));
    // Folded means both item rows are gone from the list while both headers stay.
    LoggedInApp.waitFor(() -> LoggedInApp.findText(list, "Brush") == null && LoggedInApp.findText(list, "White paint") == null);
    assertNotNull(LoggedInApp.findText(list, "Tools"));
    assertNotNull(LoggedInApp.findText(list, "Paints"));
    // Let go without moving: the checklists unfold again.
    long t = SystemClock.uptimeMillis();
    // An UP with no MOVE before it ends the gesture in place. Its coordinates are not used to pick
    // a view.
    list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    waitForText(detail, "Brush");
    waitForText(detail, "White paint");
  }

  @Test
  public void taskIsMovedToASectionOfAnotherProject() throws Exception {
    // A second project, the user's right on it and a section in it are put on the server and
    // synced before the screen opens, so the pickers can list them.
    long work = app.server.putItem("Project", "{\"name\":\"Work\",\"status\":1}").get("id").getAsLong();
    app.server.putItem("ProjectRight", "{\"project_id\":" + work + ",\"person_id\":" + app.personId + "}");
    long todo = app.server.putItem("Section", "{\"name\":\"Todo\",\"status\":1,\"project_id\":" + work + "}").get("id").getAsLong();
    app.sync();
    TaskDetailActivity detail = openTask(app.taskId);
    // Clicking the project label leads to the project choice, and picking a project leads to the
    // choice of its sections.
    clickText(detail, "Home");
    clickText(detail, "Work");
    clickText(detail, "Todo");

    LoggedInApp.waitFor(() -> todo == paintFence().getSectionID());
    syncUp();
    assertEquals(todo, app.server.getItem("Task", app.taskId).get("section_id").getAsLong());
  }

  @Test
  public void taskIsDuplicatedOnTheServer() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    clickMenu(detail, R.id.task_clone);
    waitForText(detail, detail.getString(R.string.task_duplicated));
    // No sync runs here, so the second server task must have been created by the server when the
    // confirmation showed.
    assertEquals(2, app.server.items("Task").stream().filter(t -> "Paint fence".equals(t.get("name").getAsString())).count());
  }

  @Test
  public void sharedTextBecomesTheNoteOfANewTask() throws Exception {
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Call the painter");
    // The package limits the query to this app, and the loop requires the detail activity to be
    // among the share targets.
    share.setPackage(app.app.getPackageName());
    boolean offered = false;
    for (android.content.pm.ResolveInfo target : app.app.getPackageManager().queryIntentActivities(share, 0)) {
      offered |= target.activityInfo.name.equals(TaskDetailActivity.class.getName());
    }
    assertTrue(offered);
    // Started directly with the share, the screen keeps the shared text, which becomes the notes
    // of the saved task.
    TaskDetailActivity detail = loaded(app.start(TaskDetailActivity.class, share));
    type(first(detail.findViewById(R.id.recyclerView), EditText.class), "Painter");
    clickMenu(detail, R.id.task_save);

    LoggedInApp.waitFor(() -> taskNamed("Painter") != null && "Call the painter".equals(taskNamed("Painter").notes));
    syncUp();
    assertEquals("Call the painter", serverTaskNamed("Painter").get("notes").getAsString());
  }

  @Test
  public void addTaskShortcutOpensANewTask() throws Exception {
    app.startApp();
    List<ShortcutInfo> shortcuts = LoggedInApp.await(() -> {
      // Starting the app publishes the dynamic shortcuts, so the await polls until the list is not
      // empty.
      List<ShortcutInfo> dynamic = app.app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
      return dynamic.isEmpty() ? null : dynamic;
    });
    assertEquals("addTask", shortcuts.get(0).getId());
    Intent[] intents = shortcuts.get(0).getIntents();
    // The last intent of the shortcut's stack is the one that opens the screen.
    Intent open = intents[intents.length - 1];
    TaskDetailActivity detail = (TaskDetailActivity) app.start(
        Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open);
    waitForText(detail, detail.getString(R.string.new_task_title));
  }

  @Test
  public void dueDateReminderShowsANotification() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    pickDueDate(detail, 2030, Calendar.MARCH, 14);
    LoggedInApp.waitFor(() -> paintFence().dueDate != null);
    // Ann is the project's only member, so the task with a due date is assigned to her.
    LoggedInApp.waitFor(() -> paintFence().hasAssignee());
    // The reminder settings' choice "one hour before" (what ReminderChangeListener stores).
    DueDateNotificationUtil.setNotificationOffset(app.app, 3600000);

    // Setting the offset schedules the reminder, whose trigger time is the due time minus
    // 3,600,000 ms, one hour earlier.
    ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    assertEquals(paintFence().dueDate.longValue() - 3600000, alarm.getTriggerAtMs());
    // Sending the alarm's pending intent does what the alarm would. The notification goes to the
    // due-date channel with the task's name as its title.
    alarm.operation.send();
    LoggedInApp.waitFor(() -> !shadowOf(app.app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    List<Notification> shown = shadowOf(app.app.getSystemService(NotificationManager.class)).getAllNotifications();
    assertEquals("channel_duedate", shown.get(0).getChannelId());
    assertEquals("Paint fence", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
  }

  @Test
  public void completedTaskLosesItsReminder() throws Exception {
    TaskDetailActivity detail = openTask(app.taskId);
    pickDueDate(detail, 2030, Calendar.MARCH, 14);
    LoggedInApp.waitFor(() -> paintFence().dueDate != null);
    DueDateNotificationUtil.setNotificationOffset(app.app, 3600000);
    ShadowAlarmManager alarms = shadowOf(app.app.getSystemService(AlarmManager.class));
    // The open task with a due date has exactly one alarm.
    assertEquals(1, alarms.getScheduledAlarms().size());

    clickText(detail, detail.getString(R.string.task_action_complete));
    LoggedInApp.waitFor(() -> paintFence().getStatus().contains(Task.TaskStatus.Completed));
    // Setting the offset again schedules reminders anew, and the completed task gets none.
    DueDateNotificationUtil.setNotificationOffset(app.app, 3600000);
    assertTrue(alarms.getScheduledAlarms().isEmpty());
  }

  @Test
  public void newTaskGoesBelowTheLastTaskOfItsSection() throws Exception {
    // After the sync the seeded task sits at sequence 7, so a new task in the same section is
    // given 7 + 1 = 8.
    app.server.changeItem("Task", app.taskId, "{\"sequence\":7}");
    syncUp();
    TaskDetailActivity detail = newTaskFromDashboard();
    type(first(detail.findViewById(R.id.recyclerView), EditText.class), "Buy paint");
    clickMenu(detail, R.id.task_save);
    LoggedInApp.waitFor(() -> taskNamed("Buy paint") != null && taskNamed("Buy paint").sequence == 8);
  }

  @Test
  public void personalChecklistItemOpensAsANewTask() throws Exception {
    long itemId = app.server.putItem("PersonalChecklistItem",
        "{\"text\":\"Call Bob\",\"status\":1,\"person_id\":" + app.personId + "}").get("id").getAsLong();
    app.sync();
    Activity dashboard = app.startApp();
    // What the "Open" entry of the item's menu on the dashboard's task list calls.
    TaskDetailActivity.Launcher.openChecklistItem(dashboard, itemId);
    TaskDetailActivity detail = (TaskDetailActivity) app.startNext(dashboard);
    assertNotNull(waitForText(detail, "Call Bob"));
    // Saving with no edits turns the item's text into the name of a new actionable task.
    clickMenu(detail, R.id.task_save);

    LoggedInApp.waitFor(() -> taskNamed("Call Bob") != null && Task.TaskStatus.Actionable.getValue() == taskNamed("Call Bob").status);
    syncUp();
    assertNotNull(serverTaskNamed("Call Bob"));
  }

  @Test
  public void emptyTitleCannotBeSaved() throws Exception {
    TaskDetailActivity detail = newTaskFromDashboard();
    Toolbar toolbar = detail.findViewById(R.id.toolbar);
    // A new task's save item starts disabled. Text enables it, and whitespace alone disables it
    // again.
    assertFalse(toolbar.getMenu().findItem(R.id.task_save).isEnabled());
    EditText title = first(detail.findViewById(R.id.recyclerView), EditText.class);
    type(title, "Buy paint");
    LoggedInApp.waitFor(() -> toolbar.getMenu().findItem(R.id.task_save).isEnabled());
    type(title, "   ");
    LoggedInApp.waitFor(() -> !toolbar.getMenu().findItem(R.id.task_save).isEnabled());
  }

  @Test
  public void aSharedFileBecomesOneAttachmentOfTheNewTask() throws Exception {
    java.io.File file = new java.io.File(app.app.getFilesDir(), "colours.txt");
    java.nio.file.Files.write(file.toPath(), "white, then grey".getBytes());
    // The share carries a file stream rather than text. The new task has one local attachment
    // before it is saved.
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    TaskDetailActivity detail = loaded(app.start(TaskDetailActivity.class, share));
    LoggedInApp.waitFor(() -> !SQLite.select().from(Attachment.class).queryList().isEmpty());
    type(first(detail.findViewById(R.id.recyclerView), EditText.class), "Painter");
    clickMenu(detail, R.id.task_save);

    LoggedInApp.waitFor(() -> detail.isFinishing() && taskNamed("Painter") != null);
    syncUp();
    // After the save and the sync there is still exactly one attachment locally.
    assertEquals(1, SQLite.select().from(Attachment.class).queryList().size());
  }
}
