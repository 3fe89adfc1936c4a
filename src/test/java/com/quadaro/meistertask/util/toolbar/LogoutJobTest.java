/*
 * Drives the logout flow on Robolectric, one step after another: start the app at the dashboard,
 * open the settings sheet through the menu button, tap its "Log out" text, then press the positive
 * button of the dialog tagged "logout". Each click is followed by LoggedInApp.idle(), so the work
 * the click posts has run before the next fragment is looked up by tag.
 */
package com.quadaro.meistertask.util.toolbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quadaro.meisterkit.login.LoginActivity;
import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.DebouncedClickListener;
import app.util.LoginManager;

/** Logging out from the dashboard's settings sheet leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void logOutFromTheSettingsSheet() throws Exception {
    FragmentActivity dashboard = (FragmentActivity) app.startApp();
    // A fresh start asks nothing about logging out.
    assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("logout"));
    // The debounce flag is shared by every button; a fresh start has it set.
    DebouncedClickListener.Companion.setEnabled(true);
    dashboard.findViewById(R.id.menu_button).performClick();
    LoggedInApp.idle();
    DialogFragment settings = (DialogFragment) dashboard.getSupportFragmentManager()
        .findFragmentByTag(SettingsBottomSheetDialog.class.getName());
    LoggedInApp.findText(settings.getDialog().getWindow().getDecorView(), "Log out").performClick();
    LoggedInApp.idle();
    // Tapping "Log out" only opens the confirmation, so the login is still kept at this point.
    assertTrue(LoginManager.isLoggedIn());

    DialogFragment confirm = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("logout");
    ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    LoggedInApp.idle();

    assertFalse(LoginManager.isLoggedIn());
    // startNext must give a LoginActivity, and the dashboard must be finishing, so it does not
    // stay behind the login screen.
    assertTrue(app.startNext(dashboard) instanceof LoginActivity);
    assertTrue(dashboard.isFinishing());
  }
}
