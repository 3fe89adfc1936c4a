/*
 * Onboarding steps, in the order the ViewModel shows them.
 */
package com.quadaro.meisterkit.onboarding

enum class OnBoardingScreen(value: String) {
    DATA_COMPLETION("DATA_COMPLETION"),
    PRIVACY_AGREEMENT("PRIVACY_AGREEMENT")
}
