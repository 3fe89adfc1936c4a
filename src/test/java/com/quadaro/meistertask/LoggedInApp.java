package com.quadaro.meistertask;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import com.quadaro.shared.model.Person;
import com.quadaro.shared.service.InitialSyncTask;
import com.quadaro.shared.service.SyncManager.SyncResult;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ImmediateTransactionManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.network.ApiFactory;
import app.persistence.AppDatabase;
import app.sync.TimestampManager;
import app.util.DebouncedClickListener;
import app.util.LoginManager;
import standin.server.StandInServer;

/**
 * Test rule: the stand-in server with one user (ann@example.org / secret1) and a project "Home" she holds a right on,
 * with a section "Open" holding the task "Paint fence"; the user logged in as SaveUserService stores a login, and the
 * initial sync run. {@link #startApp()} starts the launcher from the manifest as the system does.
 */
public class LoggedInApp extends ExternalResource {
  public static final String EMAIL = "ann@example.org";
  public final StandInServer server = new StandInServer();
  public final Application app = RuntimeEnvironment.getApplication();
  public long personId, projectId, sectionId, taskId;
  private final List<ActivityController<?>> started = new ArrayList<>();

  @Override
  protected void before() throws Exception {
    // One flag shared by every debounced button (static, so an earlier test may have left it off).
    DebouncedClickListener.Companion.setEnabled(true);
    FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
    System.setProperty(ApiFactory.SERVER_PROPERTY, server.start());
    TimestampManager.clearTimestamp(app);
    personId = server.addUser(EMAIL, "secret1", "Ann Lee");
    projectId = server.putItem("Project", "{\"name\":\"Home\",\"status\":1}").get("id").getAsLong();
    server.putItem("ProjectRight", "{\"project_id\":" + projectId + ",\"person_id\":" + personId + "}");
    sectionId = server.putItem("Section", "{\"name\":\"Open\",\"status\":1,\"project_id\":" + projectId + "}")
        .get("id").getAsLong();
    taskId = server.putItem("Task", "{\"name\":\"Paint fence\",\"status\":1,\"section_id\":" + sectionId + "}")
        .get("id").getAsLong();
    LoginManager.setToken(server.tokenFor(EMAIL));
    Person person = new Person();
    person.remoteId = personId;
    person.email = EMAIL;
    LoginManager.saveCurrentUser(person);
    sync();
  }

  @Override
  protected void after() {
    // No background sync of this test may write into the next one's database or notify its screens.
    try {
      syncsDone();
      // The screens a test started end with it, as the system ends them: none of their listeners hears the next test.
      for (int i = started.size() - 1; i >= 0; i--) {
        started.get(i).close();
      }
      // A screen that saves as it closes asks for a sync, which ends here as well.
      idle();
      syncsDone();
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    server.stop();
    System.clearProperty(ApiFactory.SERVER_PROPERTY);
  }

  /** Runs the initial sync, as the app does after a login. */
  public void sync() {
    assertEquals(SyncResult.SUCCESS, new InitialSyncTask(app).getSyncResult());
  }

  /**
   * Waits until the app's background syncs (WorkManager) have finished, so none overwrites what a step saves. The
   * periodic sync that the app schedules at its start stays enqueued between its runs, so it counts only while running.
   */
  public void syncsDone() throws InterruptedException {
    WorkQuery busy = WorkQuery.Builder.fromStates(Arrays.asList(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)).build();
    waitFor(() -> {
      try {
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfos(busy).get()) {
          if (work.getState() == WorkInfo.State.RUNNING
              || !work.getTags().contains("com.quadaro.shared.PERIODIC_WORK_REQUEST")) {
            return false;
          }
        }
        return true;
      } catch (ExecutionException | InterruptedException e) {
        throw new AssertionError(e);
      }
    });
  }

  /**
   * Waits until the incremental sync that a screen asks for (the task screen, once it has fetched the task's activities)
   * has been asked for and has run: a sync that fetched before a step's change and commits after it writes the older
   * rows back.
   */
  public void requestedSyncDone() throws InterruptedException {
    waitFor(() -> {
      try {
        return !WorkManager.getInstance(app).getWorkInfosForUniqueWork("1001").get().isEmpty();
      } catch (ExecutionException | InterruptedException e) {
        throw new AssertionError(e);
      }
    });
    syncsDone();
  }

  /** Starts the launcher activity of the manifest, as the system does. */
  public Activity startApp() throws Exception {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    return start(launcher, launch);
  }

  /** Starts the activity an intent names, as the system would. */
  public <T extends Activity> T start(Class<T> cls, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
    started.add(controller);
    idle();
    return controller.get();
  }

  /** Starts the next activity that {@code from} started; fails when it started none. */
  public Activity startNext(Activity from) throws Exception {
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    if (next == null) {
      throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }
    return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
  }

  /** Runs what is queued on the main looper (posted work, finished background results). */
  public static void idle() {
    ShadowLooper.idleMainLooper();
  }

  /** The first shown view under {@code root} whose text is {@code text}, or null. */
  public static TextView findText(View root, String text) {
    if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Polls until the condition holds, for at most 20 seconds: background threads get real time, and the main looper
   * runs what is queued and what falls due as its clock moves on.
   */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    await(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
  }

  /** Polls as {@link #waitFor} until the supplier gives a value (not null), and returns it; fails after 20 seconds. */
  public static <T> T await(Supplier<T> value) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    for (T found = value.get(); ; found = value.get()) {
      if (found != null) return found;
      if (System.currentTimeMillis() > end) throw new AssertionError("still waiting after 20 s");
      Thread.sleep(20);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /** The shown text view with this text, once the app's background work has delivered it. */
  public static TextView waitForText(View root, String text) throws InterruptedException {
    try {
      return await(() -> findText(root, text));
    } catch (AssertionError e) {
      throw new AssertionError("no text " + text);
    }
  }

  /** Taps the screen at the middle of {@code view} as a finger does: the touch goes to what takes it there. */
  public static void tap(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  /** The first shown view of the class at or under {@code root}, or null. */
  public static <T extends View> T find(View root, Class<T> cls) {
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
