/*
 * Routes layout clicks to an ActionListener: next calls onNext, while the login and sign-up
 * buttons call setSignUp with false and true; the view argument is ignored.
 */
package com.quadaro.meisterkit.login;

import android.view.View;

import androidx.databinding.BaseObservable;

/**
 * Click handlers of outer layout.
 */
public class ActionHandler extends BaseObservable {

    private ActionListener listener;

    ActionHandler(ActionListener listener) {
        this.listener = listener;
    }

    public void onNextClicked(View view) { listener.onNext(); }
    public void onLoginClicked(View view) { listener.setSignUp(false); }
    public void onSignUpClicked(View view) {
        listener.setSignUp(true);
    }

    public interface ActionListener {
        void setSignUp(boolean isSignUp);
        void onNext();
    }
}
