/*
 * Bridges Facebook SDK login to SocialLoginHandler's listener. startLogin opens the
 * read-permission login and registers this object on a private CallbackManager. The hosting
 * activity must forward its activity results to handleActivityResult so the SDK can call
 * onSuccess, onCancel or onError.
 */
package com.quadaro.meisterkit.login.social;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookLoginHandler extends SocialLoginHandler implements FacebookCallback<LoginResult> {
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookLoginHandler(SocialLoginHandler.LoginListener callback) {
        super(callback);
    }

    public void startLogin(AppCompatActivity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The Facebook access token string is what the listener receives as the token.
        String token = loginResult.getAccessToken().getToken();
        callback.onLoginSuccess(Provider.FACEBOOK, token);
    }

    @Override
    public void onCancel() {
        // Cancel is the only failure flagged as cancelled; onError drops the exception details.
        callback.onLoginFailed(Provider.FACEBOOK, true);
    }

    @Override
    public void onError(FacebookException e) {
        callback.onLoginFailed(Provider.FACEBOOK, false);
    }
}
