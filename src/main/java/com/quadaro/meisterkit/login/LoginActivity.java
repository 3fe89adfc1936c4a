/*
 * Runs the login and sign-up screen, from the intro pages to the hand-off to the dashboard. The
 * form, the social handlers, the web login and activation links each end in a LoginRequests,
 * RegistrationRequests or ActivationManager call that reports back through the LoginCallback
 * methods. A sign-up that needs onboarding keeps its result in the pending fields, or its social
 * token in the signUp fields, and onActivityResult continues it. On a successful onboarding it
 * either saves the user or sends the social sign-up again. Saving registers a receiver that fires
 * once and replaces the task with the dashboard.
 */
package com.quadaro.meisterkit.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.emailverification.view.EmailVerificationActivity;
import com.quadaro.meisterkit.login.api.LoginCallback;
import com.quadaro.meisterkit.login.api.LoginRequests;
import com.quadaro.meisterkit.login.api.RegistrationRequests;
import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.Person;
import com.quadaro.meisterkit.login.social.FacebookLoginHandler;
import com.quadaro.meisterkit.login.social.GoogleLoginHandler;
import com.quadaro.meisterkit.login.social.SocialAccount;
import com.quadaro.meisterkit.login.social.SocialLoginHandler;
import com.quadaro.meisterkit.onboarding.OnBoardingActivity;
import com.quadaro.meisterkit.onboarding.OnBoardingRepository;
import com.quadaro.meisterkit.onboarding.RegistrationContext;
import com.quadaro.meistertask.layoutfragments.LayoutFourFragment;
import com.quadaro.meistertask.layoutfragments.LayoutOneFragment;
import com.quadaro.meistertask.layoutfragments.LayoutThreeFragment;
import com.quadaro.meistertask.layoutfragments.LayoutTwoFragment;
import com.quadaro.meistertask.service.SaveUserService;

import java.util.ArrayList;
import java.util.Arrays;

import app.activation.ActivationManager;
import app.binding.LoginActivityBinding;

/**
 * Login and sign-up screen: intro pages, the e-mail form, Facebook, Google and the web login. A
 * successful login is stored by SaveUserService, which starts the initial sync; the dashboard opens
 * when the sync reports back.
 */
public class LoginActivity extends AppCompatActivity implements ActionHandler.ActionListener, SignView.SignListener,
        WebLoginView.AuthCallback, SocialLoginHandler.LoginListener, LoginCallback {

    /**
     * Extra keys under which saveUser hands the person, licence and token to SaveUserService.
     */
    public static final String KEY_PERSON = "LoginActivity.KEY_PERSON";
    public static final String KEY_LICENCE = "LoginActivity.KEY_LICENCE";
    public static final String KEY_TOKEN = "LoginActivity.KEY_TOKEN";
    /**
     * The constant is private, so whatever broadcasts the sync result must use this exact action
     * string for the receiver to fire.
     */
    private static final String SYNC_COMPLETED = "LOGIN_ACTIVITY.SYNC_COMPLETED";
    /**
     * The dashboard is named by a class name string, not a class reference, so renaming or moving
     * that activity is not caught when compiling.
     */
    private static final String DASHBOARD = "com.quadaro.meistertask.features.dashboard.ui.DashboardActivity";
    /**
     * onActivityResult only checks for this code. Every other code, including the e-mail
     * verification one, goes to the Facebook handler first and then to the Google handler.
     */
    private static final int REQUEST_ONBOARDING = 1;
    private static final int REQUEST_EMAIL_VERIFICATION = 2;

    private LoginActivityBinding binding;
    /**
     * Built in onCreate before the Google handler and handleActivationLink, which both read it.
     */
    private OAuthConfig oAuthConfig;
    private FacebookLoginHandler facebookLoginHandler;
    private GoogleLoginHandler googleLoginHandler;

    // A sign-up waiting for the onboarding result
    private Person pendingPerson;
    private Licence pendingLicence;
    private String pendingToken;
    // A social sign-up the server refused for missing data, sent again after the onboarding
    private SocialLoginHandler.Provider signUpProvider;
    private String signUpToken;
    /**
     * Set once the refused social sign-up has been sent again, so that the next success skips
     * onboarding and saves the user directly.
     */
    private boolean signUpResent;

    private final BroadcastReceiver syncCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself first, so a second sync broadcast cannot start the dashboard
            // twice.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            Intent dashboard = new Intent();
            dashboard.setClassName(LoginActivity.this, DASHBOARD);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back on the dashboard
            // does not return to the login screen.
            dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(dashboard);
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        oAuthConfig = new OAuthConfig(OAuthConfig.ServiceType.MeisterTask, getString(R.string.app_name),
                getString(R.string.oauth_redirect_uri), getString(R.string.oauth_client_id),
                getString(R.string.oauth_client_secret), getString(R.string.app_name));
        // The true flag is what makes the social container visible below. The list names the four
        // intro page fragments the pager shows, in order.
        LoginOptions loginOptions = new LoginOptions(true, new ArrayList<SocialAccount>(), Arrays.<Class>asList(
                LayoutOneFragment.class, LayoutTwoFragment.class, LayoutThreeFragment.class, LayoutFourFragment.class));

        LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), loginOptions.pageClasses);
        pagerAdapter.setOverlay(binding.rootLayout.getOverlay());
        binding.pager.setAdapter(pagerAdapter);
        // The adapter listens to page changes on the pager it serves, as well as supplying the
        // pages.
        binding.pager.addOnPageChangeListener(pagerAdapter);
        binding.pageIndicator.setViewPager(binding.pager);
        binding.socialContainer.setVisibility(loginOptions.enabled ? View.VISIBLE : View.GONE);

        binding.setLoginState(new ActionHandler(this));
        binding.signView.setSignListener(this);
        // Tapping the divider hides the form and brings back the intro pages.
        binding.divider.setOnClickListener(v -> showSignView(false));

        facebookLoginHandler = new FacebookLoginHandler(this);
        googleLoginHandler = new GoogleLoginHandler(this, oAuthConfig);

        // The intent that launched the screen may already be an activation link. Links that arrive
        // while the activity is running come through onNewIntent.
        handleActivationLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleActivationLink(intent);
    }

    /**
     * An activation link (…/account/activate/<code>?user_id=<id>) activates the account and logs it in.
     */
    private void handleActivationLink(Intent intent) {
        if (intent == null || intent.getAction() == null || intent.getData() == null) {
            return;
        }
        Pair<String, String> activation = ActivationManager.parseActivationLink(intent.getAction(), intent.getData());
        // The link counts only when both values could be parsed from it. Otherwise the intent is
        // ignored.
        if (activation.first != null && activation.second != null) {
            ActivationManager.activateUser(oAuthConfig, activation.first, activation.second, this);
        }
    }

    /**
     * The form and the divider are always shown or hidden together.
     */
    private void showSignView(boolean show) {
        binding.scrollView.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ActionHandler.ActionListener

    @Override
    public void setSignUp(boolean isSignUp) {
        binding.signView.setIsSignUp(isSignUp);
        showSignView(true);
    }

    @Override
    public void onNext() {
        // With four pages, Next on the last one gives next = 4, which is not below the count of 4,
        // so the sign-up form opens instead of another page.
        int next = binding.pager.getCurrentItem() + 1;
        // Without an adapter, Next also goes straight to the sign-up form.
        if (binding.pager.getAdapter() != null && next < binding.pager.getAdapter().getCount()) {
            binding.pager.setCurrentItem(next);
        } else {
            setSignUp(true);
        }
    }

    // SignView.SignListener

    @Override
    public void onLogin(@NonNull String email, @NonNull String password, @Nullable String captcha) {
        LoginRequests.loginWithEmail(oAuthConfig, email, password, captcha, this);
    }

    @Override
    public void onSignUp(@NonNull String fullName, @NonNull String email, @NonNull String password) {
        // The registration source is stored before the request, so that onboarding, if the
        // response requires it, knows the sign-up came by e-mail.
        OnBoardingRepository.INSTANCE.setRegistrationContext(RegistrationContext.EMAIL);
        RegistrationRequests.register(oAuthConfig, fullName, email, password, true, false, this);
    }

    @Override
    public void onSocialLogin(@NonNull String service) {
        if ("facebook".equals(service)) {
            facebookLoginHandler.startLogin(this);
        } else if ("google".equals(service)) {
            googleLoginHandler.startLogin(this);
        }
    }

    @Override
    public void onSignUpToggled(boolean isSignUp) {
        // Passes the inverse of the received flag to setSignUp, which switches the form's mode and
        // makes sure the form is visible.
        setSignUp(!isSignUp);
    }

    // SocialLoginHandler.LoginListener

    @Override
    public void onLoginSuccess(SocialLoginHandler.Provider provider, String token) {
        // Login or sign-up is decided by the form's mode at the moment the social token arrives.
        boolean signUp = binding.signView.isSignUp();
        // The provider and token are kept so that signUpAgain can repeat the request after
        // onboarding. A new social login resets the resend flag.
        signUpProvider = provider;
        signUpToken = token;
        signUpResent = false;
        if (provider == SocialLoginHandler.Provider.FACEBOOK) {
            if (signUp) {
                OnBoardingRepository.INSTANCE.setRegistrationContext(RegistrationContext.FACEBOOK);
            }
            // The two nulls are the values that signUpAgain later fills in from the onboarding
            // entries.
            LoginRequests.loginWithFacebook(oAuthConfig, token, null, null, signUp, false, this);
        } else {
            if (signUp) {
                OnBoardingRepository.INSTANCE.setRegistrationContext(RegistrationContext.GOOGLE);
            }
            LoginRequests.loginWithGoogle(oAuthConfig, token, null, null, signUp, false, this);
        }
    }

    /**
     * Without Google sign-in on the device, Google is offered through the web login page.
     */
    @Override
    public void onLoginFailed(SocialLoginHandler.Provider provider, boolean cancel) {
        // A cancel, or any Facebook failure, leaves the screen as it is.
        if (provider == SocialLoginHandler.Provider.GOOGLE && !cancel) {
            binding.webLoginView.setVisibility(View.VISIBLE);
            binding.webLoginView.loadLogin("google", oAuthConfig, this);
        }
    }

    // WebLoginView.AuthCallback

    @Override
    public void onCodeReceived(@NonNull String loginMethod, @NonNull String code) {
        // The web view is hidden before exchanging the code, so its page is not left over the
        // result.
        binding.webLoginView.setVisibility(View.GONE);
        LoginRequests.loginWithAuthorizationCode(oAuthConfig, code, loginMethod, this);
    }

    // LoginCallback

    @Override
    public void onLoginSuccess(@NonNull Person person, @NonNull Licence licence, @Nullable String authToken, @NonNull Outcome outcome) {
        // The outcome is reported before any branching, so every success is counted once,
        // whichever path follows.
        outcome.report(true, 0);
        // Onboarding runs only for a sign-up that has not been resent, and only when the
        // repository asks for it. Logins go straight to saving the user.
        if (outcome instanceof Outcome.SignUp && !signUpResent && OnBoardingRepository.INSTANCE.getIsOnboardingRequired()) {
            pendingPerson = person;
            pendingLicence = licence;
            pendingToken = authToken;
            // The pending fields hold the result until onboarding returns, and saveUser then uses
            // them.
            startActivityForResult(new Intent(this, OnBoardingActivity.class), REQUEST_ONBOARDING);
            return;
        }
        saveUser(person, licence, authToken);
    }

    @Override
    public void onLoginError(@NonNull LoginError error, @NonNull Outcome outcome) {
        outcome.report(false, error.getErrorType());
        // Verification opens only when the error also carries the address to verify.
        if (error.isEmailVerificationNeeded() && error.getEmail() != null) {
            startActivityForResult(EmailVerificationActivity.newIntent(this, error.getEmail(), oAuthConfig), REQUEST_EMAIL_VERIFICATION);
            return;
        }
        // Only a Facebook or Google registration keeps these flags. The data completion step asks for
        // the name where dataCompletionRequired is set and for the e-mail where termsRequired is.
        OnBoardingRepository.INSTANCE.setDataCompletionRequired(error.getHasNameErrors());
        OnBoardingRepository.INSTANCE.setTermsRequired(error.getHasEmailError());
        if (outcome instanceof Outcome.SignUp && OnBoardingRepository.INSTANCE.getState().getValue().needsOnboarding()) {
            // No pending person is set here, so a successful onboarding leads to signUpAgain
            // instead of saveUser.
            startActivityForResult(new Intent(this, OnBoardingActivity.class), REQUEST_ONBOARDING);
            return;
        }
        // Any other error brings the form back and shows the error in it.
        showSignView(true);
        binding.signView.setLoginError(error);
    }

    /**
     * SaveUserService stores the account and starts the initial sync; the dashboard follows when
     * the sync reports back.
     */
    private void saveUser(Person person, Licence licence, String token) {
        showSignView(false);
        binding.buttonContainer.setVisibility(View.VISIBLE);
        // The receiver is registered before the service starts, so a sync that finishes quickly
        // cannot broadcast before anyone is listening.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncCompletedReceiver, new IntentFilter(SYNC_COMPLETED));

        Intent intent = new Intent(this, SaveUserService.class);
        intent.putExtra(KEY_PERSON, person);
        intent.putExtra(KEY_LICENCE, licence);
        intent.putExtra(KEY_TOKEN, token);
        startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ONBOARDING) {
            // A pending person means onboarding followed a successful sign-up, which is now saved.
            // Without one it followed a refused social sign-up, which is sent again. Any other
            // result code leaves the user on this screen.
            if (resultCode == RESULT_OK && pendingPerson != null) {
                saveUser(pendingPerson, pendingLicence, pendingToken);
            } else if (resultCode == RESULT_OK) {
                signUpAgain();
            }
            // Cleared after every onboarding result, cancels included, so a stale person is never
            // saved later.
            pendingPerson = null;
            pendingLicence = null;
            pendingToken = null;
            return;
        }
        // The Google handler sees the result only when the Facebook handler reports that it did
        // not handle it.
        if (!facebookLoginHandler.handleActivityResult(requestCode, resultCode, data)) {
            googleLoginHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends the refused social sign-up again with the onboarding's entries: the data completion
     * step keeps the name in emailAddress and the e-mail in accessToken, the privacy step the
     * accepted terms in socialSignIn.
     */
    private void signUpAgain() {
        OnBoardingRepository onBoarding = OnBoardingRepository.INSTANCE;
        // Set before the request goes out, so the success callback already sees the resend.
        signUpResent = true;
        // A provider other than Facebook, null included, is sent again through Google.
        if (signUpProvider == SocialLoginHandler.Provider.FACEBOOK) {
            LoginRequests.loginWithFacebook(oAuthConfig, signUpToken, onBoarding.getEmailAddress(), onBoarding.getAccessToken(), onBoarding.getSocialSignIn(), false, this);
        } else {
            LoginRequests.loginWithGoogle(oAuthConfig, signUpToken, onBoarding.getEmailAddress(), onBoarding.getAccessToken(), onBoarding.getSocialSignIn(), false, this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the web login first, then the form, and only then leaves the screen.
        if (binding.webLoginView.getVisibility() == View.VISIBLE) {
            binding.webLoginView.setVisibility(View.GONE);
        } else if (binding.scrollView.getVisibility() == View.VISIBLE) {
            showSignView(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the sync never reported back, since otherwise the receiver only
        // unregisters itself when it fires.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncCompletedReceiver);
        super.onDestroy();
    }
}
