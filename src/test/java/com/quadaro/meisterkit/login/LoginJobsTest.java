package com.quadaro.meisterkit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity;
import com.quadaro.meistertask.service.SaveUserService;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ImmediateTransactionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import app.network.ApiFactory;
import app.persistence.AppDatabase;
import app.resources.ViewIds;
import app.util.LoginManager;

/**
 * The login jobs from a logged-out start (launcher, then the login screen) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
  // Used for its start helpers and server only; nobody is logged in.
  private final LoggedInApp app = new LoggedInApp();

  @Before
  public void setUp() throws Exception {
    FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
    System.setProperty(ApiFactory.SERVER_PROPERTY, app.server.start());
    app.server.addUser(LoggedInApp.EMAIL, "secret1", "Ann Lee");
    app.server.putItem("Project", "{\"name\":\"Home\",\"status\":1}");
  }

  @After
  public void tearDown() {
    app.server.stop();
    System.clearProperty(ApiFactory.SERVER_PROPERTY);
  }

  @Test
  public void logInWithEmailAndPassword() throws Exception {
    LoginActivity login = openLogin();
    click(login, "Log in");
    submit(login, null, LoggedInApp.EMAIL, "secret1");

    assertDashboardAfterSave(login);
  }

  // ---- helpers ----

  private LoginActivity openLogin() throws Exception {
    Activity launcher = app.startApp();
    return (LoginActivity) app.startNext(launcher);
  }

  private static void click(Activity activity, String text) {
    TextView view = LoggedInApp.findText(activity.getWindow().getDecorView(), text);
    assertNotNull("no view shows " + text, view);
    view.performClick();
    LoggedInApp.idle();
  }

  /** Fills the sign form (name only when signing up) and presses its submit button. */
  private static void submit(LoginActivity login, String name, String email, String password) {
    SignView sign = login.findViewById(ViewIds.sign_view);
    if (name != null) {
      sign.binding.passwordField.setText(name);
    }
    sign.binding.emailField.setText(email);
    sign.binding.confirmField.setText(password);
    sign.binding.submitButton.performClick();
    LoggedInApp.idle();
  }

  /**
   * Runs the SaveUserService the login screen started (as the system would), waits for the initial sync (the
   * server's project arrives), and checks that the dashboard opens.
   */
  private void assertDashboardAfterSave(LoginActivity login) throws Exception {
    await(() -> Shadows.shadowOf(app.app).peekNextStartedService() != null);
    Intent save = Shadows.shadowOf(app.app).getNextStartedService();
    assertEquals(SaveUserService.class.getName(), save.getComponent().getClassName());
    Robolectric.buildIntentService(SaveUserService.class, save).handleIntent();
    assertTrue(LoginManager.isLoggedIn());
    assertEquals(LoggedInApp.EMAIL, Person.getCurrentUser().email);

    await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
    assertEquals("Home", SQLite.select().from(Project.class).querySingle().name);
    Activity dashboard = app.startNext(login);
    assertTrue(dashboard instanceof DashboardActivity);
    assertFalse(dashboard.isFinishing());
    assertTrue(login.isFinishing());
  }

  /** Waits for background work (network, sync) that reports on the main looper. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      Thread.sleep(25);
      LoggedInApp.idle();
    }
    assertTrue(done.getAsBoolean());
  }
}
