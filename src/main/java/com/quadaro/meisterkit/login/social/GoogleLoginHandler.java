/*
 * Runs Google sign-in for a server auth code and reports it through the shared listener.
 * startLogin signs out of any cached account, then launches the sign-in intent under request code
 * 45. The activity must pass its results to handleActivityResult, which claims only that code and
 * hands the task to handleSignInResult. Success delivers the server auth code, not an ID token, as
 * the token.
 */
package com.quadaro.meisterkit.login.social;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quadaro.meisterkit.login.OAuthConfig;

import app.core.util.ErrorReporter;

public class GoogleLoginHandler extends SocialLoginHandler {
    private OAuthConfig settings;

    public GoogleLoginHandler(LoginListener callback, OAuthConfig OAuthSettings) {
        super(callback);
        this.settings = OAuthSettings;
    }

    public void startLogin(final AppCompatActivity activity) {
        final GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN);
        gso.requestEmail();
        // The app name from OAuthConfig is passed as the server client id. False means consent is
        // not forced again to get a refresh token.
        gso.requestServerAuthCode(settings.getAppName(), false);

        final GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, gso.build());

        // Sign-in starts only after sign-out completes, so the account picker appears instead of
        // silently reusing the last account.
        signInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Intent signInIntent = signInClient.getSignInIntent();

                activity.startActivityForResult(signInIntent, 45);
            }
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the code used in startLogin; other codes return false so they can go to other
        // handlers.
        if (requestCode == 45) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
            return true;
        }

        return false;
    }

    private void handleSignInResult(final Task<GoogleSignInAccount> completedTask) {
        if (completedTask == null) {
            ErrorReporter.report(new NullPointerException("completedTask is null"));
            callback.onLoginFailed(Provider.GOOGLE, false);
        } else {
            try {
                // getResult throws ApiException when sign-in failed, which the catch below
                // handles.
                GoogleSignInAccount account = completedTask.getResult(ApiException.class);
                if (account != null) {
                    String token = account.getServerAuthCode();
                    callback.onLoginSuccess(Provider.GOOGLE, token);
                } else {
                    callback.onLoginFailed(Provider.GOOGLE, false);
                    ErrorReporter.report(new NullPointerException("GoogleSignInAccount is null"));
                }
            } catch (Exception e) {
                // Cancellations stay out of error reports, but the listener still receives
                // cancel=false, unlike Facebook's onCancel.
                if (e instanceof ApiException && ((ApiException) e).getStatusCode() == 12501) {
                    // User cancelled login, don't report
                } else {
                    ErrorReporter.report(e);
                }
                e.printStackTrace();
                callback.onLoginFailed(Provider.GOOGLE, false);
            }
        }
    }
}
