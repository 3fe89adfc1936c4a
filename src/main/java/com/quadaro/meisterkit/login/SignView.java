/*
 * Compound view for the email and password form used both to log in and to sign up. It inflates a
 * bound layout and keeps a SignViewModel, which it replaces whenever the mode changes and which
 * always receives the current listener. submit validates the fields in order, showing an error on
 * the first one that fails, then hides the keyboard and lets the view model call the listener;
 * setLoginError maps server errors back onto fields. The submit button and the done action of the
 * last field both run submit.
 */
package com.quadaro.meisterkit.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.tracking.UsageTrackerHub;

import app.resources.DrawableIds;
import app.resources.StringResources;
import app.binding.ViewSignBinding;
import app.core.util.FeatureFlags;
import app.core.util.TypefaceHolder;

/**
 * View with Fields to Login/Signup via Email/<Username>, Password.
 */
public class SignView extends LinearLayout {

    ViewSignBinding binding;
    SignViewModel viewModel;
    /**
     * Null during construction; setSignListener sets it and pushes it to the current view model.
     */
    SignListener listener;
    private boolean googleServiceMissing = false;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        googleServiceMissing = !FeatureFlags.isEnabled();

        // Set `noGoogleService` usage tracker property
        if (googleServiceMissing) {
            // The tracker may be absent, in which case the property is skipped.
            UsageTrackerHub usageTracker = UsageTrackerHub.Companion.getInstance();
            if (usageTracker != null) {
                usageTracker.setProperty("noGoogleService", true);
            }
        }

        // The listener is still null here because a constructor finishes before setSignListener
        // can be called; the view always starts in login mode.
        viewModel = new SignViewModel(context, false, googleServiceMissing, listener);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ViewSignBinding.inflate(inflater, this, true);
        binding.setSignState(viewModel);

        SubmitClickListener submitListener = new SubmitClickListener();
        binding.submitButton.setOnClickListener(submitListener);
        binding.inputLayout.setTypeface(TypefaceHolder.getTypeface());

        // Make the keyboard submit button the same as the submit button
        binding.confirmField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Runs the same submit path as the button; the view argument is ignored, so
                    // null is fine. Returning false lets the editor's default handling run as
                    // well.
                    submitListener.onClick(null);
                }
                return false;
            }
        });

        binding.passwordField.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.ic_user), null, null, null);
        binding.emailField.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.ic_mail), null, null, null);
        binding.confirmField.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.ic_password), null, null, null);
    }

    /**
     * Empties all three fields but leaves shown errors in place.
     */
    public void clearFields() {
        binding.passwordField.setText(null);
        binding.emailField.setText(null);
        binding.confirmField.setText(null);
    }

    /**
     * Resets the general and add-on messages and every field error, so each submit or server error
     * starts with no leftover messages.
     */
    private void clearErrors() {
        binding.errorText.setText("");
        binding.errorText.setVisibility(GONE);

        binding.forgotText.setText("");
        binding.forgotText.setVisibility(GONE);

        binding.passwordField.setError(null);
        binding.emailField.setError(null);
        binding.confirmField.setError(null);
    }

    /**
     * Returns null, with an error and focus on the email field, when the text is empty or fails
     * the platform email pattern.
     */
    private String getEmailOrShowError() {
        String email = readText(binding.emailField);
        if (email == null ||
           !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailField.setError(getResources().getString(StringResources.error_message_login_invalid_email));
            binding.emailField.requestFocus();
            return null;
        }
        return email;
    }

    /**
     * The name is read from passwordField and only checked for being empty.
     */
    private String getNameOrShowError() {
        String name = readText(binding.passwordField);
        if (name == null) {
            binding.passwordField.setError(getResources().getString(StringResources.error_message_login_full_name));
            binding.passwordField.requestFocus();
            return null;
        }
        return name;
    }

    private String getPasswordOrShowError() {
        String password = readText(binding.confirmField);
        // Four characters is the minimum: "abc" is rejected, "abcd" passes.
        if (password == null || password.length() < 4) {
            binding.confirmField.setError(getResources().getString(StringResources.error_message_password_too_short));
            binding.confirmField.requestFocus();
            return null;
        }
        return password;
    }

    public boolean isSignUp() {
        return viewModel != null && viewModel.isSignUp();
    }

    /**
     * A new view model is built because its title, labels and hint are resolved once in its
     * constructor; the listener and the google flag carry over.
     */
    public void setIsSignUp(boolean isSignUp) {
        clearErrors();
        viewModel = new SignViewModel(getContext(), isSignUp, googleServiceMissing, listener);
        binding.setSignState(viewModel);
    }

    /**
     * The usernameOrPassword domain marks both the email and the confirm field. The general domain
     * shows the message below the form, plus the add-on text when present. error must not be null.
     */
    public void setLoginError(LoginError error) {
        clearErrors();

        if (error.getDomain() == LoginError.Domain.email || error.getDomain() == LoginError.Domain.usernameOrPassword) {
            binding.emailField.setError(error.getLocalizedErrorMessage(getContext()));
        }
        if (error.getDomain() == LoginError.Domain.password || error.getDomain() == LoginError.Domain.usernameOrPassword) {
            binding.confirmField.setError(error.getLocalizedErrorMessage(getContext()));
        }
        if (error.getDomain() == LoginError.Domain.fullname) {
            binding.passwordField.setError(error.getLocalizedErrorMessage(getContext()));
        }
        if (error.getDomain() == LoginError.Domain.general) {
            binding.errorText.setText(error.getLocalizedErrorMessage(getContext()));
            binding.errorText.setVisibility(VISIBLE);

            if (error.getAddonErrorMessage() != null) {
                binding.forgotText.setText(error.getAddonErrorMessage());
                binding.forgotText.setVisibility(VISIBLE);
            }
        }
    }

    public void setKeyboardUp(boolean keyboardUp) {
        // Forwards the flag to the view model's loading property, which notifies the binding.
        viewModel.setLoading(keyboardUp);
    }

    /**
     * Kept for view models created later and handed to the current one right away.
     */
    public void setSignListener(SignListener listener) {
        this.listener = listener;
        if (viewModel != null) {
            viewModel.setListener(listener);
        }
    }

    /**
     * Validation stops at the first failing field, in the order name, email, password, so only
     * that field gets an error and focus. captcha is used only in login mode.
     */
    public void submit(@Nullable String captcha) {
        clearErrors();

        // Read and evaluate fields
        String name = getNameOrShowError();
        if (name == null) {
            return;
        }
        String email = getEmailOrShowError();
        if (email == null) {
            return;
        }
        String password = getPasswordOrShowError();
        if (password == null) {
            return;
        }
        KeyboardObserver.hideKeyboard(binding.confirmField);

        // Ask view model to send Login or Signup request
        viewModel.submit(name, email, password, captcha);
    }

    private String readText(EditText view) {
        // INVISIBLE and GONE both count as hidden. Empty visible text becomes null, which every
        // getter above treats as missing.
        if (view.getVisibility() != VISIBLE) {
            return "invisible"; // Hidden fields pass as valid.
        }
        String text = view.getText().toString();
        return TextUtils.isEmpty(text) ? null : text;
    }

    private class SubmitClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            submit(null);
        }
    }

    /**
     * Login gets email, password and an optional captcha; sign-up gets the full name instead of a
     * captcha.
     */
    public interface SignListener {
        void onLogin(@NonNull String email, @NonNull String password, @Nullable String captcha);
        void onSignUp(@NonNull String fullName, @NonNull String email, @NonNull String password);
        void onSocialLogin(@NonNull String service);
        void onSignUpToggled(boolean isSignUp);
    }
}
