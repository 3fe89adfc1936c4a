/*
 * Exercises the jobs reached from the dashboard's settings sheet in a Robolectric app the
 * LoggedInApp rule starts signed in. openSheet taps the header button until the sheet's dialog
 * fragment exists, openFromSheet taps a row and follows the activity it starts, and openDebug goes
 * on through About's version row. View-tree helpers find widgets by type or by nearby title,
 * collect all shown text, and draw views into bitmaps to compare colours. idleFor advances the
 * main looper's clock, so the posted work a tap starts runs before the asserts.
 */
package com.quadaro.meistertask.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.debug.view.DebugActivity;
import com.quadaro.meistertask.features.rating.MeistertaskRatingActivity;
import com.quadaro.meistertask.features.rating.RatingController;
import com.quadaro.meistertask.features.widget.NewTaskWidget;
import com.quadaro.meistertask.features.widget.NewTaskWidgetActivity;
import com.quadaro.meistertask.util.DueDateNotificationUtil;
import androidx.preference.PreferenceManager;
import com.quadaro.meisterkit.subscriptions.SubscribeActivity;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import static com.quadaro.meistertask.LoggedInApp.waitFor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.DebouncedClickListener;

import static org.robolectric.Shadows.shadowOf;

/** The jobs of the settings sheet and its screens, the debug screen, rating and the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void appearanceSwitchHidesTheTagsOfThePreviewAndIsStored() throws Exception {
    // The preview's tags are shown before the switch is touched.
    Activity settings = openFromSheet(app.startApp(), "Appearance");
    View tagsPreview = settings.findViewById(R.id.tags);
    assertTrue(tagsPreview.isShown());

    row(settings, "Tags", Switch.class).performClick();
    idleFor(100);

    assertFalse(tagsPreview.isShown());
    // The stored default is read as true, so this passes only if the tap wrote false.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app.app).getBoolean(app.app.getString(R.string.pref_key_tags), true));
  }

  /**
   * Native graphics mode makes view.draw render real pixels, which colourInTheMiddle needs to
   * compare the picked tile with the dashboard.
   */
  @Test
  @Config(qualifiers = "h1200dp")
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aGradientPickedAsBackgroundStandsBehindTheDashboardPages() throws Exception {
    Activity dashboard = app.startApp();
    Activity settings = openFromSheet(dashboard, "Appearance");
    LoggedInApp.tap(LoggedInApp.findText(settings.getWindow().getDecorView(), "Background"));
    Activity picker = app.startNext(settings);

    // The third of the gradients, dark grey to almost black
    ViewGroup tiles = picker.findViewById(R.id.recyclerView);
    View header = LoggedInApp.findText(tiles, "Gradients");
    // Climbs from the "Gradients" title to the direct child of the tile list, so its index among
    // the tiles can be taken.
    while (header.getParent() != tiles) {
      header = (View) header.getParent();
    }
    // Tiles follow their header in order, so the header's index plus 3 is the third gradient after
    // it.
    View dark = tiles.getChildAt(tiles.indexOfChild(header) + 3);
    // The tile's colour is read before the tap, while the picker is still on screen.
    int picked = colourInTheMiddle(dark);
    LoggedInApp.tap(dark);

    View pages = dashboard.findViewById(R.id.viewPagerProjects);
    View shown = dashboard.findViewById(R.id.leftIcon);
    // The tile and the dashboard's view differ in size, so their middle colours are compared with
    // a small tolerance.
    waitFor(() -> near(colourInTheMiddle(shown), picked));
    // The background view must cover the whole pager area on screen.
    assertTrue(onScreen(shown).contains(onScreen(pages)));
    // A lower child index is drawn first, so the background sits behind the pages.
    assertTrue(((ViewGroup) pages.getParent()).indexOfChild(shown) < ((ViewGroup) pages.getParent()).indexOfChild(pages));
  }

  @Test
  public void reminderChoiceIsStoredAndTheOnlyOneChecked() throws Exception {
    Activity settings = openFromSheet(app.startApp(), "Notifications");

    row(settings, "5 minutes before", CheckBox.class).performClick();
    idleFor(100);

    // 5 minutes is stored as 5 × 60 × 1000 = 300000 ms.
    assertEquals(300000L, DueDateNotificationUtil.getNotificationOffset(app.app));
    assertTrue(row(settings, "5 minutes before", CheckBox.class).isChecked());
    // Picking one reminder leaves the other choices unticked.
    assertFalse(row(settings, "10 minutes before", CheckBox.class).isChecked());
  }

  @Test
  public void aboutOpensTheOpenSourceLicences() throws Exception {
    Activity about = openFromSheet(app.startApp(), "Help and info");
    // The About screen shows the app's version text.
    assertNotNull(LoggedInApp.findText(about.getWindow().getDecorView(), "v1.0.1"));

    about.findViewById(R.id.licenseItem).performClick();
    Activity licences = app.startNext(about);

    assertTrue(licences instanceof OssLicensesMenuActivity);
    // The licence list shows its entries as text, and Retrofit is one of them.
    assertTrue(text(licences).contains("Retrofit"));
  }

  @Test
  public void planShowsProAndItsUpgradeOpensTheSubscribeScreen() throws Exception {
    Activity plan = openFromSheet(app.startApp(), "Plan");
    assertNotNull(LoggedInApp.findText(plan.getWindow().getDecorView(), "Pro"));

    // The first material button in the plan screen's content opens the upgrade.
    firstButton(plan.findViewById(R.id.content)).performClick();
    Activity subscribe = app.startNext(plan);

    assertTrue(subscribe instanceof SubscribeActivity);
    assertNotNull(LoggedInApp.findText(subscribe.getWindow().getDecorView(), "Upgrade now"));
  }

  @Test
  public void debugScreenShowsTheLogsAndForcesAFullSync() throws Exception {
    Activity debug = openDebug(app.startApp());
    // The startup sync writes an InitialSyncTask entry that the debug log view shows.
    waitFor(() -> text(debug).contains("InitialSyncTask"));
    // The new task exists only on the server, so it reaches the database only through the forced
    // sync.
    app.server.putItem("Task", "{\"name\":\"Mow lawn\",\"status\":1,\"section_id\":" + app.sectionId + "}");

    LoggedInApp.findText(debug.getWindow().getDecorView(), "Force full sync").performClick();

    // The toast appears at once on the click, before the sync has finished.
    assertEquals("Initial sync started", ShadowToast.getTextOfLatestToast());
    waitFor(() -> task("Mow lawn") != null);
  }

  @Test
  public void longPressOnTheAvatarSendsTheLogsToSupport() throws Exception {
    FragmentActivity dashboard = (FragmentActivity) app.startApp();
    View sheet = openSheet(dashboard);

    // Only a down event is sent, with no up, so the press stays held and is read as a long press
    // on the avatar.
    sheet.findViewById(R.id.avatarView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("sendLogs") != null);
    DialogFragment ask = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("sendLogs");
    ((AlertDialog) ask.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    waitFor(() -> "Log sent".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void forcedRatingIsShownOnTheDashboardAndTakesFeedback() throws Exception {
    // A controller is kept so the dashboard can later be paused and resumed.
    ActivityController<? extends Activity> dashboard = startDashboard();
    LoggedInApp.findText(openDebug(dashboard.get()).getWindow().getDecorView(), "Force rating").performClick();
    assertEquals("Force rating on the next action", ShadowToast.getTextOfLatestToast());

    // Pausing and resuming the dashboard gives the forced rating its next chance to show.
    dashboard.pause().resume();
    idleFor(100);
    Intent prompt = shadowOf(app.app).getNextStartedActivity();
    assertEquals(MeistertaskRatingActivity.class.getName(), prompt.getComponent().getClassName());
    Activity rating = app.start(MeistertaskRatingActivity.class, prompt);
    LoggedInApp.waitForText(rating.getWindow().getDecorView(), "How do you like the app?");
    LoggedInApp.tap(LoggedInApp.waitForText(rating.getWindow().getDecorView(), "I don't like it"));
    LoggedInApp.waitForText(rating.getWindow().getDecorView(), "Not happy?");
    ((EditText) rating.findViewById(R.id.feedback_edit_text)).setText("Too many taps");
    rating.findViewById(R.id.feedback_button).performClick();
    idleFor(100);

    assertTrue(rating.isFinishing());
    // After feedback has been sent, the rating no longer asks to prompt.
    assertFalse(RatingController.getInstance().getRating().shouldPrompt());
  }

  @Test
  public void widgetIsConfiguredAndQuickAddsATaskToItsSection() throws Exception {
    // The person is made a member of the project before the sync, so the widget's setup can list
    // that project.
    app.server.putItem("ProjectRight", "{\"project_id\":" + app.projectId + ",\"person_id\":" + app.personId + "}");
    app.sync();
    app.startApp();
    AppWidgetManager manager = AppWidgetManager.getInstance(app.app);
    ShadowAppWidgetManager widgets = shadowOf(manager);
    int widgetId = widgets.createWidget(NewTaskWidget.class, R.layout.widget_simple);
    // The first activity that handles the configure action is the widget's setup screen. It is
    // started with the new widget's id, as a launcher would.
    ResolveInfo configure = app.app.getPackageManager()
        .queryIntentActivities(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE), 0).get(0);
    Intent configureIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
        .setClassName(app.app, configure.activityInfo.name)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

    Activity configuration = app.start(Class.forName(configure.activityInfo.name).asSubclass(Activity.class), configureIntent);
    // Gives the setup screen time to load its list before its button is tapped.
    idleFor(300);
    configuration.findViewById(R.id.button).performClick();

    // RESULT_OK tells the host that setup succeeded, so the widget is kept.
    assertEquals(Activity.RESULT_OK, shadowOf(configuration).getResultCode());
    View widget = widgets.getViewFor(widgetId);
    // text joins each TextView's text with a newline, so the widget shows just "Home" and then
    // "Open".
    assertEquals("Home\nOpen\n", text(widget));

    widget.findViewById(R.id.widget_simple_layout).performClick();
    // Tapping the widget starts the quick-add overlay, and the test then starts it from the
    // recorded intent.
    Intent quickAdd = shadowOf(app.app).getNextStartedActivity();
    NewTaskWidgetActivity overlay = app.start(NewTaskWidgetActivity.class, quickAdd);
    // The first text field in the overlay takes the new task's name.
    firstOf(overlay.getWindow().getDecorView(), EditText.class).setText("Buy paint");
    sendButton(overlay.getWindow().getDecorView()).performClick();

    assertNotNull(task("Buy paint"));
    // Creating the task shows a toast and closes the overlay.
    assertEquals("Task created", ShadowToast.getTextOfLatestToast());
    assertTrue(overlay.isFinishing());
  }

  // ---------------------------------------------------------------------------------------------

  private static void idleFor(long millis) {
    // Advances the main looper's clock by the given time and runs every task that comes due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Opens the settings sheet with the avatar in the dashboard's header. */
  private static View openSheet(Activity dashboard) throws InterruptedException {
    // A tap before the dashboard has bound its header opens nothing; the user taps again
    DialogFragment sheet = LoggedInApp.await(() -> {
      // Each try idles, re-enables DebouncedClickListener, taps the menu button and idles again,
      // then looks up the sheet by its class-name tag. await repeats the tries until that lookup
      // is non-null.
      idleFor(100);
      DebouncedClickListener.Companion.setEnabled(true);
      dashboard.findViewById(R.id.menu_button).performClick();
      idleFor(100);
      return (DialogFragment) ((FragmentActivity) dashboard).getSupportFragmentManager()
          .findFragmentByTag(SettingsBottomSheetDialog.class.getName());
    });
    // The sheet has its own dialog window, so its rows are searched from that window's decor view.
    return sheet.getDialog().getWindow().getDecorView();
  }

  /** Taps a row of the settings sheet and starts the screen it opens. */
  private Activity openFromSheet(Activity dashboard, String row) throws Exception {
    ((View) LoggedInApp.findText(openSheet(dashboard), row).getParent()).performClick();
    return app.startNext(dashboard);
  }

  /** About, then a long press on the version row. */
  private Activity openDebug(Activity dashboard) throws Exception {
    Activity about = openFromSheet(dashboard, "Help and info");
    // A long press on the version row, not a tap, opens the debug screen.
    about.findViewById(R.id.versionItem).performLongClick();
    Activity debug = app.startNext(about);
    assertTrue(debug instanceof DebugActivity);
    return debug;
  }

  private ActivityController<? extends Activity> startDashboard() throws Exception {
    // The launcher intent names the dashboard's class. It is built with Robolectric rather than
    // through the rule, so its controller can be kept.
    Intent launch = app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    LoggedInApp.idle();
    return controller;
  }

  /** The colour a view shows in its middle, as drawn. */
  private static int colourInTheMiddle(View view) {
    // The view must already be laid out: a width or height of 0 makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // For a 200 × 100 view this reads the pixel at (100, 50).
    return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
  }

  /** Two colours a drawing of one gradient at two sizes gives for its middle: equal but for rounding. */
  private static boolean near(int a, int b) {
    // Each of red, green and blue may differ by at most 2, and alpha is not compared. For example,
    // 0x202020 and 0x212222 count as near.
    return Math.abs(Color.red(a) - Color.red(b)) <= 2 && Math.abs(Color.green(a) - Color.green(b)) <= 2
        && Math.abs(Color.blue(a) - Color.blue(b)) <= 2;
  }

  /** The part of a view that is on the screen. */
  private static Rect onScreen(View view) {
    Rect shown = new Rect();
    // Fills the rectangle with the part of the view that is visible, in screen coordinates.
    view.getGlobalVisibleRect(shown);
    return shown;
  }

  /** The widget of the given type in the preference row titled {@code title}. */
  private static <T extends View> T row(Activity activity, String title, Class<T> type) {
    View titleView = LoggedInApp.findText(activity.getWindow().getDecorView(), title);
    View row = titleView;
    // Climbs from the title until an ancestor holds a view of the type, so the widget of the
    // title's own row is found before any other row's. For "5 minutes before", that is the row
    // holding its CheckBox.
    while (firstOf(row, type) == null) {
      row = (View) row.getParent();
    }
    return firstOf(row, type);
  }

  /**
   * Same depth-first walk as find in the search tests: the root first, then children in index
   * order, and null when nothing matches.
   */
  private static <T extends View> T firstOf(View root, Class<T> type) {
    if (type.isInstance(root)) {
      return type.cast(root);
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        T found = firstOf(group.getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The overlay's one clickable image: its add button. */
  private static View sendButton(View root) {
    // The overlay's add button is the first ImageView found depth-first that has a click listener.
    if (root instanceof android.widget.ImageView && root.hasOnClickListeners()) {
      return root;
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = sendButton(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static View firstButton(View root) {
    return firstOf(root, com.google.android.material.button.MaterialButton.class);
  }

  private static String text(Activity activity) {
    return text(activity.getWindow().getDecorView());
  }

  private static String text(View root) {
    // Walks the tree depth-first and appends each TextView's text and a newline. Two labels "Home"
    // and "Open" give "Home\nOpen\n".
    StringBuilder all = new StringBuilder();
    collect(root, all);
    return all.toString();
  }

  private static void collect(View view, StringBuilder all) {
    if (view instanceof android.widget.TextView) {
      all.append(((android.widget.TextView) view).getText()).append('\n');
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), all);
      }
    }
  }

  private static Task task(String name) {
    // Looks the task up by exact name in the local database. querySingle gives one match, or null
    // when none has that name.
    return SQLite.select().from(Task.class).where(Task_Table.name.eq(name)).querySingle();
  }
}
