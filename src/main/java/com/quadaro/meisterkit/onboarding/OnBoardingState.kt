/*
 * Mutable onboarding flags shared through OnBoardingRepository; by default only the privacy screen
 * is asked for.
 */
package com.quadaro.meisterkit.onboarding

class OnBoardingState {
    var dataCompletion: Boolean = false
    var socialSignIn: Boolean = false
    var dataCompletionRequired: Boolean = false
    var emailAddress: String? = null
    var termsRequired: Boolean = false
    var accessToken: String? = null
    var registrationContext: RegistrationContext = RegistrationContext.EMAIL
    var privacyAgreement: Boolean = true

    fun needsOnboarding(): Boolean {
        // Either flag makes the ViewModel show the data completion screen.
        return dataCompletionRequired || termsRequired
    }
}
