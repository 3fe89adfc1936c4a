/*
 * Registers a new account through three asynchronous requests made in turn. register first gets a
 * client-credentials token with the "user.create" scope, and submitRegistration posts the user
 * with that token. The user token in the reply then goes to LoginRequests.fetchPerson, which loads
 * the person and licence and reports success. Every step reports errors under the same
 * SignUp("email") outcome, so the listener gets one sign-up result whichever step failed.
 */
package com.quadaro.meisterkit.login.api;

import com.quadaro.meisterkit.login.OAuthConfig;
import com.quadaro.meisterkit.login.api.service.AuthService;
import com.quadaro.meisterkit.login.network.model.LoginError;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.RegisterResponse;
import com.quadaro.meisterkit.login.network.model.RegisterUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationRequests {

    private static void submitRegistration(final OAuthConfig loginManager, RegisterUser serviceUser, final LoginCallback listener, final String accessToken, final LoginCallback.Outcome loginCallbackType) {
        AuthService service = ServiceFactory.createService(AuthService.class, accessToken);
        // The token goes both to the client's interceptor and into the explicit header. Both carry
        // the same Bearer value, and the interceptor's header() call replaces the header rather
        // than adding a second one.
        service.createUser(serviceUser, String.format("Bearer %s", accessToken)).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isTokenValid()) {
                    // The registration reply carries its own login token, and the
                    // client-credentials token is not used after this point.
                    LoginRequests.fetchPerson(response.body().loginResponse.accessToken, loginCallbackType, loginManager, listener);
                } else {
                    listener.onLoginError(LoginError.parse(response), loginCallbackType);
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                listener.onLoginError(LoginError.genericError(t, 12), loginCallbackType);
            }
        });
    }

    public static void register(final OAuthConfig loginManager, String username, final String email, String password, Boolean tos, Boolean promotedEmails, final LoginCallback listener) {
        // The request body is built once, before any network call, and the callback below captures
        // it.
        final RegisterUser serviceUser = new RegisterUser(loginManager.getServiceName(), loginManager.getScopes(), username, email, password, tos, promotedEmails);

        Call<LoginResponse> call = ServiceFactory.createService(AuthService.class).loginWithClientCredentials(loginManager.getClientId(), loginManager.getClientSecret(), "user.create", "client_credentials");
        final LoginCallback.Outcome callbackType = new LoginCallback.Outcome.SignUp("email");

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse authResponse = response.body();
                // Only the access token is checked here, whereas the login callbacks also require
                // isTokenValid.
                if (response.isSuccessful() && authResponse != null && authResponse.accessToken != null) {
                    final String accessToken = authResponse.accessToken;
                    submitRegistration(loginManager, serviceUser, listener, accessToken, callbackType);
                } else {
                    listener.onLoginError(LoginError.parse(response), callbackType);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                listener.onLoginError(LoginError.genericError(t, 11), callbackType);
            }
        });
    }
}
