/*
 * Bindable state for the sign form: the mode, a loading flag, google availability and
 * mode-dependent texts, plus click handlers that report to a SignView.SignListener. The texts are
 * resolved once in the constructor, so a mode change needs a new instance.
 */
package com.quadaro.meisterkit.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import app.kit.base.BR;
import app.resources.StringResources;

/**
 * View Model for SignLayout
 */
public class SignViewModel extends BaseObservable {

    private boolean signUp;
    private boolean loading;
    private boolean googleAvailable;

    private SignView.SignListener listener;

    private String title;
    private String googleLabel;
    private String facebookLabel;
    private String passwordHint;

    public String getFacebookLabel() {
        return facebookLabel;
    }

    public String getGoogleLabel() {
        return googleLabel;
    }

    public String getPasswordHint() { return passwordHint; }

    /**
     * Each text resource is chosen by signUp; for example, the title is either the signup title or
     * the login title.
     */
    SignViewModel(Context context, boolean signUp, boolean googleAvailable, SignView.SignListener listener) {
        this.signUp = signUp;
        this.googleAvailable = googleAvailable;
        this.listener = listener;

        Resources resource = context.getResources();
        title = resource.getString(signUp ? StringResources.title_signup : StringResources.title_login);
        googleLabel = resource.getString(signUp ? StringResources.action_signup_with_google : StringResources.action_login_with_google);
        facebookLabel = resource.getString(signUp ? StringResources.action_signup_with_facebook : StringResources.action_login_with_facebook);
        passwordHint = resource.getString(signUp ? StringResources.placeholder_choose_password : StringResources.placeholder_password);
    }

    public String getTitle() {
        return title;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public boolean isGoogleAvailable() {
        return googleAvailable;
    }

    void setListener(SignView.SignListener signListener) {
        this.listener = signListener;
    }

    /**
     * Only loading raises a change notification; the other getters are read when the model is
     * bound.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    /**
     * Sign-up sends the name and no captcha; login sends email, password and captcha. A listener
     * must be set before this runs.
     */
    void submit(String name, String email, String password, @Nullable String captcha) {
        if (signUp) {
            listener.onSignUp(name, email, password);
        } else {
            listener.onLogin(email, password, captcha);
        }
    }

    /**
     * Reports the current signUp value to onSignUpToggled, and does nothing without a listener.
     */
    public void onSubmitClicked(View view) {
        if (listener != null) {
            listener.onSignUpToggled(signUp);
        }
    }

    /**
     * Each social button passes its own fixed service name to onSocialLogin.
     */
    public void onFacebookClicked(View view) { listener.onSocialLogin("facebook"); }

    public void onGoogleClicked(View view) { listener.onSocialLogin("google"); }
}
