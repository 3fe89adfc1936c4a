/*
 * Defines the callback that receives login or sign-up results. Each result comes with an Outcome
 * recording which flow ran and for which service. Outcome.report turns a result into a tracking
 * event: SignUp dispatches SignUpEvent2 or SignUpErrorEvent, and Login dispatches LoginEvent2 or
 * LoginErrorEvent.
 */
package com.quadaro.meisterkit.login.api

import com.quadaro.meisterkit.login.network.model.Licence
import com.quadaro.meisterkit.login.network.model.LoginError
import com.quadaro.meisterkit.login.network.model.Person
import com.quadaro.meisterkit.tracking.Event

/**
 * Callback to notify you of the failure or success of login/signup.
 */
interface LoginCallback {

    fun onLoginSuccess(person: Person, licence: Licence, authToken: String?, outcome: Outcome)
    fun onLoginError(error: LoginError, outcome: Outcome)

    /**
     * Used for tracking events.
     */
    sealed class Outcome(event: String, private val service: String) {

        // statusCode reaches only the error events. For example, report(false, 401) on
        // Login("email") dispatches LoginErrorEvent("email", 401), while report(true, 401) ignores
        // the code.
        fun report(success: Boolean, statusCode: Int) {
            when (this) {
                is SignUp -> {
                    if (success) {
                        Event.SignUpEvent2(service).dispatchEvent()
                    } else {
                        Event.SignUpErrorEvent(service, statusCode).dispatchEvent()
                    }
                }

                is Login -> {
                    if (success) {
                        Event.LoginEvent2(service).dispatchEvent()
                    } else {
                        Event.LoginErrorEvent(service, statusCode).dispatchEvent()
                    }
                }
            }
        }

        class SignUp(service: String) : Outcome("sign_up", service)

        class Login(service: String) : Outcome("login", service)
    }
}
