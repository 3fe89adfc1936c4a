package com.quadaro.meisterkit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.emailverification.view.EmailVerificationActivity;
import com.quadaro.meisterkit.onboarding.OnBoardingActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.network.ApiFactory;
import app.persistence.AppDatabase;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.util.LoginManager;

/**
 * The login jobs from a logged-out start (launcher, then the login screen) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
  // Used for its start helpers and server only; nobody is logged in.
  private static final String BOB = "bob@example.org";
  private final LoggedInApp app = new LoggedInApp();

  @Before
  public void setUp() throws Exception {
    FlowManager.getDatabase(AppDatabase.class).setTransactionManager(new ImmediateTransactionManager());
    System.setProperty(ApiFactory.SERVER_PROPERTY, app.server.start());
    long ann = app.server.addUser(LoggedInApp.EMAIL, "secret1", "Ann Lee");
    long home = app.server.putItem("Project", "{\"name\":\"Home\",\"status\":1}").get("id").getAsLong();
    app.server.putItem("ProjectRight", "{\"project_id\":" + home + ",\"person_id\":" + ann + "}");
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

    assertDashboardAfterSave(login, LoggedInApp.EMAIL);
  }

  @Test
  public void logInThroughTheWebPage() throws Exception {
    LoginActivity login = openLogin();
    click(login, "Log in");
    click(login, "Log in with Google");
    // No Google sign-in on this device: the sign-in screen comes back without an account, and the web page opens.
    Intent signIn = Shadows.shadowOf(login).getNextStartedActivity();
    Shadows.shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
    LoggedInApp.idle();
    WebLoginView web = login.findViewById(ViewIds.web_login_view);
    assertEquals(View.VISIBLE, web.getVisibility());

    // The page: after the blank page it loads the authorize form; the user logs in there and the server redirects.
    WebView page = web.findViewById(ViewIds.web_view);
    WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
    client.onPageFinished(page, "data:text/plain,");
    String authorize = Shadows.shadowOf(page).getLastLoadedUrl();
    Uri url = Uri.parse(authorize);
    RequestBody form = new FormBody.Builder().add("email", LoggedInApp.EMAIL).add("password", "secret1")
        .add("redirect_uri", url.getQueryParameter("redirect_uri")).build();
    OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).addInterceptor(ApiFactory.SERVER_OVERRIDE).build();
    String location;
    try (Response response = browser.newCall(new Request.Builder().url(authorize).post(form).build()).execute()) {
      location = response.header("Location");
    }
    assertTrue(client.shouldOverrideUrlLoading(page, location));
    LoggedInApp.idle();
    assertEquals(View.GONE, web.getVisibility());

    assertDashboardAfterSave(login, LoggedInApp.EMAIL);
  }

  @Test
  public void logInWithGoogle() throws Exception {
    app.server.addSocialToken("google", "google-code", LoggedInApp.EMAIL);
    LoginActivity login = openLogin();
    click(login, "Log in");
    click(login, "Log in with Google");
    Intent signIn = Shadows.shadowOf(login).getNextStartedActivity();
    // The account picked on Google's sign-in screen, as the sign-in result carries it.
    Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, "google-code");
    Shadows.shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, account);

    assertDashboardAfterSave(login, LoggedInApp.EMAIL);
  }

  @Test
  public void logInWithFacebook() throws Exception {
    app.server.addSocialToken("facebook", "facebook-token", LoggedInApp.EMAIL);
    // As the system does: grants the manifest's INTERNET permission at install and creates the manifest's providers
    // at process start (Robolectric only on first use); the Facebook SDK initialises in its own.
    Shadows.shadowOf(app.app).grantPermissions(Manifest.permission.INTERNET);
    app.app.getContentResolver().acquireContentProviderClient(app.app.getPackageName() + ".FacebookInitProvider").close();
    LoginActivity login = openLogin();
    click(login, "Log in");
    click(login, "Log in with Facebook");
    Intent signIn = Shadows.shadowOf(login).getNextStartedActivity();
    // Started for a result, so the system tells it its caller.
    ActivityController<FacebookActivity> controller = Robolectric.buildActivity(FacebookActivity.class, signIn);
    Shadows.shadowOf(controller.get()).setCallingActivity(login.getComponentName());
    FacebookActivity facebook = controller.setup().get();
    LoggedInApp.idle();

    // Facebook's login page in the SDK's web dialog: once the user signs in, it redirects with the token.
    WebView page = webViewIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    String user = Base64.encodeToString("{\"user_id\":\"4711\"}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=facebook-token"
        + "&expires_in=3600&granted_scopes=public_profile,email&signed_request=signature." + user);
    LoggedInApp.idle();
    assertTrue(facebook.isFinishing());
    Shadows.shadowOf(login).receiveResult(signIn, Shadows.shadowOf(facebook).getResultCode(),
        Shadows.shadowOf(facebook).getResultIntent());

    assertDashboardAfterSave(login, LoggedInApp.EMAIL);
  }

  @Test
  public void registerThenAcceptPrivacyInOnboarding() throws Exception {
    LoginActivity login = openLogin();
    click(login, "Sign up");
    submit(login, "Bob Stone", BOB, "secret2");
    LoggedInApp.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(login).getNextStartedActivity();
    OnBoardingActivity onboarding = app.start(OnBoardingActivity.class, next);
    acceptPrivacyThenDashboard(login, next, onboarding);
  }

  @Test
  public void signUpWithGoogleCompletingTheMissingNameAndEmailInOnboarding() throws Exception {
    LoginActivity login = openLogin();
    Intent next = signUpWithUnknownGoogleAccount(login);
    OnBoardingActivity onboarding = app.start(OnBoardingActivity.class, next);
    View screen = onboarding.getWindow().getDecorView();
    field(screen, "Full name").setText("Bob Stone");
    field(screen, "E-mail").setText(BOB);
    click(onboarding, "Continue");
    LoggedInApp.waitForText(screen, "Privacy policy");
    acceptPrivacyThenDashboard(login, next, onboarding);
  }

  /** The onboarding's privacy step accepted and continued; its result back on the login screen leads to the dashboard. */
  void acceptPrivacyThenDashboard(LoginActivity login, Intent next, OnBoardingActivity onboarding) throws Exception {
    View screen = onboarding.getWindow().getDecorView();
    ((View) LoggedInApp.findText(screen, "Privacy policy").getParent()).performClick();
    ((View) LoggedInApp.findText(screen, "Terms of service").getParent()).performClick();
    LoggedInApp.idle();
    click(onboarding, "Continue");
    assertTrue(onboarding.isFinishing());
    Shadows.shadowOf(login).receiveResult(next, Shadows.shadowOf(onboarding).getResultCode(), null);

    assertDashboardAfterSave(login, BOB);
    assertEquals("Bob Stone", app.server.getItem("Person", Person.getCurrentUser().remoteId).get("name").getAsString());
  }

  @Test
  public void anEmptyNameKeepsTheDataCompletionStep() throws Exception {
    OnBoardingActivity onboarding = app.start(OnBoardingActivity.class, signUpWithUnknownGoogleAccount(openLogin()));
    View screen = onboarding.getWindow().getDecorView();
    field(screen, "E-mail").setText(BOB);
    click(onboarding, "Continue");

    assertFalse(onboarding.isFinishing());
    assertEquals(onboarding.getString(StringResources.error_message_login_full_name), field(screen, "Full name").getError());
    assertNull(LoggedInApp.findText(screen, "Privacy policy"));
  }

  @Test
  public void verifyEmailByResendingTheMailAndOpeningItsLink() throws Exception {
    app.server.addUser(BOB, "secret2", "Bob Stone", false);
    LoginActivity login = openLogin();
    click(login, "Log in");
    submit(login, null, BOB, "secret2");
    LoggedInApp.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
    Activity verification = app.startNext(login);
    assertTrue(verification instanceof EmailVerificationActivity);
    click(verification, "Resend e-mail");
    LoggedInApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(verification.getString(R.string.email_verification_resend_success), ShadowToast.getTextOfLatestToast());

    // The link in the mail opens the login screen, which activates the account and logs it in.
    LoginActivity activated = openLink(activationLink(app.server.activationCode(BOB)));
    assertDashboardAfterSave(activated, BOB);
  }

  @Test
  public void formErrorsShowOnTheirFields() throws Exception {
    LoginActivity login = openLogin();
    SignView sign = login.findViewById(ViewIds.sign_view);
    click(login, "Log in");
    submit(login, null, "", "secret1");
    assertEquals(login.getString(StringResources.error_message_login_invalid_email), sign.binding.emailField.getError());

    submit(login, null, LoggedInApp.EMAIL, "wrong-password");
    LoggedInApp.waitFor(() -> sign.binding.emailField.getError() != null);
    assertEquals(login.getString(StringResources.error_message_username_or_password_incorrect),
        field(sign, "Password").getError());

    click(login, "Sign up");
    submit(login, "Ann Lee", LoggedInApp.EMAIL, "secret2");
    LoggedInApp.waitFor(() -> sign.binding.emailField.getError() != null);
    assertEquals(login.getString(StringResources.error_message_email_taken), sign.binding.emailField.getError());
    assertNull(peekStartedService());
  }

  @Test
  public void wrongActivationCodeShowsAnErrorAndKeepsTheAccountInactive() throws Exception {
    app.server.addUser(BOB, "secret2", "Bob Stone", false);
    LoginActivity login = openLink(activationLink("wrong-code"));
    SignView sign = login.findViewById(ViewIds.sign_view);
    LoggedInApp.waitFor(() -> sign.binding.errorText.length() > 0);

    assertEquals(login.getString(StringResources.error_message_generic), sign.binding.errorText.getText().toString());
    assertNull(peekStartedService());
    assertFalse(LoginManager.isLoggedIn());
  }

  // ---- helpers ----

  /**
   * Signs up with a Google account the server has not seen: Google gives no name or e-mail, so the server refuses
   * the sign-up and the login screen starts the onboarding, whose intent this returns.
   */
  private Intent signUpWithUnknownGoogleAccount(LoginActivity login) throws Exception {
    click(login, "Sign up");
    click(login, "Sign up with Google");
    Intent signIn = Shadows.shadowOf(login).getNextStartedActivity();
    Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, "new-google-code");
    Shadows.shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, account);
    LoggedInApp.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
    Intent next = Shadows.shadowOf(login).getNextStartedActivity();
    assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    return next;
  }

  private Intent activationLink(String code) {
    return new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.service.example/account/activate/" + code + "?user_id=" + app.server.accountId(BOB)));
  }

  /** Opens a link as the system does: the activity of the manifest that takes it. */
  private LoginActivity openLink(Intent link) {
    ResolveInfo target = app.app.getPackageManager().resolveActivity(link, 0);
    assertEquals(LoginActivity.class.getName(), target.activityInfo.name);
    return app.start(LoginActivity.class, link);
  }

  /** The next service started by its class (the billing client's bind intent names only a package: skipped). */
  private Intent peekStartedService() {
    ShadowApplication shadow = Shadows.shadowOf(app.app);
    while (shadow.peekNextStartedService() != null && shadow.peekNextStartedService().getComponent() == null) {
      shadow.getNextStartedService();
    }
    return shadow.peekNextStartedService();
  }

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

  /** Types into the sign form's labelled fields (the name only when signing up) and presses its submit button. */
  private static void submit(LoginActivity login, String name, String email, String password) {
    SignView sign = login.findViewById(ViewIds.sign_view);
    if (name != null) {
      field(sign, "Full name").setText(name);
    }
    field(sign, "E-mail").setText(email);
    field(sign, name == null ? "Password" : "Choose a password").setText(password);
    sign.binding.submitButton.performClick();
    LoggedInApp.idle();
  }

  /** The shown field labelled {@code label} (its hint, or the label of the box it is in), or null. */
  private static EditText field(View root, String label) {
    EditText found = root instanceof EditText && root.isShown()
        && label.contentEquals(String.valueOf(((EditText) root).getHint())) ? (EditText) root : null;
    for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      found = field(((ViewGroup) root).getChildAt(i), label);
    }
    return found;
  }

  /**
   * Runs the SaveUserService the login screen started (as the system would), waits for the initial sync (the
   * server's project arrives for Ann, who holds a right on it; for nobody else), and checks that the dashboard opens.
   */
  private void assertDashboardAfterSave(LoginActivity login, String email) throws Exception {
    LoggedInApp.waitFor(() -> peekStartedService() != null);
    Intent save = Shadows.shadowOf(app.app).getNextStartedService();
    assertEquals(SaveUserService.class.getName(), save.getComponent().getClassName());
    Robolectric.buildIntentService(SaveUserService.class, save).handleIntent();
    assertTrue(LoginManager.isLoggedIn());
    assertEquals(email, Person.getCurrentUser().email);
    assertFalse(LoginManager.isPro());

    LoggedInApp.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
    Project project = SQLite.select().from(Project.class).querySingle();
    assertEquals(LoggedInApp.EMAIL.equals(email) ? "Home" : null, project == null ? null : project.name);
    Activity dashboard = app.startNext(login);
    assertTrue(dashboard instanceof DashboardActivity);
    assertFalse(dashboard.isFinishing());
    assertTrue(login.isFinishing());
  }

  private static WebView webViewIn(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
