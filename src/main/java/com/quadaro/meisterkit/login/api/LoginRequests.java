/*
 * Signs a user in against the OAuth token endpoint with a Google or Facebook token, an email and
 * password, or an authorization code, then makes two authenticated requests in turn. Each login
 * method enqueues a token request, and its LoginResponseCallback calls fetchPerson when the token
 * is valid. fetchPerson loads the current user and hands it to fetchLicence, which loads the
 * licence for the configured service name and only then calls onLoginSuccess with the person,
 * licence, token and outcome. Every failing step calls onLoginError with the same Outcome chosen
 * at the start, so the listener learns whether a login or a sign-up failed.
 */
package com.quadaro.meisterkit.login.api;

import com.quadaro.meisterkit.login.OAuthConfig;
import com.quadaro.meisterkit.login.api.service.AuthService;
import com.quadaro.meisterkit.login.network.model.FacebookOrGoogleUser;
import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.Person;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRequests {

    /**
     * Handles every token response: it carries the outcome, listener and email from the starting
     * method into the next step, plus the code to report if the request fails in transport.
     */
    static class LoginResponseCallback implements Callback<LoginResponse> {

        private final OAuthConfig loginManager;
        private final String email;
        private final LoginCallback.Outcome callbackType;
        private final LoginCallback listener;
        private final int errorCode;

        LoginResponseCallback(OAuthConfig loginManager, String email, LoginCallback.Outcome callbackType, LoginCallback listener, int errorCode) {
            this.loginManager = loginManager;
            this.email = email;
            this.callbackType = callbackType;
            this.listener = listener;
            this.errorCode = errorCode;
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            // A Throwable here means no HTTP response arrived, so only the per-flow code tells the
            // flows apart: 15 for email, 16 for Facebook, 17 for Google and 18 for authorization
            // code.
            listener.onLoginError(LoginError.genericError(t, errorCode), callbackType);
        }

        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            // A 2xx status is not enough: the body must exist and report a valid token. Otherwise
            // the response, with the email for context, goes to LoginError.parse.
            if (response.isSuccessful() && response.body() != null && response.body().isTokenValid()) {
                fetchPerson(response.body().accessToken, callbackType, loginManager, listener);
            } else {
                listener.onLoginError(LoginError.parse(response, email), callbackType);
            }
        }
    }

    public static void loginWithGoogle(OAuthConfig loginManager, String idToken, String username, String email, boolean remember, boolean weeklyNewsletter, LoginCallback listener) {
        AuthService service = ServiceFactory.createService(AuthService.class);

        // A set remember flag selects a SignUp outcome and a cleared one selects Login, so
        // remember=true reports SignUp("google") on both success and error.
        LoginCallback.Outcome callbackType = (remember) ? new LoginCallback.Outcome.SignUp("google") : new LoginCallback.Outcome.Login("google");
        service.loginWithSocialAccount(new FacebookOrGoogleUser("google", idToken, loginManager.getClientId(), loginManager.getClientSecret(), loginManager.getRedirectUri(), loginManager.getScopes(), "password", new FacebookOrGoogleUser.User(username, email, remember, weeklyNewsletter))).enqueue(new LoginResponseCallback(loginManager, email, callbackType, listener, 17));
    }

    public static void loginWithEmail(OAuthConfig loginManager, String email, String password, String twoFactorCode, LoginCallback listener) {
        AuthService service = ServiceFactory.createService(AuthService.class);

        // The two_factor field is always sent as true, and twoFactorCode may be null; the grant
        // type is "password".
        service.loginWithPassword(email, password, true, twoFactorCode, loginManager.getClientId(), loginManager.getClientSecret(), loginManager.getRedirectUri(), loginManager.getScopes(), "password").enqueue(new LoginResponseCallback(loginManager, email, new LoginCallback.Outcome.Login("email"), listener, 15));
    }

    public static void loginWithFacebook(OAuthConfig loginManager, String token, String username, String email, boolean remember, boolean weeklyNewsletter, LoginCallback listener) {
        AuthService service = ServiceFactory.createService(AuthService.class);

        LoginCallback.Outcome callbackType = (remember) ? new LoginCallback.Outcome.SignUp("facebook") : new LoginCallback.Outcome.Login("facebook");
        service.loginWithSocialAccount(new FacebookOrGoogleUser("facebook", token, loginManager.getClientId(), loginManager.getClientSecret(), loginManager.getRedirectUri(), loginManager.getScopes(), "password", new FacebookOrGoogleUser.User(username, email, remember, weeklyNewsletter))).enqueue(new LoginResponseCallback(loginManager, email, callbackType, listener, 16));
    }

    /**
     * This is the last step: the Person from fetchPerson is held until the licence arrives, so
     * success needs both bodies. A response without a body, as Retrofit gives for an error status,
     * is parsed into an error instead.
     */
    private static void fetchLicence(final String accessToken, final LoginCallback.Outcome callbackType, final OAuthConfig loginManager, final Person resultPerson, final LoginCallback listener) {
        AuthService service = ServiceFactory.createService(AuthService.class, accessToken);
        service.fetchLicence(loginManager.getServiceName()).enqueue(new Callback<Licence>() {
            @Override
            public void onResponse(Call<Licence> call, Response<Licence> response) {
                Licence licence = response.body();

                if (licence != null) {
                    listener.onLoginSuccess(resultPerson, licence, accessToken, callbackType);
                } else {
                    listener.onLoginError(LoginError.parse(response), callbackType);
                }
            }

            @Override
            public void onFailure(Call<Licence> call, Throwable t) {
                listener.onLoginError(LoginError.genericError(t, 14), callbackType);
            }
        });
    }

    public static void loginWithAuthorizationCode(OAuthConfig loginManager, String authorizationCode, String source, LoginCallback listener) {
        AuthService service = ServiceFactory.createService(AuthService.class);

        // The email is unknown in this flow, so LoginResponseCallback gets null and
        // LoginError.parse receives null for it.
        service.exchangeAuthorizationCode(
            authorizationCode, loginManager.getClientId(),
            loginManager.getClientSecret(),
            loginManager.getRedirectUri(),
            "authorization_code"
        ).enqueue(
            new LoginResponseCallback(
                loginManager, null, new LoginCallback.Outcome.Login(source), listener, 18
            )
        );
    }

    /**
     * This method is public so that RegistrationRequests can finish a sign-up through the same
     * steps. The token is sent as a Bearer header by the client that ServiceFactory builds for it.
     */
    public static void fetchPerson(final String accessToken, final LoginCallback.Outcome callbackType, final OAuthConfig loginManager, final LoginCallback listener) {
        AuthService service = ServiceFactory.createService(AuthService.class, accessToken);

        service.fetchCurrentUser().enqueue(new Callback<Person>() {
            @Override
            public void onResponse(Call<Person> call, Response<Person> response) {
                Person person = response.body();

                if (person != null) {
                    fetchLicence(accessToken, callbackType, loginManager, person, listener);
                } else {
                    listener.onLoginError(LoginError.parse(response), callbackType);
                }
            }

            @Override
            public void onFailure(Call<Person> call, Throwable t) {
                listener.onLoginError(LoginError.genericError(t, 13), callbackType);
            }
        });
    }
}
