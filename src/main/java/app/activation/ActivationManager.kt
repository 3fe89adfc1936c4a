/*
 * Drives email activation over HTTP in two chained asynchronous steps: each network operation
 * first gets an app-level token through the client-credentials grant of AuthService, then calls
 * ActivationApi with that token as a Bearer header. requestActivationEmail reports to an
 * ActivationListener, while activateUser reports to a LoginCallback and passes the activated
 * user's token on to LoginRequests.fetchPerson. parseActivationLink is synchronous and pulls the
 * code and user id out of a deep-link Uri, which are the inputs activateUser needs. No state is
 * kept between calls.
 */
package app.activation

import android.content.Intent
import android.net.Uri
import androidx.core.util.Pair
import com.quadaro.meisterkit.emailverification.model.ActivateResponse
import com.quadaro.meisterkit.login.OAuthConfig
import com.quadaro.meisterkit.login.api.LoginCallback
import com.quadaro.meisterkit.login.api.LoginRequests
import com.quadaro.meisterkit.login.api.ServiceFactory
import com.quadaro.meisterkit.login.api.service.AuthService
import com.quadaro.meisterkit.login.network.model.LoginError
import com.quadaro.meisterkit.login.network.model.LoginResponse
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meisterkit.tracking.UsageTrackerHub
import app.activation.api.ActivationApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Provides functionality for sending activation emails and logging in users
 */
object ActivationManager {

    /**
     * Receives exactly one callback per requestActivationEmail call, from whichever network step
     * ends the chain.
     */
    interface ActivationListener {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Sends an activation email to the given email address.
     */
    fun requestActivationEmail(
        email: String,
        credentials: OAuthConfig,
        activationEmailListener: ActivationListener
    ) {

        val authService = ServiceFactory.createService(AuthService::class.java)
        // Retrofit runs these callbacks when the call completes, so this method returns before any
        // listener method fires; the scope is the fixed profile and email pair, without the
        // service name that activateUser appends.
        authService.loginWithClientCredentials(credentials.clientId, credentials.clientSecret, "userinfo.profile userinfo.email", "client_credentials").enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                activationEmailListener.onFailure()
            }

            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {

                // A missing body or a null token is handled like a failed response, so the email
                // request is never sent without a token.
                val accessToken: String? = response.body()?.accessToken
                if (response.isSuccessful && accessToken != null) {
                    postActivationEmail(email, accessToken, activationEmailListener)
                } else {
                    activationEmailListener.onFailure()
                }
            }
        })
    }

    /**
     * Second step of requestActivationEmail; only the HTTP status decides the result, since the
     * body is Void and never read.
     */
    private fun postActivationEmail(email: String, accessToken: String, activationEmailListener: ActivationListener) {

        val activationService = ServiceFactory.createService(ActivationApi::class.java)
        activationService.sendActivationEmail(email, String.format("Bearer %s", accessToken)).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                activationEmailListener.onFailure()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    activationEmailListener.onSuccess()
                } else {
                    activationEmailListener.onFailure()
                }
            }
        })
    }

    /**
     * Checks if the given action and data are from an activation link to fill in the activation code and user id
     *
     * @param action The action from intent
     * @param data The Uri from an intent
     * @return Pair of activationCode and userId, a pair of nulls if the intent was not for an activation link
     */
    @JvmStatic
    fun parseActivationLink(action: String, data: Uri): Pair<String?, String?> {
        // Example: action VIEW with path /account/activate/abc and query user_id=7 yields (abc,
        // 7); without the query parameter the user id is null, and any other action yields two
        // nulls.
        if (action == Intent.ACTION_VIEW) {
            val path = data.path
            if (!path.isNullOrEmpty() && path.contains("account/activate")) {
                val activationCode = data.lastPathSegment
                val userId = data.getQueryParameter("user_id")
                return Pair(activationCode, userId)
            }
        }

        return Pair(null, null)
    }

    /**
     * Fetches a client token, activates the user with the given activation code and then logs in the user.
     */
    @JvmStatic
    fun activateUser(credentials: OAuthConfig, activationCode: String, userId: String, signUpOrLoginListener: LoginCallback) {
        val authService = ServiceFactory.createService(AuthService::class.java)
        // One outcome object is reused for every error report and for the final fetchPerson, so
        // all results of this call carry the same email login outcome.
        val outcome = LoginCallback.Outcome.Login("email")
        // The requested scope adds the configuration's serviceName to the profile and email scopes
        // used by requestActivationEmail.
        authService.loginWithClientCredentials(credentials.clientId, credentials.clientSecret, "userinfo.profile userinfo.email " + credentials.serviceName, "client_credentials")
                .enqueue(object : Callback<LoginResponse> {
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        // Each failure point in activateUser passes a different number to
                        // genericError: this one for a failed token request, another for a missing
                        // token, a third for a failed activation call.
                        val loginError = LoginError.genericError(t, 10)
                        signUpOrLoginListener.onLoginError(loginError, outcome)
                    }

                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        val accessToken: String? = response.body()?.accessToken
                        if (response.isSuccessful && !accessToken.isNullOrEmpty()) {
                            val activationService = ServiceFactory.createService(ActivationApi::class.java)
                            // The client token only authorizes this activation request; the token
                            // used afterwards comes from the activation response, and the
                            // requested scope comes from credentials.scopes.
                            activationService.activateUser(userId, activationCode, credentials.scopes, String.format("Bearer %s", accessToken))
                                .enqueue(object : Callback<ActivateResponse> {
                                override fun onFailure(call: Call<ActivateResponse>, t: Throwable) {
                                    val loginError = LoginError.genericError(t, 8)
                                    signUpOrLoginListener.onLoginError(loginError, outcome)
                                }

                                override fun onResponse(call: Call<ActivateResponse>, response: Response<ActivateResponse>) {
                                    val accessTokenOfActivatedUser = response.body()?.loginResponse?.accessToken
                                    // Success needs the HTTP status, a body and a nested login
                                    // token; anything else is turned into a LoginError parsed from
                                    // the response itself rather than a generic one.
                                    if (response.isSuccessful && response.body() != null && accessTokenOfActivatedUser != null) {
                                        // Tracking runs before fetchPerson, so it is recorded even
                                        // if fetching the person fails later; a null tracker
                                        // instance skips only the property, not the event.
                                        UsageTrackerHub.getInstance()?.setProperty("activated", true)
                                        Event.EmailActivatedEvent().dispatchEvent()
                                        LoginRequests.fetchPerson(
                                            accessTokenOfActivatedUser,
                                            outcome,
                                            credentials,
                                            signUpOrLoginListener
                                        )

                                    } else {
                                        val loginError = LoginError.parse(response)
                                        signUpOrLoginListener.onLoginError(loginError, outcome)
                                    }
                                }
                            })
                        } else {
                            // Unlike requestActivationEmail, an empty token is rejected here as
                            // well as a null one.
                            val loginError = LoginError.genericError(Throwable("token error"), 9)
                            signUpOrLoginListener.onLoginError(loginError, outcome)
                        }
                    }
                })
    }
}
